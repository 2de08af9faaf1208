package com.dalveno.generic.ui.transaction;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.lovello.R;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import support.StandInRule;

@RunWith(RobolectricTestRunner.class)
public class TransactionScreensTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void theListShowsTheDistributorsTransactions() {
        standIn.server.paged("distributorTransaction");
        standIn.server.keep("distributorTransaction", Map.of("amount", 500, "description", "Payment"),
                Map.of("amount", -120, "description", "Invoice"));
        DistributorDTO distributor = new DistributorDTO();
        distributor.setId(4L);
        Intent intent = new Intent(standIn.application, AccountTransactionListActivity.class)
                .putExtra("IS_PRIMARY", true)
                .putExtra("DISTRIBUTOR_DETAILS_KEY", distributor);
        AccountTransactionListActivity activity = Robolectric.buildActivity(AccountTransactionListActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.list);
        StandInRule.waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        String sent = standIn.server.received().get(0).getBody().clone().readUtf8();
        assertEquals(4, JsonParser.parseString(sent).getAsJsonObject().get("DistributorId").getAsInt());
    }
}
