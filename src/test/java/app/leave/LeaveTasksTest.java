package app.leave;

import com.dalveno.generic.dto.UserLeaveDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import support.StandInRule;
import task.TaskResult;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class LeaveTasksTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void submitPostsTheLeaveAndHandsBackTheAnswer() {
        standIn.server.keep("userLeave", Map.of("id", 4, "leaveType", "CASUAL"));
        StandInRule.Results results = new StandInRule.Results();
        UserLeaveDTO leave = new Gson().fromJson("{\"leaveType\":\"SICK\",\"fromDate\":\"2024-06-03\",\"toDate\":\"2024-06-04\"}", UserLeaveDTO.class);

        new UserLeaveSubmitter(standIn.application, results).submitUserLeave(leave);

        TaskResult result = results.first();
        assertEquals(UserLeaveSubmitter.requestTag, result.getTag());
        assertEquals(Long.valueOf(5), ((BaseAddResponse) result.getResult()).getData().getId());
        assertEquals("SICK", standIn.server.records("userLeave").get(1).get("leaveType").getAsString());
        assertEquals("2024-06-04", standIn.server.records("userLeave").get(1).get("toDate").getAsString());
    }
}
