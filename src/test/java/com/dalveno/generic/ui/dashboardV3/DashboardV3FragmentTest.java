package com.dalveno.generic.ui.dashboardV3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.profile.ProfileInfoV2Fragment;
import com.dalveno.lovello.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import enums.Permission;
import support.StandInRule;
import util.PreferenceUtils;

@RunWith(RobolectricTestRunner.class)
public class DashboardV3FragmentTest {
    @Rule public StandInRule standIn = new StandInRule();

    @Test
    public void theStartShowsTheTeamVisitAndOrderCardFromTheServer() {
        PreferenceUtils.putBoolean(standIn.application, Permission.APP_DASH_VISIT_AND_ORDER_CARD.getName(), true);
        Map<String, Object> summary = new HashMap<>();
        summary.put("visitCount", 12);
        summary.put("orderFrom", 5);
        summary.put("orderAmount", 3400.0);
        summary.put("orderVolume", 20.0);
        standIn.server.answer("f-sales/api/retailer-order-report/app/summary-of-team-with-visit", summary);

        HomeActivity.asMiddleware = false;
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Fragment shown = StandInRule.shown(home);
        assertTrue(String.valueOf(shown), shown instanceof DashboardV3Fragment);
        View card = shown.requireView().findViewById(R.id.previous_summary);
        TextView visits = card.findViewById(R.id.tv_visit_count);
        StandInRule.waitFor(() -> "12".equals(visits.getText().toString()));
        assertEquals("12", visits.getText().toString());
        assertEquals("5", ((TextView) card.findViewById(R.id.tv_order_count)).getText().toString());
    }

    @Test
    public void backFromAScreenTheDashboardOpenedShowsTheDashboardAgain() {
        HomeActivity.asMiddleware = false;
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        StandInRule.shown(home).requireView().findViewById(R.id.iv_profile).performClick();
        StandInRule.waitFor(() -> StandInRule.shown(home) instanceof ProfileInfoV2Fragment);
        assertTrue(StandInRule.shown(home) instanceof ProfileInfoV2Fragment);

        home.getOnBackPressedDispatcher().onBackPressed();
        StandInRule.waitFor(() -> StandInRule.shown(home) instanceof DashboardV3Fragment);
        Fragment shown = StandInRule.shown(home);
        assertTrue(String.valueOf(shown), shown instanceof DashboardV3Fragment);
        assertTrue(shown.requireView().isShown());
    }
}
