package com.dalveno.generic.akijFlour.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.StandInRule.shown;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.dto.akijFlour.FenroBexDto;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.lovello.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import app.common.ApiClientFactory;
import app.model.NavigationItem;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import support.StandInRule;
import util.DateUtils;
import util.PreferenceUtils;

@RunWith(RobolectricTestRunner.class)
public class FlourOrderScreensTest {
    private static final String ORDERS = "f-sales/api/secondary-order";

    @Rule public StandInRule standIn = new StandInRule();

    @Test
    public void theOrderListActivityOpensTheTabbedListThatShowsTheOrdersAndOpensOne() {
        standIn.server.answer(ORDERS + "/list", Map.of("list", Arrays.asList(
                Map.of("id", 11, "totalAmount", 500.0, "volume", 2.0),
                Map.of("id", 12, "totalAmount", 250.0, "volume", 1.0))));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderListActivity.class);
        intent.putExtra("ORDER_TYPE", "PENDING_ORDER_HISTORY");
        intent.putExtra("IS_PRIMARY_ORDER", false);
        OrderListActivity activity = Robolectric.buildActivity(OrderListActivity.class, intent).setup().get();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        StandInRule.waitFor(() -> shown(home) instanceof OrderTabHolderFragment
                && !shown(home).getChildFragmentManager().getFragments().isEmpty());
        OrderListFragment list = (OrderListFragment) shown(home).getChildFragmentManager().getFragments().get(0);
        RecyclerView orders = list.requireView().findViewById(R.id.rv_order_list);
        StandInRule.waitFor(() -> orders.getAdapter() != null && orders.getAdapter().getItemCount() == 2);
        assertEquals(2, orders.getAdapter().getItemCount());

        StandInRule.laidOut(orders);
        orders.findViewHolderForAdapterPosition(1).itemView.performClick();
        NavController navController = Navigation.findNavController(home, R.id.my_nav_host_fragment);
        assertEquals(R.id.dest_akij_flour_order_details, navController.getCurrentDestination().getId());
        assertEquals(12L, navController.getCurrentBackStackEntry().getArguments().getLong("ORDER_DATA_KEY"));
    }

    @Test
    public void thePendingListAsksFirstForThePendingOrdersOfTheLastWeek() {
        JsonObject sent = firstListRequest("PENDING_ORDER_HISTORY");
        Calendar weekAgo = Calendar.getInstance();
        weekAgo.add(Calendar.DATE, -7);
        assertEquals(new JsonPrimitive("PENDING"), sent.get("approveFilter"));
        assertEquals(new JsonPrimitive(DateUtils.formatDate(weekAgo)), sent.get("fromDate"));
        assertEquals(new JsonPrimitive(DateUtils.formatDate(Calendar.getInstance())), sent.get("toDate"));
    }

    @Test
    public void theWaitingForInvoiceListAsksOnlyForOrdersNotYetInvoiced() {
        JsonObject sent = firstListRequest("ORDER_WAITING_FOR_INVOICE");
        assertEquals(new JsonPrimitive("APPROVED"), sent.get("approveFilter"));
        assertEquals(new JsonPrimitive(false), sent.get("invoiceFlag"));
    }

    /** The first list request of the order list opened for this order type. */
    private JsonObject firstListRequest(String orderType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderListActivity.class);
        intent.putExtra("ORDER_TYPE", orderType);
        intent.putExtra("IS_PRIMARY_ORDER", false);
        OrderListActivity activity = Robolectric.buildActivity(OrderListActivity.class, intent).setup().get();
        Robolectric.buildActivity(HomeActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        StandInRule.waitFor(() -> listRequests().count() > 0);
        return StandInRule.body(listRequests().findFirst().get());
    }

    private Stream<RecordedRequest> listRequests() {
        return standIn.server.received().stream().filter(r -> r.getPath().equals("/" + ORDERS + "/list"));
    }

    @Test
    public void theDetailsShowTheOrderAndHandItOnToTheInvoice() {
        standIn.server.keep(ORDERS, Map.of("id", 12, "totalAmount", 300.0, "orderCreatedBy", Map.of("name", "field.officer"), "items", Arrays.asList(
                item("Atta 2kg", 2.0), item("Maida 1kg", 1.0))));
        Bundle arguments = new Bundle();
        arguments.putLong("ORDER_DATA_KEY", 12L);
        arguments.putBoolean("IS_PRIMARY_ORDER", false);
        HomeActivity home = open(R.id.dest_akij_flour_order_details, arguments);
        Fragment details = shown(home);
        LinearLayout items = details.requireView().findViewById(R.id.item_container);
        StandInRule.waitFor(() -> items.getChildCount() == 2);
        assertEquals(2, items.getChildCount());

        details.requireView().findViewById(R.id.invoice_button).performClick();
        StandInRule.waitFor(() -> false);
        NavController navController = Navigation.findNavController(home, R.id.my_nav_host_fragment);
        assertEquals(R.id.dest_rtm_invoice_add, navController.getCurrentDestination().getId());
        FenroBexDto order = (FenroBexDto) navController.getCurrentBackStackEntry().getArguments().getSerializable("ORDER_DETAILS");
        assertEquals(2, order.getItems().size());
    }

    @Test
    public void aRejectedOrderIsReloadedAndNotReportedAsApproved() {
        standIn.server.keep(ORDERS, Map.of("id", 12, "totalAmount", 300.0, "items", Arrays.asList(item("Atta 2kg", 2.0))));
        Bundle arguments = new Bundle();
        arguments.putLong("ORDER_DATA_KEY", 12L);
        arguments.putBoolean("IS_PRIMARY_ORDER", false);
        HomeActivity home = open(R.id.dest_akij_flour_order_details, arguments);
        StandInRule.waitFor(() -> orderLoads() == 1);

        shown(home).requireView().findViewById(R.id.reject_button).performClick();
        StandInRule.waitFor(() -> orderLoads() == 2);
        assertFalse(StandInRule.body(standIn.server.received().stream()
                .filter(r -> r.getPath().endsWith("/approve")).findFirst().get()).get("approved").getAsBoolean());
        assertEquals(2, orderLoads());
        TextView message = home.findViewById(com.google.android.material.R.id.snackbar_text);
        assertTrue(message == null || !message.getText().toString().contains(home.getString(R.string.akij_order_approved_successfully)));
    }

    @Test
    public void aDownloadCutOffMidwayLeavesNoFileSoTheNextTapFetchesItAgain() throws Exception {
        standIn.server.keep(ORDERS, Map.of("id", 12, "totalAmount", 300.0, "items", Arrays.asList(item("Atta 2kg", 2.0))));
        Bundle arguments = new Bundle();
        arguments.putLong("ORDER_DATA_KEY", 12L);
        arguments.putBoolean("IS_PRIMARY_ORDER", false);
        HomeActivity home = open(R.id.dest_akij_flour_order_details, arguments);
        StandInRule.waitFor(() -> orderLoads() == 1);
        MockWebServer dropping = new MockWebServer();
        for (int i = 0; i < 2; i++) {
            dropping.enqueue(new MockResponse().setBody("%PDF-1.4 order 12 ".repeat(4000))
                    .setSocketPolicy(SocketPolicy.DISCONNECT_DURING_RESPONSE_BODY));
        }
        dropping.start();
        PreferenceUtils.putString(home, ApiClientFactory.PREF_BASE_URL, dropping.url("/").toString());
        View download = shown(home).requireView().findViewById(R.id.download_button);

        download.performClick();
        StandInRule.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        download.performClick();
        StandInRule.waitFor(() -> dropping.getRequestCount() == 2);
        dropping.shutdown();

        assertEquals(2, dropping.getRequestCount());
    }

    private long orderLoads() {
        return standIn.server.received().stream().filter(r -> r.getPath().equals("/" + ORDERS + "/12")).count();
    }

    @Test
    public void theFilterHandsBackTheChosenStatus() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderListFilterActivity.class);
        intent.putExtra("FILTER_APPROVE_STATUS", "PENDING");
        intent.putExtra("IS_PRIMARY", false);
        OrderListFilterActivity filter = Robolectric.buildActivity(OrderListFilterActivity.class, intent).setup().get();
        android.widget.Spinner status = filter.findViewById(R.id.spinner_approve_status);
        assertEquals(1, status.getSelectedItemPosition());
        status.setSelection(2);
        filter.onOptionsItemSelected(new RoboMenuItem(android.view.Menu.FIRST));
        assertTrue(filter.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());
        assertEquals("APPROVED", shadowOf(filter).getResultIntent().getStringExtra("FILTER_APPROVE_STATUS"));
    }

    @Test
    public void theSavedOrdersOpenInTheHomeScreenWithTheirExtras() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SavedOrderListActivity.class);
        intent.putExtra("ORDER_TYPE", "SAVED_ORDER");
        intent.putExtra("IS_PRIMARY_ORDER", false);
        SavedOrderListActivity saved = Robolectric.buildActivity(SavedOrderListActivity.class, intent).setup().get();
        Intent next = shadowOf(saved).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        NavigationItem item = (NavigationItem) next.getSerializableExtra("MIDDLEWARE_BUNDLE");
        assertEquals(R.id.dest_order_tab_holder, item.getPosition());
        assertEquals("SAVED_ORDER", item.getArguments().getString("ORDER_TYPE"));
        assertTrue(saved.isFinishing());
    }

    private static Map<String, Object> item(String name, double quantity) {
        return Map.of("product", Map.of("name", name), "price", 100.0, "discount", 0.0,
                "quantity", quantity, "totalAmount", quantity * 100.0);
    }

    private static HomeActivity open(int destination, Bundle arguments) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class);
        Bundle extras = new Bundle();
        extras.putBoolean("AS_MIDDLEWARE", true);
        extras.putSerializable("MIDDLEWARE_BUNDLE", new NavigationItem(R.string.navigation_order_tab_holder,
                R.drawable.ic_order_cart, destination, arguments));
        intent.putExtras(extras);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        StandInRule.waitFor(() -> false);
        return home;
    }
}
