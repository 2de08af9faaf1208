/*
 * Builds the list of pending-work shortcuts and shows it in a ListView through ReportAdapter.
 * After the layout is set, bindViews looks up the list view and loadData builds the entries and
 * attaches the adapter, so bindViews has to run first. Each entry is added only when its feature
 * is enabled. Some entries also need permission checks or the subordinate check to pass, so the
 * list can end up empty. Every entry pairs a title and icon with a target activity, and most also
 * carry a Bundle of extras that the adapter hands over when the row is tapped.
 */
package com.dalveno.generic.ui.report;

import android.os.Bundle;
import android.widget.ListView;

import base.BaseActivity;

import app.common.AppSessionHelper;
import app.common.FeatureAccess;
import app.common.PermissionUtil;

import com.dalveno.generic.akijFlour.ui.order.OrderListActivity;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.attendance.AttendanceListActivity;
import com.dalveno.generic.ui.delivery.DeliveryOptionActivity;
import com.dalveno.generic.ui.visit.VisitOptionActivity;
import com.dalveno.generic.ui.expenseClaim.ExpenseClaimMonthlyActivity;
import com.dalveno.generic.ui.leave.LeaveListActivity;
import com.dalveno.generic.ui.payment.PaymentOptionActivity;
import com.dalveno.generic.ui.productReturn.ReturnOptionActivity;
import com.dalveno.generic.ui.requisition.RequisitionOptionActivity;
import com.dalveno.generic.ui.taDa.TaDaListActivity;
import com.dalveno.generic.ui.zaltaRo.ZaltaRoListActivity;
import com.dalveno.lovello.R;

import java.util.ArrayList;
import java.util.List;

import enums.AppFeature;
import enums.Permission;

import app.model.ActivityNavigationItem;
import app.model.NavigationItem;

@Deprecated
public class PendingListActivity extends BaseActivity {

    /**
     * Set in bindViews and read in setupAdapter; it stays null until bindViews has run.
     */
    private ListView listView;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_pending_list);
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        listView = findViewById(R.id.list);
    }

    @Override
    protected void loadData() {
        super.loadData();
        setupAdapter();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    /**
     * The entries are rebuilt on every call, so feature or permission changes show up the next
     * time loadData runs.
     */
    private void setupAdapter() {
        List<ActivityNavigationItem> pendingItems = buildPendingItems();
        ReportAdapter adapter = new ReportAdapter(this, pendingItems);
        listView.setAdapter(adapter);
    }

    /**
     * Checks run top to bottom and each one that passes appends one entry, so the order here is
     * the order on screen. For example, with only ORDER and INVOICE enabled the list holds four
     * entries: distributor order, customer order, distributor invoice and customer invoice.
     */
    private List<ActivityNavigationItem> buildPendingItems() {
        List<ActivityNavigationItem> items = new ArrayList<>();
        // Read once and reused. Only the attendance, expense claim, TA DA, tour plan and leave
        // entries depend on it, so without subordinates those five never appear.
        boolean hasActivityAccess = AppSessionHelper.hasSubordinates(this);

        // Project Approve
        if (FeatureAccess.isFeatureEnabled(this, AppFeature.PROJECT) && PermissionUtil.hasPermission(this, Permission.VIEW_PROJECT) && PermissionUtil.hasPermission(this, Permission.APPROVE_PROJECT)) {
            // TYPE is an int here, unlike the string TYPE extras used by the delivery, return,
            // expense claim, TA DA and leave entries.
            Bundle siteOrderBundle = new Bundle();
            siteOrderBundle.putInt("TYPE", 2);
            // This inner item names a destination id rather than an activity and is not shown in
            // the list itself; it travels inside the outer entry's extras.
            NavigationItem middlewareItem = new NavigationItem(R.string.project, R.drawable.ic_project, R.id.dest_site_list, siteOrderBundle);

            // The project entry opens HomeActivity with AS_MIDDLEWARE set and the inner
            // NavigationItem stored under MIDDLEWARE_BUNDLE; putSerializable requires
            // NavigationItem to be Serializable.
            Bundle middlewareBundle = new Bundle();
            middlewareBundle.putBoolean("AS_MIDDLEWARE", true);
            middlewareBundle.putSerializable("MIDDLEWARE_BUNDLE", middlewareItem);
            // The title comes from the feature's display name rather than from a string resource.
            items.add(new ActivityNavigationItem(AppFeature.PROJECT.getDisplayName(), R.drawable.ic_project, HomeActivity.class, middlewareBundle));
        }

        // Distributor Order Approve
        if (FeatureAccess.isFeatureEnabled(this, AppFeature.ORDER)) {
            // The distributor and customer order entries share ORDER_TYPE and differ only in
            // IS_PRIMARY_ORDER, which is true here and false below.
            Bundle orderBundle = new Bundle();
            orderBundle.putString("ORDER_TYPE", "PENDING_ORDER_HISTORY");
            orderBundle.putBoolean("IS_PRIMARY_ORDER", true);

            // The fully qualified name is needed because the simple name OrderListActivity is
            // imported from the akijFlour package.
            items.add(new ActivityNavigationItem(getResources().getString(R.string.order_option_distributor_order_approve), R.drawable.ic_order_cart, com.dalveno.generic.ui.order.OrderListActivity.class, orderBundle));
        }

        // Customer Order Approve
        if (FeatureAccess.isFeatureEnabled(this, AppFeature.ORDER)) {
            // This entry needs only the ORDER feature, with no permission check, although the
            // target activity chosen below still depends on permissions.
            Bundle pendingOrderBundle = new Bundle();
            pendingOrderBundle.putString("ORDER_TYPE", "PENDING_ORDER_HISTORY");
            pendingOrderBundle.putBoolean("IS_PRIMARY_ORDER", false);
            // With SECONDARY_ORDER_SELLING_PRICE_VIEW_ORDER the entry opens the imported akijFlour
            // OrderListActivity. Otherwise it opens
            // com.dalveno.generic.ui.order.OrderListActivity, whichever other permissions are
            // held.
            Class<?> customerOrderListTargetActivity = PermissionUtil.hasPermission(this, Permission.SECONDARY_ORDER_SELLING_PRICE_VIEW_ORDER)
                    ? OrderListActivity.class :
                    (PermissionUtil.hasAnyPermission(this,
                            Permission.SECONDARY_ORDER_TP_NO_DISCOUNT_VIEW_ORDER,
                            Permission.SECONDARY_ORDER_TP_DISCOUNT_VIEW_ORDER,
                            Permission.SECONDARY_ORDER_OLD_VIEW_ORDER)
                            ? com.dalveno.generic.ui.order.OrderListActivity.class : com.dalveno.generic.ui.order.OrderListActivity.class);

            items.add(new ActivityNavigationItem(getResources().getString(R.string.order_option_customer_order_approve), R.drawable.ic_order_cart, customerOrderListTargetActivity, pendingOrderBundle));
        }

        // Distributor Invoice Create
        if (FeatureAccess.isFeatureEnabled(this, AppFeature.INVOICE)) {
            // ORDER_WAITING_FOR_INVOICE with IS_PRIMARY_ORDER true always opens the generic order
            // list, with no permission check.
            Bundle pendingDistributorOrderForInvoiceBundle = new Bundle();
            pendingDistributorOrderForInvoiceBundle.putString("ORDER_TYPE", "ORDER_WAITING_FOR_INVOICE");
            pendingDistributorOrderForInvoiceBundle.putBoolean("IS_PRIMARY_ORDER", true);

            items.add(new ActivityNavigationItem(getResources().getString(R.string.order_option_distributor_invoice_create), R.drawable.ic_invoice, com.dalveno.generic.ui.order.OrderListActivity.class, pendingDistributorOrderForInvoiceBundle));
        }

        // Customer Invoice Create
        if (FeatureAccess.isFeatureEnabled(this, AppFeature.INVOICE)) {
            Bundle pendingOrderForInvoiceBundle = new Bundle();
            pendingOrderForInvoiceBundle.putString("ORDER_TYPE", "ORDER_WAITING_FOR_INVOICE");
            pendingOrderForInvoiceBundle.putBoolean("IS_PRIMARY_ORDER", false);
            // The target is picked exactly as for the customer order entry, so the same permission
            // selects the same screen for invoice creation.
            Class<?> customerOrderForInvoiceListTargetActivity = PermissionUtil.hasPermission(this, Permission.SECONDARY_ORDER_SELLING_PRICE_VIEW_ORDER)
                    ? OrderListActivity.class :
                    (PermissionUtil.hasAnyPermission(this,
                            Permission.SECONDARY_ORDER_TP_NO_DISCOUNT_VIEW_ORDER,
                            Permission.SECONDARY_ORDER_TP_DISCOUNT_VIEW_ORDER,
                            Permission.SECONDARY_ORDER_OLD_VIEW_ORDER)
                            ? com.dalveno.generic.ui.order.OrderListActivity.class : com.dalveno.generic.ui.order.OrderListActivity.class);

            items.add(new ActivityNavigationItem(getResources().getString(R.string.order_option_customer_invoice_create), R.drawable.ic_invoice, customerOrderForInvoiceListTargetActivity, pendingOrderForInvoiceBundle));
        }


        // Product Delivery
        if (FeatureAccess.isFeatureEnabled(this, AppFeature.DELIVERY)) {
            // Delivery and return pass their mode under TYPE. Payment uses PAYMENT_TYPE instead,
            // engagement uses VISIT_TYPE, and requisition passes only a boolean flag.
            Bundle pendingDeliveryBundle = new Bundle();
            pendingDeliveryBundle.putString("TYPE", "DELIVERY_LIST_FROM_PENDING_MENU");
            items.add(new ActivityNavigationItem(AppFeature.DELIVERY.getDisplayName(), R.drawable.ic_delivery, DeliveryOptionActivity.class, pendingDeliveryBundle));
        }

        // Product Return
        if (FeatureAccess.isFeatureEnabled(this, AppFeature.RETURN)) {
            Bundle pendingReturnRequestedList = new Bundle();
            pendingReturnRequestedList.putString("TYPE", "PENDING_RETURN_LIST");
            items.add(new ActivityNavigationItem(AppFeature.RETURN.getDisplayName(), R.drawable.ic_return, ReturnOptionActivity.class, pendingReturnRequestedList));
        }

        // Payment Collect
        if (FeatureAccess.isFeatureEnabled(this, AppFeature.PAYMENT)) {
            Bundle pendingPaymentListBundle = new Bundle();
            pendingPaymentListBundle.putString("PAYMENT_TYPE", "PENDING_PAYMENT_HISTORY");
            items.add(new ActivityNavigationItem(AppFeature.PAYMENT.getDisplayName(), R.drawable.ic_payment_list, PaymentOptionActivity.class, pendingPaymentListBundle));
        }

        // Attendance approve
        if (FeatureAccess.isFeatureEnabled(this, AppFeature.USER_ATTENDANCE) && hasActivityAccess && PermissionUtil.hasPermission(this, Permission.REPORT_VIEW_ATTENDED_USERS)) {
            // The attendance and tour plan entries are built without a Bundle of extras.
            items.add(new ActivityNavigationItem(getResources().getString(R.string.report_menu_attendance), R.drawable.ic_new_attendance_menu, AttendanceListActivity.class));
        }

        // Expense Claim Approve
        if (FeatureAccess.isFeatureEnabled(this, AppFeature.EXPENSE_CLAIM) && hasActivityAccess && PermissionUtil.hasPermission(this, Permission.VIEW_EXPENSE_CLAIM)) {
            Bundle expenseClaimFFBundle = new Bundle();
            expenseClaimFFBundle.putString("TYPE", "FIELD_FORCE_PENDING_EXPENSE_CLAIM");
            ActivityNavigationItem expenseClaimNavigationItem = new ActivityNavigationItem(getResources().getString(R.string.report_menu_expense_claim), R.drawable.ic_expense_claim, ExpenseClaimMonthlyActivity.class, expenseClaimFFBundle);
            // The expense claim, TA DA, tour plan and leave entries call setVisible(true) before
            // being added; the other entries leave visibility at its default.
            expenseClaimNavigationItem.setVisible(true);
            items.add(expenseClaimNavigationItem);
        }

        // TA DA Approve
        if (FeatureAccess.isFeatureEnabled(this, AppFeature.DAILY_TA_DA) && hasActivityAccess && PermissionUtil.hasPermission(this, Permission.VIEW_DAILY_TA_DA_CLAIM)) {
            Bundle taDaFFBundle = new Bundle();
            taDaFFBundle.putString("TYPE", "FIELD_FORCE_PENDING_TA_DA");
            ActivityNavigationItem taDaNavigationItem = new ActivityNavigationItem(getResources().getString(R.string.dashboard_menu_ta_da), R.drawable.ic_ta_da, TaDaListActivity.class, taDaFFBundle);
            taDaNavigationItem.setVisible(true);
            items.add(taDaNavigationItem);
        }

        // Tour Plan Approve
        if (FeatureAccess.isFeatureEnabled(this, AppFeature.TOUR_PLAN) && hasActivityAccess && PermissionUtil.hasPermission(this, Permission.VIEW_TOUR_PLAN)) {
            ActivityNavigationItem zaltaRoNavigationItem = new ActivityNavigationItem(getResources().getString(R.string.report_menu_tour_plan), R.drawable.ic_tour_plan, ZaltaRoListActivity.class);
            zaltaRoNavigationItem.setVisible(true);
            items.add(zaltaRoNavigationItem);
        }

        // Leave Approve
        if (FeatureAccess.isFeatureEnabled(this, AppFeature.LEAVE) && hasActivityAccess && PermissionUtil.hasPermission(this, Permission.VIEW_LEAVE)) {
            // Guarded by the LEAVE feature, the subordinate check and VIEW_LEAVE; the extras ask
            // for the field force leave list.
            Bundle leaveFFBundle = new Bundle();
            leaveFFBundle.putString("TYPE", "FIELD_FORCE_LEAVE_LIST");
            ActivityNavigationItem leaveNavigationItem = new ActivityNavigationItem(getResources().getString(R.string.dashboard_menu_leave), R.drawable.ic_leave, LeaveListActivity.class, leaveFFBundle);
            leaveNavigationItem.setVisible(true);
            items.add(leaveNavigationItem);
        }

        // Pending Engagement List
        if (FeatureAccess.isFeatureEnabled(this, AppFeature.ENGAGEMENT)) {
            Bundle stockHistoryBundle = new Bundle();
            stockHistoryBundle.putString("VISIT_TYPE", "PENDING_VISIT_LIST");
            items.add(new ActivityNavigationItem(getString(R.string.engagement), R.drawable.ic_visit, VisitOptionActivity.class, stockHistoryBundle));
        }

        // Sample Requisition Pending List
        if (FeatureAccess.isFeatureEnabled(this, AppFeature.SAMPLE_REQUISITION)) {
            // Requisition passes only this boolean flag rather than a type string.
            Bundle pendingRequisitionBundle = new Bundle();
            pendingRequisitionBundle.putBoolean("REQUISITION_HISTORY_FROM_PENDING", true);
            items.add(new ActivityNavigationItem(AppFeature.SAMPLE_REQUISITION.getDisplayName(), R.drawable.ic_stock_list, RequisitionOptionActivity.class, pendingRequisitionBundle));
        }
        // May be empty when no feature check passes; ReportAdapter then shows no rows.
        return items;
    }
}
