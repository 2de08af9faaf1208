package app.routeplan2;

import com.dalveno.generic.dto.microservice.RoutePlanListDto;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import support.StandInRule;
import task.TaskResult;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class RoutePlan2TasksTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void monthlyPlanIsAskedForTheMarketAndMonth() {
        standIn.server.answer("f-sales/api/secondary-route-plan/monthly", Map.of("detailsList", List.of(
                Map.of("id", 1, "tourDate", "2024-07-01"), Map.of("id", 2, "tourDate", "2024-07-02"))));
        StandInRule.Results results = new StandInRule.Results();

        new RoutePlanMonthlyTask(standIn.application, results).fetchMonthlyPlan(3L, new GregorianCalendar(2024, Calendar.JULY, 20));

        TaskResult result = results.first();
        assertEquals(RoutePlanMonthlyTask.requestCode, result.getTag());
        RoutePlanListDto plan = (RoutePlanListDto) result.getResult();
        assertEquals("2024-07-02", plan.getDetailsList().get(1).getTourDate());
        HttpUrl url = standIn.server.received().get(0).getRequestUrl();
        assertEquals("3", url.queryParameter("marketId"));
        assertEquals("2024", url.queryParameter("year"));
        assertEquals("7", url.queryParameter("month"));
    }
}
