package com.dalveno.generic.ui.attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.location.Location;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.navigation.Navigation;

import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.dashboardV3.DashboardV3Fragment;
import com.dalveno.lovello.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import enums.Permission;
import support.StandInRule;
import util.PreferenceUtils;

/**
 * The attendance screen against the stand-in; the fix comes from the location provider's callback
 * and the selfie camera can't be had here, so the attendance goes without a photo.
 */
@RunWith(RobolectricTestRunner.class)
public class AttendanceAddScreensTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void aFixWithTheShiftLoadedOpensInAndWithoutARequiredSelfieTheAttendanceIsSent() {
        PreferenceUtils.putBoolean(standIn.application, Permission.SUBMIT_ATTENDANCE.getName(), true);
        standIn.server.paged("hrws/api/daily-shift");
        standIn.server.keep("hrws/api/daily-shift", Map.of("id", 1, "name", "Morning"));
        standIn.server.keep("organizationSettings/listByName",
                Map.of("settingsName", "IMAGE_REQUIRED_FOR_ATTENDANCE_IN", "settingsValue", "false"),
                Map.of("settingsName", "IMAGE_REQUIRED_FOR_ATTENDANCE_OUT", "settingsValue", "false"));
        standIn.server.answer("hrws/api/attendance/today/my-attendance", List.of());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Navigation.findNavController(home, R.id.my_nav_host_fragment).navigate(R.id.dest_attendance_add);
        StandInRule.waitFor(() -> standIn.server.received().size() >= 4);
        AttendanceAddFragment attendance = (AttendanceAddFragment) StandInRule.shown(home);
        Spinner shifts = attendance.requireView().findViewById(R.id.shift_spinner);
        assertEquals("Morning", shifts.getSelectedItem());
        assertFalse(attendance.requireView().findViewById(R.id.in_button).isEnabled());

        Location fix = new Location("fused");
        fix.setLatitude(23.81);
        fix.setLongitude(90.41);
        fix.setAccuracy(8f);
        attendance.onLocationChanged(fix);
        StandInRule.waitFor(() -> attendance.requireView().findViewById(R.id.in_button).isEnabled());
        assertTrue(attendance.requireView().findViewById(R.id.in_button).isEnabled());

        attendance.requireView().findViewById(R.id.in_button).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        StandInRule.waitFor(() -> attendanceSent());

        assertTrue(attendanceSent());
    }

    private boolean attendanceSent() {
        return standIn.server.received().stream().anyMatch(request -> request.getPath().equals("/hrws/api/attendance/add"));
    }

    @Test
    public void leavingTheScreenBeforeItsLocationClientConnectsGoesBackToTheDashboard() {
        PreferenceUtils.putBoolean(standIn.application, Permission.SUBMIT_ATTENDANCE.getName(), true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Navigation.findNavController(home, R.id.my_nav_host_fragment).navigate(R.id.dest_attendance_add);
        StandInRule.waitFor(() -> StandInRule.shown(home) instanceof AttendanceAddFragment);

        home.getOnBackPressedDispatcher().onBackPressed();
        StandInRule.waitFor(() -> StandInRule.shown(home) instanceof DashboardV3Fragment);
        assertTrue(StandInRule.shown(home) instanceof DashboardV3Fragment);
    }
}
