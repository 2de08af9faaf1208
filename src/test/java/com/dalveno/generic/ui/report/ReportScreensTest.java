package com.dalveno.generic.ui.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.order.OrderListActivity;
import com.dalveno.generic.ui.order.OrderSummaryActivity;
import com.dalveno.generic.ui.order.SavedOrderListActivity;
import com.dalveno.generic.ui.payment.PaymentOptionActivity;
import com.dalveno.lovello.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import app.common.FeatureAccess;
import enums.AppFeature;
import enums.Permission;
import support.StandInRule;
import util.PreferenceUtils;

@RunWith(RobolectricTestRunner.class)
public class ReportScreensTest {
    @Rule public StandInRule standIn = new StandInRule();

    @Test
    public void thePendingListOffersTheEnabledWorkAndOpensIt() {
        FeatureAccess.saveFlag(standIn.application, AppFeature.ORDER.getName(), true);
        FeatureAccess.saveFlag(standIn.application, AppFeature.DELIVERY.getName(), true);
        PendingListActivity pending = Robolectric.buildActivity(PendingListActivity.class,
                new Intent(standIn.application, PendingListActivity.class)).setup().get();
        ListView list = pending.findViewById(R.id.list);

        assertEquals(3, list.getAdapter().getCount());
        list.getAdapter().getView(0, null, list).performClick();
        Intent next = shadowOf(pending).getNextStartedActivity();
        assertEquals(OrderListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("PENDING_ORDER_HISTORY", next.getStringExtra("ORDER_TYPE"));
        assertTrue(next.getBooleanExtra("IS_PRIMARY_ORDER", false));
    }

    @Test
    public void theReportListOffersTheReportsAndOpensOne() {
        FeatureAccess.saveFlag(standIn.application, AppFeature.PAYMENT.getName(), true);
        ReportListActivity reports = Robolectric.buildActivity(ReportListActivity.class,
                new Intent(standIn.application, ReportListActivity.class)).setup().get();
        ListView list = reports.findViewById(R.id.list);

        // The summary report and the payment report.
        assertEquals(2, list.getAdapter().getCount());
        list.getAdapter().getView(1, null, list).performClick();
        Intent next = shadowOf(reports).getNextStartedActivity();
        assertEquals(PaymentOptionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("PAYMENT_HISTORY_FROM_REPORT", next.getStringExtra("PAYMENT_TYPE"));
    }

    @Test
    public void theSavedListOffersTheSavedOrdersAndOpensThem() {
        PreferenceUtils.putBoolean(standIn.application, Permission.SAVE_PRIMARY_ORDER.getName(), true);
        SaveListActivity saved = Robolectric.buildActivity(SaveListActivity.class,
                new Intent(standIn.application, SaveListActivity.class)).setup().get();
        RecyclerView list = saved.findViewById(R.id.recycler_view);
        StandInRule.laidOut(list);

        assertEquals(1, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(saved).getNextStartedActivity();
        assertEquals(SavedOrderListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("SAVED_ORDER", next.getStringExtra("ORDER_TYPE"));
        assertTrue(next.getBooleanExtra("IS_PRIMARY_ORDER", false));
    }

    @Test
    public void homesReportItemOpensTheMenuWhoseOrderHistoryListsTheKeptOrders() {
        PreferenceUtils.putBoolean(standIn.application, Permission.VIEW_PRIMARY_ORDER.getName(), true);
        standIn.server.paged("primaryOrder");
        standIn.server.keep("primaryOrder",
                Map.of("id", 31, "distributor", Map.of("id", 5, "name", "Nadia Traders"), "totalAmount", 1200.0),
                Map.of("id", 32, "distributor", Map.of("id", 6, "name", "Karim Store"), "totalAmount", 300.0));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

        // The target summary is not granted: the summary report, then the distributors' orders.
        StandInRule.reportMenu(home).findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals("ORDER_HISTORY_FROM_REPORT", next.getStringExtra("ORDER_TYPE"));
        OrderListActivity orders = Robolectric.buildActivity(OrderListActivity.class, next).setup().get();
        ListView list = orders.findViewById(R.id.list);
        StandInRule.waitFor(() -> list.getAdapter() != null);

        assertEquals(2, list.getAdapter().getCount());
    }

    @Test
    public void theReportMenusSummaryOffersTheOrderSummariesAndOpensOne() {
        PreferenceUtils.putBoolean(standIn.application, Permission.VIEW_PRIMARY_ORDER.getName(), true);
        PreferenceUtils.putBoolean(standIn.application, Permission.VIEW_SECONDARY_ORDER.getName(), true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        StandInRule.reportMenu(home).findViewHolderForAdapterPosition(0).itemView.performClick();
        StandInRule.waitFor(() -> StandInRule.shown(home) instanceof SummaryFragment
                && StandInRule.shown(home).getChildFragmentManager().findFragmentById(R.id.menu_fragment_container) != null);
        RecyclerView summaries = StandInRule.shown(home).getChildFragmentManager().findFragmentById(R.id.menu_fragment_container)
                .requireView().findViewById(R.id.recycler_view);
        StandInRule.laidOut(summaries);

        // The distributor and the retailer-to-distributor order summaries.
        assertEquals(2, summaries.getAdapter().getItemCount());
        summaries.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(OrderSummaryActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("ORDER_HISTORY_FROM_SUMMARY", next.getStringExtra("ORDER_TYPE"));
        assertEquals(false, next.getBooleanExtra("IS_PRIMARY", true));
    }
}
