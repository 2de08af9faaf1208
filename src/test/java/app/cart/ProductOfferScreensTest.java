package app.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import enums.Permission;
import app.common.PermissionUtil;
import app.model.NavigationItem;
import entity.CartItem;
import support.StandInRule;

/**
 * The offers of a product, as the cart shows them when a product row is touched.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductOfferScreensTest {
    private static final String CAMPAIGNS = "customerCampaign";

    @Rule public StandInRule standIn = new StandInRule();

    @Test
    public void twoOffersOfTheProductShowAsAList() throws Exception {
        standIn.server.keep(CAMPAIGNS, Map.of("id", 1, "name", "Eid offer"), Map.of("id", 2, "name", "Winter offer"));
        Fragment offers = touchProductInTheCart();
        StandInRule.waitFor(() -> offers.getChildFragmentManager().findFragmentById(R.id.offer_fragment_container) != null);
        Fragment shown = offers.getChildFragmentManager().findFragmentById(R.id.offer_fragment_container);
        assertTrue(shown instanceof ProductOfferListFragment);
        RecyclerView list = shown.requireView().findViewById(R.id.recycler_view);
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void theOfferTappedInTheListShowsItsDetails() throws Exception {
        standIn.server.keep(CAMPAIGNS, Map.of("id", 1, "name", "Eid offer"), Map.of("id", 2, "name", "Winter offer"));
        Fragment offers = touchProductInTheCart();
        StandInRule.waitFor(() -> offers.getChildFragmentManager().findFragmentById(R.id.offer_fragment_container) != null);
        RecyclerView list = offers.getChildFragmentManager().findFragmentById(R.id.offer_fragment_container)
                .requireView().findViewById(R.id.recycler_view);
        StandInRule.laidOut(list).findViewHolderForAdapterPosition(1).itemView.performClick();
        StandInRule.waitFor(() -> offers.getChildFragmentManager().findFragmentById(R.id.offer_fragment_container) instanceof ProductOfferDetailsFragment);
        Fragment shown = offers.getChildFragmentManager().findFragmentById(R.id.offer_fragment_container);
        assertTrue(shown instanceof ProductOfferDetailsFragment);
        StandInRule.waitFor(() -> texts(shown.requireView()).contains("Winter offer"));
        assertTrue(texts(shown.requireView()).contains("Winter offer"));
    }

    @Test
    public void theOnlyOfferOfTheProductShowsItsDetails() throws Exception {
        standIn.server.keep(CAMPAIGNS, Map.of("id", 1, "name", "Eid offer"));
        Fragment offers = touchProductInTheCart();
        StandInRule.waitFor(() -> offers.getChildFragmentManager().findFragmentById(R.id.offer_fragment_container) != null);
        Fragment shown = offers.getChildFragmentManager().findFragmentById(R.id.offer_fragment_container);
        assertTrue(shown instanceof ProductOfferDetailsFragment);
        StandInRule.waitFor(() -> texts(shown.requireView()).contains("Eid offer"));
        assertTrue(texts(shown.requireView()).contains("Eid offer"));
    }

    /** Opens the cart of a customer with one stored product, touches it and returns the offer dialog. */
    private Fragment touchProductInTheCart() throws Exception {
        PermissionUtil.savePreference(standIn.application, Permission.VIEW_CUSTOMER_CAMPAIGN.getName(), true);
        standIn.server.paged(CAMPAIGNS);
        Thread writer = new Thread(() -> {
            CartItem item = new CartItem();
            item.setId(5L);
            item.setName("Tiles");
            item.setTradePrice(100.0);
            item.setHasOffer(true);
            AppDatabase database = ((DalveNoApplication) standIn.application).getDatabase();
            database.clearAllTables();
            database.productDao().insertAll(Collections.singletonList(item));
        });
        writer.start();
        writer.join();
        CustomerDTO customer = new CustomerDTO();
        customer.setId(7L);
        Bundle arguments = new Bundle();
        arguments.putSerializable("CUSTOMER_DETAILS_KEY", customer);
        arguments.putBoolean("IS_PRIMARY", false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class);
        intent.putExtra("AS_MIDDLEWARE", true);
        intent.putExtra("MIDDLEWARE_BUNDLE", (Serializable) new NavigationItem(R.string.customer_menu_add_order,
                R.drawable.ic_order_add, R.id.dest_cart, arguments));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        StandInRule.waitFor(() -> false);
        Fragment cart = StandInRule.shown(home);
        RecyclerView products = cart.requireView().findViewById(R.id.product_recycler_view);
        StandInRule.waitFor(() -> products.getAdapter() != null && products.getAdapter().getItemCount() == 1);
        StandInRule.laidOut(products);
        products.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.container).performClick();
        StandInRule.waitFor(() -> cart.getChildFragmentManager().findFragmentByTag("offer") != null);
        DialogFragment offers = (DialogFragment) cart.getChildFragmentManager().findFragmentByTag("offer");
        StandInRule.waitFor(() -> false);
        return offers;
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
