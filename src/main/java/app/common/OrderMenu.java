/*
 * Builds the order menu entries for distributor (primary) and customer (secondary) orders. Each
 * entry is added only when PermissionUtil grants a matching create permission. Both entries open a
 * saved-order list with a Bundle holding ORDER_TYPE SAVED_ORDER and an IS_PRIMARY_ORDER flag,
 * which is true for the first entry and false for the second.
 */
package app.common;

import android.content.Context;
import android.os.Bundle;

import com.dalveno.generic.ui.order.SavedOrderListActivity;
import com.dalveno.lovello.R;

import java.util.ArrayList;
import java.util.List;

import app.model.ActivityNavigationItem;
import app.model.NavigationItem;
import enums.Permission;

public class OrderMenu {

    public static List<NavigationItem> buildOrderItems(Context context) {
        List<NavigationItem> items = new ArrayList<>();
        // Either saving or creating primary orders is enough for the distributor entry.
        if (PermissionUtil.hasEitherPermission(context, Permission.SAVE_PRIMARY_ORDER, Permission.CREATE_PRIMARY_ORDER)) {
            Bundle orderBundle = new Bundle();
            orderBundle.putString("ORDER_TYPE", "SAVED_ORDER");
            orderBundle.putBoolean("IS_PRIMARY_ORDER", true);
            NavigationItem item = new ActivityNavigationItem(
                    context.getResources().getString(R.string.order_distributor),
                    R.drawable.ic_order_cart,
                    SavedOrderListActivity.class,
                    orderBundle);
            item.setVisible(true);
            items.add(item);
        }
        // Any of the four secondary create permissions shows the customer entry; the view
        // permissions then decide which activity it opens.
        if (PermissionUtil.hasAnyPermission(context,
                Permission.SECONDARY_ORDER_SELLING_PRICE_CREATE_ORDER,
                Permission.SECONDARY_ORDER_TP_NO_DISCOUNT_CREATE_ORDER,
                Permission.SECONDARY_ORDER_TP_DISCOUNT_CREATE_ORDER,
                Permission.SECONDARY_ORDER_OLD_CREATE_ORDER)) {
            Bundle orderBundle = new Bundle();
            orderBundle.putString("ORDER_TYPE", "SAVED_ORDER");
            orderBundle.putBoolean("IS_PRIMARY_ORDER", false);
            Class<?> activityClass;
            // The selling-price view permission selects the SavedOrderListActivity from the other
            // order package. Every other case uses the imported SavedOrderListActivity.
            if (PermissionUtil.hasPermission(context, Permission.SECONDARY_ORDER_SELLING_PRICE_VIEW_ORDER)) {
                activityClass = com.dalveno.generic.akijFlour.ui.order.SavedOrderListActivity.class;
            } else if (PermissionUtil.hasAnyPermission(context,
                    Permission.SECONDARY_ORDER_TP_NO_DISCOUNT_VIEW_ORDER,
                    Permission.SECONDARY_ORDER_TP_DISCOUNT_VIEW_ORDER,
                    Permission.SECONDARY_ORDER_OLD_VIEW_ORDER)) {
                activityClass = SavedOrderListActivity.class;
            } else {
                activityClass = SavedOrderListActivity.class;
            }
            NavigationItem item = new ActivityNavigationItem(
                    context.getResources().getString(R.string.order_customer),
                    R.drawable.ic_order_cart,
                    activityClass,
                    orderBundle);
            item.setVisible(true);
            items.add(item);
        }
        // The list is empty when the user has neither group of permissions; when both entries are
        // present, the primary one comes first.
        return items;

    }

}
