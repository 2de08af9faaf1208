package distributor2;

import static org.junit.Assert.assertEquals;

import com.dalveno.generic.dto.microservice.DistributorTypeDto;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import support.StandInRule;
import task.TaskResult;

@RunWith(RobolectricTestRunner.class)
public class DistributorTypeTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void typeTaskHandsOnTheTypes() {
        standIn.server.answer("f-party/api/distributor-type/list",
                Map.of("content", List.of(Map.of("id", 1, "name", "Super Distributor"), Map.of("id", 2, "name", "Sub Distributor"))));
        StandInRule.Results results = new StandInRule.Results();

        new DistributorTypeTask(standIn.application, results).execute();

        TaskResult result = results.first();
        assertEquals(DistributorTypeTask.tag, result.getTag());
        List<?> types = (List<?>) result.getResult();
        assertEquals(2, types.size());
        assertEquals("Sub Distributor", ((DistributorTypeDto) types.get(1)).getName());
    }
}
