package com.dalveno.generic.ui.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.delivery.DeliveryOptionActivity;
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
    public void theReportMenuInTheHomeScreenOpensAReport() {
        FeatureAccess.saveFlag(standIn.application, AppFeature.DELIVERY.getName(), true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ReportFragment menu = new ReportFragment();
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, menu).commitNow();
        StandInRule.waitFor(() -> menu.getChildFragmentManager().findFragmentById(R.id.menu_fragment_container) != null);
        RecyclerView list = menu.getChildFragmentManager().findFragmentById(R.id.menu_fragment_container)
                .requireView().findViewById(R.id.recycler_view);
        StandInRule.laidOut(list);

        // The summary report and the delivery report.
        assertEquals(2, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(DeliveryOptionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("DELIVERY_LIST_FROM_REPORT_MENU", next.getStringExtra("TYPE"));
    }

    @Test
    public void theReportMenusSummaryOffersTheOrderSummariesAndOpensOne() {
        PreferenceUtils.putBoolean(standIn.application, Permission.VIEW_PRIMARY_ORDER.getName(), true);
        PreferenceUtils.putBoolean(standIn.application, Permission.VIEW_SECONDARY_ORDER.getName(), true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ReportFragment menu = new ReportFragment();
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, menu).commitNow();
        StandInRule.waitFor(() -> menu.getChildFragmentManager().findFragmentById(R.id.menu_fragment_container) != null);
        StandInRule.laidOut((RecyclerView) menu.getChildFragmentManager().findFragmentById(R.id.menu_fragment_container)
                .requireView().findViewById(R.id.recycler_view)).findViewHolderForAdapterPosition(0).itemView.performClick();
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
