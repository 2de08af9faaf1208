package com.dalveno.generic.ui.invoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.dalveno.generic.dto.PrimaryOrderDTO;
import com.dalveno.generic.dto.PrimaryOrderDetailDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.lovello.R;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import support.StandInRule;

@RunWith(RobolectricTestRunner.class)
public class InvoiceScreensTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void theInvoiceOfADistributorOrderListsItsProductsAndIsPostedForTheOrder() {
        PrimaryOrderDTO order = new PrimaryOrderDTO();
        order.setId(31L);
        order.setPrimaryOrderDetailList(Arrays.asList(detail(1L, "Flour 1kg", 10.0), detail(2L, "Sugar 1kg", 4.0)));
        InvoiceAddActivity activity = open(order);
        ListView list = activity.findViewById(R.id.list);
        assertEquals(2, list.getAdapter().getCount());

        activity.findViewById(R.id.btn_submit).performClick();
        StandInRule.waitFor(() -> !standIn.server.records("garvoTec").isEmpty());
        List<JsonObject> kept = standIn.server.records("garvoTec");
        assertEquals(1, kept.size());
        assertEquals(31, kept.get(0).get("primaryOrderId").getAsLong());
        assertEquals(2, kept.get(0).getAsJsonArray("garvoTecDetailList").size());
    }

    @Test
    public void anOrderWithoutProductsIsRefusedWithoutACall() {
        PrimaryOrderDTO order = new PrimaryOrderDTO();
        order.setId(32L);
        order.setPrimaryOrderDetailList(new ArrayList<>());
        InvoiceAddActivity activity = open(order);
        activity.findViewById(R.id.btn_submit).performClick();
        assertEquals(activity.getString(R.string.order_add_validation_product), ShadowToast.getTextOfLatestToast());
        assertTrue(standIn.server.received().isEmpty());
    }

    private InvoiceAddActivity open(PrimaryOrderDTO order) {
        Intent intent = new Intent(standIn.application, InvoiceAddActivity.class)
                .putExtra("IS_PRIMARY_ORDER", true)
                .putExtra("FOR_DEALER_ORDER", false)
                .putExtra("ORDER", order);
        return Robolectric.buildActivity(InvoiceAddActivity.class, intent).setup().get();
    }

    private static PrimaryOrderDetailDTO detail(Long productId, String name, Double quantity) {
        ProductDTO product = new ProductDTO();
        product.setId(productId);
        product.setName(name);
        PrimaryOrderDetailDTO detail = new PrimaryOrderDetailDTO();
        detail.setProduct(product);
        detail.setQuantity(quantity);
        detail.setPrice(50.0);
        return detail;
    }
}
