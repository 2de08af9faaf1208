package com.dalveno.generic.akijFlour.ui.invoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.lovello.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.model.NavigationItem;
import support.StandInRule;
import util.AmountFormatter;

@RunWith(RobolectricTestRunner.class)
public class CustomerInvoiceListFragmentTest {
    private static final String INVOICES = "f-sales/api/invoice";

    @Rule public StandInRule standIn = new StandInRule();

    @Test
    public void theListShowsTheInvoicesOfTheLastTwoWeeks() {
        standIn.server.keep(INVOICES, invoice("INV-1", 100.0), invoice("INV-2", 250.0));
        standIn.server.paged(INVOICES);
        Fragment shown = open(new Bundle());
        RecyclerView list = shown.requireView().findViewById(R.id.recycler_view);
        StandInRule.waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("2", ((TextView) shown.requireView().findViewById(R.id.item_count)).getText().toString());
        assertTrue(standIn.server.received().stream().anyMatch(request -> request.getPath().startsWith("/f-sales/api/invoice/list")
                && request.getRequestUrl().queryParameter("fromDate") != null && request.getRequestUrl().queryParameter("toDate") != null));
    }

    @Test
    public void aRangeWithNoInvoicesLeavesNoneOfTheLastRangesTotals() {
        standIn.server.keep(INVOICES, invoice("INV-1", 100.0), invoice("INV-2", 250.0));
        standIn.server.paged(INVOICES);
        Fragment shown = open(new Bundle());
        RecyclerView list = shown.requireView().findViewById(R.id.recycler_view);
        TextView count = shown.requireView().findViewById(R.id.item_count);
        StandInRule.waitFor(() -> "2".equals(count.getText().toString()));

        standIn.server.answer(INVOICES + "/list", Map.of("content", List.of()));
        shown.onOptionsItemSelected(new RoboMenuItem(R.id.action_filter));
        StandInRule.waitFor(() -> shown.getChildFragmentManager().findFragmentByTag("filter") != null
                && shown.getChildFragmentManager().findFragmentByTag("filter").getView() != null);
        shown.getChildFragmentManager().findFragmentByTag("filter").requireView().findViewById(R.id.btn_apply).performClick();
        StandInRule.waitFor(() -> list.getAdapter().getItemCount() == 0 && "0".equals(count.getText().toString()));

        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals("0", count.getText().toString());
        assertEquals(AmountFormatter.format(0d), ((TextView) shown.requireView().findViewById(R.id.total_amount)).getText().toString());
    }

    private static Map<String, Object> invoice(String code, double totalAmount) {
        Map<String, Object> invoice = new HashMap<>();
        invoice.put("code", code);
        invoice.put("customerName", "Rahim Store");
        invoice.put("totalAmount", totalAmount);
        return invoice;
    }

    /** Opens the list as the invoice options do: HomeActivity as a middleware to the list. */
    private static Fragment open(Bundle arguments) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class);
        Bundle extras = new Bundle();
        extras.putBoolean("AS_MIDDLEWARE", true);
        extras.putSerializable("MIDDLEWARE_BUNDLE", new NavigationItem(R.string.report_menu_retailer_invoice,
                R.drawable.ic_invoice_new, R.id.dest_customer_invoice_list, arguments));
        intent.putExtras(extras);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        StandInRule.waitFor(() -> false);
        return StandInRule.shown(home);
    }
}
