package app.ui.product;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.lovello.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Map;

import entity.CartItem;
import support.StandInRule;

/**
 * The product details as a product list row opens them.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailsScreensTest {
    @Rule public StandInRule standIn = new StandInRule();

    @Test
    public void aRowOpensTheDetailsOfItsProduct() {
        standIn.server.keep("fmcgws/product", Map.of("id", 7, "product", Map.of("id", 7, "name", "Tea 200g", "code", "T200", "tradePrice", 95.0)),
                Map.of("id", 8, "product", Map.of("id", 8, "name", "Tea 400g", "code", "T400", "tradePrice", 180.0)));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ProductListAdapter adapter = new ProductListAdapter(home);
        adapter.setProducts(Arrays.asList(cartItem(7L, "Tea 200g"), cartItem(8L, "Tea 400g")));
        RecyclerView list = new RecyclerView(home);
        list.setLayoutManager(new LinearLayoutManager(home));
        list.setAdapter(adapter);

        StandInRule.laidOut(list).findViewHolderForAdapterPosition(1).itemView.performClick();
        StandInRule.waitFor(() -> StandInRule.shown(home) instanceof ProductDetailsFragment);
        TextView name = StandInRule.shown(home).requireView().findViewById(R.id.name_text);
        StandInRule.waitFor(() -> name.getText().length() > 0);
        assertEquals("Tea 400g", name.getText().toString());
        assertEquals("Trade price: Tk 180", ((TextView) StandInRule.shown(home).requireView().findViewById(R.id.trade_price_text)).getText().toString());
    }

    private static CartItem cartItem(long id, String name) {
        CartItem item = new CartItem();
        item.setId(id);
        item.setName(name);
        return item;
    }
}
