package com.dalveno.generic.ui.dashboardV3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.login.LoginActivity;
import com.dalveno.generic.ui.profile.ProfileInfoV2Fragment;
import com.dalveno.lovello.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

import enums.Permission;
import okhttp3.mockwebserver.RecordedRequest;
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

    @Test
    public void homeRegistersTheDevicesTokenAndLogoutRemovesItAndSignsOut() {
        PreferenceUtils.putBoolean(standIn.application, "PREF_IS_NOTIFICATION_THROWN", false);
        HomeActivity.asMiddleware = false;
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        StandInRule.waitFor(() -> !standIn.server.records("userFirebaseInfo").isEmpty());
        String token = standIn.server.records("userFirebaseInfo").get(0).get("token").getAsString();

        Toolbar header = StandInRule.shown(home).requireView().findViewById(R.id.header);
        header.getMenu().performIdentifierAction(R.id.logout, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandInRule.waitFor(home::isFinishing);

        RecordedRequest removal = standIn.server.received().stream()
                .filter(request -> request.getPath().equals("/fmcgws/userFirebaseInfo/deleteToken")).findFirst().get();
        assertEquals(token, StandInRule.body(removal).get("Token").getAsString());
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
