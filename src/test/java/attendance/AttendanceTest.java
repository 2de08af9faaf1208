package attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalveno.generic.dto.AttendanceRequest;
import com.dalveno.generic.dto.microservice.AttendanceListDto;
import com.dalveno.generic.dto.microservice.MyAttendanceDto;
import com.dalveno.generic.response.BaseMicroServiceAddResponse;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import app.enums.AttendanceType;
import support.StandInRule;
import task.TaskResult;

@RunWith(RobolectricTestRunner.class)
public class AttendanceTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void listHandsOnTheAttendanceRecords() {
        standIn.server.keep("hrws/api/attendance", Map.of("id", 1, "attendanceType", "IN"), Map.of("id", 2, "attendanceType", "OUT"));
        StandInRule.Results results = new StandInRule.Results();

        new AttendanceListTask(standIn.application, results).loadAttendance(false);

        TaskResult result = results.first();
        assertEquals(AttendanceListTask.requestCode, result.getTag());
        List<?> list = (List<?>) result.getResult();
        assertEquals(2, list.size());
        assertEquals(Long.valueOf(2), ((AttendanceListDto) list.get(1)).getId());
    }

    @Test
    public void myAttendanceOfTodayHandsOnTheRecords() {
        standIn.server.keep("hrws/api/attendance/today/my-attendance", Map.of("id", 4, "attendanceType", "IN"), Map.of("id", 5, "attendanceType", "OUT"));
        StandInRule.Results results = new StandInRule.Results();

        new MyAttendanceLoader(standIn.application, results).load(false);

        TaskResult result = results.first();
        assertEquals(MyAttendanceLoader.requestCode, result.getTag());
        List<?> list = (List<?>) result.getResult();
        assertEquals(2, list.size());
        assertEquals(Long.valueOf(5), ((MyAttendanceDto) list.get(1)).getId());
    }

    @Test
    public void myAttendanceHandsOnTheFailureItselfWhenLoadingWasShown() throws Exception {
        standIn.server.shutdown();
        StandInRule.Results results = new StandInRule.Results();

        new MyAttendanceLoader(standIn.application, results).load(true);

        TaskResult result = results.first();
        assertEquals(MyAttendanceLoader.requestCode, result.getTag());
        assertTrue(result.getResult() instanceof IOException);
    }

    @Test
    public void submitPostsTheAttendanceAndHandsBackTheAnswer() {
        StandInRule.Results results = new StandInRule.Results();
        AttendanceRequest request = new AttendanceRequest();
        request.setAttendanceType(AttendanceType.IN);
        request.setShiftId(3L);
        request.setNote("at the depot");

        new AttendanceSubmitter(standIn.application, results).submit(request);

        TaskResult result = results.first();
        assertEquals(AttendanceSubmitter.requestCode, result.getTag());
        assertEquals(Long.valueOf(1), ((BaseMicroServiceAddResponse) result.getResult()).getData().getId());
        JsonObject kept = standIn.server.records("hrws/api/attendance").get(0);
        assertEquals("IN", kept.get("attendanceType").getAsString());
        assertEquals(3, kept.get("shiftId").getAsInt());
    }
}
