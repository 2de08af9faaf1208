package app.productgroup;

import com.dalveno.generic.dto.microservice.ProductGroupDto;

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
public class ProductGroupTasksTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void groupsAreHandedOn() {
        standIn.server.answer("f-sales/api/product-group/list", Map.of("content", List.of(Map.of("id", 1, "name", "Tea"), Map.of("id", 2, "name", "Biscuits"))));
        StandInRule.Results results = new StandInRule.Results();

        new ProductGroupListTask(standIn.application, results).execute();

        TaskResult result = results.first();
        assertEquals(ProductGroupListTask.requestCode, result.getTag());
        List<ProductGroupDto> groups = (List<ProductGroupDto>) result.getResult();
        assertEquals(2, groups.size());
        assertEquals("Biscuits", groups.get(1).getName());
    }
}
