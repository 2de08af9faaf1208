package app.dashboard.summary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalveno.generic.dto.CustomerVisitSummaryDTO;
import com.dalveno.generic.dto.DailyCountDTO;
import com.dalveno.generic.dto.DailyOrderPaymentInfoDTO;
import com.dalveno.generic.response.AlsaLorReportAppSummaryOfTeamResponseData;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.dalveno.criteria.DateCriteria;
import app.db.AppDatabase2;
import entity.CacheEntry;
import support.StandInRule;
import task.TaskResult;

/**
 * The dashboard's summary and count calls against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class DashboardSummaryTasksTest {
    private static final String REPORTS = "f-sales/api/retailer-order-report/app/";

    @Rule
    public StandInRule standIn = new StandInRule();
    private final StandInRule.Results results = new StandInRule.Results();

    private static Calendar march(int day) {
        Calendar date = Calendar.getInstance();
        date.set(2024, Calendar.MARCH, day, 10, 30);
        return date;
    }

    private static DateCriteria onMarch(int day) {
        DateCriteria criteria = new DateCriteria();
        criteria.setDate(march(day));
        return criteria;
    }

    private static Map<String, Object> team() {
        return Map.of("visitCount", 14, "orderFrom", 9, "orderAmount", 18250.0, "orderVolume", 42.5);
    }

    /** The entry the summary was kept under, read through the app's cache. */
    private static CacheEntry cached(String key) {
        List<CacheEntry> entries = new ArrayList<>();
        AppDatabase2.getInstance(null).getLiveEntry(key).observeForever(entry -> {
            if (entry != null) entries.add(entry);
        });
        StandInRule.waitFor(() -> !entries.isEmpty());
        return entries.isEmpty() ? null : entries.get(entries.size() - 1);
    }

    @Test
    public void teamSummarySyncDeliversAndKeepsTheSummary() {
        standIn.server.answer(REPORTS + "summary-of-team", team());

        new AlsaLorReportSyncLoader(standIn.application, results).sync(march(5));
        TaskResult result = results.first();

        assertEquals(AlsaLorReportSyncLoader.requestId, result.getTag());
        AlsaLorReportAppSummaryOfTeamResponseData summary = (AlsaLorReportAppSummaryOfTeamResponseData) result.getResult();
        assertEquals(Long.valueOf(14), summary.getVisitCount());
        assertEquals(18250.0, summary.getOrderAmount(), 0.001);
        assertEquals("2024-03-05", standIn.server.received().get(0).getRequestUrl().queryParameter("date"));
        assertTrue(cached("SUMMARY_OF_TEAM").getValue().contains("18250"));
    }

    @Test
    public void teamSummaryWithVisitDeliversAndKeepsTheSummary() {
        standIn.server.answer(REPORTS + "summary-of-team-with-visit", team());

        new TeamOrderSummaryTask(standIn.application, results).loadSummary(march(6));
        TaskResult result = results.first();

        assertEquals(TeamOrderSummaryTask.taskCode, result.getTag());
        assertEquals(Long.valueOf(9), ((AlsaLorReportAppSummaryOfTeamResponseData) result.getResult()).getOrderFrom());
        assertEquals("2024-03-06", standIn.server.received().get(0).getRequestUrl().queryParameter("date"));
        assertTrue(cached("SUMMARY_OF_TEAM_WITH_VISIT").getValue().contains("42.5"));
    }

    @Test
    public void attendanceCountAsksForTheDay() {
        standIn.server.answer("fmcgws/dashBoard/attendanceCount", Collections.singletonMap("count", Map.of("present", 12, "absent", 3)));
        AttendanceCountLoader loader = new AttendanceCountLoader(standIn.application, results);
        loader.setDateRange(onMarch(5));

        loader.execute();
        TaskResult result = results.first();

        assertEquals(AttendanceCountLoader.requestId, result.getTag());
        assertTrue(result.getResult() instanceof DailyCountDTO);
        assertEquals("2024-03-05", standIn.sent(0).get("FromDate").getAsString());
        assertEquals("2024-03-05", standIn.sent(0).get("ToDate").getAsString());
    }

    @Test
    public void customerOrderInvoicePaymentOfTheMonthBefore() {
        standIn.server.answer("fmcgws/dashBoard/customerOrderInvoicePayment", Collections.singletonMap("dailyStatus", Map.of("orderAmount", 500.0)));
        CustomerOrderInvoicePaymentLoader loader = new CustomerOrderInvoicePaymentLoader(standIn.application, results);
        loader.setDateRange(onMarch(31));

        loader.setPeriod(3);
        TaskResult result = results.first();

        assertEquals(CustomerOrderInvoicePaymentLoader.requestId, result.getTag());
        assertTrue(result.getResult() instanceof DailyOrderPaymentInfoDTO);
        assertEquals("2024-02-01", standIn.sent(0).get("FromDate").getAsString());
        assertEquals("2024-02-29", standIn.sent(0).get("ToDate").getAsString());
    }

    @Test
    public void distributorOrderInvoicePaymentOfTheMonth() {
        standIn.server.answer("fmcgws/dashBoard/distributorOrderInvoicePayment", Collections.singletonMap("dailyStatus", Map.of("orderAmount", 500.0)));
        DistributorOrderInvoicePaymentLoader loader = new DistributorOrderInvoicePaymentLoader(standIn.application, results);
        loader.setDateRange(onMarch(14));

        loader.setPeriod(2);
        TaskResult result = results.first();

        assertEquals(DistributorOrderInvoicePaymentLoader.requestId, result.getTag());
        assertTrue(result.getResult() instanceof DailyOrderPaymentInfoDTO);
        assertEquals("2024-03-01", standIn.sent(0).get("FromDate").getAsString());
        assertEquals("2024-03-31", standIn.sent(0).get("ToDate").getAsString());
    }

    @Test
    public void customerVisitSummaryDeliversTheSummary() {
        standIn.server.answer("fmcgws/dashBoard/customerVisitSummary", Collections.singletonMap("summary", Map.of("visited", 8, "total", 20)));

        new CustomerVisitSummaryLoader(standIn.application, results).execute();
        TaskResult result = results.first();

        assertEquals(CustomerVisitSummaryLoader.requestId, result.getTag());
        assertTrue(result.getResult() instanceof CustomerVisitSummaryDTO);
    }

    @Test
    public void distributorVisitSummaryDeliversTheSummary() {
        standIn.server.answer("fmcgws/dashBoard/distributorVisitSummary", Collections.singletonMap("summary", Map.of("visited", 2, "total", 5)));

        new DistributorVisitSummaryLoader(standIn.application, results).execute();
        TaskResult result = results.first();

        assertEquals(DistributorVisitSummaryLoader.requestId, result.getTag());
        assertTrue(result.getResult() instanceof CustomerVisitSummaryDTO);
    }

    @Test
    public void dayWiseCustomerOrderAsksForTheDay() {
        standIn.server.answer("fmcgws/dashBoard/customerOrder", Collections.singletonMap("summary", Map.of("orderAmount", 900.0)));
        DayWiseCustomerOrderLoader loader = new DayWiseCustomerOrderLoader(standIn.application, results);
        loader.setDateRange(onMarch(7));

        loader.execute();
        TaskResult result = results.first();

        assertEquals(DayWiseCustomerOrderLoader.requestId, result.getTag());
        assertTrue(result.getResult() instanceof DailyOrderPaymentInfoDTO);
        assertEquals("2024-03-07", standIn.sent(0).get("FromDate").getAsString());
    }

    @Test
    public void newCustomerCountDeliversTheCount() {
        standIn.server.answer("fmcgws/dashBoard/newCustomerCount", Collections.singletonMap("count", 12));
        NewCustomerCountLoader loader = new NewCustomerCountLoader(standIn.application, results);
        loader.setDateRange(onMarch(8));

        loader.execute();
        TaskResult result = results.first();

        assertEquals(NewCustomerCountLoader.requestId, result.getTag());
        assertEquals(12, result.getResult());
        assertEquals("2024-03-08", standIn.sent(0).get("ToDate").getAsString());
    }

    @Test
    public void newDistributorCountDeliversTheCount() {
        standIn.server.answer("fmcgws/dashBoard/newDistributorCount", Collections.singletonMap("count", 3));
        NewDistributorCountLoader loader = new NewDistributorCountLoader(standIn.application, results);
        loader.setDateRange(onMarch(8));

        loader.execute();
        TaskResult result = results.first();

        assertEquals(NewDistributorCountLoader.requestId, result.getTag());
        assertEquals(3, result.getResult());
    }
}
