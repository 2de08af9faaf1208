package com.dalveno.generic.ui.productReturn;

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
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.dto.DistributorDTO;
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
import java.util.Map;

import app.common.PermissionUtil;
import enums.Permission;
import okhttp3.mockwebserver.RecordedRequest;
import support.StandInRule;

@RunWith(RobolectricTestRunner.class)
public class ReturnScreensTest {
    private static final String ADVICE = "fmcgws/distributorReturnedProduct/productAdviceForReturnFromMainStock";
    private static final String ADD = "fmcgws/distributorReturnedProduct/add";

    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void theReturnOptionsHandThePendingTypeOnToTheDistributorReturns() {
        PermissionUtil.savePreference(standIn.application, Permission.VIEW_DISTRIBUTOR_RETURN.getName(), true);
        Intent intent = new Intent(standIn.application, ReturnOptionActivity.class).putExtra("TYPE", "PENDING_RETURN_LIST");
        ReturnOptionActivity activity = Robolectric.buildActivity(ReturnOptionActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        StandInRule.laidOut(list);

        assertEquals(2, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReturnListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("PENDING_RETURN_LIST", next.getStringExtra("TYPE"));
        assertTrue(next.getBooleanExtra("IS_PRIMARY", false));
    }

    @Test
    public void theDistributorsPendingReturnsAreAskedForAndShown() {
        standIn.server.paged("distributorReturnedProduct");
        standIn.server.keep("distributorReturnedProduct",
                Map.of("distributor", Map.of("id", 5, "name", "Nadia Traders"), "product", Map.of("id", 7, "name", "Soap"), "quantity", 3.0),
                Map.of("distributor", Map.of("id", 5, "name", "Nadia Traders"), "product", Map.of("id", 8, "name", "Rice"), "quantity", 2.0));
        Intent intent = new Intent(standIn.application, ReturnListActivity.class)
                .putExtra("TYPE", "PENDING_RETURN_LIST")
                .putExtra("IS_PRIMARY", true)
                .putExtra("DISTRIBUTOR_DETAILS_KEY", distributor());
        ReturnListActivity activity = Robolectric.buildActivity(ReturnListActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.list);
        StandInRule.waitFor(() -> list.getAdapter() != null);

        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Rice Nadia Traders 2", list.getAdapter().getItem(1));
        String criteria = standIn.server.received().get(0).getBody().clone().readUtf8();
        assertTrue(criteria, criteria.contains("\"DistributorId\":5"));
        assertTrue(criteria, criteria.contains("\"ApproveFilter\":\"PENDING\""));
    }

    @Test
    public void aReturnOfTheChosenAdvisedProductIsPostedAndHandsBackARefresh() {
        ReturnAddActivity activity = open(ReturnAddActivity.class);
        ((Spinner) activity.findViewById(R.id.spinner_product)).setSelection(1);
        ((EditText) activity.findViewById(R.id.et_quantity)).setText("4");
        activity.findViewById(R.id.btn_submit).performClick();
        StandInRule.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);

        JsonObject posted = lastBody(ADD);
        assertEquals(4.0, posted.get("Quantity").getAsDouble(), 0.001);
        assertEquals(8, posted.getAsJsonObject("Product").get("Id").getAsLong());
        assertEquals(5, posted.getAsJsonObject("Distributor").get("Id").getAsLong());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandInRule.waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aReturnWithoutAQuantityIsRefusedWithoutACall() {
        ReturnAddActivity activity = open(ReturnAddActivity.class);
        activity.findViewById(R.id.btn_submit).performClick();

        assertEquals(activity.getString(R.string.return_validation_quantity), ShadowToast.getTextOfLatestToast());
        assertEquals(1, standIn.server.received().size());
    }

    @Test
    public void aSerialReturnPostsTheSerialsAndTheirCount() {
        SerialWiseReturnAddActivity activity = open(SerialWiseReturnAddActivity.class);
        ((EditText) activity.findViewById(R.id.et_serial)).setText("S-10, S-11,");
        activity.findViewById(R.id.btn_submit).performClick();
        StandInRule.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);

        JsonObject posted = lastBody(ADD);
        assertEquals("[\"S-10\",\"S-11\"]", posted.get("SerialList").toString());
        assertEquals(2.0, posted.get("Quantity").getAsDouble(), 0.001);
        assertEquals(7, posted.getAsJsonObject("Product").get("Id").getAsLong());
    }

    @Test
    public void aSerialReturnWithoutSerialsIsRefusedWithoutACall() {
        SerialWiseReturnAddActivity activity = open(SerialWiseReturnAddActivity.class);
        activity.findViewById(R.id.btn_submit).performClick();

        assertEquals(activity.getString(R.string.product_serial_validation), ShadowToast.getTextOfLatestToast());
        assertEquals(1, standIn.server.received().size());
    }

    /** Opens the screen as the distributor's details screen does, once the advised products are in. */
    private <T extends Activity> T open(Class<T> screen) {
        standIn.server.answer(ADVICE, Map.of("content", Arrays.asList(
                Map.of("id", 7, "name", "Ceiling Fan"), Map.of("id", 8, "name", "Table Fan"))));
        Intent intent = new Intent(standIn.application, screen)
                .putExtra("IS_PRIMARY", true)
                .putExtra("DISTRIBUTOR_DETAILS_KEY", distributor());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        Spinner products = activity.findViewById(R.id.spinner_product);
        StandInRule.waitFor(() -> products.getAdapter() != null);
        assertEquals(2, products.getAdapter().getCount());
        return activity;
    }

    private JsonObject lastBody(String path) {
        for (RecordedRequest request : standIn.server.received()) {
            if (request.getPath().contains(path)) {
                return StandInRule.body(request);
            }
        }
        return new JsonObject();
    }

    private static DistributorDTO distributor() {
        DistributorDTO distributor = new DistributorDTO();
        distributor.setId(5L);
        distributor.setName("Nadia Traders");
        return distributor;
    }
}
