package app.salestarget;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;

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
import enums.AppFeature;
import enums.Permission;
import support.StandInRule;
import util.PreferenceUtils;

/**
 * The target screens of the home screen, with the period criteria in the activity-scoped view
 * models: the target tabs as their holder shows them, opened from the sales menu.
 */
@RunWith(RobolectricTestRunner.class)
public class SalesTargetScreensTest {
    private static final String MARKET_SALES = "fmcgws/target/sales/market/view";

    @Rule public StandInRule standIn = new StandInRule();

    @Test
    public void thePrimaryTabListsTheUserTargetsOfThePeriod() {
        PreferenceUtils.putBoolean(standIn.application, Permission.VIEW_MARKET_WISE_PRIMARY_TARGET_ACHIEVEMENT.getName(), true);
        standIn.server.keep("userTarget", Map.of("primaryTargetAmount", 500, "primaryAchievedAmount", 300),
                Map.of("primaryTargetAmount", 800, "primaryAchievedAmount", 650));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        new ViewModelProvider(home).get(TargetTabsViewModel.class).setTarget(period());

        Fragment primary = openTab(home, Permission.V_3_VIEW_MARKET_PRIMARY_SALES_TARGET, 0);
        ViewGroup rows = primary.requireView().findViewById(R.id.ll_targets);
        StandInRule.waitFor(() -> rows.getChildCount() == 2);

        assertEquals(SalesTargetFragment.class, primary.getClass());
        assertEquals(2, rows.getChildCount());
        JsonObject sent = sent("fmcgws/userTarget/list").get(0);
        assertEquals(2024, sent.get("Year").getAsInt());
        assertEquals(10, sent.get("Month").getAsInt());
        assertEquals(3, sent.get("SolnoToId").getAsInt());
    }

    @Test
    public void theTargetListShowsTheMarketTargetsOfThePeriod() {
        standIn.server.answer(MARKET_SALES, Map.of("content", List.of(
                Map.of("market", Map.of("id", 40, "marketName", "Gulshan"), "primaryTargetAmount", 500),
                Map.of("market", Map.of("id", 41, "marketName", "Banani"), "primaryTargetAmount", 800))));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        new ViewModelProvider(home).get(SharedTargetViewModel.class).setTarget(period());

        TeltaFenListFragment list = TeltaFenListFragment.newInstance(1, 1);
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        RecyclerView rows = list.requireView().findViewById(R.id.recycler_view);
        StandInRule.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);

        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals(10, sent(MARKET_SALES).get(0).get("Month").getAsInt());
    }

    @Test
    public void theProductEntryShowsTheMarketProductTargetsOfThePeriod() {
        standIn.server.answer("fmcgws/target/sales/product/market/view", Map.of("content", List.of(
                Map.of("market", Map.of("id", 40, "marketName", "Gulshan"), "primaryTargetAmount", 500),
                Map.of("market", Map.of("id", 41, "marketName", "Banani"), "primaryTargetAmount", 800))));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        new ViewModelProvider(home).get(SharedTargetViewModel.class).setTarget(period());

        Fragment screen = openTab(home, Permission.V_3_VIEW_MARKET_PRODUCT_PRIMARY_SALES_TARGET, 0);
        RecyclerView rows = screen.requireView().findViewById(R.id.recycler_view);
        StandInRule.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);

        assertEquals(TeltaFenFragment.class, screen.getClass());
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals(3, sent("fmcgws/target/sales/product/market/view").get(0).get("SolnoToId").getAsInt());
    }

    /**
     * The target tab at this position, opened from the report menu's target entry that this
     * permission shows, as the menu opens it.
     */
    private static Fragment openTab(HomeActivity home, Permission permission, int position) {
        PreferenceUtils.putBoolean(home, AppFeature.TARGET_ACHIEVEMENT.getName(), true);
        PreferenceUtils.putBoolean(home, permission.getName(), true);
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

    private static SolnoToDateModel period() {
        SolnoToDTO level = new SolnoToDTO();
        level.setId(3L);
        SolnoToDateModel period = new SolnoToDateModel();
        period.setDate(new GregorianCalendar(2024, Calendar.OCTOBER, 1));
        period.setSolnoTo(level);
        return period;
    }

    private List<JsonObject> sent(String path) {
        return standIn.server.received().stream().filter(r -> r.getPath().endsWith(path))
                .map(r -> StandInRule.body(r))
                .collect(java.util.stream.Collectors.toList());
    }
}
