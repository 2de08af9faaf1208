package com.dalveno.generic.ui.zaltaRo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.StandInRule.shown;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import androidx.fragment.app.Fragment;

import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.zaltaRo.routePlan.RoutePlanMonthlyFragment;
import com.dalveno.lovello.R;

import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import support.StandInRule;

@RunWith(RobolectricTestRunner.class)
public class ZaltaRoScreensTest {
    @Rule public StandInRule standIn = new StandInRule();

    @Test
    public void theTourPlanListShowsTodaysMarketsWithTheirCustomers() {
        standIn.server.answer("fmcgws/zaltaRo/listByUserAndDate", Map.of("content", List.of(
                Map.of("id", 1, "startTime", "09:00", "endTime", "12:00", "market", Map.of("id", 3, "marketName", "Mirpur"),
                        "customerList", List.of(Map.of("id", 7), Map.of("id", 8))),
                Map.of("id", 2, "startTime", "14:00", "endTime", "17:00", "market", Map.of("id", 4, "marketName", "Pallabi")))));

        ZaltaRoListActivity screen = Robolectric.buildActivity(ZaltaRoListActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.list);
        StandInRule.waitFor(() -> list.getAdapter() != null);

        assertEquals(2, list.getAdapter().getCount());
        assertEquals(screen.getString(R.string.zalta_ro_list_row, "Mirpur", "09:00", "12:00", 2), list.getAdapter().getItem(0));
    }

    @Test
    public void aTourPlanTappedIsApprovedAndTheListAskedAgain() {
        standIn.server.answer("fmcgws/zaltaRo/listByUserAndDate", Map.of("content", List.of(
                Map.of("id", 1, "market", Map.of("id", 3, "marketName", "Mirpur")),
                Map.of("id", 2, "market", Map.of("id", 4, "marketName", "Pallabi")))));
        standIn.server.answer("fmcgws/zaltaRo/approve", Map.of("success", true));
        ZaltaRoListActivity screen = Robolectric.buildActivity(ZaltaRoListActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.list);
        StandInRule.waitFor(() -> list.getAdapter() != null);

        list.performItemClick(null, 1, 1);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandInRule.waitFor(() -> standIn.server.received().size() == 3);

        JsonObject sent = standIn.sent(1);
        assertEquals(2, sent.get("Id").getAsInt());
        assertTrue(sent.get("IsApproved").getAsBoolean());
        assertEquals("/fmcgws/zaltaRo/listByUserAndDate", standIn.server.received().get(2).getPath());
    }

    @Test
    public void manageOpensTheMonthlyRoutePlanInTheHomeScreen() {
        ZaltaRoManageActivity manage = Robolectric.buildActivity(ZaltaRoManageActivity.class).setup().get();

        Intent next = shadowOf(manage).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(manage.isFinishing());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        StandInRule.waitFor(() -> shown(home) instanceof RoutePlanMonthlyFragment);
        assertTrue(shown(home) instanceof RoutePlanMonthlyFragment);
    }
}
