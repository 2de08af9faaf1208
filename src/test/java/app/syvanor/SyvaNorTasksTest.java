package app.syvanor;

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
public class SyvaNorTasksTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void fieldForceIsAskedForTheEmployeeAndHandedOn() {
        standIn.server.answer("f-base/api/market/market-wise-field-force", Map.of("content", List.of(
                Map.of("marketName", "Mirpur", "fieldForce", 4), Map.of("marketName", "Uttara", "fieldForce", 6))));
        StandInRule.Results results = new StandInRule.Results();
        SyvaNorTask task = new SyvaNorTask(standIn.application, results);
        task.setEmployeeId(77L);

        task.execute();

        TaskResult result = results.first();
        assertEquals(SyvaNorTask.requestCode, result.getTag());
        assertEquals(2, ((List<?>) result.getResult()).size());
        assertEquals("77", standIn.server.received().get(0).getRequestUrl().queryParameter("employeeId"));
    }
}
