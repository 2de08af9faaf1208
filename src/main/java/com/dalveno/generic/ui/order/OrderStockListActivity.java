/*
 * Lists the lines of an order passed in as a SavedOrder, lets the user edit each quantity or
 * long-press a line to remove it, and returns the edited order when Done is pressed. Each line
 * also shows available stock, fetched asynchronously for the order's product ids from the dealer
 * or the distributor stock loader depending on the IS_PRIMARY_ORDER and FOR_DEALER_ORDER extras.
 * Results arrive through onResult, which rebuilds the product-id-to-stock map and redraws the
 * list. The SavedOrder is shared state: quantity edits and removals change it directly, and it is
 * what finishWithResult sends back.
 */
package com.dalveno.generic.ui.order;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.BaseActivity;

import com.dalveno.generic.dto.OrderDetailsBaseDTO;
import com.dalveno.generic.dto.ProductStockDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.lovello.R;

import dealerstock.DealerProductStockLoader;

import app.model.SavedOrder;

import app.stock.ProductStockLoader;

import app.common.ResultListener;
import task.TaskResult;

import util.DialogUtils;
import util.ValidationUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderStockListActivity extends BaseActivity implements ResultListener {

    private Button doneButton;
    private LinearLayout emptyLayout;
    private LinearLayout dataLayout;

    /**
     * Never null after readIntentExtras, which creates an empty SavedOrder when the extra is
     * missing; later methods dereference it without checks.
     */
    private SavedOrder orderDetails;
    private boolean primaryOrder;
    private boolean forDealerOrder;
    private List<ProductStockDTO> productStocks;
    /**
     * Product id to available stock, rebuilt on each stock result; lines whose product id has no
     * entry show 0.
     */
    private Map<Long, Double> quantityByProductId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    // Falls back to 1 when the input is blank or not a number
    private int parseQuantity(String rawValue) {
        // Only the emptiness test trims, so input such as " 7" or "2.5" throws
        // NumberFormatException and yields 1; clearing the field also sets the line quantity to 1,
        // not 0.
        if (rawValue != null && rawValue.trim().length() > 0) {
            try {
                return Integer.parseInt(rawValue);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return 1;
    }

    private void finishWithResult() {
        Intent resultIntent = new Intent();
        // The order carries every quantity edit and removal made on this screen.
        resultIntent.putExtra("ORDER_DETAILS", orderDetails);
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    @SuppressLint("UseSparseArrays")
    private void buildQuantityMap() {
        // A fresh map drops ids from any earlier result; when productStocks is still null or empty
        // the map stays empty.
        quantityByProductId = new HashMap<>();
        if (ValidationUtils.isEmpty(productStocks)) {
            return;
        }
        for (ProductStockDTO stock : productStocks) {
            if (stock == null || stock.getProduct().getId() == null) {
                continue;
            }
            // A null stock quantity is set to 0.0 on the DTO itself before it is stored; with
            // duplicate product ids the last entry wins.
            if (stock.getQuantity() == null) {
                stock.setQuantity(0.0);
            }
            quantityByProductId.put(stock.getProduct().getId(), stock.getQuantity());
        }
    }

    private void onDoneClick(View v) {
        finishWithResult();
    }

    private boolean onItemLongClick(int position, View v) {
        // Returning true consumes the long press so no plain click follows it.
        confirmRemoveItem(position);
        return true;
    }

    private void removeItemAt(int position, DialogInterface dialog, int id) {
        // Removal shifts later indexes down, so the list is redrawn at once to rebind each row's
        // long-click listener to its new position.
        orderDetails.getOrderDetails().remove(position);
        refreshItemList();
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_order_stock_list);
    }

    @Override
    protected void readIntentExtras() {
        super.readIntentExtras();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            orderDetails = (SavedOrder) extras.getSerializable("ORDER_DETAILS");
            primaryOrder = extras.getBoolean("IS_PRIMARY_ORDER", false);
            forDealerOrder = extras.getBoolean("FOR_DEALER_ORDER", false);
        }
        if (orderDetails == null) {
            orderDetails = new SavedOrder();
        }
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        doneButton.setOnClickListener(v -> this.onDoneClick(v));
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Only the not-primary, for-dealer pair queries dealer stock; the other three
        // combinations, including false/false when extras are missing, query distributor stock.
        if (!primaryOrder && forDealerOrder) {
            loadDealerProductStock();
        } else {
            loadDistributorProductStock();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Runs before any stock has loaded, so the map starts empty and every row shows 0 until
        // onResult arrives.
        buildQuantityMap();
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        dataLayout = findViewById(R.id.ll_data);
        emptyLayout = findViewById(R.id.ll_no_data);
        doneButton = findViewById(R.id.btn_done);
    }

    @Override
    public void onResult(TaskResult result) {
        if (result == null) {
            return;
        }
        // Both loader tags are handled the same way; results with any other tag are ignored, and a
        // failed cast or other exception is printed and leaves the previous rows on screen.
        if (ValidationUtils.isEqual(ProductStockLoader.requestId, result.getTag())) {
            try {
                productStocks = (List<ProductStockDTO>) result.getResult();
                buildQuantityMap();
                updateViews();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (ValidationUtils.isEqual(DealerProductStockLoader.requestId, result.getTag())) {
            try {
                productStocks = (List<ProductStockDTO>) result.getResult();
                buildQuantityMap();
                updateViews();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void updateViews() {
        super.updateViews();
        refreshItemList();
    }

    private void refreshItemList() {
        // A null or empty line list shows the empty layout and builds no rows.
        if (ValidationUtils.isEmpty(orderDetails.getOrderDetails())) {
            emptyLayout.setVisibility(View.VISIBLE);
            dataLayout.setVisibility(View.GONE);
            return;
        }
        emptyLayout.setVisibility(View.GONE);
        dataLayout.setVisibility(View.VISIBLE);
        // The list is rebuilt in full each time, so stale rows and their captured positions are
        // discarded.
        dataLayout.removeAllViews();
        for (int i = 0; i < orderDetails.getOrderDetails().size(); i++) {
            View itemView = createItemView(orderDetails.getOrderDetails().get(i), i);
            if (itemView != null) {
                dataLayout.addView(itemView);
            }
        }
    }

    /**
     * The parameter shadows the orderDetails field, so inside this method the name means one order
     * line, not the whole order; a null line produces no row.
     */
    private View createItemView(OrderDetailsBaseDTO orderDetails, int position) {
        if (orderDetails == null) {
            return null;
        }
        View view = LayoutInflater.from(this).inflate(R.layout.listitem_order_stock, null);
        TextView productNameTextView = view.findViewById(R.id.tv_product);
        EditText quantityEditText = view.findViewById(R.id.et_quantity);
        TextView stockTextView = view.findViewById(R.id.tv_stock);

        // A null quantity is normalized to 0.0 on the line so the formatted text always has a
        // number.
        if (orderDetails.getQuantity() == null) {
            orderDetails.setQuantity(0.0);
        }
        // Stock for a line with no product or no map entry is shown as 0.
        Double availableStock = orderDetails.getProduct() != null
                ? quantityByProductId.get(orderDetails.getProduct().getId()) : null;
        if (availableStock == null) {
            availableStock = 0.0;
        }

        if (orderDetails.getProduct() != null) {
            productNameTextView.setText(DialogUtils.getDisplayText(this, orderDetails.getProduct().getName()));
        }
        quantityEditText.setText(DialogUtils.formatString(this, R.string.common_double_to_int_tv, orderDetails.getQuantity()));
        stockTextView.setText(DialogUtils.formatString(this, R.string.common_double_to_int_tv, availableStock));
        quantityEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke writes the parsed value straight into the line, so typing 12
                // stores 1.0 and then 12.0 with no separate save step.
                int quantity = parseQuantity(s.toString());
                orderDetails.setQuantity((double) quantity);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The position captured here stays valid only until the next refresh, which rebuilds every
        // listener.
        view.setOnLongClickListener(v -> this.onItemLongClick(position, v));
        return view;
    }

    private void confirmRemoveItem(int position) {
        // The warning names the product at that position so the user can confirm which line goes.
        String confirmMessage = String.format(getResources().getString(R.string.order_add_product_delete_message),
                orderDetails.getOrderDetails().get(position).getProduct().getName());
        showYesNoDialog(R.string.dialog_title_warning, confirmMessage, (dialog, id) -> this.removeItemAt(position, dialog, id), null);
    }

    private void loadDealerProductStock() {
        // Without a dealer id no request is sent, the toast explains why, and all rows keep
        // showing 0 stock.
        if (orderDetails.getDealer() == null || orderDetails.getDealer().getId() == null) {
            showToastResource(R.string.order_add_validation_dealer);
            return;
        }
        if (ValidationUtils.isEmpty(orderDetails.getOrderDetails())) {
            showToastResource(R.string.order_add_validation_product);
            return;
        }
        // Lines with a null product or id are left out of the request and so never receive a stock
        // figure.
        List<Long> productIdList = new ArrayList<>();
        for (OrderDetailsBaseDTO product : orderDetails.getOrderDetails()) {
            if (product != null && product.getProduct() != null && product.getProduct().getId() != null) {
                productIdList.add(product.getProduct().getId());
            }
        }
        DealerProductStockLoader loader = new DealerProductStockLoader(this, this);
        if (orderDetails != null) {
            loader.setDealer(orderDetails.getDealer());
        }
        loader.setProductIds(productIdList);
        loader.execute();
    }

    private void loadDistributorProductStock() {
        if (orderDetails.getDistributor() == null || orderDetails.getDistributor().getId() == null) {
            showToastResource(R.string.order_add_validation_distributor);
            return;
        }
        if (ValidationUtils.isEmpty(orderDetails.getOrderDetails())) {
            showToastResource(R.string.order_add_validation_product);
            return;
        }
        SearchCriteriaDTO dto = new SearchCriteriaDTO();
        // The distributor id and the collected product ids form the search criteria passed to the
        // stock loader.
        dto.setDistributorId(orderDetails.getDistributor().getId());
        List<Long> productIdList = new ArrayList<>();
        for (OrderDetailsBaseDTO product : orderDetails.getOrderDetails()) {
            if (product != null && product.getProduct() != null && product.getProduct().getId() != null) {
                productIdList.add(product.getProduct().getId());
            }
        }
        dto.setProductIdList(productIdList);
        ProductStockLoader loader = new ProductStockLoader(OrderStockListActivity.this, OrderStockListActivity.this);
        loader.fetchProductStock(dto);
    }
}
