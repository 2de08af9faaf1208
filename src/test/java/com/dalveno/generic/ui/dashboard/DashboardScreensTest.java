package com.dalveno.generic.ui.dashboard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.ui.kpi.KpiActivity;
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
public class DashboardScreensTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void theDashboardShowsTheUserAndOpensAMenuEntry() {
        UserDTO user = new UserDTO();
        user.setId(12L);
        user.setUserName("Rahim Uddin");
        user.setDesignation("Sales Officer");
        AppSessionHelper.saveUser(standIn.application, user);
        PreferenceUtils.putBoolean(standIn.application, AppFeature.KPI.getName(), true);
        PreferenceUtils.putBoolean(standIn.application, Permission.REPORT_PERSON_WISE_MONTHLY_KPI.getName(), true);
        // As the start screen builds it: no extras.
        DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class,
                new Intent(standIn.application, DashboardActivity.class)).setup().get();

        assertEquals("Rahim Uddin", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("Sales Officer", ((TextView) activity.findViewById(R.id.tv_designation)).getText().toString());
        GridView grid = activity.findViewById(R.id.gridView);
        assertEquals(1, grid.getAdapter().getCount());
        grid.getAdapter().getView(0, null, grid).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(KpiActivity.class.getName(), next.getComponent().getClassName());
    }
}
