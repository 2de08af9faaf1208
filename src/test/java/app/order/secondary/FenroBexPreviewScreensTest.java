package app.order.secondary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.ViewModelProvider;

import com.dalveno.generic.dto.akijPlastics.FenroBexAddRequestDto;
import com.dalveno.generic.dto.akijFlour.FenroBexDto;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.lovello.R;
import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import support.StandInRule;

@RunWith(RobolectricTestRunner.class)
public class FenroBexPreviewScreensTest {
    private static final String ORDERS = "f-sales/api/secondary-order";

    @Rule public StandInRule standIn = new StandInRule();

    @Test
    public void thePreviewShowsTheLinesAndSubmitsTheOrder() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        FenroBexViewModel viewModel = new ViewModelProvider(home).get(FenroBexViewModel.class);
        viewModel.setFenroBex(new Gson().fromJson("{totalAmount: 330, subTotal: 300, vatTotal: 30, discountTotal: 0, items: ["
                + "{product: {name: 'Atta 2kg'}, price: 100, discount: 0, quantity: 2, totalAmount: 200},"
                + "{product: {name: 'Maida 1kg'}, price: 100, discount: 0, quantity: 1, totalAmount: 100}]}", FenroBexDto.class));
        viewModel.setAddRequest(new FenroBexAddRequestDto());
        FenroBexPreviewDialog preview = FenroBexPreviewDialog.newInstance();
        preview.show(home.getSupportFragmentManager(), "preview");
        StandInRule.waitFor(() -> preview.getView() != null);
        View shown = preview.requireView();
        assertEquals(2, ((LinearLayout) shown.findViewById(R.id.ll_items)).getChildCount());

        shown.findViewById(R.id.btn_submit).performClick();
        StandInRule.waitFor(() -> viewModel.getOrderId() != null);
        assertEquals(1, standIn.server.records(ORDERS).size());
        assertEquals(Long.valueOf(1), viewModel.getOrderId());
        assertTrue(shown.findViewById(R.id.layout_submitted).getVisibility() == View.VISIBLE);
    }
}
