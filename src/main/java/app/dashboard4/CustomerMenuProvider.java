/*
 * Builds the customer menu for a dashboard. It returns an empty list for a null context and at
 * most one item, added only when the customer feature is enabled and the user may approve
 * retailers.
 */
package app.dashboard4;

import android.content.Context;

import app.common.FeatureAccess;
import app.common.PermissionUtil;

import com.dalveno.lovello.R;

import java.util.ArrayList;
import java.util.List;

import enums.AppFeature;
import enums.Permission;

import app.model.IntHolder;
import app.model.NavigationItem;

public class CustomerMenuProvider {

    public static List<NavigationItem> customerMenus(
            Context context,
            IntHolder sl
    ) {
        List<NavigationItem> itms = new ArrayList<>();
        if (context == null) return itms;
        if (FeatureAccess.isFeatureEnabled(context, AppFeature.CUSTOMER) && PermissionUtil.hasPermission(context, Permission.APPROVE_RETAILER)) {
            // sl is read only here, so its value is needed only when the item is added.
            NavigationItem item = new NavigationItem(R.string.dashboard_menu_customer, R.drawable.ic_customer_new, R.id.dest_pending_customer_list, sl.getValue());
            item.setVisible(true);
            itms.add(item);
        }
        return itms;
    }
}
