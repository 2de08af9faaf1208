package app.ims;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.dto.SolnoToDTO;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.lovello.R;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import app.common.DashboardMenu2;
import app.common.SettingsReader;
import app.dao.SolnoToRepository;
import app.entity.Market;
import app.market.MarketListFragment;
import app.model.NavigationItem;
import enums.AchievementViewKey;
import enums.Permission;
import okhttp3.mockwebserver.RecordedRequest;
import repository.MarketRepository;
import support.StandInRule;
import util.PreferenceUtils;

/**
 * The IMS report screens, each opened as a tab of the IMS tab holder, reached from the dashboard
 * menu's IMS entry.
 */
@RunWith(RobolectricTestRunner.class)
public class ImsScreensTest {
    private static final String SUMMARY = "fmcgws/ims/summary";
    private static final String BY_CATEGORY = "fmcgws/ims/summaryByCategory";
    private static final Gson GSON = new Gson();

    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void theMonthlySummaryShowsAMarketCardEachAndTheirTotals() {
        standIn.server.answer(SUMMARY, rows(
                Map.of("marketId", 7, "totalImsVolume", 45.0, "totalTargetVolume", 60.0, "totalRdt", 3.0,
                        "brandWiseVolumes", List.of(Map.of("brandName", "Flour", "imsVolume", 45.0))),
                Map.of("marketId", 8, "totalImsVolume", 75.0, "totalTargetVolume", 90.0, "totalRdt", 4.0)));

        Fragment screen = openTab(0);
        RecyclerView list = screen.requireView().findViewById(R.id.recycler_view);
        StandInRule.waitFor(() -> list.getAdapter().getItemCount() == 2);
        StandInRule.laidOut(list);

        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Flour", ((TextView) list.findViewById(R.id.brand_text)).getText().toString());
        assertTrue(text(screen, R.id.ims_volume_text).endsWith("120"));
        assertTrue(text(screen, R.id.target_volume_text).endsWith("150"));
        assertEquals(Calendar.getInstance().get(Calendar.MONTH) + 1, sent(SUMMARY, 0).get("Month").getAsInt());
    }

    @Test
    public void theMonthPickedInTheMonthFilterReloadsTheSummary() {
        standIn.server.answer(SUMMARY, rows(Map.of("marketId", 7, "totalImsVolume", 45.0)));
        Fragment screen = openTab(0);
        StandInRule.waitFor(() -> sent(SUMMARY).size() == 1);

        screen.requireView().findViewById(R.id.filter_button).performClick();
        DialogFragment picker = shown(screen, "filter");
        ((Spinner) picker.requireView().findViewById(R.id.month_picker).findViewById(R.id.spinner)).setSelection(0);
        ((Spinner) picker.requireView().findViewById(R.id.year_picker).findViewById(R.id.spinner)).setSelection(0);
        picker.requireView().findViewById(R.id.btn_apply).performClick();
        StandInRule.waitFor(() -> sent(SUMMARY).size() == 2);

        assertEquals(1, sent(SUMMARY, 1).get("Month").getAsInt());
        assertEquals(Calendar.getInstance().get(Calendar.YEAR) - 1, sent(SUMMARY, 1).get("Year").getAsInt());
    }

    @Test
    public void theCategorySummaryShowsABrandRowEachForTheLastTwoWeeks() {
        standIn.server.answer(BY_CATEGORY, rows(
                Map.of("brand", Map.of("name", "Flour"), "imsCount", 3, "imsAmount", 1500.0, "imsVolume", 12.5),
                Map.of("brand", Map.of("name", "Sugar"), "imsCount", 5, "imsAmount", 800.0, "imsVolume", 4.0)));

        Fragment screen = openTab(1);
        ViewGroup rows = screen.requireView().findViewById(R.id.categories_container);
        StandInRule.waitFor(() -> rows.getChildCount() == 2);

        assertEquals(2, rows.getChildCount());
        assertEquals("1. Flour", ((TextView) rows.getChildAt(0).findViewById(R.id.title_text)).getText().toString());
        assertTrue(sent(BY_CATEGORY, 0).has("FromDate"));
        assertTrue(sent(BY_CATEGORY, 0).has("ToDate"));
    }

    @Test
    public void theMarketPickedInTheSummaryFilterReloadsTheCategorySummaryForIt() {
        storeMarkets();
        standIn.server.answer(BY_CATEGORY, rows(Map.of("brand", Map.of("name", "Flour"), "imsCount", 3)));
        Fragment screen = openTab(1);
        StandInRule.waitFor(() -> sent(BY_CATEGORY).size() == 1);

        screen.requireView().findViewById(R.id.filter_button).performClick();
        DialogFragment sheet = shown(screen, "filter");
        pickMarket(sheet, 2);
        sheet.requireView().findViewById(R.id.btn_apply).performClick();
        StandInRule.waitFor(() -> sent(BY_CATEGORY).size() == 2);

        assertEquals(22, sent(BY_CATEGORY, 1).getAsJsonArray("MarketIds").get(0).getAsLong());
    }

    @Test
    public void aFilterWhoseLoadFailsLeavesNoneOfTheOldCategoriesAsItsAnswer() throws Exception {
        standIn.server.answer(BY_CATEGORY, rows(Map.of("brand", Map.of("name", "Flour"), "imsCount", 3)));
        Fragment screen = openTab(1);
        ViewGroup rows = screen.requireView().findViewById(R.id.categories_container);
        StandInRule.waitFor(() -> rows.getChildCount() == 1);

        standIn.server.shutdown();
        screen.requireView().findViewById(R.id.filter_button).performClick();
        shown(screen, "filter").requireView().findViewById(R.id.btn_apply).performClick();
        StandInRule.waitFor(() -> rows.getChildCount() == 0);

        assertEquals(0, rows.getChildCount());
    }

    @Test
    public void theSkuSummaryShowsAProductRowEach() {
        standIn.server.answer("fmcgws/ims/summaryBySku", rows(
                Map.of("product", Map.of("name", "Flour 1kg"), "imsCount", 3, "imsUnits", 30),
                Map.of("product", Map.of("name", "Sugar 1kg"), "imsCount", 2, "imsUnits", 50)));

        Fragment screen = openTab(2);
        ViewGroup rows = screen.requireView().findViewById(R.id.sku_container);
        StandInRule.waitFor(() -> rows.getChildCount() == 2);

        assertEquals(2, rows.getChildCount());
        assertEquals("2. Sugar 1kg", ((TextView) rows.getChildAt(1).findViewById(R.id.title_text)).getText().toString());
    }

    @Test
    public void theEntriesTabListsTheEntriesAndReloadsThemForTheMarketPickedInItsFilter() {
        storeMarkets();
        standIn.server.paged("ims");
        standIn.server.keep("ims", Map.of("id", 1, "imsVolume", 12.5), Map.of("id", 2, "imsVolume", 7.0));
        PreferenceUtils.putBoolean(standIn.application, Permission.DAILY_SUMMARY_IMS_VIEW.getName(), true);

        Fragment screen = openTab(0);
        RecyclerView list = screen.requireView().findViewById(R.id.recycler_view);
        StandInRule.waitFor(() -> list.getAdapter().getItemCount() == 2);
        screen.requireView().findViewById(R.id.btn_filter).performClick();
        DialogFragment sheet = shown(screen, "market_filter");
        pickMarket(sheet, 1);
        sheet.requireView().findViewById(R.id.btn_apply).performClick();
        StandInRule.waitFor(() -> sent("ims/list").size() == 2);

        assertEquals("IMS 2, volume 7.00", ((TextView) StandInRule.laidOut(list).getChildAt(1).findViewById(R.id.title_text)).getText().toString());
        assertEquals(null, sent("ims/list").get(0).getRequestUrl().queryParameter("customerIds"));
        assertEquals("21", sent("ims/list").get(1).getRequestUrl().queryParameter("customerIds"));
    }

    @Test
    public void aTappedEntryShowsItsDetailsAndSaveSendsItsMemoCount() {
        standIn.server.paged("ims");
        standIn.server.keep("ims", Map.of("id", 1, "imsVolume", 12.5), Map.of("id", 2, "imsVolume", 7.0));
        PreferenceUtils.putBoolean(standIn.application, Permission.DAILY_SUMMARY_IMS_VIEW.getName(), true);
        PreferenceUtils.putBoolean(standIn.application, Permission.DAILY_SUMMARY_IMS_EDIT.getName(), true);
        SettingsReader.saveSetting(standIn.application, AchievementViewKey.IMS_QTY_MUST_NOT_EXCEED_STOCK_QTY.name(), "true", "BOOLEAN");
        standIn.server.answer("ims/stockCheck/2", List.of(Map.of("productId", 501, "stockQuantity", 40.0)));
        Fragment screen = openTab(0);
        RecyclerView list = screen.requireView().findViewById(R.id.recycler_view);
        StandInRule.waitFor(() -> list.getAdapter().getItemCount() == 2);

        StandInRule.laidOut(list).getChildAt(1).performClick();
        StandInRule.waitFor(() -> StandInRule.shown(screen.requireActivity()) instanceof ImsDetailsFragment);
        Fragment details = StandInRule.shown(screen.requireActivity());
        StandInRule.waitFor(() -> details.getView() != null && text(details, R.id.title_text).equals("IMS 2"));
        assertEquals("Total volume: 7.00", text(details, R.id.volume_text));
        ((TextView) details.requireView().findViewById(R.id.memo_input)).setText("5");
        details.requireView().findViewById(R.id.btn_save).performClick();
        StandInRule.waitFor(() -> standIn.server.records("ims").get(1).has("memoCount"));

        assertEquals(5, standIn.server.records("ims").get(1).get("memoCount").getAsInt());
        assertEquals(2, standIn.server.records("ims").size());
        assertEquals(1, sent("ims/stockCheck/2").size());
    }

    @Test
    public void theSrSummaryShowsAUserRowEachAndATappedOneShowsItsProductRows() {
        standIn.server.answer("fmcgws/ims/summaryByUser", rows(
                Map.of("user", Map.of("name", "Karim Ali"), "skus", List.of(Map.of("product", Map.of("name", "Salt 1kg"), "imsCount", 1))),
                Map.of("user", Map.of("name", "Rahim Uddin"), "skus", List.of(
                        Map.of("product", Map.of("name", "Flour 1kg"), "imsCount", 3, "imsVolume", 1.5),
                        Map.of("product", Map.of("name", "Sugar 1kg"), "imsCount", 2, "imsVolume", 2.5)))));
        PreferenceUtils.putBoolean(standIn.application, Permission.APP_SUMMARY_OF_DAILY_SUMMARY_IMS_BY_SR.getName(), true);

        Fragment screen = openTab(3);
        ViewGroup users = screen.requireView().findViewById(R.id.users_container);
        StandInRule.waitFor(() -> users.getChildCount() == 2);
        users.getChildAt(1).performClick();
        View shown = shown(screen, "user_sku_summary").requireView();

        assertEquals("Rahim Uddin", ((TextView) shown.findViewById(R.id.user_name)).getText().toString());
        assertEquals(2, ((ViewGroup) shown.findViewById(R.id.summary_container)).getChildCount());
    }

    private static Map<String, Object> rows(Object... rows) {
        return Collections.singletonMap("content", Arrays.asList(rows));
    }

    /** The requests received on this path, leaving out what the home screen and other tabs load. */
    private List<RecordedRequest> sent(String path) {
        return standIn.server.received().stream().filter(r -> r.getRequestUrl().encodedPath().endsWith(path))
                .collect(Collectors.toList());
    }

    private JsonObject sent(String path, int index) {
        return StandInRule.body(sent(path).get(index));
    }

    private static String text(Fragment screen, int id) {
        return ((TextView) screen.requireView().findViewById(id)).getText().toString();
    }

    /** One market level with two markets, as the market sync stores them. */
    private void storeMarkets() {
        new SolnoToRepository(standIn.application).insertAll(GSON.fromJson(
                "[{\"id\":1,\"rank\":1,\"solnoToName\":\"Region\"}]", new TypeToken<List<SolnoToDTO>>() {
                }.getType()));
        new MarketRepository(standIn.application).insertAll(GSON.fromJson(
                "[{\"id\":21,\"name\":\"North\",\"rank\":1},{\"id\":22,\"name\":\"South\",\"rank\":1}]",
                new TypeToken<List<Market>>() {
                }.getType()));
    }

    /** Picks the market at this position (after "please select") in the sheet's market list. */
    private static void pickMarket(Fragment sheet, int position) {
        MarketListFragment markets = (MarketListFragment) sheet.getChildFragmentManager().findFragmentById(R.id.market_fragment_container);
        Spinner spinner = (Spinner) ((ViewGroup) markets.requireView().findViewById(R.id.market_level_container)).getChildAt(1);
        spinner.setSelection(position);
        spinner.getOnItemSelectedListener().onItemSelected(spinner, null, position, position);
    }

    private static DialogFragment shown(Fragment screen, String tag) {
        StandInRule.waitFor(() -> screen.getChildFragmentManager().findFragmentByTag(tag) != null);
        return (DialogFragment) screen.getChildFragmentManager().findFragmentByTag(tag);
    }

    /**
     * The IMS tab at this position, opened from the IMS entry of the dashboard menu as the menu
     * opens it, for a user who may see the summaries.
     */
    private Fragment openTab(int position) {
        PreferenceUtils.putBoolean(standIn.application, Permission.DAILY_SUMMARY_IMS_SUMMARY.getName(), true);
        PreferenceUtils.putBoolean(standIn.application, Permission.APP_SUMMARY_OF_DAILY_SUMMARY_IMS_BY_SKU.getName(), true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        NavigationItem entry = DashboardMenu2.buildDashboardItems(home).stream()
                .filter(item -> item.getPosition() == R.id.dest_ims_tab_holder).findFirst().get();
        Navigation.findNavController(home, R.id.my_nav_host_fragment).navigate(entry.getPosition(), entry.getArguments());
        StandInRule.waitFor(() -> false);
        Fragment holder = StandInRule.shown(home);
        assertEquals(ImsTabHolderFragment.class, holder.getClass());
        ((TabLayout) holder.requireView().findViewById(R.id.tab_layout)).getTabAt(position).select();
        StandInRule.waitFor(() -> holder.getChildFragmentManager().findFragmentByTag("f" + position) != null);
        return holder.getChildFragmentManager().findFragmentByTag("f" + position);
    }}
