package com.dalveno.generic.ui.taDa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dalveno.lovello.R;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import support.StandInRule;

@RunWith(RobolectricTestRunner.class)
public class TaDaScreensTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void thePendingListAsksForTheFieldForcesPendingClaimsAndShowsThem() {
        standIn.server.paged("dailyTaDaClaim");
        standIn.server.keep("dailyTaDaClaim", Map.of("id", 1, "amount", 350, "claimDate", "2025-03-03"),
                Map.of("id", 2, "amount", 420, "claimDate", "2025-03-04"));
        Intent intent = new Intent(standIn.application, TaDaListActivity.class).putExtra("TYPE", "FIELD_FORCE_PENDING_TA_DA");
        TaDaListActivity activity = Robolectric.buildActivity(TaDaListActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.list);
        StandInRule.waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        JsonObject sent = standIn.sent(0);
        assertTrue(sent.get("SubordinatesOnly").getAsBoolean());
        assertEquals("PENDING", sent.get("ApproveFilter").getAsString());
    }

    @Test
    public void aPendingClaimTappedIsApprovedAndTheOutcomeShown() {
        standIn.server.paged("dailyTaDaClaim");
        standIn.server.keep("dailyTaDaClaim", Map.of("id", 1, "amount", 350, "claimDate", "2025-03-03"),
                Map.of("id", 2, "amount", 420, "claimDate", "2025-03-04"));
        Intent intent = new Intent(standIn.application, TaDaListActivity.class).putExtra("TYPE", "FIELD_FORCE_PENDING_TA_DA");
        TaDaListActivity activity = Robolectric.buildActivity(TaDaListActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.list);
        StandInRule.waitFor(() -> list.getAdapter() != null);

        list.performItemClick(null, 1, 1);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandInRule.waitFor(() -> standIn.server.received().size() == 2 && ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null);

        JsonObject sent = standIn.sent(1);
        assertEquals(2, sent.get("Id").getAsInt());
        assertTrue(sent.get("IsApproved").getAsBoolean());
        assertEquals(false, sent.get("Forwarded").getAsBoolean());
        Dialog outcome = ShadowDialog.getLatestDialog();
        assertEquals("Claim Approved successfully.", ((TextView) outcome.findViewById(android.R.id.message)).getText().toString());
    }
}
