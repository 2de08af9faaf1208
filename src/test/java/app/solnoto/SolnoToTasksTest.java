package app.solnoto;

import com.dalveno.generic.dto.microservice.SolnoToModelDto;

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
public class SolnoToTasksTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void marketLevelsAreHandedOn() {
        standIn.server.answer("f-base/api/market-level/list", Map.of("solnoToList", List.of(
                Map.of("id", 1, "name", "Region", "levelRank", 1), Map.of("id", 2, "name", "Area", "levelRank", 2))));
        StandInRule.Results results = new StandInRule.Results();

        new SolnoToLoader(standIn.application, results).execute();

        TaskResult result = results.first();
        assertEquals(SolnoToLoader.loaderId, result.getTag());
        List<SolnoToModelDto> levels = (List<SolnoToModelDto>) result.getResult();
        assertEquals(2, levels.size());
        assertEquals("Area", levels.get(1).getName());
        assertEquals(Integer.valueOf(2), levels.get(1).getLevelRank());
    }
}
