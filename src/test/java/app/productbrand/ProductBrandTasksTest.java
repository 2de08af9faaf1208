package app.productbrand;

import com.dalveno.generic.dto.microservice.ProductBrandDto;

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
public class ProductBrandTasksTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void brandsAreHandedOn() {
        standIn.server.answer("f-sales/api/product-brand/list", Map.of("content", List.of(Map.of("id", 1, "name", "Sunrise"), Map.of("id", 2, "name", "Meadow"))));
        StandInRule.Results results = new StandInRule.Results();

        new ProductBrandLoader(standIn.application, results).execute();

        TaskResult result = results.first();
        assertEquals(ProductBrandLoader.requestId, result.getTag());
        List<ProductBrandDto> brands = (List<ProductBrandDto>) result.getResult();
        assertEquals(2, brands.size());
        assertEquals("Meadow", brands.get(1).getName());
    }
}
