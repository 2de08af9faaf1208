package order.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.ui.invoice.InvoiceOptionActivity;
import com.dalveno.generic.ui.invoice.InvoiceSummaryActivity;
import com.dalveno.lovello.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import app.common.FeatureAccess;
import app.common.OrderMenuFactory;
import app.model.NavigationItem;
import enums.AppFeature;
import enums.Permission;
import support.StandInRule;
import util.PreferenceUtils;

/**
 * The invoice summaries as the summary menu opens them: its invoice row, then the kind of invoice,
 * shows the invoices of today grouped in the view model's tab.
 */
@RunWith(RobolectricTestRunner.class)
public class InvoiceSummaryScreensTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void theDistributorInvoicesShowPerDistributorWithTheirTotal() {
        standIn.server.paged("garvoTec");
        standIn.server.keep("garvoTec", Map.of("id", 1, "distributor", Map.of("id", 3, "name", "Delta Distribution"), "totalAmount", 1000.0),
                Map.of("id", 2, "distributor", Map.of("id", 3, "name", "Delta Distribution"), "totalAmount", 500.0));
        Fragment tab = openSummary(0);

        assertRows(tab, 2, "2", "1,500.00");
        ViewGroup rows = tab.requireView().findViewById(R.id.summary_container);
        assertEquals("Delta Distribution", ((TextView) rows.getChildAt(0).findViewById(R.id.name_text)).getText().toString());
    }

    @Test
    public void theCustomerInvoicesShowPerCustomerWithTheirTotal() {
        standIn.server.paged("customerInvoice");
        standIn.server.keep("customerInvoice", Map.of("id", 1, "customer", Map.of("id", 1, "name", "Rahim Store"), "totalAmount", 100.0),
                Map.of("id", 2, "customer", Map.of("id", 1, "name", "Rahim Store"), "totalAmount", 50.0),
                Map.of("id", 3, "customer", Map.of("id", 2, "name", "Karim Traders"), "totalAmount", 70.0));
        Fragment tab = openSummary(1);

        assertRows(tab, 3, "3", "220.00");
    }

    @Test
    public void theRetailerInvoicesShowPerCustomerWithTheirTotal() {
        standIn.server.paged("retailerToElvaRix");
        standIn.server.keep("retailerToElvaRix", Map.of("id", 1, "customer", Map.of("id", 5, "name", "Alif Store"), "totalAmount", 300.0),
                Map.of("id", 2, "customer", Map.of("id", 6, "name", "Bina Store"), "totalAmount", 200.0));
        Fragment tab = openSummary(2);

        assertRows(tab, 3, "2", "500.00");
    }

    /** The summary menu's invoice row, then the row of the given kind; the tab of the summary it opens. */
    private Fragment openSummary(int row) {
        FeatureAccess.saveFlag(standIn.application, AppFeature.INVOICE.getName(), true);
        for (Permission granted : new Permission[]{Permission.VIEW_DISTRIBUTOR_INVOICE,
                Permission.VIEW_CUSTOMER_RETAILER_INVOICE, Permission.VIEW_RETAILER_INVOICE}) {
            PreferenceUtils.putBoolean(standIn.application, granted.getName(), true);
        }
        List<NavigationItem> summaries = OrderMenuFactory.buildOrderMenu(standIn.application);
        NavigationItem invoices = summaries.get(summaries.size() - 1);
        Intent intent = new Intent(standIn.application, invoices.getTargetClass()).putExtras(invoices.getArguments());
        InvoiceOptionActivity options = Robolectric.buildActivity(InvoiceOptionActivity.class, intent).setup().get();
        RecyclerView list = StandInRule.laidOut(options.findViewById(R.id.recycler_view));
        assertEquals(3, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(row).itemView.performClick();

        Intent next = shadowOf(options).getNextStartedActivity();
        assertEquals(InvoiceSummaryActivity.class.getName(), next.getComponent().getClassName());
        InvoiceSummaryActivity summary = Robolectric.buildActivity(InvoiceSummaryActivity.class, next).setup().get();
        Fragment tab = new ViewModelProvider(summary).get(InvoiceListViewModel.class).getTabs().get(0).getFragment();
        StandInRule.waitFor(() -> tab.isAdded() && tab.getView() != null);
        return tab;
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
