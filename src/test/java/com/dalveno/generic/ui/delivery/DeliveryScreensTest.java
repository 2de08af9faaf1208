package com.dalveno.generic.ui.delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.dalveno.generic.barcodeReader.BarcodeMainActivity;
import com.dalveno.generic.dto.DealerDeliveryChallanDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.PrimaryOrderDTO;
import com.dalveno.lovello.R;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import app.common.PermissionUtil;
import enums.Permission;
import scanner.ScannerFragment;
import support.CodeFrames;
import support.StandInRule;

@RunWith(RobolectricTestRunner.class)
public class DeliveryScreensTest {
    private static final String ADVICE = "fmcgws/distributorDelivery/advice";

    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void thePendingDeliveriesAreListedAndOneOpensItsDetails() {
        standIn.server.paged("dealerDelivery");
        standIn.server.keep("dealerDelivery",
                Map.of("id", 21, "dealer", Map.of("id", 3, "name", "Bismillah Store"), "deliveryStatus", "IN_PROGRESS"),
                Map.of("id", 22, "dealer", Map.of("id", 4, "name", "Rupali Store"), "deliveryStatus", "IN_PROGRESS"));
        Intent intent = new Intent(standIn.application, DeliveryOptionActivity.class).putExtra("TYPE", "DELIVERY_LIST_FROM_PENDING_MENU");
        DeliveryOptionActivity activity = Robolectric.buildActivity(DeliveryOptionActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.list);
        StandInRule.waitFor(() -> list.getAdapter() != null);

        assertEquals(2, list.getAdapter().getCount());
        String criteria = standIn.server.received().get(0).getBody().clone().readUtf8();
        assertTrue(criteria, criteria.contains("\"DeliveryStatus\":\"PENDING\""));
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DeliveryDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("FOR_DEALER_ORDER", false));
        assertEquals(Long.valueOf(22), ((DealerDeliveryChallanDTO) next.getSerializableExtra("DELIVERY_DETAILS_KEY")).getId());
    }

    @Test
    public void aDealerDeliveryIsLoadedAgainAndShowsItsProducts() {
        PermissionUtil.savePreference(standIn.application, Permission.RECEIVE_DEALER_DELIVERY.getName(), true);
        standIn.server.answer("fmcgws/dealerDelivery/21", Map.of("dealerDeliveryChallan", Map.of("id", 21,
                "dealer", Map.of("id", 3, "name", "Bismillah Store"), "deliveryStatus", "IN_PROGRESS",
                "detailList", Arrays.asList(line(1, "Lemon Soap", 12.0), line(2, "Rose Soap", 6.0)))));
        DealerDeliveryChallanDTO challan = new Gson().fromJson(
                "{\"id\": 21, \"deliveryStatus\": \"IN_PROGRESS\", \"dealer\": {\"id\": 3, \"name\": \"Bismillah Store\"}}", DealerDeliveryChallanDTO.class);
        Intent intent = new Intent(standIn.application, DeliveryDetailsActivity.class)
                .putExtra("IS_PRIMARY", true)
                .putExtra("FOR_DEALER_ORDER", true)
                .putExtra("DELIVERY_DETAILS_KEY", challan);
        DeliveryDetailsActivity activity = Robolectric.buildActivity(DeliveryDetailsActivity.class, intent).setup().get();
        LinearLayout products = activity.findViewById(R.id.ll_product_list);
        StandInRule.waitFor(() -> products.getChildCount() > 0);

        assertEquals(2, products.getChildCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_receive).getVisibility());
    }

    @Test
    public void aDistributorDeliveryPostsTheAdvisedProductsWithTheEditedQuantity() {
        DeliveryAddActivity activity = openDeliveryAdd();
        LinearLayout products = activity.findViewById(R.id.ll_product_list);
        assertEquals(2, products.getChildCount());
        ((EditText) ((LinearLayout) products.getChildAt(0)).getChildAt(2)).setText("7");
        activity.findViewById(R.id.btn_submit).performClick();
        StandInRule.waitFor(() -> !standIn.server.records("distributorDelivery").isEmpty());

        List<JsonObject> kept = standIn.server.records("distributorDelivery");
        assertEquals(1, kept.size());
        assertEquals(7.0, kept.get(0).getAsJsonArray("detailList").get(0).getAsJsonObject().get("quantity").getAsDouble(), 0.001);
        assertEquals(31, kept.get(0).getAsJsonArray("invoiceList").get(0).getAsJsonObject().get("id").getAsLong());
        assertEquals(5, kept.get(0).getAsJsonObject("distributor").get("id").getAsLong());
        StandInRule.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aSerialDeliveryWithoutSerialsIsRefusedWithoutACall() {
        PermissionUtil.savePreference(standIn.application, Permission.CREATE_DISTRIBUTOR_DELIVERY_BY_PRODUCT_SERIAL.getName(), true);
        DeliveryAddActivity activity = openDeliveryAdd();
        activity.findViewById(R.id.btn_submit).performClick();

        assertEquals(String.format(activity.getString(R.string.delivery_serial_validation), "Lemon Soap"), ShadowToast.getTextOfLatestToast());
        assertEquals(1, standIn.server.received().size());
    }

    @Test
    public void theBarcodeReaderOpenedFromADeliveryListsEachCodeItReads() throws Exception {
        DeliveryAddActivity delivery = openDeliveryAdd();
        delivery.findViewById(R.id.btn_read_barcode).performClick();
        Intent opened = shadowOf(delivery).getNextStartedActivity();
        BarcodeMainActivity reader = Robolectric.buildActivity(BarcodeMainActivity.class, opened).setup().get();
        ScannerFragment scanner = (ScannerFragment) reader.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        CodeFrames.show(scanner, "8901234567890");
        CodeFrames.show(scanner, "8901234567890");
        CodeFrames.show(scanner, "8901234567891");

        ListView list = reader.findViewById(R.id.list);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("8901234567891", list.getAdapter().getItem(0));
    }

    /** Opens the delivery of a distributor order as the order's details screen does, once the advice is in. */
    private DeliveryAddActivity openDeliveryAdd() {
        standIn.server.answer(ADVICE, Map.of("distributorDeliveryChallan",
                Map.of("detailList", Arrays.asList(line(1, "Lemon Soap", 2.0), line(2, "Rose Soap", 1.0)))));
        DistributorDTO distributor = new DistributorDTO();
        distributor.setId(5L);
        distributor.setName("Nadia Traders");
        PrimaryOrderDTO order = new PrimaryOrderDTO();
        order.setId(40L);
        order.setDistributor(distributor);
        Intent intent = new Intent(standIn.application, DeliveryAddActivity.class)
                .putExtra("IS_PRIMARY", true)
                .putExtra("FOR_DEALER_ORDER", false)
                .putExtra("ORDER", order)
                .putExtra("INVOICE_ID_LIST", "31");
        DeliveryAddActivity activity = Robolectric.buildActivity(DeliveryAddActivity.class, intent).setup().get();
        StandInRule.waitFor(() -> standIn.server.received().size() == 1 && ((LinearLayout) activity.findViewById(R.id.ll_product_list)).getChildCount() > 0);
        JsonObject advice = standIn.sent(0);
        assertEquals(31, advice.getAsJsonArray("InvoiceList").get(0).getAsJsonObject().get("Id").getAsLong());
        return activity;
    }

    private static Map<String, Object> line(long productId, String name, double quantity) {
        return Map.of("product", Map.of("id", productId, "name", name), "quantity", quantity);
    }
}
