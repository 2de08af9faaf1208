package com.dalveno.generic.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.lovello.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import app.common.SettingsReader;
import app.model.NavigationItem;
import enums.AchievementViewKey;
import okhttp3.mockwebserver.RecordedRequest;
import support.StandInRule;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailsFragmentTest {
    @Rule public StandInRule standIn = new StandInRule();

    @Test
    public void aPendingOrderShowsItsStatusAndIsApprovedThroughTheServer() {
        Map<String, Object> order = new HashMap<>();
        order.put("id", 7);
        order.put("totalAmount", 1250.0);
        standIn.server.answer("fmcgws/fenroBex/7", Collections.singletonMap("fenroBex", order));
        Fragment shown = openOrder(7L);
        TextView status = shown.requireView().findViewById(R.id.status_text);
        StandInRule.waitFor(() -> status.getText().length() > 0);
        assertEquals(shown.getString(R.string.order_status_pending), status.getText().toString());

        shown.requireView().findViewById(R.id.approve_button).performClick();
        StandInRule.waitFor(() -> last().getPath().contains("approve"));
        RecordedRequest approve = last();
        assertEquals("/fmcgws/fenroBex/approve", approve.getPath());
        String body = approve.getBody().clone().readUtf8();
        assertTrue(body, body.contains("\"Id\":7") && body.contains("\"IsApproved\":true"));
    }

    @Test
    public void aDealerOrderShowsItsDiscountsInTheDealerUnit() {
        SettingsReader.saveSetting(standIn.application, AchievementViewKey.SET_DISCOUNT_FOR_DEALER_IN_PERCENTAGE.name(), "true", "BOOLEAN");
        Map<String, Object> product = new HashMap<>();
        product.put("id", 3);
        product.put("name", "Cement");
        Map<String, Object> line = new HashMap<>();
        line.put("product", product);
        line.put("quantity", 2.0);
        line.put("discount", 5.0);
        Map<String, Object> order = new HashMap<>();
        order.put("id", 8);
        order.put("primaryOrderDetailList", Collections.singletonList(line));
        standIn.server.answer("fmcgws/primaryOrder/8", Collections.singletonMap("primaryOrder", order));
        Fragment shown = openOrder(8L, true, true);
        StandInRule.waitFor(() -> shown.requireView().findViewById(R.id.discount_unit_text) != null);
        TextView unit = shown.requireView().findViewById(R.id.discount_unit_text);
        assertEquals("%", unit.getText().toString());
    }

    private RecordedRequest last() {
        return standIn.server.received().get(standIn.server.received().size() - 1);
    }

    /** Opens the order as the order list does: HomeActivity as a middleware to the details. */
    private static Fragment openOrder(long orderId) {
        return openOrder(orderId, false, false);
    }

    private static Fragment openOrder(long orderId, boolean primary, boolean forDealer) {
        Bundle arguments = new Bundle();
        arguments.putLong("ORDER_DATA_KEY", orderId);
        arguments.putBoolean("IS_PRIMARY_ORDER", primary);
        arguments.putBoolean("FOR_DEALER_ORDER", forDealer);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class);
        Bundle extras = new Bundle();
        extras.putBoolean("AS_MIDDLEWARE", true);
        extras.putSerializable("MIDDLEWARE_BUNDLE", new NavigationItem(R.string.distributor_menu_order_list,
                R.drawable.ic_order_cart, R.id.dest_rtm_order_details, arguments));
        intent.putExtras(extras);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        StandInRule.waitFor(() -> false);
        return StandInRule.shown(home);
    }
}
