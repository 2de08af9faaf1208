/*
 * Assembles the report menu as a list of navigation items for the current user. buildReportMenu
 * calls one helper per entry in a fixed order, so the call order is the menu order. Most helpers
 * append their item only when permission flags read through PermissionUtil or feature switches
 * read through FeatureAccess allow it; the summary entry has no check. Entries are either
 * NavigationItem, built from a string resource and a destination id, or ActivityNavigationItem,
 * built from a title string and an activity class, and both may carry a Bundle of extras. Nothing
 * is kept between calls.
 */
package app.common;

import android.content.Context;
import android.os.Bundle;

import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.dto.UserRoleDTO;
import com.dalveno.generic.ui.attendance.AttendanceMonthlyReportActivity;
import com.dalveno.generic.ui.delivery.DeliveryOptionActivity;
import com.dalveno.generic.ui.visit.VisitOptionActivity;
import com.dalveno.generic.ui.invoice.InvoiceOptionActivity;
import com.dalveno.generic.ui.order.OrderListActivity;
import com.dalveno.generic.ui.payment.PaymentOptionActivity;
import com.dalveno.generic.ui.productReturn.ReturnOptionActivity;
import com.dalveno.generic.ui.requisition.RequisitionOptionActivity;
import com.dalveno.lovello.R;

import java.util.ArrayList;
import java.util.List;

import enums.AppFeature;
import enums.Permission;
import app.model.ActivityNavigationItem;
import app.model.NavigationItem;

public class ReportMenuBuilder {

    /**
     * Returns a new list on each call, empty when context is null.
     */
    public static List<NavigationItem> buildReportMenu(Context context) {
        List<NavigationItem> items = new ArrayList<>();
        if (context == null) return items;

        addTargetSummaryReport(context, items);
        // Sales entries from SalesMenuFactory are placed directly after the target entry and
        // before the summary.
        items.addAll(SalesMenuFactory.buildSalesMenu(context));
        addSummaryReport(context, items);
        addOrderHistoryReport(context, items);
        addMenuItemForFeature(context, AppFeature.INVOICE, items);
        addRetailerInvoiceReport(context, items);
        addMenuItemForFeature(context, AppFeature.DELIVERY, items);
        addMenuItemForFeature(context, AppFeature.RETURN, items);
        addMenuItemForFeature(context, AppFeature.PAYMENT, items);
        addAttendanceReport(context, items);
        addMenuItemForFeature(context, AppFeature.ENGAGEMENT, items);
        addBrareZaReport(context, items);
        addMenuItemForFeature(context, AppFeature.SAMPLE_REQUISITION, items);
        addServiceIncomeReport(context, items);
        addFridgeStockSurveyReport(context, items);
        addMovementReport(context, items);
        addAlviRoReport(context, items);

        return items;
    }

    /**
     * The null Boolean only decides whether to add the item. Once added, the item is visible, so
     * no entry in this menu is ever added hidden; the same pattern repeats in the helpers below.
     */
    private static void addTargetSummaryReport(Context context, List<NavigationItem> list) {
        Boolean isVisible = null;
        if (hasTargetSalesAccess(context)) isVisible = true;
        if (isVisible == null) return;

        NavigationItem item = new NavigationItem(R.string.navigation_target, R.drawable.ic_target, R.id.dest_target_and_achievement_option);
        item.setVisible(isVisible);
        list.add(item);
    }

    /**
     * Added for every user, with no permission or feature check.
     */
    private static void addSummaryReport(Context context, List<NavigationItem> list) {
        NavigationItem item = new NavigationItem(R.string.navigation_summary, R.drawable.ic_summary, R.id.dest_summary);
        item.setVisible(true);
        list.add(item);
    }

    /**
     * Adds up to two entries: a distributor (primary) order list when VIEW_PRIMARY_ORDER is held,
     * then at most one secondary-order entry.
     */
    private static void addOrderHistoryReport(Context context, List<NavigationItem> list) {
        if (PermissionUtil.hasPermission(context, Permission.VIEW_PRIMARY_ORDER)) {
            // This bundle and the secondary one below are separate objects that share ORDER_TYPE
            // and differ in IS_PRIMARY_ORDER.
            Bundle bundle = new Bundle();
            bundle.putString("ORDER_TYPE", "ORDER_HISTORY_FROM_REPORT");
            bundle.putBoolean("IS_PRIMARY_ORDER", true);

            // An ActivityNavigationItem takes a title string and an activity class where a
            // NavigationItem takes a string resource and a destination id.
            NavigationItem item = new ActivityNavigationItem(
                    context.getResources().getString(R.string.order_distributor),
                    R.drawable.ic_order_cart,
                    OrderListActivity.class,
                    bundle
            );
            item.setVisible(true);
            list.add(item);
        }

        Permission[] permissions = new Permission[]{
                Permission.SECONDARY_ORDER_SELLING_PRICE_VIEW_ORDER,
                Permission.SECONDARY_ORDER_TP_NO_DISCOUNT_VIEW_ORDER,
                Permission.SECONDARY_ORDER_TP_DISCOUNT_VIEW_ORDER,
                Permission.SECONDARY_ORDER_OLD_VIEW_ORDER,
                Permission.ORDER_VOLUME_SUMMARY_WITH_RDT
        };

        // Holding none of the five permissions ends here, with at most the distributor entry
        // added.
        if (!PermissionUtil.hasAnyPermission(context, permissions)) return;

        Bundle bundle = new Bundle();
        bundle.putString("ORDER_TYPE", "ORDER_HISTORY_FROM_REPORT");
        bundle.putBoolean("IS_PRIMARY_ORDER", false);

        // Selling price or volume summary access opens the tabbed order screen instead of the plain list
        if (PermissionUtil.hasEitherPermission(context, Permission.SECONDARY_ORDER_SELLING_PRICE_VIEW_ORDER, Permission.ORDER_VOLUME_SUMMARY_WITH_RDT)) {
            // With ORDER_VOLUME_SUMMARY_WITH_RDT alone, for example, the user gets this tab-holder
            // entry; the return below keeps the customer order list from also being added.
            bundle.putBoolean("IS_FROM_DASHBOARD", false);

            NavigationItem item = new NavigationItem(
                    R.string.navigation_order_tab_holder,
                    R.drawable.ic_order_cart,
                    R.id.dest_order_tab_holder,
                    bundle
            );
            item.setVisible(true);
            list.add(item);
            return;
        }

        Boolean isVisible = null;
        // Reached only when neither selling price nor volume summary is held, so one of these
        // three must hold for the five-way check above to have passed. For example,
        // SECONDARY_ORDER_OLD_VIEW_ORDER alone yields the customer order list.
        if (PermissionUtil.hasAnyPermission(context,
                Permission.SECONDARY_ORDER_TP_NO_DISCOUNT_VIEW_ORDER,
                Permission.SECONDARY_ORDER_TP_DISCOUNT_VIEW_ORDER,
                Permission.SECONDARY_ORDER_OLD_VIEW_ORDER)) isVisible = true;
        if (isVisible == null) return;

        NavigationItem item = new ActivityNavigationItem(
                context.getResources().getString(R.string.order_customer),
                R.drawable.ic_order_cart,
                OrderListActivity.class,
                bundle
        );
        item.setVisible(isVisible);
        list.add(item);
    }

    /**
     * Adds nothing when the feature is disabled or is not one of the six cases in the switch.
     */
    private static void addMenuItemForFeature(Context context, AppFeature feature, List<NavigationItem> list) {
        Boolean isVisible = null;
        if (FeatureAccess.isFeatureEnabled(context, feature)) isVisible = true;
        if (isVisible == null) return;

        ActivityNavigationItem item;
        // Titles come from feature.getDisplayName() except for ENGAGEMENT, which uses a string
        // resource. DELIVERY, RETURN, PAYMENT and ENGAGEMENT pass a bundle with one string extra,
        // while INVOICE and SAMPLE_REQUISITION pass none.
        switch (feature) {
            case DELIVERY:
                Bundle deliveryBundle = new Bundle();
                deliveryBundle.putString("TYPE", "DELIVERY_LIST_FROM_REPORT_MENU");
                item = new ActivityNavigationItem(feature.getDisplayName(), R.drawable.ic_order_list, DeliveryOptionActivity.class, deliveryBundle);
                item.setVisible(isVisible);
                list.add(item);
                break;
            case RETURN:
                Bundle returnBundle = new Bundle();
                returnBundle.putString("TYPE", "RETURN_LIST_FROM_REPORT");
                item = new ActivityNavigationItem(feature.getDisplayName(), R.drawable.ic_return_new, ReturnOptionActivity.class, returnBundle);
                item.setVisible(isVisible);
                list.add(item);
                break;
            case PAYMENT:
                Bundle paymentBundle = new Bundle();
                paymentBundle.putString("PAYMENT_TYPE", "PAYMENT_HISTORY_FROM_REPORT");
                item = new ActivityNavigationItem(feature.getDisplayName(), R.drawable.ic_payment_new, PaymentOptionActivity.class, paymentBundle);
                item.setVisible(isVisible);
                list.add(item);
                break;
            case SAMPLE_REQUISITION:
                item = new ActivityNavigationItem(feature.getDisplayName(), R.drawable.ic_requistation, RequisitionOptionActivity.class);
                item.setVisible(isVisible);
                list.add(item);
                break;
            case INVOICE:
                item = new ActivityNavigationItem(feature.getDisplayName(), R.drawable.ic_invoice_new, InvoiceOptionActivity.class);
                item.setVisible(isVisible);
                list.add(item);
                break;
            case ENGAGEMENT:
                Bundle engagementBundle = new Bundle();
                engagementBundle.putString("VISIT_TYPE", "VISIT_HISTORY_FROM_REPORT");
                item = new ActivityNavigationItem(context.getString(R.string.engagement), R.drawable.ic_visit_list_new, VisitOptionActivity.class, engagementBundle);
                item.setVisible(isVisible);
                list.add(item);
                break;
        }
    }

    /**
     * Depends only on the VIEW_RETAILER_INVOICE permission, independent of the INVOICE feature
     * entry added just before it.
     */
    private static void addRetailerInvoiceReport(Context context, List<NavigationItem> list) {
        Boolean isVisible = null;
        if (PermissionUtil.hasPermission(context, Permission.VIEW_RETAILER_INVOICE)) isVisible = true;
        if (isVisible == null) return;

        NavigationItem item = new NavigationItem(R.string.report_menu_retailer_invoice, R.drawable.ic_invoice_new, R.id.dest_customer_invoice_list);
        item.setVisible(isVisible);
        list.add(item);
    }

    private static void addAttendanceReport(Context context, List<NavigationItem> list) {
        // Needs both the USER_ATTENDANCE feature and the REPORT_VIEW_ATTENDED_USERS permission.
        if (!FeatureAccess.isFeatureEnabled(context, AppFeature.USER_ATTENDANCE) || !PermissionUtil.hasPermission(context, Permission.REPORT_VIEW_ATTENDED_USERS))
            return;

        // The report opens for the signed-in user
        UserDTO userDTO = new UserDTO();
        // Every field comes from the stored session through AppSessionHelper; the role carries
        // only its name.
        userDTO.setId(AppSessionHelper.getUserId(context));
        userDTO.setUserName(AppSessionHelper.getUserName(context));
        userDTO.setUserCode(AppSessionHelper.getUserCode(context));
        userDTO.setDesignation(AppSessionHelper.getDesignation(context));
        UserRoleDTO role = new UserRoleDTO();
        role.setUserRoleName(AppSessionHelper.getUserRoleName(context));
        userDTO.setUserRole(role);
        Bundle bundle = new Bundle();
        // putSerializable requires UserDTO to be Serializable, and the report screen receives a
        // serialized copy.
        bundle.putSerializable("USER_DETAILS_KEY", userDTO);

        NavigationItem item = new ActivityNavigationItem(
                context.getString(R.string.report_menu_attendance),
                R.drawable.ic_new_attendance_menu,
                AttendanceMonthlyReportActivity.class,
                bundle
        );
        item.setVisible(true);
        list.add(item);
    }

    private static void addBrareZaReport(Context context, List<NavigationItem> list) {
        // Needs both the PROJECT feature and the VIEW_PROJECT_DEMAND permission.
        if (FeatureAccess.isFeatureEnabled(context, AppFeature.PROJECT) && PermissionUtil.hasPermission(context, Permission.VIEW_PROJECT_DEMAND)) {
            NavigationItem item = new NavigationItem(R.string.dashboard_menu_project_demand, R.drawable.ic_demand, R.id.dest_project_demand_list);
            item.setVisible(true);
            list.add(item);
        }
    }

    private static void addServiceIncomeReport(Context context, List<NavigationItem> list) {
        Boolean isVisible = null;
        // Permission-only entry; no feature switch is consulted.
        if (PermissionUtil.hasPermission(context, Permission.VIEW_SERVICE_INCOME)) isVisible = true;
        if (isVisible == null) return;

        NavigationItem item = new NavigationItem(R.string.service_income, R.drawable.ic_service, R.id.dest_service_income_list);
        item.setVisible(isVisible);
        list.add(item);
    }

    private static void addFridgeStockSurveyReport(Context context, List<NavigationItem> list) {
        Boolean isVisible = null;
        // Permission-only entry for the stock survey list.
        if (PermissionUtil.hasPermission(context, Permission.VIEW_STOCK_SURVEY)) isVisible = true;
        if (isVisible == null) return;

        NavigationItem item = new NavigationItem(R.string.navigation_fridge_stock_survey_list, R.drawable.ic_stock_survey, R.id.dest_fridge_stock_survey_list);
        item.setVisible(isVisible);
        list.add(item);
    }

    private static void addMovementReport(Context context, List<NavigationItem> list) {
        Boolean isVisible = null;
        if (PermissionUtil.hasPermission(context, Permission.MOVEMENT_REQUEST_VIEW)) isVisible = true;
        if (isVisible == null) return;

        Bundle bundle = new Bundle();
        // The movement list destination receives TYPE as the int 1.
        bundle.putInt("TYPE", 1);
        NavigationItem item = new NavigationItem(R.string.navigation_movement_list, R.drawable.ic_visit, R.id.dest_movement_list, bundle);
        item.setVisible(isVisible);
        list.add(item);
    }

    private static void addAlviRoReport(Context context, List<NavigationItem> list) {
        Boolean isVisible = null;
        if (PermissionUtil.hasPermission(context, Permission.RETAILER_RETURN_VIEW)) isVisible = true;
        if (isVisible == null) return;

        Bundle bundle = new Bundle();
        // Opens the retailer return list with IS_FROM_CUSTOMER_DETAILS set to false.
        bundle.putBoolean("IS_FROM_CUSTOMER_DETAILS", false);
        NavigationItem item = new NavigationItem(R.string.navigation_return_list, R.drawable.ic_return, R.id.dest_retailer_return_list, bundle);
        item.setVisible(isVisible);
        list.add(item);
    }

    // True when the user may view any primary or secondary sales target
    private static boolean hasTargetSalesAccess(Context context) {
        // Makes 18 lookups in nine primary/secondary pairs, covering market, distributor and user
        // level for plain, product and product-line targets. All nine pairs are evaluated before
        // they are combined, and any single permission is enough to return true.
        boolean market = PermissionUtil.hasPermission(context, Permission.V_3_VIEW_MARKET_PRIMARY_SALES_TARGET) || PermissionUtil.hasPermission(context, Permission.V_3_VIEW_MARKET_SECONDARY_SALES_TARGET);
        boolean distributor = PermissionUtil.hasPermission(context, Permission.V_3_VIEW_DISTRIBUTOR_PRIMARY_SALES_TARGET) || PermissionUtil.hasPermission(context, Permission.V_3_VIEW_DISTRIBUTOR_SECONDARY_SALES_TARGET);
        boolean user = PermissionUtil.hasPermission(context, Permission.V_3_VIEW_USER_PRIMARY_SALES_TARGET) || PermissionUtil.hasPermission(context, Permission.V_3_VIEW_USER_SECONDARY_SALES_TARGET);
        boolean marketProduct = PermissionUtil.hasPermission(context, Permission.V_3_VIEW_MARKET_PRODUCT_PRIMARY_SALES_TARGET) || PermissionUtil.hasPermission(context, Permission.V_3_VIEW_MARKET_PRODUCT_SECONDARY_SALES_TARGET);
        boolean distributorProduct = PermissionUtil.hasPermission(context, Permission.V_3_VIEW_DISTRIBUTOR_PRODUCT_PRIMARY_SALES_TARGET) || PermissionUtil.hasPermission(context, Permission.V_3_VIEW_DISTRIBUTOR_PRODUCT_SECONDARY_SALES_TARGET);
        boolean userProduct = PermissionUtil.hasPermission(context, Permission.V_3_VIEW_USER_PRODUCT_PRIMARY_SALES_TARGET) || PermissionUtil.hasPermission(context, Permission.V_3_VIEW_USER_PRODUCT_SECONDARY_SALES_TARGET);
        boolean marketProductLine = PermissionUtil.hasPermission(context, Permission.V_3_VIEW_MARKET_PRODUCT_LINE_PRIMARY_SALES_TARGET) || PermissionUtil.hasPermission(context, Permission.V_3_VIEW_MARKET_PRODUCT_LINE_SECONDARY_SALES_TARGET);
        boolean distributorProductLine = PermissionUtil.hasPermission(context, Permission.V_3_VIEW_DISTRIBUTOR_PRODUCT_LINE_PRIMARY_SALES_TARGET) || PermissionUtil.hasPermission(context, Permission.V_3_VIEW_DISTRIBUTOR_PRODUCT_LINE_SECONDARY_SALES_TARGET);
        boolean userProductLine = PermissionUtil.hasPermission(context, Permission.V_3_VIEW_USER_PRODUCT_LINE_PRIMARY_SALES_TARGET) || PermissionUtil.hasPermission(context, Permission.V_3_VIEW_USER_PRODUCT_LINE_SECONDARY_SALES_TARGET);

        return market || distributor || user || marketProduct || distributorProduct || userProduct || marketProductLine || distributorProductLine || userProductLine;
    }
}
