package com.dalveno.generic.ui.team;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.lovello.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

import app.common.AppSessionHelper;
import app.menu.PendingMenuFragment;
import enums.AppFeature;
import enums.Permission;
import support.StandInRule;
import util.DateUtils;
import util.PreferenceUtils;

/**
 * The Team tab of the home screen's bottom navigation, and the team presence the dashboard opens.
 */
@RunWith(RobolectricTestRunner.class)
public class TeamScreensTest {
    private static final String SUBORDINATES = "f-base/api/user/self/subordinates";

    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void theTeamTabOpensTheFieldForceListWithItsMembersAndTheirCount() {
        AppSessionHelper.setHasSubordinates(standIn.application, true);
        PreferenceUtils.putBoolean(standIn.application, Permission.VIEW_USER.getName(), true);
        PreferenceUtils.putBoolean(standIn.application, AppFeature.CUSTOMER.getName(), true);
        PreferenceUtils.putBoolean(standIn.application, Permission.APPROVE_RETAILER.getName(), true);
        standIn.server.paged(SUBORDINATES);
        standIn.server.keep(SUBORDINATES, Map.of("id", 21, "name", "Rafiq", "code", "E-21"), Map.of("id", 22, "name", "Sumon", "code", "E-22"));
        standIn.server.answer("fmcgws/user/countFieldOperatives", Map.of("count", 2));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

        ((BottomNavigationView) home.findViewById(R.id.bottom_nav_view)).setSelectedItemId(R.id.dest_team);
        StandInRule.waitFor(() -> StandInRule.shown(home) instanceof TeamFragment);
        PendingMenuFragment pending = (PendingMenuFragment) StandInRule.shown(home).getChildFragmentManager().findFragmentById(R.id.menu_fragment_container);
        RecyclerView menu = StandInRule.laidOut(pending.requireView().findViewById(R.id.recycler_view));
        TextView first = menu.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_name);
        assertEquals(home.getString(R.string.team_menu_member), first.getText().toString());
        TextView last = menu.findViewHolderForAdapterPosition(menu.getAdapter().getItemCount() - 1).itemView.findViewById(R.id.tv_name);
        assertEquals(home.getString(R.string.dashboard_menu_customer), last.getText().toString());
        menu.findViewHolderForAdapterPosition(0).itemView.performClick();

        StandInRule.waitFor(() -> StandInRule.shown(home) instanceof SyvaNorListFragment);
        SyvaNorListFragment list = (SyvaNorListFragment) StandInRule.shown(home);
        RecyclerView members = list.requireView().findViewById(R.id.recycler_view);
        StandInRule.waitFor(() -> members.getAdapter().getItemCount() == 2);
        StandInRule.laidOut(members);
        assertEquals("Sumon", ((TextView) members.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_name)).getText().toString());
        StandInRule.waitFor(() -> ((TextView) list.requireView().findViewById(R.id.tv_count)).length() > 0);
        assertEquals(home.getString(R.string.team_member_count, 2), ((TextView) list.requireView().findViewById(R.id.tv_count)).getText().toString());
    }

    @Test
    public void theDashboardsTeamPresenceCardOpensTodaysPresenceOfTheTeam() {
        PreferenceUtils.putBoolean(standIn.application, Permission.APP_DASHBOARD_TEAM_PRESENCE.getName(), true);
        standIn.server.answer("hrws/api/team-presence/details", Map.of("list", List.of(Map.of("userName", "Rafiq"), Map.of("userName", "Sumon"))));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

        StandInRule.shown(home).requireView().findViewById(R.id.team_presence).performClick();

        StandInRule.waitFor(() -> StandInRule.shown(home) instanceof TeamPresenceDetailsFragment);
        RecyclerView rows = StandInRule.shown(home).requireView().findViewById(R.id.recycler_view);
        StandInRule.waitFor(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals(2, rows.getAdapter().getItemCount());
        String asked = standIn.server.received().stream().map(r -> r.getRequestUrl())
                .filter(url -> url.encodedPath().endsWith("team-presence/details")).findFirst().get().queryParameter("date");
        assertEquals(DateUtils.formatDate(Calendar.getInstance()), asked);
    }
}
