package dealerstock;

import static org.junit.Assert.assertEquals;

import com.dalveno.generic.dto.DealerDTO;
import com.dalveno.generic.dto.ProductStockDTO;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import support.StandInRule;
import task.TaskResult;

@RunWith(RobolectricTestRunner.class)
public class DealerStockTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void loaderAsksForTheDealersStockOfTheProducts() {
        standIn.server.paged("dealerStock/currentStockOfProducts");
        standIn.server.keep("dealerStock/currentStockOfProducts",
                Map.of("product", Map.of("id", 101, "name", "Flour 1kg"), "quantity", 40),
                Map.of("product", Map.of("id", 102, "name", "Flour 2kg"), "quantity", 12));
        StandInRule.Results results = new StandInRule.Results();
        DealerProductStockLoader loader = new DealerProductStockLoader(standIn.application, results);
        loader.setDealer(new Gson().fromJson("{\"id\":9,\"name\":\"Padma Dealer\"}", DealerDTO.class));
        loader.setProductIds(Arrays.asList(101L, 102L));

        loader.execute();

        TaskResult result = results.first();
        assertEquals(DealerProductStockLoader.requestId, result.getTag());
        List<?> stock = (List<?>) result.getResult();
        assertEquals(2, stock.size());
        assertEquals(Double.valueOf(12), ((ProductStockDTO) stock.get(1)).getQuantity());
        JsonObject sent = standIn.sent(0);
        assertEquals(9, sent.get("DealerId").getAsInt());
        assertEquals("[101,102]", sent.get("ProductIdList").toString());
    }
}
