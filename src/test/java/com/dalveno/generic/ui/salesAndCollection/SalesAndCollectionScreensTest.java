package com.dalveno.generic.ui.salesAndCollection;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.dto.SolnoToDTO;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.lovello.R;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;

import app.common.ReportMenuBuilder;
import app.dalveno.criteria.SolnoToDateModel;
import app.model.NavigationItem;
import app.salestarget.SharedTargetViewModel;
import app.salestarget.TargetAndAchievementTabHolderFragment;
import enums.AppFeature;
import enums.Permission;
import support.StandInRule;
import util.PreferenceUtils;

@RunWith(RobolectricTestRunner.class)
public class SalesAndCollectionScreensTest {
    private static final String PERFORMANCE = "fmcgws/market/salesCollectionPerformance";

    @Rule public StandInRule standIn = new StandInRule();

    @Test
    public void theDailyTabListsEachMarketsSalesAndCollectionOfTheMonth() {
        PreferenceUtils.putBoolean(standIn.application, Permission.REPORT_MARKET_WISE_RETAILER_DAILY_SALES_COLLECTION_PERFORMANCE.getName(), true);
        standIn.server.answer(PERFORMANCE, Map.of("content", List.of(
                Map.of("market", Map.of("id", 40, "marketName", "Gulshan"), "salesAmount", 1500, "collectionAmount", 1200),
                Map.of("market", Map.of("id", 41, "marketName", "Banani"), "salesAmount", 900, "collectionAmount", 700))));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        SolnoToDTO level = new SolnoToDTO();
        level.setId(3L);
        SolnoToDateModel period = new SolnoToDateModel();
        period.setDate(new GregorianCalendar(2024, Calendar.OCTOBER, 1));
        period.setSolnoTo(level);
        new ViewModelProvider(home).get(SharedTargetViewModel.class).setTarget(period);

        // The daily tab of the target tabs, the only one with this permission.
        Fragment daily = openTargetTab(home, 0);
        RecyclerView list = daily.requireView().findViewById(R.id.recycler_view);
        StandInRule.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);

        assertEquals(UserSalesAndCollectionReportListFragment.class, daily.getClass());
        assertEquals(2, list.getAdapter().getItemCount());
        StandInRule.laidOut(list);
        assertEquals("Banani", ((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_market)).getText().toString());
        JsonObject sent = StandInRule.body(standIn.server.received().stream()
                .filter(r -> r.getPath().endsWith(PERFORMANCE)).findFirst().get());
        assertEquals(10, sent.get("Month").getAsInt());
        assertEquals(3, sent.get("SolnoToId").getAsInt());
        assertEquals("2024-10-31", sent.get("ToDate").getAsString());
    }

    /**
     * The target tab at this position, opened from the report menu's sales target entry as the menu
     * opens it.
     */
    private static Fragment openTargetTab(HomeActivity home, int position) {
        PreferenceUtils.putBoolean(home, AppFeature.TARGET_ACHIEVEMENT.getName(), true);
        PreferenceUtils.putBoolean(home, Permission.V_3_VIEW_MARKET_PRIMARY_SALES_TARGET.getName(), true);
        NavigationItem entry = ReportMenuBuilder.buildReportMenu(home).stream()
                .filter(item -> item.getPosition() == R.id.dest_target_and_achievement_holder_fragment).findFirst().get();
        Navigation.findNavController(home, R.id.my_nav_host_fragment).navigate(entry.getPosition(), entry.getArguments());
        StandInRule.waitFor(() -> false);
        Fragment holder = StandInRule.shown(home);
        assertEquals(TargetAndAchievementTabHolderFragment.class, holder.getClass());
        ((TabLayout) holder.requireView().findViewById(R.id.tab_layout)).getTabAt(position).select();
        StandInRule.waitFor(() -> holder.getChildFragmentManager().findFragmentByTag("f" + position) != null);
        return holder.getChildFragmentManager().findFragmentByTag("f" + position);
    }
}
