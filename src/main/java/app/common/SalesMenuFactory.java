/*
 * Builds the target-and-achievement section of the navigation menu. A single feature flag gates
 * the whole section, and permissions decide which of three views appear. Every entry leads to the
 * same destination fragment, and the bundle's TARGET_AND_ACHIEVEMENT_TYPE value selects the view:
 * 1 for sales, 2 for product, 3 for product line.
 */
package app.common;

import android.content.Context;
import android.os.Bundle;

import com.dalveno.lovello.R;

import java.util.ArrayList;
import java.util.List;

import enums.AppFeature;
import enums.Permission;
import app.model.NavigationItem;

public class SalesMenuFactory {

    /**
     * Returns an empty list for a null context; otherwise it returns zero to three items in the
     * fixed order sales, product, product line.
     */
    public static List<NavigationItem> buildSalesMenu(Context context) {
        List<NavigationItem> salesNavigationItemList = new ArrayList<>();
        if (context == null) {
            return salesNavigationItemList;
        }

        // When hasTeltaFenAccess is false, every block below is skipped and the list stays empty,
        // whatever permissions the user holds.
        boolean hasTeltaFenAccess =
                FeatureAccess.isFeatureEnabled(context, AppFeature.TARGET_ACHIEVEMENT);

        // Each level (market, distributor, user) is granted by either its primary or its secondary
        // permission. So each of the three views below accepts any one of six permissions.
        boolean hasSalesMarketAccess = PermissionUtil.hasPermission(context,
                Permission.V_3_VIEW_MARKET_PRIMARY_SALES_TARGET)
                || PermissionUtil.hasPermission(context,
                Permission.V_3_VIEW_MARKET_SECONDARY_SALES_TARGET);

        boolean hasSalesDistributorAccess = PermissionUtil.hasPermission(context,
                Permission.V_3_VIEW_DISTRIBUTOR_PRIMARY_SALES_TARGET)
                || PermissionUtil.hasPermission(context,
                Permission.V_3_VIEW_DISTRIBUTOR_SECONDARY_SALES_TARGET);

        boolean hasSalesUserAccess = PermissionUtil.hasPermission(context,
                Permission.V_3_VIEW_USER_PRIMARY_SALES_TARGET)
                || PermissionUtil.hasPermission(context,
                Permission.V_3_VIEW_USER_SECONDARY_SALES_TARGET);

        boolean hasProductMarketAccess = PermissionUtil.hasPermission(context,
                Permission.V_3_VIEW_MARKET_PRODUCT_PRIMARY_SALES_TARGET)
                || PermissionUtil.hasPermission(context,
                Permission.V_3_VIEW_MARKET_PRODUCT_SECONDARY_SALES_TARGET);

        boolean hasProductDistributorAccess = PermissionUtil.hasPermission(context,
                Permission.V_3_VIEW_DISTRIBUTOR_PRODUCT_PRIMARY_SALES_TARGET)
                || PermissionUtil.hasPermission(context,
                Permission.V_3_VIEW_DISTRIBUTOR_PRODUCT_SECONDARY_SALES_TARGET);

        boolean hasProductUserAccess = PermissionUtil.hasPermission(context,
                Permission.V_3_VIEW_USER_PRODUCT_PRIMARY_SALES_TARGET)
                || PermissionUtil.hasPermission(context,
                Permission.V_3_VIEW_USER_PRODUCT_SECONDARY_SALES_TARGET);


        boolean hasProductLineMarketAccess = PermissionUtil.hasPermission(context,
                Permission.V_3_VIEW_MARKET_PRODUCT_LINE_PRIMARY_SALES_TARGET)
                || PermissionUtil.hasPermission(context,
                Permission.V_3_VIEW_MARKET_PRODUCT_LINE_SECONDARY_SALES_TARGET);

        boolean hasProductLineDistributorAccess = PermissionUtil.hasPermission(context,
                Permission.V_3_VIEW_DISTRIBUTOR_PRODUCT_LINE_PRIMARY_SALES_TARGET)
                || PermissionUtil.hasPermission(context,
                Permission.V_3_VIEW_DISTRIBUTOR_PRODUCT_LINE_SECONDARY_SALES_TARGET);

        boolean hasProductLineUserAccess = PermissionUtil.hasPermission(context,
                Permission.V_3_VIEW_USER_PRODUCT_LINE_PRIMARY_SALES_TARGET)
                || PermissionUtil.hasPermission(context,
                Permission.V_3_VIEW_USER_PRODUCT_LINE_SECONDARY_SALES_TARGET);

        // Sales view: needs the feature flag plus primary or secondary sales-target permission at
        // any one of market, distributor or user level.
        if (hasTeltaFenAccess
                && (hasSalesMarketAccess || hasSalesDistributorAccess || hasSalesUserAccess)) {
            Bundle bundle = new Bundle();
            // The int is autoboxed to an Integer and stored as a Serializable, so the receiver
            // must read it back as a Serializable and cast it.
            bundle.putSerializable(
                    "TARGET_AND_ACHIEVEMENT_TYPE",
                    1);
            NavigationItem navigationItem = new NavigationItem(
                    R.string.sales,
                    R.drawable.ic_sales,
                    R.id.dest_target_and_achievement_holder_fragment,
                    bundle
            );
            navigationItem.setVisible(true);
            salesNavigationItemList.add(navigationItem);
        }

        // Product view: same rule as above, using the product-level permissions.
        if (hasTeltaFenAccess
                && (hasProductMarketAccess || hasProductDistributorAccess || hasProductUserAccess)) {
            Bundle bundle = new Bundle();
            bundle.putSerializable(
                    "TARGET_AND_ACHIEVEMENT_TYPE",
                    2);
            NavigationItem navigationItem = new NavigationItem(
                    R.string.product,
                    R.drawable.ic_product,
                    R.id.dest_target_and_achievement_holder_fragment,
                    bundle
            );
            navigationItem.setVisible(true);
            salesNavigationItemList.add(navigationItem);
        }

        // Product-line view: same rule, using the product-line permissions.
        if (hasTeltaFenAccess
                && (hasProductLineMarketAccess || hasProductLineDistributorAccess || hasProductLineUserAccess)) {
            Bundle bundle = new Bundle();
            bundle.putSerializable(
                    "TARGET_AND_ACHIEVEMENT_TYPE",
                    3);
            NavigationItem navigationItem = new NavigationItem(
                    R.string.product_line,
                    R.drawable.ic_demand,
                    R.id.dest_target_and_achievement_holder_fragment,
                    bundle
            );
            navigationItem.setVisible(true);
            salesNavigationItemList.add(navigationItem);
        }

        return salesNavigationItemList;
    }
}
