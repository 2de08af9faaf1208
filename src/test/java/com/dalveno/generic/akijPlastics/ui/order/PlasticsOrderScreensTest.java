package com.dalveno.generic.akijPlastics.ui.order;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.OrderDetailsBaseDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.rtm.ui.order.OrderAddFragment;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.lovello.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import app.common.SettingsReader;
import app.model.NavigationItem;
import entity.CartItem;
import enums.AchievementViewKey;
import support.StandInRule;

@RunWith(RobolectricTestRunner.class)
public class PlasticsOrderScreensTest {
    @Rule public StandInRule standIn = new StandInRule();

    @Test
    public void theProductListOfACustomerOrderShowsTheStoredProducts() throws Exception {
        Thread writer = new Thread(() -> {
            AppDatabase database = ((DalveNoApplication) standIn.application).getDatabase();
            database.clearAllTables();
            database.productDao().insertAll(Arrays.asList(cartItem(1L, "Chair"), cartItem(2L, "Table")));
        });
        writer.start();
        writer.join();
        CustomerDTO customer = new CustomerDTO();
        customer.setId(7L);
        customer.setCustomerName("Rahim Store");
        Bundle arguments = new Bundle();
        arguments.putSerializable("CUSTOMER_DETAILS_KEY", customer);
        arguments.putBoolean("IS_PRIMARY", false);
        HomeActivity home = open(arguments);
        Fragment shown = StandInRule.shown(home);
        RecyclerView list = shown.requireView().findViewById(R.id.recycler_view);
        StandInRule.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void addingTheOrderOpensTheOrderScreenWithItsLines() {
        CustomerDTO customer = new CustomerDTO();
        customer.setId(7L);
        Bundle arguments = new Bundle();
        arguments.putSerializable("CUSTOMER_DETAILS_KEY", customer);
        arguments.putSerializable("ORDER", new ArrayList<>(Arrays.asList(line(1L, 2.0), line(2L, 1.0))));
        HomeActivity home = open(arguments);
        StandInRule.shown(home).requireView().findViewById(R.id.iv_add_order).performClick();
        StandInRule.waitFor(() -> StandInRule.shown(home) instanceof OrderAddFragment);
        RecyclerView lines = StandInRule.shown(home).requireView().findViewById(R.id.product_recycler);
        assertEquals(R.id.dest_akij_order_add, Navigation.findNavController(home, R.id.my_nav_host_fragment).getCurrentDestination().getId());
        assertEquals(2, lines.getAdapter().getItemCount());
    }

    /** Opens the product list as the customer screens do: HomeActivity as a middleware to it. */
    private static HomeActivity open(Bundle arguments) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class);
        Bundle extras = new Bundle();
        extras.putBoolean("AS_MIDDLEWARE", true);
        extras.putSerializable("MIDDLEWARE_BUNDLE", new NavigationItem(R.string.customer_menu_add_order,
                R.drawable.ic_order_add, R.id.dest_akij_order_product_list, arguments));
        intent.putExtras(extras);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        StandInRule.waitFor(() -> false);
        return home;
    }

    @Test
    public void aFractionalQuantityKeepsTheOrderInTheProductList() {
        SettingsReader.saveSetting(standIn.application, AchievementViewKey.ORDER_QUANTITY_CAN_NOT_BE_FRACTIONAL.name(), "true", "BOOLEAN");
        Bundle arguments = new Bundle();
        arguments.putSerializable("ORDER", new ArrayList<>(Arrays.asList(line(1L, 2.0), line(2L, 1.5))));
        HomeActivity home = open(arguments);
        StandInRule.shown(home).requireView().findViewById(R.id.iv_add_order).performClick();
        StandInRule.waitFor(() -> false);
        assertEquals(R.id.dest_akij_order_product_list, Navigation.findNavController(home, R.id.my_nav_host_fragment).getCurrentDestination().getId());
        assertEquals(home.getString(R.string.order_quantity_can_not_be_fractional), ShadowToast.getTextOfLatestToast());
    }

    private static OrderDetailsBaseDTO line(long productId, double quantity) {
        ProductDTO product = new ProductDTO();
        product.setId(productId);
        product.setRetailerPrice(100.0);
        OrderDetailsBaseDTO line = new OrderDetailsBaseDTO();
        line.setProduct(product);
        line.setQuantity(quantity);
        return line;
    }

    private static CartItem cartItem(long id, String name) {
        CartItem item = new CartItem();
        item.setId(id);
        item.setName(name);
        item.setRetailerPrice(100.0);
        return item;
    }
}
