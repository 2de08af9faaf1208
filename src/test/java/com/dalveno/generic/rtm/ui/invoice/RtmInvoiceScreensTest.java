package com.dalveno.generic.rtm.ui.invoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static support.StandInRule.shown;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.akijFlour.ui.order.OrderProductListFragment;
import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.akijFlour.FenroBexDto;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.lovello.R;
import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import app.model.NavigationItem;
import entity.CartItem;
import support.StandInRule;

/**
 * The invoice of an approved secondary order, as the order details hand it on.
 */
@RunWith(RobolectricTestRunner.class)
public class RtmInvoiceScreensTest {
    @Rule public StandInRule standIn = new StandInRule();

    @Test
    public void theInvoiceShowsTheOrderLinesAndAddingProductsOpensTheProductList() throws Exception {
        Thread writer = new Thread(() -> {
            AppDatabase database = ((DalveNoApplication) standIn.application).getDatabase();
            database.clearAllTables();
            database.productDao().insertAll(Arrays.asList(cartItem(1L, "Atta 2kg"), cartItem(2L, "Maida 1kg")));
        });
        writer.start();
        writer.join();
        FenroBexDto order = new Gson().fromJson("{id: 12, totalAmount: 300, orderCreatedBy: {name: 'field.officer'},"
                + " customer: {id: 7, name: 'Rahim Store'}, items: ["
                + "{product: {id: 1, name: 'Atta 2kg'}, price: 100, discount: 0, quantity: 2, totalAmount: 200},"
                + "{product: {id: 2, name: 'Maida 1kg'}, price: 100, discount: 0, quantity: 1, totalAmount: 100}]}", FenroBexDto.class);
        Bundle arguments = new Bundle();
        arguments.putSerializable("ORDER_DETAILS", order);
        HomeActivity home = open(R.id.dest_rtm_invoice_add, arguments);
        Fragment invoice = shown(home);
        LinearLayout lines = invoice.requireView().findViewById(R.id.ll_products);
        StandInRule.waitFor(() -> lines.getChildCount() == 2);
        assertEquals(2, lines.getChildCount());

        invoice.requireView().findViewById(R.id.btn_add_product).performClick();
        StandInRule.waitFor(() -> shown(home) instanceof OrderProductListFragment);
        assertTrue(shown(home) instanceof OrderProductListFragment);
        RecyclerView products = shown(home).requireView().findViewById(R.id.product_list);
        StandInRule.waitFor(() -> products.getAdapter() != null && products.getAdapter().getItemCount() == 2);
        assertEquals(2, products.getAdapter().getItemCount());
    }

    @Test
    public void anOrderWithoutItsCreatorStillShowsItsLines() {
        FenroBexDto order = new Gson().fromJson("{id: 12, items: ["
                + "{product: {id: 1, name: 'Atta 2kg'}, price: 100, discount: 0, quantity: 2, totalAmount: 200}]}", FenroBexDto.class);
        Bundle arguments = new Bundle();
        arguments.putSerializable("ORDER_DETAILS", order);
        Fragment invoice = shown(open(R.id.dest_rtm_invoice_add, arguments));
        LinearLayout lines = invoice.requireView().findViewById(R.id.ll_products);
        StandInRule.waitFor(() -> lines.getChildCount() == 1);
        assertEquals(1, lines.getChildCount());
    }

    @Test
    public void aLineWithoutQuantityIsRefusedWithoutACall() {
        FenroBexDto order = new Gson().fromJson("{id: 12, orderCreatedBy: {name: 'field.officer'}, items: ["
                + "{product: {id: 1, name: 'Atta 2kg'}, price: 100, discount: 0, quantity: 0, totalAmount: 0}]}", FenroBexDto.class);
        Bundle arguments = new Bundle();
        arguments.putSerializable("ORDER_DETAILS", order);
        Fragment invoice = shown(open(R.id.dest_rtm_invoice_add, arguments));
        int asked = standIn.server.received().size();

        invoice.requireView().findViewById(R.id.btn_submit).performClick();
        StandInRule.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(invoice.getString(R.string.empty_quantity_product_validation_invoice), ShadowToast.getTextOfLatestToast());
        assertEquals(asked, standIn.server.received().size());
    }

    private static CartItem cartItem(long id, String name) {
        CartItem item = new CartItem();
        item.setId(id);
        item.setName(name);
        item.setRetailerPrice(100.0);
        return item;
    }

    private static HomeActivity open(int destination, Bundle arguments) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class);
        Bundle extras = new Bundle();
        extras.putBoolean("AS_MIDDLEWARE", true);
        extras.putSerializable("MIDDLEWARE_BUNDLE", new NavigationItem(R.string.navigation_order_tab_holder,
                R.drawable.ic_order_cart, destination, arguments));
        intent.putExtras(extras);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        StandInRule.waitFor(() -> false);
        return home;
    }
}
