package app.garvotec;

import static org.junit.Assert.assertEquals;

import com.dalveno.generic.dto.GarvoTecDTO;
import com.dalveno.generic.dto.MarketDTO;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

import app.dalveno.criteria.CustomerMarketPeriodCriteria;
import support.StandInRule;
import task.TaskResult;

/**
 * The distributor invoice (GarvoTec) list against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class GarvoTecListLoaderTest {
    @Rule
    public StandInRule standIn = new StandInRule();
    private final StandInRule.Results results = new StandInRule.Results();

    @Test
    public void listSendsTheFilterAndTheOrder() {
        standIn.server.paged("garvoTec");
        standIn.server.keep("garvoTec", Map.of("id", 1, "paidAmount", 100.0), Map.of("id", 2, "paidAmount", 200.0));
        CustomerMarketPeriodCriteria filter = new CustomerMarketPeriodCriteria();
        filter.setName("PAID");
        Calendar end = Calendar.getInstance();
        end.set(2024, Calendar.MARCH, 31);
        filter.setEndDate(end);
        MarketDTO market = new MarketDTO();
        market.setId(7L);
        filter.setMarket(market);
        GarvoTecListLoader loader = new GarvoTecListLoader(standIn.application, results);
        loader.setFilter(filter);
        loader.setOrderId(33L);

        loader.execute();
        TaskResult result = results.first();

        assertEquals(GarvoTecListLoader.taskId, result.getTag());
        List<GarvoTecDTO> invoices = (List<GarvoTecDTO>) result.getResult();
        assertEquals(2, invoices.size());
        assertEquals(200.0, invoices.get(1).getPaidAmount(), 0.001);
        JsonObject sent = standIn.sent(0);
        assertEquals("PAID", sent.get("InvoiceStatusFilter").getAsString());
        assertEquals("2024-03-31", sent.get("ToDate").getAsString());
        assertEquals(7, sent.getAsJsonArray("MarketIdList").get(0).getAsInt());
        assertEquals(33, sent.get("OrderId").getAsInt());
    }
}
