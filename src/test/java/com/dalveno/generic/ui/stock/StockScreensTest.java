package com.dalveno.generic.ui.stock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;

import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.lovello.R;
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

import app.dao.ProductRepository;
import support.StandInRule;

@RunWith(RobolectricTestRunner.class)
public class StockScreensTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void theDistributorsStockListShowsEachProductsQuantity() {
        standIn.server.answer("fmcgws/stock/currentStockOfProducts", Map.of("content", Arrays.asList(
                Map.of("product", Map.of("id", 1, "name", "Lemon Soap"), "quantity", 40.0),
                Map.of("product", Map.of("id", 2, "name", "Rose Soap"), "quantity", 12.0))));
        StockListActivity activity = Robolectric.buildActivity(StockListActivity.class,
                intent(StockListActivity.class, "DISTRIBUTOR_STOCK_LIST")).setup().get();
        ListView list = activity.findViewById(R.id.list);
        StandInRule.waitFor(() -> list.getAdapter() != null);

        assertEquals(2, list.getAdapter().getCount());
        assertTrue(list.getAdapter().getItem(1).toString().startsWith("Rose Soap: "));
        String criteria = standIn.server.received().get(0).getBody().clone().readUtf8();
        assertTrue(criteria, criteria.contains("\"DistributorId\":5"));
    }

    @Test
    public void serialsLookedUpInTheStockShowTheirProducts() {
        standIn.server.answer("fmcgws/distributorReturnedProduct/findBySerialForDistributorReturn", Map.of("content",
                Arrays.asList(Map.of("product", Map.of("id", 1, "name", "Fan"), "serialList", Arrays.asList("F-1", "F-2")))));
        ProductSerialBasedStockListActivity activity = Robolectric.buildActivity(ProductSerialBasedStockListActivity.class,
                intent(ProductSerialBasedStockListActivity.class, "DISTRIBUTOR_STOCK_LIST")).setup().get();
        ((EditText) activity.findViewById(R.id.et_serial)).setText("F-1, F-2");
        activity.findViewById(R.id.btn_search).performClick();
        ListView list = activity.findViewById(R.id.list);
        StandInRule.waitFor(() -> list.getAdapter() != null);

        assertEquals(1, list.getAdapter().getCount());
        String criteria = standIn.server.received().get(0).getBody().clone().readUtf8();
        assertTrue(criteria, criteria.contains("\"SerialList\":[\"F-1\",\"F-2\"]"));
        assertTrue(criteria, criteria.contains("\"DistributorId\":5"));
    }

    @Test
    public void anEmptySerialIsRefusedWithoutACall() {
        ProductSerialBasedStockListActivity activity = Robolectric.buildActivity(ProductSerialBasedStockListActivity.class,
                intent(ProductSerialBasedStockListActivity.class, "DISTRIBUTOR_STOCK_LIST")).setup().get();
        activity.findViewById(R.id.btn_search).performClick();

        assertEquals(activity.getString(R.string.product_serial_validation), ShadowToast.getTextOfLatestToast());
        assertTrue(standIn.server.received().isEmpty());
    }

    @Test
    public void adjustingTheStockPostsANegativeQuantityAndHandsBackARefresh() {
        storeProducts();
        StockAdjustActivity activity = Robolectric.buildActivity(StockAdjustActivity.class,
                intent(StockAdjustActivity.class, "STOCK_ADJUST")).setup().get();
        ((Spinner) activity.findViewById(R.id.spinner_product)).setSelection(1);
        ((EditText) activity.findViewById(R.id.et_quantity)).setText("-3");
        activity.findViewById(R.id.btn_submit).performClick();
        StandInRule.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);

        JsonObject kept = standIn.server.records("selnoTraTransaction").get(0);
        assertEquals(-3.0, kept.get("quantity").getAsDouble(), 0.001);
        assertEquals("STOCK_ADJUST", kept.get("transactionType").getAsString());
        assertEquals(2, kept.getAsJsonObject("product").get("id").getAsLong());
        assertEquals(5, kept.getAsJsonObject("distributor").get("id").getAsLong());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandInRule.waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anEmptyQuantityIsRefusedWithoutACall() {
        storeProducts();
        StockAdjustActivity activity = Robolectric.buildActivity(StockAdjustActivity.class,
                intent(StockAdjustActivity.class, "STOCK_ADJUST")).setup().get();
        activity.findViewById(R.id.btn_submit).performClick();

        assertEquals(activity.getString(R.string.return_validation_quantity), ShadowToast.getTextOfLatestToast());
        assertTrue(standIn.server.received().isEmpty());
    }

    @Test
    public void settingTheStockPostsTheQuantityAsAStockSet() {
        storeProducts();
        StockSetActivity activity = Robolectric.buildActivity(StockSetActivity.class,
                intent(StockSetActivity.class, "STOCK_SET")).setup().get();
        ((EditText) activity.findViewById(R.id.et_quantity)).setText("25");
        activity.findViewById(R.id.btn_submit).performClick();
        StandInRule.waitFor(() -> !standIn.server.records("selnoTraTransaction").isEmpty());

        List<JsonObject> kept = standIn.server.records("selnoTraTransaction");
        assertEquals(1, kept.size());
        assertEquals(25.0, kept.get(0).get("quantity").getAsDouble(), 0.001);
        assertEquals("STOCK_SET", kept.get(0).get("transactionType").getAsString());
        assertEquals(1, kept.get(0).getAsJsonObject("product").get("id").getAsLong());
    }

    private void storeProducts() {
        new ProductRepository(standIn.application).insertProducts(Arrays.asList(product(1L, "Lemon Soap"), product(2L, "Rose Soap")));
    }

    private static ProductDTO product(Long id, String name) {
        ProductDTO product = new ProductDTO();
        product.setId(id);
        product.setName(name);
        return product;
    }

    /** As the distributor's details screen opens it. */
    private Intent intent(Class<? extends Activity> screen, String type) {
        DistributorDTO distributor = new DistributorDTO();
        distributor.setId(5L);
        distributor.setName("Nadia Traders");
        return new Intent(standIn.application, screen)
                .putExtra("TYPE", type)
                .putExtra("DISTRIBUTOR_DETAILS_KEY", distributor);
    }
}
