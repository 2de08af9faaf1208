package com.dalveno.generic.ui.invoice;

import android.os.Bundle;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.PermissionUtil;
import app.menu.MenuListAdapter;
import app.model.ActivityNavigationItem;
import app.model.NavigationItem;

import com.dalveno.generic.ui.DalveNoBaseActivity;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.order.OrderListActivity;
import com.dalveno.lovello.R;

import java.util.ArrayList;
import java.util.List;

import enums.Permission;

/**
 * Offers the invoice work the user may do: creating invoices from the orders waiting for one,
 * and the retailer invoice list of the home screen.
 */
public class InvoiceOptionActivity extends DalveNoBaseActivity {

    private Bundle extras;
    private RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_option);
        initScreen();
    }

    @Override
    protected void onPreInit() {
        super.onPreInit();
        extras = getIntent().getExtras();
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
        recyclerView = findViewById(R.id.recycler_view);
    }

    @Override
    protected void onInitData() {
        super.onInitData();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, layoutManager.getOrientation()));
        recyclerView.setAdapter(new MenuListAdapter(this, buildItems()));
    }

    /**
     * The extras this screen was opened with are handed on to the list, with the flags of the
     * chosen entry on top.
     */
    private Bundle buildBundle() {
        Bundle bundle = new Bundle();
        if (extras != null) {
            bundle.putAll(extras);
        }
        return bundle;
    }

    private List<NavigationItem> buildItems() {
        List<NavigationItem> items = new ArrayList<>();
        if (extras != null && "INVOICE_HISTORY_FROM_SUMMARY".equals(extras.getString("TYPE"))) {
            return buildSummaryItems();
        }
        if (PermissionUtil.hasPermission(this, Permission.CREATE_DISTRIBUTOR_INVOICE)) {
            Bundle bundle = buildBundle();
            bundle.putString("ORDER_TYPE", "ORDER_WAITING_FOR_INVOICE");
            bundle.putBoolean("IS_PRIMARY_ORDER", true);
            NavigationItem item = new ActivityNavigationItem(getString(R.string.order_option_distributor_invoice_create),
                    R.drawable.ic_invoice_new, OrderListActivity.class, bundle);
            item.setVisible(true);
            items.add(item);
        }
        if (PermissionUtil.hasPermission(this, Permission.CREATE_CUSTOMER_RETAILER_INVOICE)) {
            Bundle bundle = buildBundle();
            bundle.putString("ORDER_TYPE", "ORDER_WAITING_FOR_INVOICE");
            bundle.putBoolean("IS_PRIMARY_ORDER", false);
            NavigationItem item = new ActivityNavigationItem(getString(R.string.order_option_customer_invoice_create),
                    R.drawable.ic_invoice_new, OrderListActivity.class, bundle);
            item.setVisible(true);
            items.add(item);
        }
        if (PermissionUtil.hasEitherPermission(this, Permission.VIEW_RETAILER_INVOICE,
                Permission.VIEW_CUSTOMER_RETAILER_INVOICE)) {
            Bundle middlewareBundle = new Bundle();
            middlewareBundle.putBoolean("AS_MIDDLEWARE", true);
            middlewareBundle.putSerializable("MIDDLEWARE_BUNDLE",
                    new NavigationItem(R.string.report_menu_retailer_invoice, R.drawable.ic_invoice_new, R.id.dest_customer_invoice_list, buildBundle()));
            NavigationItem item = new ActivityNavigationItem(getString(R.string.report_menu_retailer_invoice),
                    R.drawable.ic_invoice_new, HomeActivity.class, middlewareBundle);
            item.setVisible(true);
            items.add(item);
        }
        return items;
    }

    /**
     * Opened from the summary menu: the invoice summaries the user may view, each opening the
     * summary of its kind of invoice.
     */
    private List<NavigationItem> buildSummaryItems() {
        List<NavigationItem> items = new ArrayList<>();
        if (PermissionUtil.hasPermission(this, Permission.VIEW_DISTRIBUTOR_INVOICE)) {
            items.add(summaryItem(R.string.invoice_summary_distributor, true, false));
        }
        if (PermissionUtil.hasPermission(this, Permission.VIEW_CUSTOMER_RETAILER_INVOICE)) {
            items.add(summaryItem(R.string.invoice_summary_customer, false, false));
        }
        if (PermissionUtil.hasPermission(this, Permission.VIEW_RETAILER_INVOICE)) {
            items.add(summaryItem(R.string.report_menu_retailer_invoice, false, true));
        }
        return items;
    }

    private NavigationItem summaryItem(int title, boolean primary, boolean forDealer) {
        Bundle bundle = buildBundle();
        bundle.putBoolean("IS_PRIMARY", primary);
        bundle.putBoolean("FOR_DEALER_ORDER", forDealer);
        NavigationItem item = new ActivityNavigationItem(getString(title), R.drawable.ic_invoice_new,
                InvoiceSummaryActivity.class, bundle);
        item.setVisible(true);
        return item;
    }
}
