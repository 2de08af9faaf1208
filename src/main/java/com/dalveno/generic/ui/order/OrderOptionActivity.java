/*
 * Shows a menu of order categories (distributor, dealer, customer, retailer-to-dealer, merged) and
 * opens the matching order list screen. The ORDER_TYPE extra from the launching intent drives
 * everything: initData turns it into the savedOrder and orderHistoryFromSummary flags, updateViews
 * relabels buttons for approval and invoice modes, and updateVisibility shows each button only
 * when the user holds the matching create or view permission. Each click passes a fixed flag
 * triple to openOrderList, which picks the destination by mode and permission and forwards the
 * flags with ORDER_TYPE. readIntentExtras has to run before initData, because the flags are
 * computed from the string it reads.
 */
package com.dalveno.generic.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.ActionBar;

import app.common.PermissionUtil;

import base.BaseActivity;

import com.dalveno.lovello.R;

import enums.Permission;

import util.ValidationUtils;

@Deprecated
public class OrderOptionActivity extends BaseActivity {

    private Button distributorOrderButton;
    private Button dealerOrderButton;
    private Button customerOrderButton;
    private Button retailerToDealerOrderButton;
    private Button mergedAlsaLorButton;
    /**
     * Raw ORDER_TYPE extra; it stays null when the intent has no extras or lacks the key, and then
     * the comparisons in initData and updateViews match none of their string constants.
     */
    private String orderType;
    /**
     * Set only for SAVED_ORDER; it switches button visibility to create permissions and navigation
     * to the saved-order list screens.
     */
    private boolean savedOrder;
    /**
     * Set only for ORDER_HISTORY_FROM_SUMMARY; it routes every click to OrderSummaryActivity and
     * is required for the merged button to be shown.
     */
    private boolean orderHistoryFromSummary;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void onDistributorOrderClick(View v) {
        openDistributorOrderList();
    }

    private void onDealerOrderClick(View v) {
        openDealerOrderList();
    }

    private void onCustomerOrderClick(View v) {
        openCustomerOrderList();
    }

    private void onRetailerToDealerOrderClick(View v) {
        openRetailerToDealerOrderList();
    }

    private void onMergedAlsaLorClick(View v) {
        openMergedAlsaLorList();
    }

    /**
     * Flags are (isPrimary, forDealer, mergedAlsaLor). Distributor is primary only, dealer
     * is primary plus dealer, customer is none, retailer-to-dealer is dealer only, and merged sets
     * only the merged flag.
     */
    private void openDistributorOrderList() {
        openOrderList(true, false, false);
    }

    private void openDealerOrderList() {
        openOrderList(true, true, false);
    }

    private void openCustomerOrderList() {
        openOrderList(false, false, false);
    }

    private void openRetailerToDealerOrderList() {
        openOrderList(false, true, false);
    }

    private void openMergedAlsaLorList() {
        openOrderList(false, false, true);
    }

    // Picks the target list screen from the order type and the user's view permissions
    private void openOrderList(boolean isPrimary, boolean forDealer, boolean mergedAlsaLor) {
        // The intent starts with no component, so the check before startActivity can tell when no
        // branch picked a destination.
        Intent mIntent = new Intent();

        // Branch order matters: saved mode and summary mode are tested before the plain permission
        // checks, and within each the selling-price permission is tested first, so a user holding
        // it and one of the other three gets the package-qualified list class.
        if (savedOrder) {
            if (PermissionUtil.hasPermission(this, Permission.SECONDARY_ORDER_SELLING_PRICE_VIEW_ORDER)) {
                mIntent.setClass(this, com.dalveno.generic.akijFlour.ui.order.SavedOrderListActivity.class);
            } else if (PermissionUtil.hasAnyPermission(this,
                    Permission.SECONDARY_ORDER_TP_NO_DISCOUNT_VIEW_ORDER,
                    Permission.SECONDARY_ORDER_TP_DISCOUNT_VIEW_ORDER,
                    Permission.SECONDARY_ORDER_OLD_VIEW_ORDER)) {
                mIntent.setClass(this, SavedOrderListActivity.class);
            }
        } else if (orderHistoryFromSummary) {
            mIntent.setClass(this, OrderSummaryActivity.class);
            // Only the summary screen receives IS_PRIMARY and MERGED_RETAILER_ORDER; the other
            // destinations get just the three extras added below, so the merged flag does not
            // reach them.
            mIntent.putExtra("IS_PRIMARY", isPrimary);
            mIntent.putExtra("MERGED_RETAILER_ORDER", mergedAlsaLor);
            mIntent.putExtra("TYPE", 3);
        } else if (PermissionUtil.hasPermission(this, Permission.SECONDARY_ORDER_SELLING_PRICE_VIEW_ORDER)) {
            mIntent.setClass(this, com.dalveno.generic.akijFlour.ui.order.OrderListActivity.class);
        } else if (PermissionUtil.hasAnyPermission(this,
                Permission.SECONDARY_ORDER_TP_NO_DISCOUNT_VIEW_ORDER,
                Permission.SECONDARY_ORDER_TP_DISCOUNT_VIEW_ORDER,
                Permission.SECONDARY_ORDER_OLD_VIEW_ORDER)) {
            mIntent.setClass(this, OrderListActivity.class);
        }
        // These extras are added for every destination, the summary screen included.
        mIntent.putExtra("IS_PRIMARY_ORDER", isPrimary);
        mIntent.putExtra("FOR_DEALER_ORDER", forDealer);
        mIntent.putExtra("ORDER_TYPE", orderType);
        // When no branch matched, for example saved mode with none of the four view permissions,
        // the click simply does nothing.
        if (mIntent.getComponent() == null) {
            return;
        }
        startActivity(mIntent);
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_order_option);
    }

    @Override
    protected void readIntentExtras() {
        super.readIntentExtras();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            orderType = extras.getString("ORDER_TYPE");
        }
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        distributorOrderButton.setOnClickListener(v -> this.onDistributorOrderClick(v));
        dealerOrderButton.setOnClickListener(v -> this.onDealerOrderClick(v));
        customerOrderButton.setOnClickListener(v -> this.onCustomerOrderClick(v));
        retailerToDealerOrderButton.setOnClickListener(v -> this.onRetailerToDealerOrderClick(v));
        mergedAlsaLorButton.setOnClickListener(v -> this.onMergedAlsaLorClick(v));
    }

    @Override
    protected void initData() {
        super.initData();
        // Both comparisons read orderType, so the extras must already have been read.
        savedOrder = ValidationUtils.isEqual(orderType, "SAVED_ORDER");
        orderHistoryFromSummary = ValidationUtils.isEqual(orderType, "ORDER_HISTORY_FROM_SUMMARY");
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        distributorOrderButton = findViewById(R.id.btn_distributor_order);
        dealerOrderButton = findViewById(R.id.btn_dealer_order);
        customerOrderButton = findViewById(R.id.btn_customer_order);
        retailerToDealerOrderButton = findViewById(R.id.btn_retailer_to_dealer_order);
        mergedAlsaLorButton = findViewById(R.id.btn_merged_retailer_order);
    }

    @Override
    protected void updateViews() {
        super.updateViews();
        // Approval and invoice modes relabel the distributor, dealer, retailer-to-dealer and
        // customer buttons; the merged button keeps its label in every mode.
        if (ValidationUtils.isEqual(orderType, "PENDING_ORDER_HISTORY")) {
            distributorOrderButton.setText(R.string.order_option_distributor_order_approve);
            dealerOrderButton.setText(R.string.order_option_dealer_order_approve);
            retailerToDealerOrderButton.setText(R.string.order_option_retailer_to_dealer_order_approve);
            customerOrderButton.setText(R.string.order_option_customer_order_approve);
        } else if (ValidationUtils.isEqual(orderType, "ORDER_WAITING_FOR_INVOICE")) {
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(R.string.title_activity_invoice_option);
            }
            distributorOrderButton.setText(R.string.order_option_distributor_invoice_create);
            dealerOrderButton.setText(R.string.order_option_dealer_invoice_create);
            retailerToDealerOrderButton.setText(R.string.order_option_retailer_to_dealer_invoice_create);
            customerOrderButton.setText(R.string.order_option_customer_invoice_create);
        } else if (orderHistoryFromSummary) {
            // Uses the same two-permission test that makes the merged button visible, so the
            // customer label changes exactly when that button appears alongside it in summary
            // mode.
            if (PermissionUtil.hasAllPermissions(this, Permission.VIEW_SECONDARY_ORDER, Permission.VIEW_RETAILER_TO_DEALER_ORDER)) {
                customerOrderButton.setText(R.string.order_retailer_to_distributor);
            }
        }
    }

    @Override
    protected void updateVisibility() {
        super.updateVisibility();
        boolean hasOldOrderCampaign = PermissionUtil.hasAnyPermission(this,
                Permission.SECONDARY_ORDER_SELLING_PRICE_VIEW_ORDER,
                Permission.SECONDARY_ORDER_TP_NO_DISCOUNT_VIEW_ORDER,
                Permission.SECONDARY_ORDER_TP_DISCOUNT_VIEW_ORDER,
                Permission.SECONDARY_ORDER_OLD_VIEW_ORDER);
        boolean hasCreateOldOrderCampaign = PermissionUtil.hasAnyPermission(this,
                Permission.SECONDARY_ORDER_SELLING_PRICE_CREATE_ORDER,
                Permission.SECONDARY_ORDER_TP_NO_DISCOUNT_CREATE_ORDER,
                Permission.SECONDARY_ORDER_TP_DISCOUNT_CREATE_ORDER,
                Permission.SECONDARY_ORDER_OLD_CREATE_ORDER);
        // In saved mode buttons follow create permissions, otherwise view permissions; the
        // customer button needs any one of four permissions, the others one specific permission
        // each.
        setViewVisible(customerOrderButton, savedOrder ? hasCreateOldOrderCampaign : hasOldOrderCampaign);
        setViewVisibilityByPermission(distributorOrderButton, savedOrder ? Permission.CREATE_PRIMARY_ORDER : Permission.VIEW_PRIMARY_ORDER);
        setViewVisibilityByPermission(dealerOrderButton, savedOrder ? Permission.CREATE_DEALER_ORDER : Permission.VIEW_DEALER_ORDER);
        setViewVisibilityByPermission(retailerToDealerOrderButton, savedOrder ? Permission.CREATE_RETAILER_TO_DEALER_ORDER : Permission.VIEW_RETAILER_TO_DEALER_ORDER);

        boolean hasViewPermissions = PermissionUtil.hasAllPermissions(this, Permission.VIEW_SECONDARY_ORDER, Permission.VIEW_RETAILER_TO_DEALER_ORDER);
        // The merged button needs both view permissions and summary mode; in every other mode it
        // is hidden.
        setViewVisible(mergedAlsaLorButton, hasViewPermissions && orderHistoryFromSummary);
    }
}
