package app.menu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.attendance.AttendanceMonthlyReportActivity;
import com.dalveno.lovello.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.common.AppSessionHelper;
import enums.AppFeature;
import enums.Permission;
import support.StandInRule;
import util.PreferenceUtils;

@RunWith(RobolectricTestRunner.class)
public class MenuScreensTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void theReportMenuListsTheSummaryAndTheAttendanceReportOfTheUser() {
        UserDTO user = new UserDTO();
        user.setId(12L);
        user.setUserName("Rahim Uddin");
        AppSessionHelper.saveUser(standIn.application, user);
        PreferenceUtils.putBoolean(standIn.application, AppFeature.USER_ATTENDANCE.getName(), true);
        PreferenceUtils.putBoolean(standIn.application, Permission.REPORT_VIEW_ATTENDED_USERS.getName(), true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView menu = StandInRule.reportMenu(home);

        // The summary entry is given to everyone; the attendance entry needs the feature and the permission.
        assertEquals(2, menu.getAdapter().getItemCount());
        TextView title = menu.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.text_view);
        assertEquals(home.getString(R.string.report_menu_attendance), title.getText().toString());
        menu.findViewHolderForAdapterPosition(1).itemView.performClick();

        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(AttendanceMonthlyReportActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Long.valueOf(12L), ((UserDTO) next.getSerializableExtra("USER_DETAILS_KEY")).getId());
    }
}
