package com.dalveno.generic.ui.customer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.lovello.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import support.StandInRule;

@RunWith(RobolectricTestRunner.class)
public class CustomerFragmentsTest {
    private static final String RETAILERS = "f-party/api/retailer/sync-to-app";

    @Rule public StandInRule standIn = new StandInRule();

    @Test
    public void thePendingListShowsTheRetailersAndOpensOne() {
        standIn.server.keep(RETAILERS, retailer(1, "Rahim Store"), retailer(2, "Karim Traders"));
        standIn.server.paged(RETAILERS);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Fragment shown = open(home, R.id.dest_pending_customer_list);
        RecyclerView list = shown.requireView().findViewById(R.id.recycler_view);
        StandInRule.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());
        StandInRule.laidOut(list);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(CustomerDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Karim Traders", ((CustomerDTO) next.getSerializableExtra("CUSTOMER_DETAILS_KEY")).getCustomerName());
    }

    private static Map<String, Object> retailer(long id, String name) {
        Map<String, Object> retailer = new HashMap<>();
        retailer.put("id", id);
        retailer.put("name", name);
        retailer.put("code", "R-" + id);
        return retailer;
    }

    private static Fragment open(HomeActivity home, int destination) {
        Navigation.findNavController(home, R.id.my_nav_host_fragment).navigate(destination);
        StandInRule.waitFor(() -> false);
        return StandInRule.shown(home);
    }
}
