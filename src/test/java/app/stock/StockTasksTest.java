package app.stock;

import com.dalveno.generic.dto.ProductStockDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.SelnoTraDTO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import support.StandInRule;
import task.TaskResult;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class StockTasksTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void productStockIsAskedForWithTheCriteriaGiven() {
        standIn.server.answer("fmcgws/stock/currentStockOfProducts", Map.of("content", List.of(
                Map.of("product", Map.of("id", 1, "name", "Tea 200g"), "quantity", 40.0),
                Map.of("product", Map.of("id", 2, "name", "Tea 400g"), "quantity", 15.0))));
        StandInRule.Results results = new StandInRule.Results();
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        criteria.setDistributorId(4L);

        new ProductStockLoader(standIn.application, results).fetchProductStock(criteria);

        TaskResult result = results.first();
        assertEquals(ProductStockLoader.requestId, result.getTag());
        List<ProductStockDTO> stock = (List<ProductStockDTO>) result.getResult();
        assertEquals(15.0, stock.get(1).getQuantity(), 0.0);
        assertEquals("Tea 400g", stock.get(1).getProduct().getName());
        assertEquals(4, standIn.sent(0).get("DistributorId").getAsInt());
    }

    @Test
    public void returnStockIsAskedForWithTheCriteriaGiven() {
        standIn.server.answer("fmcgws/stock/distributorReturnStock", Map.of("content", List.of(Map.of("quantity", 2.0), Map.of("quantity", 3.0))));
        StandInRule.Results results = new StandInRule.Results();
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        criteria.setDistributorId(5L);

        new ReturnStockLoader(standIn.application, results).fetchReturnStock(criteria);

        TaskResult result = results.first();
        assertEquals(ReturnStockLoader.requestId, result.getTag());
        assertEquals(2, ((List<?>) result.getResult()).size());
        assertEquals(5, standIn.sent(0).get("DistributorId").getAsInt());
    }

    @Test
    public void distributorStockIsListedForTheDistributor() {
        standIn.server.paged("selnoTra");
        standIn.server.keep("selnoTra", Map.of("id", 1, "quantity", 8.0), Map.of("id", 2, "quantity", 11.0));
        StandInRule.Results results = new StandInRule.Results();

        new SelnoTraLoader(standIn.application, results).loadSelnoTra(6L);

        TaskResult result = results.first();
        assertEquals(SelnoTraLoader.requestId, result.getTag());
        List<SelnoTraDTO> stock = (List<SelnoTraDTO>) result.getResult();
        assertEquals(11.0, stock.get(1).getQuantity(), 0.0);
        assertEquals(6, standIn.sent(0).get("DistributorId").getAsInt());
    }
}
