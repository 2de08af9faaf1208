package sales;

import static org.junit.Assert.assertEquals;

import com.dalveno.generic.dto.SolnoToDTO;
import com.dalveno.generic.dto.targetAndAchievement.VelviRenDTO;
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

@RunWith(RobolectricTestRunner.class)
public class SalesTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void distributorSalesByProductAsksForTheMonth() {
        standIn.server.answer("fmcgws/target/sales/product/distributor/view", Map.of("content", List.of(Map.of("id", 1), Map.of("id", 2))));
        StandInRule.Results results = new StandInRule.Results();
        DistributorSalesPresenter presenter = new DistributorSalesPresenter(standIn.application, results);
        presenter.setCriteria(criteria());

        presenter.loadSales(2);

        TaskResult result = results.first();
        assertEquals(DistributorSalesPresenter.requestTag, result.getTag());
        assertEquals(2, ((List<?>) result.getResult()).size());
        JsonObject sent = standIn.sent(0);
        assertEquals(2025, sent.get("Year").getAsInt());
        assertEquals(2, sent.get("Month").getAsInt());
    }

    @Test
    public void marketSalesByProductLineAsksForTheLevelAndMonth() {
        standIn.server.answer("fmcgws/target/sales/productLine/market/view",
                Map.of("content", List.of(Map.of("primaryTargetAmount", 5000), Map.of("primaryTargetAmount", 7000))));
        StandInRule.Results results = new StandInRule.Results();
        MarketSalesPresenter presenter = new MarketSalesPresenter(standIn.application, results);
        presenter.setCriteria(criteria());
        presenter.setMarketType(1);
        presenter.setSalesLevel(3);

        presenter.execute();

        TaskResult result = results.first();
        assertEquals(MarketSalesPresenter.requestTag, result.getTag());
        List<?> rows = (List<?>) result.getResult();
        assertEquals(2, rows.size());
        assertEquals(Double.valueOf(7000), ((VelviRenDTO) rows.get(1)).getPrimaryTargetAmount());
        JsonObject sent = standIn.sent(0);
        assertEquals(3, sent.get("SolnoToId").getAsInt());
        assertEquals(2, sent.get("Month").getAsInt());
    }

    private static SolnoToDateModel criteria() {
        SolnoToDateModel criteria = new SolnoToDateModel();
        criteria.setDate(new GregorianCalendar(2025, Calendar.FEBRUARY, 10));
        SolnoToDTO solnoTo = new SolnoToDTO();
        solnoTo.setId(3L);
        criteria.setSolnoTo(solnoTo);
        return criteria;
    }
}
