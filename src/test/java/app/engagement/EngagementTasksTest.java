package app.engagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.EngagementDTO;
import com.dalveno.generic.dto.UserDTO;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import support.StandInRule;
import task.TaskResult;

/**
 * The customer engagement (visit) calls against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class EngagementTasksTest {
    @Rule
    public StandInRule standIn = new StandInRule();
    private final StandInRule.Results results = new StandInRule.Results();

    @Test
    public void listSendsTheCustomerAndPeriod() {
        standIn.server.paged("customerEngagement");
        standIn.server.keep("customerEngagement", Map.of("id", 1, "visitFor", "ORDER"), Map.of("id", 2, "visitFor", "COLLECTION"));
        CustomerEngagementListTask task = new CustomerEngagementListTask(standIn.application, results);
        CustomerDTO customer = new CustomerDTO();
        customer.setId(11L);
        task.setCustomer(customer);
        task.setApproveFilter("APPROVED");
        Calendar from = Calendar.getInstance();
        from.set(2024, Calendar.MARCH, 1);
        task.setFromDate(from);
        task.setToDate(from);

        task.execute();
        TaskResult result = results.first();

        assertEquals(CustomerEngagementListTask.requestTag, result.getTag());
        List<EngagementDTO> engagements = (List<EngagementDTO>) result.getResult();
        assertEquals(2, engagements.size());
        assertEquals("COLLECTION", engagements.get(1).getVisitFor());
        assertEquals(11, standIn.sent(0).get("CustomerId").getAsInt());
        assertEquals("2024-03-01", standIn.sent(0).get("FromDate").getAsString());
    }

    @Test
    public void addSendsOnlyTheIdsOfCustomerDistributorAndUser() {
        standIn.server.keep("customerEngagement", Map.of("id", 1));
        EngagementDTO engagement = new EngagementDTO();
        CustomerDTO customer = new CustomerDTO();
        customer.setId(11L);
        customer.setCustomerName("Rahman Store");
        engagement.setCustomer(customer);
        DistributorDTO distributor = new DistributorDTO();
        distributor.setId(3L);
        engagement.setDistributor(distributor);
        UserDTO user = new UserDTO();
        user.setId(21L);
        user.setUserName("field.officer");
        engagement.setUser(user);
        engagement.setVisitFor("ORDER");

        new EngagementAddTask(standIn.application, results).save(engagement);
        TaskResult result = results.first();

        assertEquals(EngagementAddTask.requestTag, result.getTag());
        assertEquals(2L, result.getResult());
        JsonObject kept = standIn.server.records("customerEngagement").get(1);
        assertEquals(11, kept.getAsJsonObject("customer").get("id").getAsInt());
        assertFalse(kept.getAsJsonObject("customer").has("customerName"));
        assertFalse(kept.getAsJsonObject("user").has("userName"));
        assertEquals(3, kept.getAsJsonObject("distributor").get("id").getAsInt());
        assertEquals("ORDER", kept.get("visitFor").getAsString());
    }

    @Test
    public void approveSendsTheDecisionAndDeliversIt() {
        standIn.server.keep("customerEngagement", Map.of("id", 8));

        new EngagementApproveTask(standIn.application, results).approve(8L, false);
        TaskResult result = results.first();

        assertEquals(EngagementApproveTask.requestTag, result.getTag());
        assertEquals(Boolean.FALSE, result.getResult());
        assertEquals(8, standIn.sent(0).get("Id").getAsInt());
        assertEquals(false, standIn.sent(0).get("IsApproved").getAsBoolean());
    }

    @Test
    public void detailsReadTheEngagementById() {
        standIn.server.answer("fmcgws/customerEngagement/8", Collections.singletonMap("engagement", Map.of("id", 8, "visitFor", "ORDER")));

        new EngagementDetailsTask(standIn.application, results).fetchDetails(new Gson().fromJson("{id: 8}", EngagementDTO.class));
        TaskResult result = results.first();

        assertEquals(EngagementDetailsTask.requestTag, result.getTag());
        assertEquals("ORDER", ((EngagementDTO) result.getResult()).getVisitFor());
    }

    @Test
    public void visitedCustomerIdsAreDelivered() {
        standIn.server.answer("fmcgws/customerEngagement/customerIdList", Collections.singletonMap("content", Arrays.asList(11, 14)));

        new VisitedCustomerIdListTask(standIn.application, results).execute();
        TaskResult result = results.first();

        assertEquals(VisitedCustomerIdListTask.requestTag, result.getTag());
        assertEquals(Arrays.asList(11L, 14L), result.getResult());
    }
}
