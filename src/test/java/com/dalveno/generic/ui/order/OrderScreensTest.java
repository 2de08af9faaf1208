package com.dalveno.generic.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.lovello.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import support.StandInRule;

@RunWith(RobolectricTestRunner.class)
public class OrderScreensTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void theDistributorsOrderHistoryListsItsOrdersAndATapOpensTheDetails() {
        standIn.server.paged("primaryOrder");
        standIn.server.keep("primaryOrder",
                Map.of("id", 31, "distributor", Map.of("id", 5, "name", "Nadia Traders"), "totalAmount", 1200.0),
                Map.of("id", 32, "distributor", Map.of("id", 5, "name", "Nadia Traders"), "totalAmount", 300.0));
        DistributorDTO distributor = new DistributorDTO();
        distributor.setId(5L);
        distributor.setName("Nadia Traders");
        Intent intent = new Intent(standIn.application, OrderListActivity.class)
                .putExtra("IS_PRIMARY_ORDER", true)
                .putExtra("ORDER_TYPE", "ORDER_HISTORY_FROM_DISTRIBUTOR")
                .putExtra("DISTRIBUTOR_DETAILS_KEY", distributor);
        OrderListActivity activity = Robolectric.buildActivity(OrderListActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.list);
        StandInRule.waitFor(() -> list.getAdapter() != null);

        assertEquals(2, list.getAdapter().getCount());
        String criteria = standIn.server.received().get(0).getBody().clone().readUtf8();
        assertTrue(criteria, criteria.contains("\"DistributorId\":5"));

        list.performItemClick(null, 1, 1);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("AS_MIDDLEWARE", false));
    }
}
