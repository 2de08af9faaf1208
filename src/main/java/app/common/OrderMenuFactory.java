/*
 * Builds the order section of a navigation menu from the user's permissions and feature flags, and
 * names exported summary PDFs. Each granted entry opens an activity with a Bundle of launch
 * extras.
 */
package app.common;

import android.content.Context;
import android.os.Bundle;

import com.dalveno.generic.ui.invoice.InvoiceOptionActivity;
import com.dalveno.generic.ui.order.OrderSummaryActivity;
import com.dalveno.lovello.R;

import java.util.ArrayList;
import java.util.List;

import enums.AppFeature;
import enums.Permission;
import app.model.ActivityNavigationItem;
import app.model.NavigationItem;

public class OrderMenuFactory {

    /**
     * Entries are added in a fixed order: primary (distributor) orders, retailer-to-distributor
     * orders, then invoices, each only when its check passes. A null context gives an empty list.
     */
    public static List<NavigationItem> buildOrderMenu(Context context) {
        List<NavigationItem> orderMenu = new ArrayList<>();
        if (context == null) {
            return orderMenu;
        }
        if (PermissionUtil.hasPermission(context, Permission.VIEW_PRIMARY_ORDER)) {
            Bundle bundle = new Bundle();
            bundle.putString("ORDER_TYPE", "ORDER_HISTORY_FROM_SUMMARY");
            // IS_PRIMARY is the only extra that tells the two order-summary entries apart; both
            // pass the same ORDER_TYPE and TYPE 3.
            bundle.putBoolean("IS_PRIMARY", true);
            bundle.putInt("TYPE", 3);
            NavigationItem navigationItem = new ActivityNavigationItem(
                    context.getResources().getString(R.string.order_distributor),
                    R.drawable.ic_order_cart,
                    OrderSummaryActivity.class,
                    bundle
            );
            navigationItem.setVisible(true);
            orderMenu.add(navigationItem);
        }

        if (PermissionUtil.hasPermission(context, Permission.VIEW_SECONDARY_ORDER)) {
            Bundle bundle = new Bundle();
            bundle.putString("ORDER_TYPE", "ORDER_HISTORY_FROM_SUMMARY");
            bundle.putBoolean("IS_PRIMARY", false);
            // Only the secondary entry sets MERGED_RETAILER_ORDER, explicitly false.
            bundle.putBoolean("MERGED_RETAILER_ORDER", false);
            bundle.putInt("TYPE", 3);
            NavigationItem navigationItem = new ActivityNavigationItem(
                    context.getResources().getString(R.string.order_retailer_to_distributor),
                    R.drawable.ic_order_cart,
                    OrderSummaryActivity.class,
                    bundle
            );
            navigationItem.setVisible(true);
            orderMenu.add(navigationItem);
        }

        // This entry is gated by a feature flag rather than a permission, and uses the feature's
        // display name instead of a string resource.
        if (FeatureAccess.isFeatureEnabled(context, AppFeature.INVOICE)) {
            {
                Bundle bundle = new Bundle();
                // Here TYPE is a String, while the order entries put an int under the same key, so
                // a reader must expect different types per target.
                bundle.putString("TYPE", "INVOICE_HISTORY_FROM_SUMMARY");
                NavigationItem navigationItem = new ActivityNavigationItem(
                        AppFeature.INVOICE.getDisplayName(),
                        R.drawable.ic_invoice_new,
                        InvoiceOptionActivity.class,
                        bundle
                );
                navigationItem.setVisible(true);
                orderMenu.add(navigationItem);
            }
        }
        return orderMenu;
    }

    /**
     * Appends the current time in milliseconds so repeated exports get distinct names; for
     * example, "Retail" at 12345 ms gives summary(Retail)_12345.pdf.
     */
    public static String buildSummaryFileName(String summaryFor) {

        return "summary("
                + summaryFor
                + ")_" + System.currentTimeMillis() + ".pdf";
    }
}
