/*
 * Builds the list of dashboard menu entries for pending and approval work from feature switches,
 * user permissions and whether the user has subordinates. Each block makes one item, sets it
 * visible and appends it, so the list order follows the order of the checks. Items built with an
 * R.id destination are NavigationItem. Those that open an Activity are ActivityNavigationItem,
 * built with a label string, an Activity class and, for most, a Bundle of extras naming the list
 * type or order type for that screen.
 */
package app.dashboard4;

import android.content.Context;
import android.os.Bundle;

import app.common.AppSessionHelper;
import app.common.FeatureAccess;
import app.common.PermissionUtil;

import com.dalveno.generic.ui.attendance.AttendanceListActivity;
import com.dalveno.generic.ui.delivery.DeliveryOptionActivity;
import com.dalveno.generic.ui.visit.VisitOptionActivity;
import com.dalveno.generic.ui.expenseClaim.ExpenseClaimMonthlyActivity;
import com.dalveno.generic.ui.leave.LeaveListActivity;
import com.dalveno.generic.ui.order.OrderListActivity;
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

public class DashboardMenuProvider {

    public static List<NavigationItem> getMenuItems(Context context) {
        List<NavigationItem> itms = new ArrayList<>();
        boolean isSyvaNor = AppSessionHelper.hasSubordinates(context);
        // A null context gives an empty list before any of the menu checks run.
        if (context == null) return itms;
        // Team members need both the permission and hasSubordinates to hold; hasSubordinates is
        // queried again here rather than taken from isSyvaNor.
        if (PermissionUtil.hasPermission(context, Permission.VIEW_USER) && AppSessionHelper.hasSubordinates(context)) {
            // Built from a string resource and an R.id destination, with no extras.
            NavigationItem item = new NavigationItem(R.string.team_menu_member, R.drawable.ic_team, R.id.dest_field_force_list);
            item.setVisible(true);
            itms.add(item);
        }
        // The project entry needs the feature plus both the view and approve permissions, so a
        // user with only one of them gets no item. TYPE is passed as the integer 2 to the site
        // list destination.
        if (FeatureAccess.isFeatureEnabled(context, AppFeature.PROJECT)) {
            if (PermissionUtil.hasPermission(context, Permission.VIEW_PROJECT) &&
                    PermissionUtil.hasPermission(context, Permission.APPROVE_PROJECT)) {
                Bundle mBundle = new Bundle();
                mBundle.putInt("TYPE", 2);
                NavigationItem item = new NavigationItem(R.string.project, R.drawable.ic_project, R.id.dest_site_list, mBundle);
                item.setVisible(true);
                itms.add(item);
            }
        }
        // Pending primary orders send ORDER_TYPE PENDING_ORDER_HISTORY with IS_PRIMARY_ORDER true.
        // The same VIEW_PRIMARY_ORDER permission also grants the invoice entry further down, so
        // its holder gets two primary-order items.
        if (PermissionUtil.hasPermission(context, Permission.VIEW_PRIMARY_ORDER)) {
            Bundle bundle = new Bundle();
            bundle.putString("ORDER_TYPE", "PENDING_ORDER_HISTORY");
            bundle.putBoolean("IS_PRIMARY_ORDER", true);
            NavigationItem item = new ActivityNavigationItem(context.getResources().getString(R.string.order_option_distributor_order_approve), R.drawable.ic_order_cart, OrderListActivity.class, bundle);
            item.setVisible(true);
            itms.add(item);
        }
        // Pending secondary orders appear when the user holds any one of the four view-order
        // permissions.
        if (PermissionUtil.hasAnyPermission(
                context,
                Permission.SECONDARY_ORDER_SELLING_PRICE_VIEW_ORDER,
                Permission.SECONDARY_ORDER_TP_NO_DISCOUNT_VIEW_ORDER,
                Permission.SECONDARY_ORDER_TP_DISCOUNT_VIEW_ORDER,
                Permission.SECONDARY_ORDER_OLD_VIEW_ORDER)) {
            Bundle bundle = new Bundle();
            bundle.putString("ORDER_TYPE", "PENDING_ORDER_HISTORY");
            bundle.putBoolean("IS_PRIMARY_ORDER", false);
            // The screen depends on the permission: selling-price view opens the other package's
            // OrderListActivity, and every other case opens the common OrderListActivity. For
            // example, a user holding only the TP-discount permission gets the common one.
            Class<?> iactivity;
            if (PermissionUtil.hasPermission(context, Permission.SECONDARY_ORDER_SELLING_PRICE_VIEW_ORDER)) {
                iactivity = com.dalveno.generic.akijFlour.ui.order.OrderListActivity.class;
            } else if (PermissionUtil.hasAnyPermission(
                    context,
                    Permission.SECONDARY_ORDER_TP_NO_DISCOUNT_VIEW_ORDER,
                    Permission.SECONDARY_ORDER_TP_DISCOUNT_VIEW_ORDER,
                    Permission.SECONDARY_ORDER_OLD_VIEW_ORDER)) {
                iactivity = OrderListActivity.class;
            } else {
                iactivity = OrderListActivity.class;
            }
            NavigationItem item = new ActivityNavigationItem(
                    context.getResources().getString(R.string.order_option_customer_order_approve),
                    R.drawable.ic_order_cart,
                    iactivity,
                    bundle);
            item.setVisible(true);
            itms.add(item);
        }
        // Invoice creation for primary orders sends ORDER_WAITING_FOR_INVOICE and is gated by the
        // same permission as the pending primary entry.
        if (PermissionUtil.hasPermission(context, Permission.VIEW_PRIMARY_ORDER)) {
            Bundle bundle = new Bundle();
            bundle.putString("ORDER_TYPE", "ORDER_WAITING_FOR_INVOICE");
            bundle.putBoolean("IS_PRIMARY_ORDER", true);
            NavigationItem item = new ActivityNavigationItem(
                    context.getResources().getString(R.string.order_option_distributor_invoice_create),
                    R.drawable.ic_invoice_new,
                    OrderListActivity.class,
                    bundle);
            item.setVisible(true);
            itms.add(item);
        }
        // Secondary invoice creation is gated by VIEW_SECONDARY_ORDER alone, unlike the pending
        // secondary entry, so a user can see one of these two entries without the other.
        if (PermissionUtil.hasPermission(context, Permission.VIEW_SECONDARY_ORDER)) {
            Bundle bundle = new Bundle();
            bundle.putString("ORDER_TYPE", "ORDER_WAITING_FOR_INVOICE");
            bundle.putBoolean("IS_PRIMARY_ORDER", false);
            // Starts at the common screen and switches only when the selling-price permission is
            // held; the else-if branch keeps the same class.
            Class<?> iactivity = OrderListActivity.class;
            if (PermissionUtil.hasPermission(context, Permission.SECONDARY_ORDER_SELLING_PRICE_VIEW_ORDER)) {
                iactivity = com.dalveno.generic.akijFlour.ui.order.OrderListActivity.class;
            } else if (PermissionUtil.hasAnyPermission(context, Permission.SECONDARY_ORDER_TP_NO_DISCOUNT_VIEW_ORDER, Permission.SECONDARY_ORDER_TP_DISCOUNT_VIEW_ORDER, Permission.SECONDARY_ORDER_OLD_VIEW_ORDER)) {
                iactivity = OrderListActivity.class;
            }
            NavigationItem item = new ActivityNavigationItem(
                    context.getResources().getString(R.string.order_option_customer_invoice_create),
                    R.drawable.ic_invoice_new,
                    iactivity,
                    bundle);
            item.setVisible(true);
            itms.add(item);
        }
        // Delivery, return and payment need only their feature switch, with no permission check,
        // and take their label from the feature's display name rather than from a string resource.
        if (FeatureAccess.isFeatureEnabled(context, AppFeature.DELIVERY)) {
            Bundle bundle = new Bundle();
            bundle.putString("TYPE", "DELIVERY_LIST_FROM_PENDING_MENU");
            NavigationItem item = new ActivityNavigationItem(AppFeature.DELIVERY.getDisplayName(), R.drawable.ic_order, DeliveryOptionActivity.class, bundle);
            item.setVisible(true);
            itms.add(item);
        }
        if (FeatureAccess.isFeatureEnabled(context, AppFeature.RETURN)) {
            Bundle bundle = new Bundle();
            bundle.putString("TYPE", "PENDING_RETURN_LIST");
            NavigationItem item = new ActivityNavigationItem(AppFeature.RETURN.getDisplayName(), R.drawable.ic_return_new, ReturnOptionActivity.class, bundle);
            item.setVisible(true);
            itms.add(item);
        }
        if (FeatureAccess.isFeatureEnabled(context, AppFeature.PAYMENT)) {
            Bundle bundle = new Bundle();
            bundle.putString("PAYMENT_TYPE", "PENDING_PAYMENT_HISTORY");
            NavigationItem item = new ActivityNavigationItem(AppFeature.PAYMENT.getDisplayName(), R.drawable.ic_payment_new, PaymentOptionActivity.class, bundle);
            item.setVisible(true);
            itms.add(item);
        }
        // Attendance, expense claim, TA/DA, tour plan and leave each need the feature, a
        // field-force session and a permission together. isSyvaNor is read once, at the top of
        // the method.
        if (FeatureAccess.isFeatureEnabled(context, AppFeature.USER_ATTENDANCE) && isSyvaNor && PermissionUtil.hasPermission(context, Permission.REPORT_VIEW_ATTENDED_USERS)) {
            // Attendance and tour plan pass no Bundle, unlike the expense claim, TA/DA and leave
            // entries.
            NavigationItem itemTimeline = new ActivityNavigationItem(context.getResources().getString(R.string.report_menu_attendance), R.drawable.ic_new_attendance_menu, AttendanceListActivity.class);
            itemTimeline.setVisible(true);
            itms.add(itemTimeline);
        }
        // The parentheses do not change the result: the feature, isSyvaNor and the permission must
        // all hold.
        if ((FeatureAccess.isFeatureEnabled(context, AppFeature.EXPENSE_CLAIM) && isSyvaNor) && PermissionUtil.hasPermission(context, Permission.VIEW_EXPENSE_CLAIM)) {
            Bundle bundle = new Bundle();
            bundle.putString("TYPE", "FIELD_FORCE_PENDING_EXPENSE_CLAIM");
            NavigationItem item = new ActivityNavigationItem(context.getResources().getString(R.string.report_menu_expense_claim), R.drawable.ic_expense_claim_new, ExpenseClaimMonthlyActivity.class, bundle);
            item.setVisible(true);
            itms.add(item);
        }
        if ((FeatureAccess.isFeatureEnabled(context, AppFeature.DAILY_TA_DA) && isSyvaNor) && PermissionUtil.hasPermission(context, Permission.VIEW_DAILY_TA_DA_CLAIM)) {
            Bundle bundle = new Bundle();
            bundle.putString("TYPE", "FIELD_FORCE_PENDING_TA_DA");
            NavigationItem item = new ActivityNavigationItem(context.getResources().getString(R.string.dashboard_menu_ta_da), R.drawable.ic_ta_da, TaDaListActivity.class, bundle);
            item.setVisible(true);
            itms.add(item);
        }
        if ((FeatureAccess.isFeatureEnabled(context, AppFeature.TOUR_PLAN) && isSyvaNor) && PermissionUtil.hasPermission(context, Permission.VIEW_TOUR_PLAN)) {
            NavigationItem item = new ActivityNavigationItem(context.getResources().getString(R.string.report_menu_tour_plan), R.drawable.ic_tour_plan, ZaltaRoListActivity.class);
            item.setVisible(true);
            itms.add(item);
        }
        if ((FeatureAccess.isFeatureEnabled(context, AppFeature.LEAVE) && isSyvaNor) && PermissionUtil.hasPermission(context, Permission.VIEW_LEAVE)) {
            Bundle bundle = new Bundle();
            bundle.putString("TYPE", "FIELD_FORCE_LEAVE_LIST");
            NavigationItem item = new ActivityNavigationItem(context.getResources().getString(R.string.dashboard_menu_leave), R.drawable.ic_leave, LeaveListActivity.class, bundle);
            item.setVisible(true);
            itms.add(item);
        }
        // Engagement and sample requisition, like delivery, are gated only by their feature
        // switch.
        if (FeatureAccess.isFeatureEnabled(context, AppFeature.ENGAGEMENT)) {
            Bundle bundle = new Bundle();
            bundle.putString("VISIT_TYPE", "PENDING_VISIT_LIST");
            NavigationItem item = new ActivityNavigationItem(context.getResources().getString(R.string.engagement), R.drawable.ic_visit_list_new, VisitOptionActivity.class, bundle);
            item.setVisible(true);
            itms.add(item);
        }
        if (FeatureAccess.isFeatureEnabled(context, AppFeature.SAMPLE_REQUISITION)) {
            Bundle bundle = new Bundle();
            // Sample requisition passes a boolean extra instead of a TYPE string.
            bundle.putBoolean("REQUISITION_HISTORY_FROM_PENDING", true);
            NavigationItem item = new ActivityNavigationItem(AppFeature.SAMPLE_REQUISITION.getDisplayName(), R.drawable.ic_stock_new, RequisitionOptionActivity.class, bundle);
            item.setVisible(true);
            itms.add(item);
        }
        // Movement needs the permission and isSyvaNor but no feature switch. It is a
        // NavigationItem whose TYPE is the integer 3, against 2 for the project entry.
        if (PermissionUtil.hasPermission(context, Permission.MOVEMENT_REQUEST_VIEW) && isSyvaNor) {
            Bundle bundle = new Bundle();
            bundle.putInt("TYPE", 3);
            NavigationItem item = new NavigationItem(R.string.navigation_movement_list, R.drawable.ic_visit, R.id.dest_movement_list, bundle);
            item.setVisible(true);
            itms.add(item);
        }
        // The list is empty when no check passes.
        return itms;
    }
}
