package app.orderdelivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.dalveno.generic.dto.SolnoToDTO;
import com.dalveno.lovello.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.dao.SolnoToRepository;
import app.entity.Market;
import app.market.MarketListFragment;
import repository.MarketRepository;
import support.StandInRule;

/**
 * The order vs delivery report screens, each opened inside a holder fragment as the report tabs
 * hold them.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderDeliveryScreensTest {
    private static final String BY_BRAND = "f-sales/api/order-vs-delivery-report/by-brand";
    private static final String BY_USER = "f-sales/api/order-vs-delivery-report/by-user";
    private static final String BY_SKU = "f-sales/api/order-vs-delivery-report/by-sku";
    private static final Gson GSON = new Gson();

    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void theBrandReportShowsABrandRowEachForThisMonthEvenOneNotDeliveredYet() {
        standIn.server.answer(BY_BRAND, rows(
                Map.of("brand", Map.of("name", "Flour"), "orderUnit", 10, "deliveryUnit", 9, "orderValue", 1000, "deliveryValue", 900),
                // Nothing of this brand delivered yet: the row comes without delivery figures.
                Map.of("brand", Map.of("name", "Sugar"), "orderUnit", 5, "orderValue", 500)));

        Fragment screen = openInTabHolder(new OrderVsDeliveryByBrandFragment());
        ViewGroup rows = screen.requireView().findViewById(R.id.ll_container);
        StandInRule.waitFor(() -> rows.getChildCount() == 2);

        assertEquals(2, rows.getChildCount());
        assertTrue(standIn.sent(0).get("fromDate").getAsString().endsWith("-01"));
    }

    @Test
    public void theDatesPickedInTheBrandFilterReloadTheBrandReport() {
        standIn.server.answer(BY_BRAND, rows(Map.of("brand", Map.of("name", "Flour"), "orderUnit", 10, "deliveryUnit", 9, "orderValue", 1000)));
        Fragment screen = openInTabHolder(new OrderVsDeliveryByBrandFragment());
        StandInRule.waitFor(() -> standIn.server.received().size() == 1);

        screen.requireView().findViewById(R.id.btn_filter).performClick();
        DialogFragment filter = shown(screen, "filter");
        filter.requireView().findViewById(R.id.tv_from_date).performClick();
        int year = Calendar.getInstance().get(Calendar.YEAR);
        pickDate(year, 0, 2);
        filter.requireView().findViewById(R.id.btn_apply).performClick();
        StandInRule.waitFor(() -> standIn.server.received().size() == 2);

        assertEquals(year + "-01-02", standIn.sent(1).get("fromDate").getAsString());
    }

    @Test
    public void theUserReportShowsAMarketRowEachAndDrillsDownIntoOne() {
        standIn.server.answer(BY_USER, rows(market(21, "North"), market(22, "South")));

        Fragment screen = openInTabHolder(new OrderVsDeliveryByUserFragment());
        ViewGroup rows = screen.requireView().findViewById(R.id.ll_container);
        StandInRule.waitFor(() -> rows.getChildCount() == 2);
        assertEquals(2, rows.getChildCount());
        assertFalse(standIn.sent(0).get("digDown").getAsBoolean());

        rows.getChildAt(1).findViewById(R.id.btn_drill_down).performClick();
        StandInRule.waitFor(() -> standIn.server.received().size() == 2);
        assertEquals(22, standIn.sent(1).get("marketId").getAsLong());
        assertTrue(standIn.sent(1).get("digDown").getAsBoolean());
        ViewGroup crumbs = screen.requireView().findViewById(R.id.ll_bread_crumb);
        StandInRule.waitFor(() -> crumbs.getChildCount() == 2);
        assertEquals(2, crumbs.getChildCount());
    }

    @Test
    public void theMarketDetailOfAUserReportRowShowsItsProducts() {
        standIn.server.answer(BY_USER, rows(market(21, "North"), market(22, "South")));
        standIn.server.answer(BY_SKU, rows(
                Map.of("product", Map.of("name", "Flour 1kg"), "orderUnit", 10, "deliveryUnit", 8),
                Map.of("product", Map.of("name", "Sugar 1kg"), "orderUnit", 6, "deliveryUnit", 6)));
        Fragment screen = openInTabHolder(new OrderVsDeliveryByUserFragment());
        ViewGroup rows = screen.requireView().findViewById(R.id.ll_container);
        StandInRule.waitFor(() -> rows.getChildCount() == 2);

        rows.getChildAt(0).findViewById(R.id.btn_details).performClick();
        DialogFragment detail = shown(screen, "tag");
        ViewGroup products = detail.requireView().findViewById(R.id.ll_container);
        StandInRule.waitFor(() -> products.getChildCount() == 2);

        assertEquals("North", ((TextView) detail.requireView().findViewById(R.id.tv_title)).getText().toString());
        assertEquals(2, products.getChildCount());
        assertEquals(21, standIn.sent(1).get("marketId").getAsLong());
        assertEquals(standIn.sent(0).get("fromDate"), standIn.sent(1).get("fromDate"));
    }

    @Test
    public void theMarketPickedInTheUserFilterReloadsTheUserReportForIt() {
        new SolnoToRepository(standIn.application).insertAll(GSON.fromJson(
                "[{\"id\":1,\"rank\":1,\"solnoToName\":\"Region\"}]", new TypeToken<List<SolnoToDTO>>() {
                }.getType()));
        new MarketRepository(standIn.application).insertAll(GSON.fromJson(
                "[{\"id\":21,\"name\":\"North\",\"rank\":1},{\"id\":22,\"name\":\"South\",\"rank\":1}]",
                new TypeToken<List<Market>>() {
                }.getType()));
        standIn.server.answer(BY_USER, rows(market(21, "North")));
        Fragment screen = openInTabHolder(new OrderVsDeliveryByUserFragment());
        StandInRule.waitFor(() -> standIn.server.received().size() == 1);

        screen.requireView().findViewById(R.id.btn_filter).performClick();
        DialogFragment filter = shown(screen, "filter");
        MarketListFragment markets = (MarketListFragment) filter.getChildFragmentManager().findFragmentById(R.id.market_fragment_container);
        Spinner spinner = (Spinner) ((ViewGroup) markets.requireView().findViewById(R.id.market_level_container)).getChildAt(1);
        spinner.setSelection(2);
        spinner.getOnItemSelectedListener().onItemSelected(spinner, null, 2, 2);
        filter.requireView().findViewById(R.id.btn_apply).performClick();
        StandInRule.waitFor(() -> standIn.server.received().size() == 2);

        assertEquals(22, standIn.sent(1).get("marketId").getAsLong());
    }

    private static Map<String, Object> market(long id, String name) {
        return Map.of("market", Map.of("id", id, "name", name), "orderValue", 700, "deliveryValue", 650,
                "users", List.of(Map.of("roleName", "SO", "userName", "Rahim")));
    }

    private static Map<String, Object> rows(Object... rows) {
        return Collections.singletonMap("content", Arrays.asList(rows));
    }

    private static void pickDate(int year, int month, int day) {
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandInRule.waitFor(() -> !picker.isShowing());
    }

    private static DialogFragment shown(Fragment screen, String tag) {
        StandInRule.waitFor(() -> screen.getChildFragmentManager().findFragmentByTag(tag) != null);
        return (DialogFragment) screen.getChildFragmentManager().findFragmentByTag(tag);
    }

    private static Fragment openInTabHolder(Fragment screen) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Fragment holder = new Fragment(R.layout.order_vs_delivery_tab_holder_fragment);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, holder).commitNow();
        holder.requireView().setId(View.generateViewId());
        holder.getChildFragmentManager().beginTransaction().add(holder.requireView().getId(), screen, "screen").commitNow();
        return screen;
    }
}
