package app.ui.product;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.CustomerDTO;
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
import java.util.Collections;

import app.databinding.ProductSelectionDialogListItemBinding;
import app.model.NavigationItem;
import app.model.SavedOrder;
import entity.CartItem;
import support.StandInRule;

/**
 * The product picker as the order screen opens it to choose returned products.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductSelectionScreensTest {
    @Rule public StandInRule standIn = new StandInRule();

    @Test
    public void thePickerListsTheProductsAndHandsTheCheckedOnesToTheOrder() throws Exception {
        Thread writer = new Thread(() -> {
            AppDatabase database = ((DalveNoApplication) standIn.application).getDatabase();
            database.clearAllTables();
            database.productDao().insertAll(Arrays.asList(cartItem(1L, "Tiles"), cartItem(2L, "Basin")));
        });
        writer.start();
        writer.join();
        Fragment order = openOrder();
        order.requireView().findViewById(R.id.product_list_button).performClick();
        StandInRule.waitFor(() -> order.getChildFragmentManager().findFragmentByTag("Product List") != null);
        DialogFragment picker = (DialogFragment) order.getChildFragmentManager().findFragmentByTag("Product List");
        StandInRule.waitFor(() -> picker.getView() != null);
        RecyclerView list = picker.requireView().findViewById(R.id.product_list);
        StandInRule.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());

        StandInRule.laidOut(list);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        CheckBox check = ((ProductSelectionDialogListItemBinding) DataBindingUtil.getBinding(row)).checkBox;
        check.setPressed(true);
        check.performClick();
        picker.requireView().findViewById(R.id.confirm_button).performClick();
        StandInRule.waitFor(() -> false);
        assertEquals(1, ((LinearLayout) order.requireView().findViewById(R.id.return_items_container)).getChildCount());
    }

    private static Fragment openOrder() {
        CustomerDTO customer = new CustomerDTO();
        customer.setId(7L);
        ProductDTO product = new ProductDTO();
        product.setId(1L);
        product.setName("Tiles");
        OrderDetailsBaseDTO line = new OrderDetailsBaseDTO();
        line.setProduct(product);
        line.setQuantity(2.0);
        line.setTotalAmount(200.0);
        SavedOrder order = new SavedOrder();
        order.setCustomer(customer);
        order.setOrderDetails(new ArrayList<>(Collections.singletonList(line)));
        Bundle arguments = new Bundle();
        arguments.putSerializable("ORDER", order);
        arguments.putBoolean("IS_PRIMARY", false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class);
        Bundle extras = new Bundle();
        extras.putBoolean("AS_MIDDLEWARE", true);
        extras.putSerializable("MIDDLEWARE_BUNDLE", new NavigationItem(R.string.customer_menu_add_order,
                R.drawable.ic_order_add, R.id.dest_rtm_order_add, arguments));
        intent.putExtras(extras);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        StandInRule.waitFor(() -> false);
        return StandInRule.shown(home);
    }

    private static CartItem cartItem(long id, String name) {
        CartItem item = new CartItem();
        item.setId(id);
        item.setName(name);
        item.setRetailerPrice(100.0);
        return item;
    }
}
