package app.velviren;

import com.dalveno.generic.dto.MarketDailySalesAndCollectionPerformanceDTO;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;

import app.dalveno.criteria.SolnoToDateModel;
import support.StandInRule;
import task.TaskResult;
import util.DateUtils;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class VelviRenTasksTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void marketPerformanceIsAskedForTheMonthAndLevel() {
        standIn.server.answer("fmcgws/market/salesCollectionPerformance", Map.of("content", List.of(
                Map.of("salesAmount", 9000.0, "collectionAmount", 7000.0), Map.of("salesAmount", 4000.0, "collectionAmount", 3900.0))));
        StandInRule.Results results = new StandInRule.Results();
        SolnoToDateModel period = new SolnoToDateModel();
        period.setDate(new GregorianCalendar(2024, Calendar.FEBRUARY, 1));
        MarketPerformanceLoader loader = new MarketPerformanceLoader(standIn.application, results);
        loader.setPeriod(period);
        loader.setSolnoToId(2L);

        loader.execute();

        TaskResult result = results.first();
        assertEquals(MarketPerformanceLoader.requestId, result.getTag());
        List<MarketDailySalesAndCollectionPerformanceDTO> performance = (List<MarketDailySalesAndCollectionPerformanceDTO>) result.getResult();
        assertEquals(3900.0, performance.get(1).getCollectionAmount(), 0.0);
        JsonObject sent = standIn.sent(0);
        assertEquals("2024-02-01", sent.get("FromDate").getAsString());
        assertEquals("2024-02-29", sent.get("ToDate").getAsString());
        assertEquals(2, sent.get("SolnoToId").getAsInt());
    }

    @Test
    public void selfTargetsOfThisMonthAreHandedOn() {
        standIn.server.answer("fmcgws/dailyVelviRen/getSelfTargetList", Map.of("content", List.of(Map.of("target", 100.0), Map.of("target", 80.0))));
        StandInRule.Results results = new StandInRule.Results();

        new VelviRenLoader(standIn.application, results).execute();

        TaskResult result = results.first();
        assertEquals(VelviRenLoader.requestId, result.getTag());
        assertEquals(2, ((List<?>) result.getResult()).size());
        JsonObject sent = standIn.sent(0);
        assertEquals(DateUtils.formatDate(DateUtils.startOfMonth(Calendar.getInstance())), sent.get("FromDate").getAsString());
        assertEquals(DateUtils.formatDate(DateUtils.endOfMonth(Calendar.getInstance())), sent.get("ToDate").getAsString());
    }
}
