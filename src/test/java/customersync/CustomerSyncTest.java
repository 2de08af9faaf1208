package customersync;

import static org.junit.Assert.assertEquals;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.response.CustomerListResponseData;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import support.StandInRule;
import task.TaskResult;

@RunWith(RobolectricTestRunner.class)
public class CustomerSyncTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void syncAsksForThePageAfterTheOneAnswered() {
        standIn.server.paged("f-party/api/retailer/sync-to-app");
        standIn.server.keep("f-party/api/retailer/sync-to-app", Map.of("id", 21, "name", "Rahim Store"),
                Map.of("id", 22, "name", "Karim Traders"), Map.of("id", 23, "name", "Mina Pharmacy"));
        StandInRule.Results results = new StandInRule.Results();
        CustomerSyncTask task = new CustomerSyncTask(standIn.application, results);
        task.setApproveFilter("APPROVED");
        task.setLimit(2);

        task.execute();
        TaskResult result = results.first();
        task.execute();
        StandInRule.waitFor(() -> results.heard.size() == 2);

        assertEquals(CustomerSyncTask.requestTag, result.getTag());
        CustomerListResponseData data = (CustomerListResponseData) result.getResult();
        assertEquals(2, data.getContent().size());
        assertEquals(Integer.valueOf(2), data.getPage().getTotalPages());
        assertEquals("APPROVED", standIn.server.received().get(0).getRequestUrl().queryParameter("approveFilter"));
        assertEquals("0", standIn.server.received().get(0).getRequestUrl().queryParameter("pageNumber"));
        assertEquals("1", standIn.server.received().get(1).getRequestUrl().queryParameter("pageNumber"));
    }

    @Test
    public void detailsHandsOnTheCustomerAsked() {
        standIn.server.keep("customer", Map.of("id", 7, "name", "Rahim Store"), Map.of("id", 8, "name", "Karim Traders"));
        StandInRule.Results results = new StandInRule.Results();

        new CustomerDetailsTask(standIn.application, results).setCustomerId(8L).execute();

        TaskResult result = results.first();
        assertEquals(CustomerDetailsTask.requestTag, result.getTag());
        assertEquals("Karim Traders", ((CustomerDTO) result.getResult()).getName());
    }
}
