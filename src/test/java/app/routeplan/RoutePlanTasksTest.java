package app.routeplan;

import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.dto.ZaltaRoDetailDTO;
import com.dalveno.generic.dto.microservice.MonthlyZaltaRoDetails;
import com.dalveno.generic.dto.microservice.MyCurrentSecRoutPlanWithCountDto;
import com.dalveno.generic.dto.microservice.PjpTourRequest;
import com.dalveno.generic.dto.microservice.PjpZaltaRo;
import com.dalveno.generic.dto.microservice.UpdateRoutePlanForOneDateRequestDto;
import com.dalveno.generic.response.DeleteSingleZaltaRoResponseData;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;

import app.dalveno.criteria.MarketDateModel;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.RecordedRequest;
import support.StandInRule;
import task.TaskResult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RoutePlanTasksTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void currentRouteHandsOnTheMarketsWithTheirRetailerCounts() {
        standIn.server.answer("f-sales/api/secondary-route-plan/my-current-route", Map.of("list", List.of(
                Map.of("market", Map.of("id", 3, "name", "Mirpur"), "retailerCount", 25),
                Map.of("market", Map.of("id", 4, "name", "Pallabi"), "retailerCount", 18))));
        StandInRule.Results results = new StandInRule.Results();

        new CurrentRouteLoader(standIn.application, results).execute();

        TaskResult result = results.first();
        assertEquals(CurrentRouteLoader.loaderId, result.getTag());
        List<MyCurrentSecRoutPlanWithCountDto> route = (List<MyCurrentSecRoutPlanWithCountDto>) result.getResult();
        assertEquals(2, route.size());
        assertEquals(Integer.valueOf(18), route.get(1).getRetailerCount());
    }

    @Test
    public void dateWiseToursAreAskedForThePlanAndDay() {
        standIn.server.answer("f-sales/api/pjp-tour/date-wise/5", Map.of("content", List.of(
                Map.of("id", 1, "tourDate", "2024-06-06", "comment", "Morning"), Map.of("id", 2, "tourDate", "2024-06-06", "comment", "Afternoon"))));
        StandInRule.Results results = new StandInRule.Results();

        new DateWiseZaltaRoLoader(standIn.application, results).load(5L, new GregorianCalendar(2024, Calendar.JUNE, 6));

        TaskResult result = results.first();
        assertEquals(DateWiseZaltaRoLoader.loaderId, result.getTag());
        List<MonthlyZaltaRoDetails> tours = (List<MonthlyZaltaRoDetails>) result.getResult();
        assertEquals("Afternoon", tours.get(1).getComment());
        assertEquals("2024-06-06", standIn.server.received().get(0).getRequestUrl().queryParameter("date"));
    }

    @Test
    public void plannedRetailerCountIsAskedForTheMarketAndDay() {
        standIn.server.answer("fmcgws/zaltaRo/plannedRetailerCount", Map.of("count", 31));
        StandInRule.Results results = new StandInRule.Results();
        MarketDateModel filter = new MarketDateModel();
        MarketDTO market = new MarketDTO();
        market.setId(3L);
        filter.setMarket(market);
        filter.setDate(new GregorianCalendar(2024, Calendar.JUNE, 6));
        PlannedRetailerCountTask task = new PlannedRetailerCountTask(standIn.application, results);
        task.setFilter(filter);

        task.execute();

        TaskResult result = results.first();
        assertEquals(PlannedRetailerCountTask.taskId, result.getTag());
        assertEquals(31, result.getResult());
        HttpUrl url = standIn.server.received().get(0).getRequestUrl();
        assertEquals("2024-06-06", url.queryParameter("Date"));
        assertEquals("3", url.queryParameter("MarketIdList"));
    }

    @Test
    public void updatePostsTheDaysMarketsAndHandsBackTheId() {
        standIn.server.keep("f-sales/api/secondary-route-plan", Map.of("id", 60, "date", "2024-06-05"));
        StandInRule.Results results = new StandInRule.Results();
        UpdateRoutePlanForOneDateRequestDto update = new UpdateRoutePlanForOneDateRequestDto();
        update.setDate("2024-06-06");
        update.setMarketIds(List.of(3L, 4L));

        new UpdateRoutePlanTask(standIn.application, results).submitUpdate(update);

        TaskResult result = results.first();
        assertEquals(UpdateRoutePlanTask.taskId, result.getTag());
        assertEquals(61L, result.getResult());
        JsonObject kept = standIn.server.records("f-sales/api/secondary-route-plan").get(1);
        assertEquals(2, kept.getAsJsonArray("marketIds").size());
    }

    @Test
    public void addPostsTheTourAndHandsBackItsId() {
        standIn.server.keep("f-sales/api/pjp-tour", Map.of("id", 90, "date", "2024-06-05"));
        StandInRule.Results results = new StandInRule.Results();
        PjpTourRequest tour = new PjpTourRequest();
        tour.setDate("2024-06-07");
        tour.setMarketId(3L);
        tour.setTourTypeId(1L);
        tour.setTourWithUserIds(List.of(12L, 13L));
        tour.setComment("Joint visit");

        new ZaltaRoAddLoader(standIn.application, results).add(tour);

        TaskResult result = results.first();
        assertEquals(ZaltaRoAddLoader.loaderId, result.getTag());
        assertEquals(91L, result.getResult());
        assertEquals("Joint visit", standIn.server.records("f-sales/api/pjp-tour").get(1).get("comment").getAsString());
    }

    @Test
    public void deleteRemovesTheTourAsked() {
        standIn.server.answer("f-sales/api/pjp-tour/delete-single/91", Map.of("success", true));
        StandInRule.Results results = new StandInRule.Results();

        new ZaltaRoDeleteLoader(standIn.application, results).delete(91L);

        TaskResult result = results.first();
        assertEquals(ZaltaRoDeleteLoader.loaderId, result.getTag());
        assertTrue(((DeleteSingleZaltaRoResponseData) result.getResult()).isSuccess());
        RecordedRequest request = standIn.server.received().get(0);
        assertEquals("DELETE", request.getMethod());
        assertEquals("/f-sales/api/pjp-tour/delete-single/91", request.getPath());
    }

    @Test
    public void detailsAreAskedForThePlanAndMonth() {
        standIn.server.keep("f-sales/api/pjp-tour", Map.of("id", 5, "detailsList", List.of(
                Map.of("id", 1, "tourDate", "2024-06-03"), Map.of("id", 2, "tourDate", "2024-06-04"))));
        StandInRule.Results results = new StandInRule.Results();

        new ZaltaRoDetailsLoader(standIn.application, results).load(5L, new GregorianCalendar(2024, Calendar.JUNE, 15));

        TaskResult result = results.first();
        assertEquals(ZaltaRoDetailsLoader.loaderId, result.getTag());
        PjpZaltaRo plan = (PjpZaltaRo) result.getResult();
        assertEquals("2024-06-04", plan.getDetailsList().get(1).getTourDate());
        HttpUrl url = standIn.server.received().get(0).getRequestUrl();
        assertEquals("2024", url.queryParameter("year"));
        assertEquals("6", url.queryParameter("month"));
    }

    @Test
    public void toursOfAUserAndDayAreAskedForAndHandedOn() {
        standIn.server.answer("fmcgws/zaltaRo/listByUserAndDate", Map.of("content", List.of(
                Map.of("id", 1, "isHoliday", false, "market", Map.of("id", 3)), Map.of("id", 2, "isHoliday", true, "market", Map.of("id", 4)))));
        StandInRule.Results results = new StandInRule.Results();
        ZaltaRoTask task = new ZaltaRoTask(standIn.application, results);
        task.setUserId(12L);
        task.setDate(new GregorianCalendar(2024, Calendar.JUNE, 7));

        task.execute();

        TaskResult result = results.first();
        assertEquals(ZaltaRoTask.taskId, result.getTag());
        List<ZaltaRoDetailDTO> tours = (List<ZaltaRoDetailDTO>) result.getResult();
        assertEquals(Boolean.TRUE, tours.get(1).getIsHoliday());
        JsonObject sent = standIn.sent(0);
        assertEquals(12, sent.get("UserId").getAsInt());
        assertEquals("2024-06-07", sent.get("Date").getAsString());
    }
}
