package app.order4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.generic.dto.AlsaLorByBrandDto;
import com.dalveno.generic.dto.FenroBexDTO;
import com.dalveno.generic.dto.OrderedProductSummaryDTO;
import com.dalveno.generic.dto.PrimaryOrderDTO;
import com.dalveno.generic.dto.microservice.AlsaLorByProductDto;
import com.dalveno.generic.dto.microservice.AlsaLorByRetailerDto;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.order.OrderSummaryActivity;
import com.dalveno.lovello.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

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
import model.OrderSummary;
import support.StandInRule;
import util.PreferenceUtils;

@RunWith(RobolectricTestRunner.class)
public class OrderSummaryScreensTest {
    @Rule public StandInRule standIn = new StandInRule();

    private OrderSummaryActivity activity;
    private OrderSummaryViewModel summary;

    @Test
    public void theRetailerSummaryListsTheRetailersAndATapShowsOneRetailersProducts() {
        standIn.server.answer("f-sales/api/retailer-order-report/app/order-of-products-by-retailer",
                new Gson().fromJson("{content:[{product:{name:'Atta 1kg'},orderAmount:1200,orderUnit:10,orderVolume:10},"
                        + "{product:{name:'Maida 2kg'},orderAmount:300,orderUnit:2,orderVolume:4}]}", Object.class));
        openSummary();
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        summary.setOrderByRetailer(parse("[{retailer:{id:4,name:'Rahim Store'},orderCount:2,orderAmount:1500},"
                + "{retailer:{id:9,name:'Karim Traders'},orderCount:1,orderAmount:300}]", AlsaLorByRetailerDto.class));
        ViewGroup cards = shown.requireView().findViewById(R.id.summary_container);
        assertEquals(2, cards.getChildCount());

        cards.getChildAt(1).findViewById(R.id.card).performClick();
        StandInRule.waitFor(() -> shown.getChildFragmentManager().findFragmentByTag("tag") != null);
        Fragment dialog = shown.getChildFragmentManager().findFragmentByTag("tag");
        assertTrue(dialog instanceof OrderAmountDialog);
        assertTrue(standIn.server.received().get(0).getPath().contains("retailerId=9"));
        assertEquals("Karim Traders", ((TextView) dialog.requireView().findViewById(R.id.customer_name)).getText().toString());
        assertEquals(2, ((ViewGroup) dialog.requireView().findViewById(R.id.item_container)).getChildCount());
    }

    @Test
    public void theDistributorTabGroupsThePrimaryOrdersByDistributor() {
        openSummary();
        summary.setPrimaryMode(true);
        List<String> rows = rowsOf(OrderSummaryByDistributorFragment.class, () -> summary.setOrderList(parse(
                "[{distributor:{id:5,name:'Nadia Traders'},totalAmount:100},{distributor:{id:5,name:'Nadia Traders'},totalAmount:50},"
                        + "{distributor:{id:6,name:'Rupa Traders'},totalAmount:20}]", PrimaryOrderDTO.class)));
        assertShows(rows, "Nadia Traders", "Rupa Traders");
    }

    @Test
    public void theDealerTabListsTheDealers() {
        openSummary();
        summary.setDealerMode(true);
        summary.setPrimaryMode(true);
        List<String> rows = rowsOf(OrderSummaryByDealerFragment.class, () -> summary.setCustomerSummaries(parse(
                "[{dealer:{id:2,name:'Bashir Dealers'},count:2,amount:400},{dealer:{id:3,name:'Kamal Dealers'},count:1,amount:90}]",
                OrderSummary.class)));
        assertShows(rows, "Bashir Dealers", "Kamal Dealers");
    }

    @Test
    public void theCustomerTabGroupsTheOrdersByCustomer() {
        openSummary();
        List<String> rows = rowsOf(OrderSummaryByCustomerFragment.class, () -> summary.setOrderList(parse(
                "[{customer:{id:1,name:'Rahim Store'},itemCount:2,totalAmount:100},{customer:{id:1,name:'Rahim Store'},itemCount:1,totalAmount:40}]",
                FenroBexDTO.class)));
        assertShows(rows, "Rahim Store");
    }

    @Test
    public void theUserTabGroupsTheTeamsOrdersByWhoTookThem() {
        openTeamSummary();
        List<String> rows = rowsOf(OrderSummaryByUserFragment.class, () -> summary.setOrderList(parse(
                "[{customer:{id:1},createdBy:{id:3,userName:'Shila Akter'},itemCount:2,totalAmount:100},"
                        + "{customer:{id:2},createdBy:{id:4,userName:'Rafiq Hasan'},itemCount:1,totalAmount:40}]", FenroBexDTO.class)));
        assertShows(rows, "Shila Akter", "Rafiq Hasan");
    }

    @Test
    public void theProductTabListsTheRetailerOrdersByProduct() {
        openTeamSummary();
        List<String> rows = rowsOf(AlsaLorByProductFragment.class, () -> summary.setOrderByProduct(parse(
                "[{product:{id:1,name:'Atta 1kg'},orderVolume:3,orderAmount:150},{product:{id:2,name:'Maida 2kg'},orderVolume:1}]",
                AlsaLorByProductDto.class)));
        assertShows(rows, "Atta 1kg", "Maida 2kg");
    }

    @Test
    public void theBrandTabListsTheRetailerOrdersByBrand() {
        openTeamSummary();
        List<String> rows = rowsOf(AlsaLorByBrandFragment.class, () -> summary.setOrderByBrand(parse(
                "[{brand:{id:1,name:'Golden Harvest'},orderVolume:3,orderAmount:150}]", AlsaLorByBrandDto.class)));
        assertShows(rows, "Golden Harvest");
    }

    @Test
    public void theOrderedProductTabListsTheOrderedProducts() {
        openSummary();
        summary.setSummaryMode(1);
        summary.setPrimaryMode(true);
        List<String> rows = rowsOf(OrderedProductSummaryFragment.class, () -> summary.buildProductSummaries(parse(
                "[{product:{id:8,name:'Atta 1kg'},quantity:5,amount:250},{product:{id:9,name:'Sugar 1kg'},quantity:2,amount:90}]",
                OrderedProductSummaryDTO.class)));
        assertShows(rows, "Atta 1kg", "Sugar 1kg");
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

    /** Opens the order summary as the dashboard's order card does. */
    private void openSummary() {
        Intent intent = new Intent(standIn.application, OrderSummaryActivity.class)
                .putExtra("TYPE", 3)
                .putExtra("IS_PRIMARY", false);
        activity = Robolectric.buildActivity(OrderSummaryActivity.class, intent).setup().get();
        summary = new ViewModelProvider(activity).get(OrderSummaryViewModel.class);
    }

    /** The summary of a supervisor with the dashboard order card, whose team's orders it shows. */
    private void openTeamSummary() {
        PreferenceUtils.putBoolean(standIn.application, Permission.APP_DASH_ORDER_CARD.getName(), true);
        AppSessionHelper.setHasSubordinates(standIn.application, true);
        openSummary();
        summary.setSummaryMode(2);
        summary.setPrimaryMode(false);
    }

    /** Shows the summary's tab of the given kind, fills the summary and returns the names on the tab's rows. */
    private List<String> rowsOf(Class<? extends Fragment> kind, Runnable fill) {
        Fragment tab = null;
        for (FragmentTab offered : summary.getTabs()) {
            if (kind.isInstance(offered.getFragment())) {
                tab = offered.getFragment();
            }
        }
        assertNotNull(kind.getSimpleName() + " is not among the tabs", tab);
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, tab).commitNow();
        fill.run();
        shadowOf(Looper.getMainLooper()).idle();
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

    private static <T> List<T> parse(String json, Class<?> type) {
        return new Gson().fromJson(json, TypeToken.getParameterized(List.class, type).getType());
    }
}
