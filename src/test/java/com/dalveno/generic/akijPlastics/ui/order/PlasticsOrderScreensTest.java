package com.dalveno.generic.akijPlastics.ui.order;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.lovello.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import app.model.NavigationItem;
import entity.CartItem;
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
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class);
        Bundle extras = new Bundle();
        extras.putBoolean("AS_MIDDLEWARE", true);
        extras.putSerializable("MIDDLEWARE_BUNDLE", new NavigationItem(R.string.customer_menu_add_order,
                R.drawable.ic_order_add, R.id.dest_akij_order_product_list, arguments));
        intent.putExtras(extras);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        StandInRule.waitFor(() -> false);
        Fragment shown = StandInRule.shown(home);
        RecyclerView list = shown.requireView().findViewById(R.id.recycler_view);
        StandInRule.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());
    }

    private static CartItem cartItem(long id, String name) {
        CartItem item = new CartItem();
        item.setId(id);
        item.setName(name);
        item.setRetailerPrice(100.0);
        return item;
    }
}
