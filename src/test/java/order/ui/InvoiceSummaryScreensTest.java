package order.ui;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.generic.dto.OrderedProductSummaryDTO;
import com.dalveno.lovello.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import enums.Permission;
import support.StandInRule;
import util.PreferenceUtils;

/**
 * The invoice summary tabs, each taken from the tabs the invoice list's view model builds for its
 * view and fed from the invoices the list keeps.
 */
@RunWith(RobolectricTestRunner.class)
public class InvoiceSummaryScreensTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    private InvoiceListViewModel viewModel;

    @Test
    public void theCustomerTabShowsTheInvoicesPerCustomerAndTheirTotal() {
        Fragment screen = openTab(false, false, null);
        keepInvoices("[{\"customer\":{\"id\":1,\"name\":\"Rahim Store\"},\"totalAmount\":100.0},"
                + "{\"customer\":{\"id\":1,\"name\":\"Rahim Store\"},\"totalAmount\":50.0},"
                + "{\"customer\":{\"id\":2,\"name\":\"Karim Traders\"},\"totalAmount\":70.0}]");

        viewModel.loadInvoices();

        assertRows(screen, 3, "3", "220.00");
    }

    @Test
    public void theDealerTabShowsTheInvoicesPerDealerAndTheirTotal() {
        Fragment screen = openTab(true, true, null);
        keepInvoices("[{\"dealer\":{\"id\":5,\"name\":\"Alif Agency\"},\"totalAmount\":300.0},"
                + "{\"dealer\":{\"id\":6,\"name\":\"Bina Enterprise\"},\"totalAmount\":200.0}]");

        viewModel.loadInvoices();

        assertRows(screen, 3, "2", "500.00");
    }

    @Test
    public void theDistributorTabShowsTheInvoicesPerDistributorAndTheirTotal() {
        Fragment screen = openTab(false, true, null);
        keepInvoices("[{\"distributor\":{\"id\":3,\"name\":\"Delta Distribution\"},\"totalAmount\":1000.0},"
                + "{\"distributor\":{\"id\":3,\"name\":\"Delta Distribution\"},\"totalAmount\":500.0}]");

        viewModel.loadInvoices();

        assertRows(screen, 2, "2", "1,500.00");
        ViewGroup rows = screen.requireView().findViewById(R.id.summary_container);
        assertEquals("Delta Distribution", ((TextView) rows.getChildAt(0).findViewById(R.id.name_text)).getText().toString());
    }

    @Test
    public void theProductTabShownWithThePermissionListsTheInvoicedProducts() {
        Fragment screen = openTab(false, false, Permission.CUSTOMER_INVOICED_PRODUCT_SUMMARY);

        List<OrderedProductSummaryDTO> products = new Gson().fromJson(
                "[{\"product\":{\"id\":501,\"name\":\"Flour 1kg\"},\"quantity\":10.0,\"amount\":500.0},"
                        + "{\"product\":{\"id\":502,\"name\":\"Sugar 1kg\"},\"quantity\":4.0,\"amount\":240.0}]",
                new TypeToken<List<OrderedProductSummaryDTO>>() {
                }.getType());
        viewModel.buildProductSummaries(products);

        assertEquals(InvoiceProductSummaryFragment.class, screen.getClass());
        assertRows(screen, 3, "14", "740.00");
        ViewGroup rows = screen.requireView().findViewById(R.id.summary_container);
        assertEquals("Flour 1kg", ((TextView) rows.getChildAt(0).findViewById(R.id.name_text)).getText().toString());
    }

    private void keepInvoices(String json) {
        PreferenceUtils.putString(standIn.application, "INVOICE_LIST", json);
    }

    /** The first tab the view model builds for this view (and granted permission), shown in the invoice screen. */
    private Fragment openTab(boolean retailerView, boolean dealerView, Permission granted) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // A factory of this test's application: the shared default one keeps the first
        // application of the run, with the settings of an earlier test.
        viewModel = new ViewModelProvider(activity, new ViewModelProvider.AndroidViewModelFactory(standIn.application))
                .get(InvoiceListViewModel.class);
        if (granted != null) {
            PreferenceUtils.putBoolean(standIn.application, granted.getName(), true);
        }
        viewModel.setViewType(1);
        viewModel.setRetailerView(retailerView);
        viewModel.setDealerView(dealerView);
        Fragment screen = viewModel.getTabs().get(0).getFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commitNow();
        return screen;
    }

    /** The rows shown, the last one the total with its quantity and amount. */
    private static void assertRows(Fragment screen, int count, String totalQuantity, String totalAmount) {
        ViewGroup rows = screen.requireView().findViewById(R.id.summary_container);
        StandInRule.waitFor(() -> rows.getChildCount() == count);
        assertEquals(count, rows.getChildCount());
        ViewGroup total = (ViewGroup) rows.getChildAt(count - 1);
        assertEquals(screen.getString(R.string.common_total), ((TextView) total.findViewById(R.id.name_text)).getText().toString());
        assertEquals(totalQuantity, ((TextView) total.findViewById(R.id.quantity_text)).getText().toString());
        assertEquals(totalAmount, ((TextView) total.findViewById(R.id.amount_text)).getText().toString());
    }
}
