package kpi;

import static org.junit.Assert.assertEquals;

import com.dalveno.generic.dto.microservice.PlanVisitOrderInvoiceKpiDto;
import com.dalveno.generic.dto.microservice.UserKpiRequestDto;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;

import support.StandInRule;
import task.TaskResult;

@RunWith(RobolectricTestRunner.class)
public class KpiTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void personMonthlyKpiAsksForTheUsersMonth() {
        standIn.server.answer("fmcgws/kpi/personWiseMonthlyKpi", Map.of("content", List.of(Map.of("target", 100), Map.of("target", 80))));
        StandInRule.Results results = new StandInRule.Results();

        new PersonMonthlyKpiTask(standIn.application, results).fetchMonthlyKpi(new GregorianCalendar(2024, Calendar.OCTOBER, 5), 17L);

        TaskResult result = results.first();
        assertEquals(PersonMonthlyKpiTask.requestCode, result.getTag());
        assertEquals(2, ((List<?>) result.getResult()).size());
        JsonObject sent = standIn.sent(0);
        assertEquals(2024, sent.get("Year").getAsInt());
        assertEquals(10, sent.get("Month").getAsInt());
        assertEquals(17, sent.get("UserId").getAsInt());
    }

    @Test
    public void srSolnoToHandsBackTheLevelId() {
        standIn.server.answer("f-base/api/market-level/get-sr-market-level", Map.of("id", 3, "name", "Territory"));
        StandInRule.Results results = new StandInRule.Results();

        new SrSolnoToTask(standIn.application, results).execute();

        TaskResult result = results.first();
        assertEquals(SrSolnoToTask.requestCode, result.getTag());
        assertEquals(3L, result.getResult());
    }

    @Test
    public void userVisitOrderInvoiceKpiSendsTheCriteria() {
        standIn.server.answer("f-sales/api/plan-visit-order-invoice-kpi/get-user-kpi/for-app",
                Map.of("content", List.of(Map.of("orderCount", 4, "visitedCall", 9), Map.of("orderCount", 6, "visitedCall", 11))));
        StandInRule.Results results = new StandInRule.Results();
        UserKpiRequestDto request = new UserKpiRequestDto();
        request.setFromDate("2024-10-01");
        request.setToDate("2024-10-31");
        request.setSolnoToIds(Arrays.asList(3L));
        request.setMarketIds(Arrays.asList(15L, 16L));

        new UserVisitOrderInvoiceKpiTask(standIn.application, results).fetchInvoiceKpi(request);

        TaskResult result = results.first();
        assertEquals(UserVisitOrderInvoiceKpiTask.requestCode, result.getTag());
        List<?> kpis = (List<?>) result.getResult();
        assertEquals(2, kpis.size());
        assertEquals(6, ((PlanVisitOrderInvoiceKpiDto) kpis.get(1)).getOrderCount());
        JsonObject sent = standIn.sent(0);
        assertEquals("[15,16]", sent.get("marketIds").toString());
        assertEquals("2024-10-31", sent.get("toDate").getAsString());
    }
}
