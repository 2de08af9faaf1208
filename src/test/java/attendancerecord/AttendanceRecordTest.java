package attendancerecord;

import static org.junit.Assert.assertEquals;

import com.dalveno.generic.dto.microservice.UserRoleDto;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import support.StandInRule;
import task.TaskResult;

@RunWith(RobolectricTestRunner.class)
public class AttendanceRecordTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void loaderHandsOnTheSubordinateRoles() {
        standIn.server.keep("f-base/api/user-role/list/subordinates", Map.of("id", 11, "name", "Sales Officer"), Map.of("id", 12, "name", "Area Manager"));
        StandInRule.Results results = new StandInRule.Results();

        new AttendanceRecordLoader(standIn.application, results).execute();

        TaskResult result = results.first();
        assertEquals(AttendanceRecordLoader.requestCode, result.getTag());
        List<?> roles = (List<?>) result.getResult();
        assertEquals(2, roles.size());
        assertEquals("Area Manager", ((UserRoleDto) roles.get(1)).getName());
    }
}
