package app.visit2;

import com.dalveno.generic.dto.EngagementDTO;
import com.dalveno.generic.dto.MarketDTO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Map;

import app.dalveno.criteria.MarketDateModel;
import constant.VisitType;
import okhttp3.HttpUrl;
import support.StandInRule;
import task.TaskResult;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class Visit2TasksTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void customerVisitIsPostedAsACustomerEngagement() {
        assertVisitPosted(VisitType.VISIT_FOR_CUSTOMER, "customerEngagement");
    }

    @Test
    public void distributorVisitIsPostedAsADistributorEngagement() {
        assertVisitPosted(VisitType.VISIT_FOR_DISTRIBUTOR, "distributorEngagement");
    }

    @Test
    public void projectVisitIsPostedAsAProjectEngagement() {
        assertVisitPosted(VisitType.VISIT_FOR_PROJECT, "projectEngagement");
    }

    @Test
    public void visitedRetailerCountIsAskedForTheMarketAndDay() {
        standIn.server.answer("fmcgws/engagement/visitedRetailerCount", Map.of("count", 17));
        StandInRule.Results results = new StandInRule.Results();
        MarketDateModel filter = new MarketDateModel();
        MarketDTO market = new MarketDTO();
        market.setId(3L);
        filter.setMarket(market);
        filter.setDate(new GregorianCalendar(2024, Calendar.JUNE, 9));
        VisitedRetailerCountTask task = new VisitedRetailerCountTask(standIn.application, results);
        task.setFilter(filter);

        task.execute();

        TaskResult result = results.first();
        assertEquals(VisitedRetailerCountTask.taskId, result.getTag());
        assertEquals(17, result.getResult());
        HttpUrl url = standIn.server.received().get(0).getRequestUrl();
        assertEquals("2024-06-09", url.queryParameter("Date"));
        assertEquals("3", url.queryParameter("MarketIdList"));
    }

    private void assertVisitPosted(VisitType visitType, String resource) {
        standIn.server.keep(resource, Map.of("id", 30, "checkInTime", "2024-06-09 09:00:00"));
        StandInRule.Results results = new StandInRule.Results();
        EngagementDTO visit = new EngagementDTO();
        visit.setCheckInTime("2024-06-09 11:30:00");
        VisitSubmitTask task = new VisitSubmitTask(standIn.application, results);
        task.setVisitType(visitType.getName());

        task.submit(visit);

        TaskResult result = results.first();
        assertEquals(VisitSubmitTask.taskId, result.getTag());
        assertEquals(31L, result.getResult());
        assertEquals("2024-06-09 11:30:00", standIn.server.records(resource).get(1).get("checkInTime").getAsString());
    }
}
