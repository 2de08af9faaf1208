package com.dalveno.generic.ui.expenseClaim;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.dalveno.lovello.R;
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
public class ExpenseClaimScreensTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void myClaimsAreListedAndAddOpensANewClaimOfTheSameType() {
        standIn.server.paged("expenseClaim");
        standIn.server.keep("expenseClaim",
                Map.of("expenseDate", "2026-12-01", "detailList", List.of(Map.of("amount", 120.0), Map.of("amount", 80.0))),
                Map.of("expenseDate", "2026-12-02", "detailList", List.of(Map.of("amount", 45.0))));
        Intent intent = new Intent(standIn.application, ExpenseClaimMonthlyActivity.class).putExtra("TYPE", "MY_EXPENSE_CLAIM");
        ExpenseClaimMonthlyActivity activity = Robolectric.buildActivity(ExpenseClaimMonthlyActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.list);
        StandInRule.waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());

        View add = activity.findViewById(R.id.btn_add);
        add.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExpenseClaimAddActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("MY_EXPENSE_CLAIM", next.getStringExtra("TYPE"));
    }

    @Test
    public void theFieldForcesCheckedClaimsAreRejectedTogether() {
        standIn.server.paged("expenseClaim");
        standIn.server.keep("expenseClaim", Map.of("id", 1, "expenseDate", "2026-12-01"),
                Map.of("id", 2, "expenseDate", "2026-12-02"), Map.of("id", 3, "expenseDate", "2026-12-03"));
        Intent intent = new Intent(standIn.application, ExpenseClaimMonthlyActivity.class).putExtra("TYPE", "FIELD_FORCE_PENDING_EXPENSE_CLAIM");
        ExpenseClaimMonthlyActivity activity = Robolectric.buildActivity(ExpenseClaimMonthlyActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.list);
        StandInRule.waitFor(() -> list.getAdapter() != null);
        int requests = standIn.server.received().size();
        activity.findViewById(R.id.btn_reject).performClick();
        assertEquals(activity.getString(R.string.expense_claim_validation_select), ShadowToast.getTextOfLatestToast());
        assertEquals(requests, standIn.server.received().size());

        list.performItemClick(null, 0, 0);
        list.performItemClick(null, 2, 2);
        activity.findViewById(R.id.btn_reject).performClick();
        StandInRule.waitFor(() -> activity.getString(R.string.reject_successful).equals(ShadowToast.getTextOfLatestToast()));

        JsonObject sent = StandInRule.body(standIn.server.received().get(requests));
        assertEquals("[1,3]", sent.get("IdList").toString());
        assertEquals(false, sent.get("IsApproved").getAsBoolean());
    }

    @Test
    public void aNewClaimIsRefusedWithoutADateAndSendsThePurposeAndTypePickedWithTheirIds() {
        standIn.server.paged("expensePurpose");
        standIn.server.paged("expenseType");
        standIn.server.keep("expensePurpose", Map.of("id", 1, "name", "Market visit"), Map.of("id", 2, "name", "Training"));
        standIn.server.keep("expenseType", Map.of("id", 3, "name", "Transport"), Map.of("id", 4, "name", "Meal"));
        standIn.server.paged("talveDex");
        standIn.server.keep("talveDex", Map.of("id", 5, "name", "Bus"), Map.of("id", 6, "name", "Rickshaw"));
        PermissionUtil.savePreference(standIn.application, Permission.VIEW_EXPENSE_SUB_TYPE.getName(), true);
        Intent intent = new Intent(standIn.application, ExpenseClaimAddActivity.class).putExtra("TYPE", "MY_EXPENSE_CLAIM");
        ExpenseClaimAddActivity activity = Robolectric.buildActivity(ExpenseClaimAddActivity.class, intent).setup().get();
        Spinner purposes = activity.findViewById(R.id.spinner_purpose);
        Spinner types = activity.findViewById(R.id.spinner_type);
        StandInRule.waitFor(() -> purposes.getCount() == 3 && types.getCount() == 3);
        assertEquals(3, purposes.getCount());
        assertEquals(3, types.getCount());

        int requests = standIn.server.received().size();
        activity.findViewById(R.id.btn_submit).performClick();
        assertEquals(activity.getString(R.string.expense_claim_validation_date), ShadowToast.getTextOfLatestToast());
        assertEquals(requests, standIn.server.received().size());

        activity.findViewById(R.id.iv_date).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.onClick(picker, DialogInterface.BUTTON_POSITIVE);
        purposes.setSelection(2);
        types.setSelection(1);
        Spinner subTypes = activity.findViewById(R.id.spinner_sub_type);
        StandInRule.waitFor(() -> subTypes.getCount() == 3);
        subTypes.setSelection(2);
        ((EditText) activity.findViewById(R.id.et_amount)).setText("250");
        int asked = standIn.server.received().size();
        activity.findViewById(R.id.btn_submit).performClick();
        StandInRule.waitFor(() -> standIn.server.received().size() > asked);
        JsonObject detail = standIn.sent(asked).getAsJsonArray("DetailList").get(0).getAsJsonObject();
        assertEquals(2, detail.getAsJsonObject("ExpensePurpose").get("Id").getAsInt());
        assertEquals(3, detail.getAsJsonObject("ExpenseType").get("Id").getAsInt());
        assertEquals(6, detail.getAsJsonObject("TalveDex").get("Id").getAsInt());
    }
}
