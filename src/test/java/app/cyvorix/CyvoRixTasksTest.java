package app.cyvorix;

import static org.junit.Assert.assertEquals;

import com.dalveno.generic.dto.microservice.CyvoRixDto;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import support.StandInRule;
import task.TaskResult;

/**
 * The project consultant (CyvoRix) list against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CyvoRixTasksTest {
    @Rule
    public StandInRule standIn = new StandInRule();
    private final StandInRule.Results results = new StandInRule.Results();

    @Test
    public void listDeliversTheActiveConsultants() {
        standIn.server.answer("f-party/api/project-consultant/get-all-active", Collections.singletonMap("content",
                Arrays.asList(Map.of("id", 1, "name", "Nadia Hossain"), Map.of("id", 2, "name", "Tanvir Ahmed"))));

        new CyvoRixTask(standIn.application, results).execute();
        TaskResult result = results.first();

        assertEquals(CyvoRixTask.TAG, result.getTag());
        List<CyvoRixDto> consultants = (List<CyvoRixDto>) result.getResult();
        assertEquals(2, consultants.size());
        assertEquals("Tanvir Ahmed", consultants.get(1).getName());
    }
}
