package engagement;

import static org.junit.Assert.assertEquals;

import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.EngagementDTO;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;

import support.StandInRule;
import task.TaskResult;

@RunWith(RobolectricTestRunner.class)
public class EngagementTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void listSendsTheFilterAndHandsOnTheEngagements() {
        standIn.server.paged("distributorEngagement");
        standIn.server.keep("distributorEngagement", Map.of("id", 1, "visitFor", "Stock check"), Map.of("id", 2, "visitFor", "Collection"));
        StandInRule.Results results = new StandInRule.Results();
        EngagementListPresenter presenter = new EngagementListPresenter(standIn.application, results);
        DistributorDTO distributor = new DistributorDTO();
        distributor.setId(4L);
        presenter.setDistributor(distributor);
        presenter.setApproveFilter("APPROVED");
        presenter.setFromDate(new GregorianCalendar(2024, Calendar.JUNE, 1));
        presenter.setToDate(new GregorianCalendar(2024, Calendar.JUNE, 30));

        presenter.execute();

        TaskResult result = results.first();
        assertEquals(EngagementListPresenter.requestKey, result.getTag());
        List<?> engagements = (List<?>) result.getResult();
        assertEquals(2, engagements.size());
        assertEquals("Collection", ((EngagementDTO) engagements.get(1)).getVisitFor());
        JsonObject sent = standIn.sent(0);
        assertEquals(4, sent.get("DistributorId").getAsInt());
        assertEquals("APPROVED", sent.get("ApproveFilter").getAsString());
        assertEquals("2024-06-01", sent.get("FromDate").getAsString());
    }

    @Test
    public void detailsHandsOnTheEngagementAsked() {
        standIn.server.answer("fmcgws/distributorEngagement/2", Map.of("engagement", Map.of("id", 2, "visitFor", "Collection")));
        StandInRule.Results results = new StandInRule.Results();

        new EngagementDetailsPresenter(standIn.application, results).loadEngagementDetails(engagement(2L));

        TaskResult result = results.first();
        assertEquals(EngagementDetailsPresenter.requestKey, result.getTag());
        assertEquals("Collection", ((EngagementDTO) result.getResult()).getVisitFor());
    }

    @Test
    public void addPostsTheEngagementAndHandsBackItsId() {
        standIn.server.keep("distributorEngagement", Map.of("id", 6, "visitFor", "Stock check"));
        StandInRule.Results results = new StandInRule.Results();
        EngagementDTO engagement = new EngagementDTO();
        engagement.setVisitFor("Order taking");
        engagement.setCheckInTime("2024-06-03 10:00:00");
        engagement.setXid("device-17");

        new AddEngagementPresenter(standIn.application, results).addEngagement(engagement);

        TaskResult result = results.first();
        assertEquals(AddEngagementPresenter.requestKey, result.getTag());
        assertEquals(7L, result.getResult());
        assertEquals("device-17", standIn.server.records("distributorEngagement").get(1).get("xid").getAsString());
    }

    @Test
    public void approveSendsTheDecisionAndHandsItBack() {
        standIn.server.keep("distributorEngagement", Map.of("id", 2));
        StandInRule.Results results = new StandInRule.Results();

        new ApproveEngagementPresenter(standIn.application, results).approveEngagement(2L, false);

        TaskResult result = results.first();
        assertEquals(ApproveEngagementPresenter.requestKey, result.getTag());
        assertEquals(Boolean.FALSE, result.getResult());
        JsonObject sent = standIn.sent(0);
        assertEquals(2, sent.get("Id").getAsInt());
        assertEquals(false, sent.get("IsApproved").getAsBoolean());
    }

    private static EngagementDTO engagement(Long id) {
        return new Gson().fromJson("{\"id\":" + id + "}", EngagementDTO.class);
    }
}
