package com.dalveno.generic.ui.invoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.dto.CustomerInvoiceDTO;
import com.dalveno.generic.ui.order.OrderListActivity;
import com.dalveno.lovello.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Map;

import app.common.PermissionUtil;
import enums.Permission;
import support.StandInRule;

@RunWith(RobolectricTestRunner.class)
public class InvoiceDetailsScreensTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void theReportMenusInvoiceOptionsHandTheDistributorOrdersWaitingForAnInvoiceToTheOrderList() {
        PermissionUtil.savePreference(standIn.application, Permission.CREATE_DISTRIBUTOR_INVOICE.getName(), true);
        Intent intent = new Intent(standIn.application, InvoiceOptionActivity.class);
        InvoiceOptionActivity activity = Robolectric.buildActivity(InvoiceOptionActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        StandInRule.laidOut(list);

        assertEquals(1, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("ORDER_WAITING_FOR_INVOICE", next.getStringExtra("ORDER_TYPE"));
        assertTrue(next.getBooleanExtra("IS_PRIMARY_ORDER", false));
    }

    @Test
    public void aCustomerInvoiceIsLoadedAgainAndListsItsProducts() {
        standIn.server.answer("fmcgws/customerInvoice/12", Map.of("customerInvoice", Map.of("id", 12,
                "customer", Map.of("id", 17, "customerName", "Rahim Store"), "totalAmount", 950.0, "paidAmount", 500.0,
                "customerInvoiceDetailList", Arrays.asList(
                        Map.of("product", Map.of("id", 1, "name", "Lemon Soap"), "quantity", 10.0, "totalAmount", 450.0),
                        Map.of("product", Map.of("id", 2, "name", "Rose Soap"), "quantity", 10.0, "totalAmount", 500.0)))));
        CustomerInvoiceDTO listed = new CustomerInvoiceDTO();
        listed.setId(12L);
        Intent intent = new Intent(standIn.application, InvoiceDetailsActivity.class)
                .putExtra("IS_PRIMARY", false)
                .putExtra("FOR_DEALER_ORDER", false)
                .putExtra("INVOICE_DETAILS_KEY", listed);
        InvoiceDetailsActivity activity = Robolectric.buildActivity(InvoiceDetailsActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.list);
        StandInRule.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);

        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Rahim Store", ((TextView) activity.findViewById(R.id.tv_party)).getText().toString());
        assertTrue(list.getAdapter().getItem(0).toString().contains("Lemon Soap"));
    }
}
