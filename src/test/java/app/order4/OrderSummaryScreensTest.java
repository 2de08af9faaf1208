package app.order4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.dalveno.generic.dto.FenroBexDTO;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.order.OrderOptionActivity;
import com.dalveno.generic.ui.order.OrderSummaryActivity;
import com.dalveno.lovello.R;
import com.google.gson.Gson;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.common.AppSessionHelper;
import app.model.FragmentTab;
import enums.Permission;
import support.StandInRule;
import util.PreferenceUtils;

@RunWith(RobolectricTestRunner.class)
public class OrderSummaryScreensTest {
    private static final String REPORT = "f-sales/api/retailer-order-report/app/";

    @Rule public StandInRule standIn = new StandInRule();

    private OrderSummaryActivity activity;

    @Test
    public void theRetailerTabListsTheRetailersATapShowsOneRetailersProductsAndTheReportIsAsked() {
        keep(REPORT + "retailer-order-by-retailer", "[{retailer:{id:4,name:'Rahim Store'},orderCount:2,orderAmount:1500},"
                + "{retailer:{id:9,name:'Karim Traders'},orderCount:1,orderAmount:300}]");
        keep(REPORT + "order-of-products-by-retailer", "[{product:{name:'Atta 1kg'},orderAmount:1200,orderUnit:10,orderVolume:10},"
                + "{product:{name:'Maida 2kg'},orderAmount:300,orderUnit:2,orderVolume:4}]");
        grant(Permission.APP_DASH_ORDER_CARD);
        openFromDashboard();
        Fragment shown = showTab(OrderSummaryFragment.class);
        ViewGroup cards = shown.requireView().findViewById(R.id.summary_container);
        StandInRule.waitFor(() -> cards.getChildCount() == 2);
        assertEquals(2, cards.getChildCount());

        cards.getChildAt(1).findViewById(R.id.card).performClick();
        StandInRule.waitFor(() -> shown.getChildFragmentManager().findFragmentByTag("tag") != null);
        Fragment dialog = shown.getChildFragmentManager().findFragmentByTag("tag");
        assertTrue(dialog instanceof OrderAmountDialog);
        assertTrue(asked("order-of-products-by-retailer?").contains("retailerId=9"));
        assertEquals("Karim Traders", ((TextView) dialog.requireView().findViewById(R.id.customer_name)).getText().toString());
        assertEquals(2, ((ViewGroup) dialog.requireView().findViewById(R.id.item_container)).getChildCount());

        shown.requireView().findViewById(R.id.pdf_button).performClick();
        StandInRule.waitFor(() -> !asked("retailer-order-by-retailer/pdf").isEmpty());
        assertTrue(asked("retailer-order-by-retailer/pdf").contains("fromDate="));
    }

    @Test
    public void theDistributorTabGroupsThePrimaryOrdersByDistributor() {
        keep("primaryOrder", "[{id:1,distributor:{id:5,name:'Nadia Traders'},totalAmount:100},{id:2,distributor:{id:5,name:'Nadia Traders'},totalAmount:50},"
                + "{id:3,distributor:{id:6,name:'Rupa Traders'},totalAmount:20}]");
        openFromOrderMenu(true);
        assertShows(rowsOf(OrderSummaryByDistributorFragment.class, 2), "Nadia Traders", "Rupa Traders");
    }

    @Test
    public void theCustomerTabGroupsTheOrdersByCustomer() {
        keep("fenroBex", "[{id:1,customer:{id:1,name:'Rahim Store'},itemCount:2,totalAmount:100},"
                + "{id:2,customer:{id:1,name:'Rahim Store'},itemCount:1,totalAmount:40}]");
        openFromOrderMenu(false);
        assertShows(rowsOf(OrderSummaryByCustomerFragment.class, 1), "Rahim Store");
    }

    @Test
    public void theUserTabGroupsTheTeamsOrdersByWhoTookThem() {
        keep("fenroBex", "[{id:1,customer:{id:1},createdBy:{id:3,userName:'Shila Akter'},itemCount:2,totalAmount:100},"
                + "{id:2,customer:{id:2},createdBy:{id:4,userName:'Rafiq Hasan'},itemCount:1,totalAmount:40}]");
        openTeamSummary();
        assertShows(rowsOf(OrderSummaryByUserFragment.class, 2), "Shila Akter", "Rafiq Hasan");
    }

    @Test
    public void theProductTabListsTheRetailerOrdersByProduct() {
        keep(REPORT + "retailer-order-by-product", "[{product:{id:1,name:'Atta 1kg'},orderVolume:3,orderAmount:150},"
                + "{product:{id:2,name:'Maida 2kg'},orderVolume:1}]");
        openTeamSummary();
        assertShows(rowsOf(AlsaLorByProductFragment.class, 2), "Atta 1kg", "Maida 2kg");
    }

    @Test
    public void theBrandTabListsTheRetailerOrdersByBrand() {
        keep(REPORT + "retailer-order-by-product-brand", "[{brand:{id:1,name:'Golden Harvest'},orderVolume:3,orderAmount:150}]");
        openTeamSummary();
        assertShows(rowsOf(AlsaLorByBrandFragment.class, 1), "Golden Harvest");
    }

    @Test
    public void theOrderedProductTabListsTheDistributorOrdersProducts() {
        keep("primaryOrder/productSummary", "[{product:{id:8,name:'Atta 1kg'},quantity:5,amount:250},"
                + "{product:{id:9,name:'Sugar 1kg'},quantity:2,amount:90}]");
        grant(Permission.PRIMARY_ORDER_ORDERED_PRODUCT_SUMMARY);
        openFromOrderMenu(true);
        assertShows(rowsOf(OrderedProductSummaryFragment.class, 2), "Atta 1kg", "Sugar 1kg");
    }

    @Test
    public void theDealerOrderRowShowsTheDealerOrdersByDealer() {
        keep("dealerOrder", "[{id:1,dealer:{id:5,name:'Mim Enterprise'},totalAmount:100},{id:2,dealer:{id:6,name:'Sathi Store'},totalAmount:50}]");
        OrderOptionActivity options = Robolectric.buildActivity(OrderOptionActivity.class, new Intent(standIn.application,
                OrderOptionActivity.class).putExtra("ORDER_TYPE", "ORDER_HISTORY_FROM_SUMMARY")).setup().get();
        options.findViewById(R.id.btn_dealer_order).performClick();
        open(shadowOf(options).getNextStartedActivity());
        assertShows(rowsOf(OrderSummaryByDealerFragment.class, 2), "Mim Enterprise", "Sathi Store");
        assertTrue(asked("/fmcgws/dealerOrder/list").length() > 0);
    }

    @Test
    public void thePreviewListsTheLinesNotDeletedAndConfirmsTheOrderToItsOpener() {
        // The cart screen of the home screen fills the activity's preview model, then shows the preview.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        OrderPreviewViewModel preview = new ViewModelProvider(home).get(OrderPreviewViewModel.class);
        preview.setDistributorFlag(false);
        preview.setDealerFlag(false);
        preview.setOrder(new Gson().fromJson("{fenroBexDetailList:[{product:{id:1,name:'Atta 1kg'},quantity:2,volume:2.5,totalAmount:100},"
                + "{product:{id:2,name:'Maida 2kg'},quantity:1,volume:1,totalAmount:40,deleted:true}]}", FenroBexDTO.class));
        shadowOf(Looper.getMainLooper()).idle();
        OrderPreviewDialog.newInstance().show(home.getSupportFragmentManager(), "preview");
        shadowOf(Looper.getMainLooper()).idle();
        Fragment dialog = home.getSupportFragmentManager().findFragmentByTag("preview");

        assertEquals(1, ((ViewGroup) dialog.requireView().findViewById(R.id.order_details_container)).getChildCount());
        assertEquals(2.5, preview.getTotalVolume().get(), 0.001);
        dialog.requireView().findViewById(R.id.confirm_button).performClick();
        assertTrue(preview.getConfirmed().getValue());
    }

    @Test
    public void thePreviewTotalsEveryLineNotDeleted() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        OrderPreviewViewModel preview = new ViewModelProvider(home).get(OrderPreviewViewModel.class);
        preview.setDistributorFlag(false);
        preview.setDealerFlag(false);
        preview.setOrder(new Gson().fromJson("{fenroBexDetailList:[{product:{id:1,name:'Atta 1kg'},quantity:2,totalAmount:100},"
                + "{product:{id:2,name:'Maida 2kg'},quantity:1,totalAmount:40,deleted:true},"
                + "{product:{id:3,name:'Suji 1kg'},quantity:1,totalAmount:30}]}", FenroBexDTO.class));
        shadowOf(Looper.getMainLooper()).idle();
        OrderPreviewDialog.newInstance().show(home.getSupportFragmentManager(), "preview");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(130, preview.getTotalAmount().get(), 0.001);
    }

    /** Opens the order summary as the dashboard's order and sales cards do. */
    private void openFromDashboard() {
        open(new Intent(standIn.application, OrderSummaryActivity.class)
                .putExtra("TYPE", 3)
                .putExtra("IS_PRIMARY", false));
    }

    /** Opens the order summary as the order menu's distributor (primary) or retailer entry does. */
    private void openFromOrderMenu(boolean primary) {
        Intent intent = new Intent(standIn.application, OrderSummaryActivity.class)
                .putExtra("ORDER_TYPE", "ORDER_HISTORY_FROM_SUMMARY")
                .putExtra("IS_PRIMARY", primary)
                .putExtra("TYPE", 3);
        if (!primary) {
            intent.putExtra("MERGED_RETAILER_ORDER", false);
        }
        open(intent);
    }

    /** The dashboard's summary for a supervisor with the dashboard order card, whose team's orders it shows. */
    private void openTeamSummary() {
        grant(Permission.APP_DASH_ORDER_CARD);
        AppSessionHelper.setHasSubordinates(standIn.application, true);
        openFromDashboard();
    }

    private void open(Intent intent) {
        activity = Robolectric.buildActivity(OrderSummaryActivity.class, intent).setup().get();
    }

    private void grant(Permission permission) {
        PreferenceUtils.putBoolean(standIn.application, permission.getName(), true);
    }

    /** Keeps the records of a JSON array for the resource, read back as a page. */
    private void keep(String resource, String json) {
        standIn.server.paged(resource);
        standIn.server.keep(resource, JsonParser.parseString(json).getAsJsonArray().asList().toArray());
    }

    /** The paths (with their queries) of the requests received whose path holds the text, joined. */
    private String asked(String text) {
        StringBuilder paths = new StringBuilder();
        standIn.server.received().stream().map(request -> request.getPath())
                .filter(path -> path.contains(text)).forEach(paths::append);
        return paths.toString();
    }

    /** Turns the summary's pager to the tab of the given kind and returns the tab. */
    private Fragment showTab(Class<? extends Fragment> kind) {
        List<FragmentTab> tabs = new ViewModelProvider(activity).get(OrderSummaryViewModel.class).getTabs();
        int position = 0;
        while (!kind.isInstance(tabs.get(position).getFragment())) {
            position++;
        }
        ((ViewPager2) activity.findViewById(R.id.view_pager)).setCurrentItem(position, false);
        shadowOf(Looper.getMainLooper()).idle();
        return tabs.get(position).getFragment();
    }

    /** Shows the tab of the given kind, waits for its rows and the total row, and returns the names on them. */
    private List<String> rowsOf(Class<? extends Fragment> kind, int rows) {
        Fragment tab = showTab(kind);
        StandInRule.waitFor(() -> tab.getView() != null
                && ((ViewGroup) tab.requireView().findViewById(R.id.summary_container)).getChildCount() == rows + 1);
        ViewGroup container = tab.requireView().findViewById(R.id.summary_container);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < container.getChildCount(); i++) {
            names.add(((TextView) container.getChildAt(i).findViewById(R.id.name_text)).getText().toString());
        }
        return names;
    }

    /** One row for each name, in any order, then the total row. */
    private void assertShows(List<String> rows, String... names) {
        assertEquals(rows.toString(), names.length + 1, rows.size());
        assertTrue(rows.toString(), rows.containsAll(List.of(names)));
        assertEquals(activity.getString(R.string.common_total), rows.get(names.length));
    }
}
