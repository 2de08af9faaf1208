package app.returnreason;

import com.dalveno.generic.dto.ReturnReasonDTO;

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
public class ReturnReasonTasksTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void activeReasonsAreAskedForAndHandedOn() {
        standIn.server.paged("returnReason/listActive");
        standIn.server.keep("returnReason/listActive", Map.of("id", 1, "reason", "Damaged"), Map.of("id", 2, "reason", "Expired"));
        StandInRule.Results results = new StandInRule.Results();

        new ReturnReasonLoader(standIn.application, results).loadReturnReasons(true);

        TaskResult result = results.first();
        assertEquals(ReturnReasonLoader.requestCode, result.getTag());
        List<ReturnReasonDTO> reasons = (List<ReturnReasonDTO>) result.getResult();
        assertEquals(2, reasons.size());
        assertEquals("Expired", reasons.get(1).getReason());
    }

    @Test
    public void allReasonsAreListed() {
        standIn.server.paged("returnReason");
        standIn.server.keep("returnReason", Map.of("id", 1, "reason", "Damaged"), Map.of("id", 2, "reason", "Expired"), Map.of("id", 3, "reason", "Wrong item"));
        StandInRule.Results results = new StandInRule.Results();

        new ReturnReasonLoader(standIn.application, results).loadReturnReasons(false);

        TaskResult result = results.first();
        assertEquals(ReturnReasonLoader.requestCode, result.getTag());
        List<ReturnReasonDTO> reasons = (List<ReturnReasonDTO>) result.getResult();
        assertEquals(3, reasons.size());
        assertEquals("Wrong item", reasons.get(2).getReason());
    }
}
