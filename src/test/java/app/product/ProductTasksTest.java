package app.product;

import com.dalveno.generic.response.ProductListResponseData;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import support.StandInRule;
import task.TaskResult;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ProductTasksTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void listAsksForThePageSetAndHandsItOn() {
        String path = "f-sales/api/product/sync-to-app";
        standIn.server.paged(path);
        standIn.server.keep(path, Map.of("id", 1, "name", "Tea 200g"), Map.of("id", 2, "name", "Tea 400g"), Map.of("id", 3, "name", "Coffee 100g"));
        StandInRule.Results results = new StandInRule.Results();
        ProductListTask task = new ProductListTask(standIn.application, results);
        task.setPage(2);
        task.setPageSize(2);

        task.execute();

        TaskResult result = results.first();
        assertEquals(ProductListTask.requestCode, result.getTag());
        ProductListResponseData data = (ProductListResponseData) result.getResult();
        assertEquals(1, data.getContent().size());
        assertEquals(Integer.valueOf(2), data.getPage().getNumber());
        assertEquals(Integer.valueOf(2), data.getPage().getTotalPages());
    }
}
