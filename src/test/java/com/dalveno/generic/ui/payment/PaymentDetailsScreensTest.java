package com.dalveno.generic.ui.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.DistributorPaymentDTO;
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

import java.util.List;
import java.util.Map;

import app.common.PermissionUtil;
import enums.Permission;
import support.StandInRule;

@RunWith(RobolectricTestRunner.class)
public class PaymentDetailsScreensTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void thePaymentOptionsHandThePendingTypeOnToTheDistributorPayments() {
        PermissionUtil.savePreference(standIn.application, Permission.VIEW_DISTRIBUTOR_PAYMENT.getName(), true);
        Intent intent = new Intent(standIn.application, PaymentOptionActivity.class).putExtra("PAYMENT_TYPE", "PENDING_PAYMENT_HISTORY");
        PaymentOptionActivity activity = Robolectric.buildActivity(PaymentOptionActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        StandInRule.laidOut(list);

        assertEquals(1, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PaymentListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("PENDING_PAYMENT_HISTORY", next.getStringExtra("PAYMENT_TYPE"));
        assertTrue(next.getBooleanExtra("IS_PRIMARY", false));
    }

    @Test
    public void aDistributorPaymentIsLoadedAgainShownAndHandedToItsEdit() {
        standIn.server.answer("fmcgws/distributorPayment/9", Map.of("distributorPayment", Map.of("id", 9,
                "distributor", Map.of("id", 5, "name", "Nadia Traders"), "amount", 1500.0, "receiptNumber", "R-118")));
        DistributorPaymentDTO listed = new Gson().fromJson("{\"id\": 9}", DistributorPaymentDTO.class);
        Intent intent = new Intent(standIn.application, PaymentDetailsActivity.class)
                .putExtra("IS_PRIMARY", true)
                .putExtra("FOR_DEALER_ORDER", false)
                .putExtra("PAYMENT_DETAILS_KEY", listed);
        PaymentDetailsActivity activity = Robolectric.buildActivity(PaymentDetailsActivity.class, intent).setup().get();
        TextView receipt = activity.findViewById(R.id.tv_receipt_number);
        StandInRule.waitFor(() -> receipt.getText().toString().contains("R-118"));

        assertTrue(receipt.getText().toString(), receipt.getText().toString().contains("R-118"));
        assertTrue(((TextView) activity.findViewById(R.id.tv_distributor_name)).getText().toString().contains("Nadia Traders"));
        activity.findViewById(R.id.btn_edit).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PaymentEditActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("R-118", ((DistributorPaymentDTO) next.getSerializableExtra("PAYMENT_DETAILS_KEY")).getReceiptNumber());
    }

    @Test
    public void anEditedPaymentIsPostedAndHandsBackARefresh() {
        PaymentEditActivity activity = openPaymentEdit();
        assertEquals("R-118", ((EditText) activity.findViewById(R.id.et_receipt_number)).getText().toString());
        ((EditText) activity.findViewById(R.id.et_amount)).setText("1800");
        activity.findViewById(R.id.btn_submit).performClick();
        StandInRule.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);

        List<JsonObject> kept = standIn.server.records("distributorPayment");
        assertEquals(1, kept.size());
        assertEquals(9, kept.get(0).get("id").getAsLong());
        assertEquals(1800.0, kept.get(0).get("amount").getAsDouble(), 0.001);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandInRule.waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("REFRESH", shadowOf(activity).getResultIntent().getStringExtra("COMMAND"));
    }

    @Test
    public void anEditWithoutAnAmountIsRefusedWithoutACall() {
        PaymentEditActivity activity = openPaymentEdit();
        ((EditText) activity.findViewById(R.id.et_amount)).setText("");
        activity.findViewById(R.id.btn_submit).performClick();

        assertEquals(activity.getString(R.string.payment_validation_amount), ShadowToast.getTextOfLatestToast());
        assertTrue(standIn.server.received().isEmpty());
    }

    /** As the payment's details screen opens it. */
    private PaymentEditActivity openPaymentEdit() {
        DistributorDTO distributor = new DistributorDTO();
        distributor.setId(5L);
        DistributorPaymentDTO payment = new Gson().fromJson("{\"id\": 9}", DistributorPaymentDTO.class);
        payment.setDistributor(distributor);
        payment.setAmount(1500.0);
        payment.setReceiptNumber("R-118");
        Intent intent = new Intent(standIn.application, PaymentEditActivity.class)
                .putExtra("FOR_DEALER_ORDER", false)
                .putExtra("IS_PRIMARY", true)
                .putExtra("PAYMENT_DETAILS_KEY", payment);
        return Robolectric.buildActivity(PaymentEditActivity.class, intent).setup().get();
    }
}
