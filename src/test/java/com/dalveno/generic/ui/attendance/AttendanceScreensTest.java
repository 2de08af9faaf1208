package com.dalveno.generic.ui.attendance;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import com.dalveno.generic.dto.UserDTO;
import com.dalveno.lovello.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import support.StandInRule;

@RunWith(RobolectricTestRunner.class)
public class AttendanceScreensTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    private final String today = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());

    @Test
    public void theListShowsEveryAttendance() {
        keepAttendances();
        AttendanceListActivity activity = Robolectric.buildActivity(AttendanceListActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.list);
        StandInRule.waitFor(() -> list.getAdapter() != null);
        assertEquals(3, list.getAdapter().getCount());
    }

    @Test
    public void theMonthlyReportShowsOnlyTheGivenUsersAttendanceOfThisMonth() {
        keepAttendances();
        UserDTO user = new UserDTO();
        user.setId(7L);
        user.setUserName("Rahim");
        Intent intent = new Intent(standIn.application, AttendanceMonthlyReportActivity.class)
                .putExtra("USER_DETAILS_KEY", user);
        AttendanceMonthlyReportActivity activity = Robolectric.buildActivity(AttendanceMonthlyReportActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.list);
        StandInRule.waitFor(() -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getCount());
    }

    private void keepAttendances() {
        standIn.server.keep("hrws/api/attendance",
                Map.of("attendanceType", "IN", "attendedAt", today, "attendee", Map.of("id", 7, "name", "Rahim")),
                Map.of("attendanceType", "IN", "attendedAt", "2020-01-05 09:00:00", "attendee", Map.of("id", 7, "name", "Rahim")),
                Map.of("attendanceType", "IN", "attendedAt", today, "attendee", Map.of("id", 8, "name", "Karim")));
    }
}
