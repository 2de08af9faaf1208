package app.product2;

import com.dalveno.generic.dto.microservice.ProductTypeDto;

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
public class Product2TasksTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void productTypesAreHandedOn() {
        standIn.server.paged("productType");
        standIn.server.keep("productType", Map.of("id", 1, "name", "Beverage"), Map.of("id", 2, "name", "Snacks"));
        StandInRule.Results results = new StandInRule.Results();

        new ProductTypeLoader(standIn.application, results).execute();

        TaskResult result = results.first();
        assertEquals(ProductTypeLoader.loaderId, result.getTag());
        List<ProductTypeDto> types = (List<ProductTypeDto>) result.getResult();
        assertEquals(2, types.size());
        assertEquals("Snacks", types.get(1).getName());
    }
}
