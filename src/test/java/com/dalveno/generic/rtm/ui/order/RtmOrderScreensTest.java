package com.dalveno.generic.rtm.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static support.StandInRule.shown;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.OrderDetailsBaseDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.lovello.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import app.model.NavigationItem;
import app.model.SavedOrder;
import entity.CartItem;
import support.StandInRule;

@RunWith(RobolectricTestRunner.class)
public class RtmOrderScreensTest {
    private static final String PREVIEW = "fmcgws/fenroBex/preview";

    @Rule public StandInRule standIn = new StandInRule();

    @Test
    public void theProductListShowsTheStoredProducts() throws Exception {
        storeProducts();
        Bundle arguments = new Bundle();
        arguments.putSerializable("CUSTOMER_DETAILS_KEY", customer());
        arguments.putBoolean("IS_PRIMARY", false);
        HomeActivity home = open(R.id.dest_rtm_order_product_list, arguments);
        RecyclerView list = shown(home).requireView().findViewById(R.id.recycler_view);
        StandInRule.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void aDiscountTypedForAProductWithoutDiscountLimitsIsCheckedAgainstZero() throws Exception {
        storeProducts();
        Bundle arguments = new Bundle();
        arguments.putSerializable("CUSTOMER_DETAILS_KEY", customer());
        arguments.putBoolean("IS_PRIMARY", false);
        HomeActivity home = open(R.id.dest_rtm_order_product_list, arguments);
        RecyclerView list = shown(home).requireView().findViewById(R.id.recycler_view);
        StandInRule.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        EditText discount = StandInRule.laidOut(list).getChildAt(0).findViewById(R.id.et_discount);
        discount.setText("5");
        assertNotNull(discount.getError());
    }

    @Test
    public void aDecimalQuantityCanBeTypedForAnOrderLine() {
        RecyclerView lines = savedOrderLines();
        View row = StandInRule.laidOut(lines).getChildAt(0);
        EditText quantity = row.findViewById(R.id.et_quantity);
        quantity.setText("");
        for (String key : new String[] {"1", ".", "5"}) quantity.append(key);
        assertEquals("1.5", quantity.getText().toString());
        assertEquals("150.0", ((TextView) row.findViewById(R.id.tv_total_amount)).getText().toString());
    }

    @Test
    public void theOrderShowsItsLinesAndAsksForTheirPreview() {
        RecyclerView lines = savedOrderLines();
        assertEquals(2, lines.getAdapter().getItemCount());
        assertTrue(previewAsked());
    }

    @Test
    public void anOrderForACustomerWithoutMarketsIsSent() {
        standIn.server.answer(PREVIEW, Map.of("fenroBex", Map.of("totalAmount", 350.0)));
        SavedOrder order = savedOrder();
        DistributorDTO distributor = new DistributorDTO();
        distributor.setId(5L);
        order.setDistributor(distributor);
        Bundle arguments = new Bundle();
        arguments.putSerializable("ORDER", order);
        arguments.putBoolean("IS_PRIMARY", false);
        HomeActivity home = open(R.id.dest_rtm_order_add, arguments);
        StandInRule.waitFor(() -> previewAsked());

        shown(home).requireView().findViewById(R.id.submit_button).performClick();
        StandInRule.waitFor(() -> orderSent());
        assertTrue(orderSent());
    }

    private boolean orderSent() {
        return standIn.server.received().stream().anyMatch(request -> request.getPath().equals("/fmcgws/fenroBex/add"));
    }

    @Test
    public void theSavedOrderShowsItsLinesAndAddingProductsOpensTheProductList() throws Exception {
        storeProducts();
        SavedOrder order = savedOrder();
        order.setId(3L);
        Bundle arguments = new Bundle();
        arguments.putSerializable("ORDER", order);
        arguments.putBoolean("IS_PRIMARY_ORDER", false);
        HomeActivity home = open(R.id.orderEditFragment, arguments);
        Fragment edit = shown(home);
        assertEquals(2, ((LinearLayout) edit.requireView().findViewById(R.id.ll_products)).getChildCount());

        edit.requireView().findViewById(R.id.btn_add_product).performClick();
        StandInRule.waitFor(() -> shown(home) instanceof OrderProductListForEditFragment);
        RecyclerView list = shown(home).requireView().findViewById(R.id.recycler_view);
        StandInRule.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());
    }

    /** Opens a saved order on the order form, as the saved list does, once its preview is asked. */
    private RecyclerView savedOrderLines() {
        standIn.server.answer(PREVIEW, Map.of("fenroBex", Map.of("totalAmount", 350.0)));
        Bundle arguments = new Bundle();
        arguments.putSerializable("ORDER", savedOrder());
        arguments.putBoolean("IS_PRIMARY", false);
        HomeActivity home = open(R.id.dest_rtm_order_add, arguments);
        StandInRule.waitFor(() -> previewAsked());
        return shown(home).requireView().findViewById(R.id.product_recycler);
    }

    private boolean previewAsked() {
        return standIn.server.received().stream().anyMatch(request -> request.getPath().startsWith("/" + PREVIEW));
    }

    private void storeProducts() throws InterruptedException {
        Thread writer = new Thread(() -> {
            AppDatabase database = ((DalveNoApplication) standIn.application).getDatabase();
            database.clearAllTables();
            database.productDao().insertAll(Arrays.asList(cartItem(1L, "Tiles"), cartItem(2L, "Basin")));
        });
        writer.start();
        writer.join();
    }

    private static CustomerDTO customer() {
        CustomerDTO customer = new CustomerDTO();
        customer.setId(7L);
        customer.setCustomerName("Rahim Store");
        return customer;
    }

    private static SavedOrder savedOrder() {
        SavedOrder order = new SavedOrder();
        order.setCustomer(customer());
        order.setOrderDetails(new ArrayList<>(Arrays.asList(line(1L, 2.0), line(2L, 1.0))));
        return order;
    }

    private static CartItem cartItem(long id, String name) {
        CartItem item = new CartItem();
        item.setId(id);
        item.setName(name);
        item.setTradePrice(100.0);
        item.setRetailerPrice(100.0);
        return item;
    }

    private static OrderDetailsBaseDTO line(long productId, double quantity) {
        ProductDTO product = new ProductDTO();
        product.setId(productId);
        product.setName("Product " + productId);
        product.setRetailerPrice(100.0);
        OrderDetailsBaseDTO line = new OrderDetailsBaseDTO();
        line.setProduct(product);
        line.setQuantity(quantity);
        line.setTotalAmount(quantity * 100.0);
        return line;
    }

    /** Opens a destination as the customer and saved-order screens do: HomeActivity as a middleware to it. */
    private static HomeActivity open(int destination, Bundle arguments) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class);
        Bundle extras = new Bundle();
        extras.putBoolean("AS_MIDDLEWARE", true);
        extras.putSerializable("MIDDLEWARE_BUNDLE", new NavigationItem(R.string.customer_menu_add_order,
                R.drawable.ic_order_add, destination, arguments));
        intent.putExtras(extras);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        StandInRule.waitFor(() -> false);
        return home;
    }
}
