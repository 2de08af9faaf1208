package com.dalveno.generic.ui.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.lovello.R;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import support.StandInRule;

@RunWith(RobolectricTestRunner.class)
public class PaymentScreensTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void theDistributorsPaymentHistoryAsksForItsPaymentsAndShowsThem() {
        standIn.server.paged("distributorPayment");
        standIn.server.keep("distributorPayment",
                Map.of("distributor", Map.of("id", 5, "name", "Nadia Traders"), "amount", 1500.0, "isApproved", true),
                Map.of("distributor", Map.of("id", 5, "name", "Nadia Traders"), "amount", 700.0, "isApproved", false));
        Intent intent = new Intent(standIn.application, PaymentListActivity.class)
                .putExtra("PAYMENT_TYPE", "PAYMENT_HISTORY_FROM_DISTRIBUTOR")
                .putExtra("IS_PRIMARY", true)
                .putExtra("DISTRIBUTOR_DETAILS_KEY", distributor());
        PaymentListActivity activity = Robolectric.buildActivity(PaymentListActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.list);
        StandInRule.waitFor(() -> list.getAdapter() != null);

        assertEquals(2, list.getAdapter().getCount());
        String criteria = standIn.server.received().get(0).getBody().clone().readUtf8();
        assertTrue(criteria, criteria.contains("\"DistributorId\":5"));
    }

    @Test
    public void submittingAPaymentPostsItForTheDistributorWithTheIssuerBankPicked() {
        standIn.server.listed("bank");
        standIn.server.keep("bank", Map.of("id", 1, "name", "City Bank"), Map.of("id", 2, "name", "Eastern Bank"));
        standIn.server.listed("paymentCategory");
        standIn.server.keep("paymentCategory", Map.of("id", 7, "name", "Advance"), Map.of("id", 8, "name", "Due collection"));
        PaymentAddActivity activity = openPaymentAdd();
        ((EditText) activity.findViewById(R.id.et_amount)).setText("2500");
        ((EditText) activity.findViewById(R.id.et_receipt_number)).setText("R-118");
        AutoCompleteTextView bank = activity.findViewById(R.id.actv_issuer_bank);
        StandInRule.waitFor(() -> bank.getAdapter() != null);
        bank.setText("Eastern");
        StandInRule.waitFor(() -> bank.getAdapter().getCount() == 1);
        bank.getOnItemClickListener().onItemClick(null, null, 0, 0);
        Spinner category = activity.findViewById(R.id.sp_category);
        StandInRule.waitFor(() -> category.getCount() == 3);
        category.setSelection(2);
        activity.findViewById(R.id.btn_submit).performClick();
        StandInRule.waitFor(() -> !standIn.server.records("distributorPayment").isEmpty());

        List<JsonObject> kept = standIn.server.records("distributorPayment");
        assertEquals(1, kept.size());
        assertEquals(2500.0, kept.get(0).get("amount").getAsDouble(), 0.001);
        assertEquals("R-118", kept.get(0).get("receiptNumber").getAsString());
        assertEquals(5, kept.get(0).getAsJsonObject("distributor").get("id").getAsLong());
        assertEquals(2, kept.get(0).getAsJsonObject("issuerBank").get("id").getAsLong());
        assertEquals(8, kept.get(0).getAsJsonObject("category").get("id").getAsLong());
    }

    @Test
    public void anEmptyAmountIsRefusedWithoutACall() {
        PaymentAddActivity activity = openPaymentAdd();
        activity.findViewById(R.id.btn_submit).performClick();
        assertEquals(activity.getString(R.string.payment_validation_amount), ShadowToast.getTextOfLatestToast());
        assertTrue(standIn.server.records("distributorPayment").isEmpty());
    }

    private PaymentAddActivity openPaymentAdd() {
        Intent intent = new Intent(standIn.application, PaymentAddActivity.class)
                .putExtra("IS_PRIMARY_ORDER", true)
                .putExtra("DISTRIBUTOR_DETAILS_KEY", distributor());
        return Robolectric.buildActivity(PaymentAddActivity.class, intent).setup().get();
    }

    private static DistributorDTO distributor() {
        DistributorDTO distributor = new DistributorDTO();
        distributor.setId(5L);
        distributor.setName("Nadia Traders");
        return distributor;
    }
}
