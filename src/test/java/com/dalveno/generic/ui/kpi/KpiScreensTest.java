package com.dalveno.generic.ui.kpi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.StandInRule.shown;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.lovello.R;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import app.model.NavigationItem;
import support.StandInRule;

@RunWith(RobolectricTestRunner.class)
public class KpiScreensTest {
    static final String USER_KPI = "f-sales/api/plan-visit-order-invoice-kpi/get-user-kpi/for-app";
    static final String SR_LEVEL = "f-base/api/market-level/get-sr-market-level";

    @Rule public StandInRule standIn = new StandInRule();

    @Test
    public void theDashboardEntryOpensTheUserKpiInTheHomeScreen() {
        // As the dashboard menu starts it: the class alone, no extras.
        KpiActivity kpi = Robolectric.buildActivity(KpiActivity.class,
                new Intent(standIn.application, KpiActivity.class)).setup().get();

        Intent next = shadowOf(kpi).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("AS_MIDDLEWARE", false));
        assertEquals(R.id.dest_user_kpi, ((NavigationItem) next.getSerializableExtra("MIDDLEWARE_BUNDLE")).getPosition());
        assertTrue(kpi.isFinishing());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        StandInRule.waitFor(() -> false);
        assertTrue(String.valueOf(shown(home)), shown(home) instanceof UserKpiFragment);
    }

    @Test
    public void theUserKpiAsksForTheUsersLevelAndListsTheRows() {
        standIn.server.answer(SR_LEVEL, Map.of("id", 3, "name", "Territory"));
        standIn.server.answer(USER_KPI, Map.of("content", List.of(
                Map.of("orderCount", 4, "dbInfo", Map.of("dbId", 5, "dbName", "North Depot")),
                Map.of("orderCount", 6, "dbInfo", Map.of("dbId", 7, "dbName", "South Depot")))));
        HomeActivity home = openUserKpi();
        RecyclerView list = shown(home).requireView().findViewById(R.id.rv_list);

        assertEquals(2, list.getAdapter().getItemCount());
        JsonObject sent = sent(USER_KPI).get(0);
        assertEquals("[3]", sent.get("solnoToIds").toString());
        assertTrue(sent.has("fromDate") && sent.has("toDate"));
    }

    @Test
    public void aRowWithoutAMarketFoundBySearchShowsNoMarketOrUsersOfTheRowShownBefore() {
        standIn.server.answer(SR_LEVEL, Map.of("id", 3, "name", "Territory"));
        standIn.server.answer(USER_KPI, Map.of("content", List.of(
                Map.of("orderCount", 4, "dbInfo", Map.of("dbId", 5, "dbName", "North Depot"),
                        "marketAndUser", Map.of("marketId", 11, "marketName", "Uttara", "marketCode", "U1", "solnoToId", 3,
                                "solnoToName", "Territory", "users", List.of(Map.of("userName", "Karim Ali", "userRoleName", "SR", "userCode", "S1")))),
                Map.of("orderCount", 6, "dbInfo", Map.of("dbId", 7, "dbName", "South Depot")))));
        HomeActivity home = openUserKpi();
        RecyclerView list = shown(home).requireView().findViewById(R.id.rv_list);
        StandInRule.laidOut(list);

        Toolbar toolbar = home.findViewById(R.id.toolbar);
        ((SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView()).setQuery("South", true);
        StandInRule.waitFor(() -> list.getAdapter().getItemCount() == 1);
        View row = StandInRule.laidOut(list).getChildAt(0);

        assertEquals("", ((TextView) row.findViewById(R.id.tv_market)).getText().toString());
        assertEquals(0, ((ViewGroup) row.findViewById(R.id.layout_users)).getChildCount());
    }

    /** Opens the user KPI from home and waits for its two rows. */
    private static HomeActivity openUserKpi() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Navigation.findNavController(home, R.id.my_nav_host_fragment).navigate(R.id.dest_user_kpi);
        StandInRule.waitFor(() -> false);
        RecyclerView list = shown(home).requireView().findViewById(R.id.rv_list);
        StandInRule.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        return home;
    }

    private List<JsonObject> sent(String path) {
        return standIn.server.received().stream().filter(r -> r.getPath().contains(path))
                .map(r -> StandInRule.body(r))
                .collect(java.util.stream.Collectors.toList());
    }
}
