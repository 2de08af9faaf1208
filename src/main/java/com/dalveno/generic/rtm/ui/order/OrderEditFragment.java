/*
 * Lets the user edit an existing order: it shows the order's product lines and return lines,
 * recalculates totals as quantities are typed, fetches the applicable campaigns from the server,
 * and finally submits the order. Order state lives in an activity-scoped FenroBexViewModel, and
 * three LiveData observers turn its changes into rebuilt row views. Quantity and value edits
 * restart a 2-second debounce; when it fires, a details request goes out and onResult stores the
 * returned order. That response drives the totals, the offers list and the campaign dialog. The
 * dialog's per-slot radio buttons are read back by index into the view model's campaign list.
 * Saving sends the built order through a loader, and a success dialog clears the view model and
 * navigates up.
 */
package com.dalveno.generic.rtm.ui.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;

import app.common.PermissionUtil;

import app.databinding.CartDetailsCampaignListItemBinding;
import app.databinding.OrderReturnProductListItemBinding;
import app.databinding.RtmInvoiceAddProductItemBinding2;
import app.databinding.RtmOrderEditFragmentBinding;

import app.cart.OnOrderItemChangedListener;
import app.cart.OnOrderItemsLoadedListener;
import app.cart.OnOrderItemsSelectedListener;
import app.cart.OnProductSelectedListener;

import app.model.SavedOrder;
import app.model.SelectableList;

import app.order3.OrderFeatureViewModel;
import app.order3.FenroBexViewModel;

import app.orders.FenroBexDetailsTask;
import app.alsalor.FenroBexAddLoader;
import app.returnreason.ReturnReasonLoader;
import app.ui.product.ProductSelectionDialog;

import com.dalveno.generic.dto.CampaignDTO;
import com.dalveno.generic.dto.OrderBaseDTO;
import com.dalveno.generic.dto.OrderDetailsBaseDTO;
import com.dalveno.generic.dto.OrderOfferDTO;
import com.dalveno.generic.dto.ReturnReasonDTO;
import com.dalveno.generic.dto.FenroBexDTO;
import com.dalveno.generic.response.FenroBexDetailsResponse;
import com.dalveno.lovello.R;

import util.AmountFormatter;
import util.DialogUtils;
import util.ValidationUtils;

import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import enums.Permission;

import entity.CartItem;

public class OrderEditFragment extends Fragment implements ResultListener, OnOrderItemChangedListener, OnOrderItemsLoadedListener, OnOrderItemsSelectedListener, OnProductSelectedListener {

    /**
     * Inflated in onCreateView and used by every render method, so it is only usable while the
     * fragment has a view.
     */
    private RtmOrderEditFragmentBinding binding;

    // Helper/state
    private Context context;
    /**
     * Reset to zero and re-summed from the chosen campaigns' order-offer discounts each time
     * collectSelectedCampaigns runs.
     */
    private double totalDiscount = 0.0;

    /**
     * Scoped to this fragment, so it is recreated with each new instance of the editor.
     */
    private OrderFeatureViewModel orderViewModel;
    /**
     * Scoped to the activity, so the order, return selections and campaigns outlive this fragment;
     * other screens of the same activity that ask for it get the same instance.
     */
    private FenroBexViewModel cartViewModel;

    /**
     * One inner list per campaign slot from the latest server order. A slot with one campaign is
     * applied as is, and a slot with several needs a choice. Index i here matches index i in
     * campaignRadioGroups and in the view model's campaign list.
     */
    private List<List<CampaignDTO>> applicableCampaigns;
    private List<CampaignDTO> campaignSuggestions;
    /**
     * Set once suggestions have been displayed, so later responses do not reopen the dialog just
     * because suggestions are present; nothing in this class sets it back to false.
     */
    private boolean suggestionsShown;

    /**
     * Radio buttons per campaign slot, built by showCampaignDialog in the same order as
     * applicableCampaigns; a slot with no non-null campaigns gets an empty list.
     */
    private List<List<RadioButton>> campaignRadioGroups;
    /**
     * Copy of the last collected selection, one entry per slot with null for an unchosen slot,
     * used to pre-check buttons when the dialog is rebuilt.
     */
    private List<CampaignDTO> selectedCampaigns;
    /**
     * Order from the last successful details response; stays null until the first response and
     * feeds the totals, the offer rows and the negative-total check in validateOrder.
     */
    private OrderBaseDTO order;

    /**
     * Bound to the main looper so the debounced refresh runs on the UI thread, where it may touch
     * views.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The refresh currently waiting in handler; replaced on each reschedule and removed when the
     * view is destroyed.
     */
    private Runnable pendingRefresh;

    /**
     * An "ORDER" key wins: that cached SavedOrder is placed directly in the view model, or an
     * empty SavedOrder if the stored value is null. Otherwise the DTO under "ORDER_DETAILS" is
     * passed to loadFenroBex. With no arguments nothing is loaded. cartViewModel must already
     * exist, which is why onActivityCreated creates the view models first.
     */
    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey("ORDER")) {
                SavedOrder cachedOrder = (SavedOrder) args.getSerializable("ORDER");
                if (cachedOrder == null) cachedOrder = new SavedOrder();
                cartViewModel.setFenroBex(cachedOrder);
            } else {
                FenroBexDTO orderDTO = (FenroBexDTO) args.getSerializable("ORDER_DETAILS");
                cartViewModel.loadFenroBex(orderDTO);
            }
        }
    }

    private void bindClickListeners() {

        binding.btnAddProduct.setOnClickListener(this::onAddProductClicked);
        binding.btnRefresh.setOnClickListener(this::onRefreshButtonClicked);
        binding.btnSave.setOnClickListener(this::onSaveClicked);
        binding.btnAddReturnProduct.setOnClickListener(this::onPickProductClicked);
    }

    private void onPickProductClicked(View view) {
        showProductPicker();
    }

    private void onSaveClicked(View view) {
        validateAndSave();
    }

    private void onRefreshButtonClicked(View view) {
        onRefreshClicked();
    }

    private void onAddProductClicked(View view) {
        navigateToProductSelection();
    }

    /**
     * Only runs when the attached context is an Activity. The dialog is shown through the child
     * fragment manager and receives the current return selection so earlier picks appear again.
     */
    private void showProductPicker() {
        if (context instanceof Activity) {
            FragmentTransaction tr = getChildFragmentManager().beginTransaction();
            SelectableList selectableList = cartViewModel.getReturnProductsData().getValue();
            // With no previous selection, a fresh list flagged as selected is passed to the
            // dialog.
            if (selectableList == null) {
                selectableList = new SelectableList();
                selectableList.setSelected(true);
            }
            ProductSelectionDialog dialog = ProductSelectionDialog.newInstance(selectableList);
            dialog.show(tr, "Product List");
            // The result goes into the view model, whose return-products observer re-renders the
            // return rows.
            dialog.setResultListener(data -> applySelection(dialog, data));
        }
    }

    private void applySelection(ProductSelectionDialog dialog, SelectableList data) {
        cartViewModel.setReturnProducts(data);
        dialog.dismiss();
    }

    /**
     * Three observer chains: a new saved order pushes its details into the details LiveData, and
     * that change writes the list back into the order, updates the total and rebuilds the product
     * rows. Return selections rebuild the return rows.
     */
    private void observeViewModels() {
        observeProducts(cartViewModel.getOrderDetailsData());
        observeOrder(cartViewModel.getFenroBexData());
        observeReturns(cartViewModel.getReturnProductsData());
    }

    private void onRefreshClicked() {
        fetchCampaignsIfValid();
    }


    /**
     * Gate for every campaign request: false for a null or empty list or when any line fails
     * hasInvalidItems, so no server call is made for an order that could not be saved.
     */
    private boolean isProductListValid() {
        List<OrderDetailsBaseDTO> allItems = cartViewModel.getOrderDetailsData().getValue();
        if (ValidationUtils.isEmpty(allItems)) {
            return false;
        }
        return !hasInvalidItems(allItems);

    }

    @Override
    public void onOrderItemChanged(OrderDetailsBaseDTO item, int position) {

    }

    /**
     * Creates and returns the view hierarchy for this fragment.
     *
     * @param inflater           The LayoutInflater object that can be used to inflate
     *                           any views in the fragment.
     * @param container          If non-null, this is the parent view that the fragment's
     *                           UI should be attached to. The fragment should not add the view itself,
     *                           but this can be used to generate the LayoutParams of the view.
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     *                           from a previous saved state as given here.
     * @return The view hierarchy for this fragment.
     */
    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        // attachToRoot is false because the fragment framework attaches the returned root view
        // itself.
        binding = DataBindingUtil.inflate(
                inflater,
                R.layout.rtm_order_edit_fragment,
                container,
                false);
        // Lets the layout's data-binding expressions observe LiveData from the view models bound
        // in onActivityCreated.
        binding.setLifecycleOwner(this);
        if (getActivity() != null) {
            // Assumes the host is an AppCompatActivity with a support action bar; requireNonNull
            // throws if the action bar is missing.
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            Objects.requireNonNull(actionBar).setHomeAsUpIndicator(R.drawable.ic_back_black);
        }
        return binding.getRoot();
    }

    /**
     * Sets up the view models, reads the arguments, binds the listeners and starts observing.
     *
     * @param savedInstanceState A `Bundle` containing the previously saved state,
     * or null if there was no previously saved state.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The view models must be assigned before readArguments and the observers, which all
        // dereference them.
        orderViewModel = new ViewModelProvider(this).get(OrderFeatureViewModel.class);
        cartViewModel = new ViewModelProvider(requireActivity()).get(FenroBexViewModel.class);
        binding.setOrderViewModel(orderViewModel);
        binding.setCartViewModel(cartViewModel);

        readArguments();
        bindClickListeners();
        observeViewModels();
        // Return reasons are requested only when returns are enabled, and requestReturnReasons
        // also checks a permission.
        if (orderViewModel.isAddReturnedItemsEnabled()) {
            requestReturnReasons();
        }
    }

    /**
     * @param context Context
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for dialogs, inflaters and loaders created later.
        this.context = context;
    }

    @Override
    public void onDestroyView() {
        // Cancels any waiting refresh so no request is started for a view that no longer exists.
        handler.removeCallbacks(pendingRefresh);
        super.onDestroyView();
    }

    /**
     * Validates the current order and triggers the order saving process if validation passes.
     * If validation fails, the order submission is aborted.
     */
    private void validateAndSave() {
        // Local checks come first; a request is sent only when every check passes.
        if (validateOrder()) {
            requestOrderValidation();
        }
    }

    /**
     * Passes the current saved order, its product lines and, when an order exists, its customer,
     * distributor and id to the product-selection screen.
     */
    private void navigateToProductSelection() {

        Bundle bundle = new Bundle();

        SavedOrder savedOrder = cartViewModel.getFenroBexData().getValue();
        List<OrderDetailsBaseDTO> orderDetails = cartViewModel.getOrderDetailsData().getValue();
        bundle.putSerializable("ORDER", savedOrder);
        // The cast requires the list held by the view model to be Serializable; a list that is not
        // Serializable would throw ClassCastException here.
        bundle.putSerializable("ORDER_PRODUCT_LIST", (Serializable) orderDetails);
        bundle.putBoolean("IS_PRIMARY", false);

        if (cartViewModel.getFenroBexData().getValue() != null) {
            bundle.putSerializable("CUSTOMER_DETAILS_KEY", cartViewModel.getFenroBexData().getValue().getCustomer());
            bundle.putSerializable("DISTRIBUTOR_DETAILS_KEY", cartViewModel.getFenroBexData().getValue().getDistributor());
            bundle.putLong("ORDER_ID", cartViewModel.getFenroBexData().getValue().getId());
        }

        // Create navigation options that pop this fragment off the back stack
        NavOptions navOptions = new NavOptions.Builder().setPopUpTo(R.id.orderEditFragment, true).build();

        NavHostFragment.findNavController(this)
                .navigate(R.id.action_orderAddFragment_to_orderProductFragment, bundle, navOptions);
    }

    /**
     * Shows a warning naming the product at position; the line is removed only if the user
     * confirms.
     */
    private void confirmRemoveProduct(int position, List<OrderDetailsBaseDTO> orderDetails) {
        DialogUtils.showConfirmDialog(
                context,
                R.string.dialog_title_warning,
                String.format(
                        context.getString(R.string.order_add_product_delete_message),
                        orderDetails.get(position).getProduct().getName()
                ),
                (dialog, which) -> removeProductAt(orderDetails, position, dialog, which),
                null
        );
    }

    /**
     * Removes the line from the same list instance and sets it again so observers fire and the
     * rows are rebuilt, then a server refresh is scheduled 2 seconds later.
     */
    private void removeProductAt(List<OrderDetailsBaseDTO> orderDetails, int position, DialogInterface dialog, int which) {
        orderDetails.remove(position);
        cartViewModel.setOrderDetails(orderDetails);
        scheduleRefreshDelayed();
    }

    /**
     * Returns false for a null or empty list, so callers must check emptiness separately. Example:
     * quantities [2, 0] stop at the second line and return true; a null quantity or a deleted flag
     * also counts.
     */
    private boolean hasInvalidItems(List<OrderDetailsBaseDTO> orderDetails) {
        // An item is invalid when it is missing, has no positive quantity or is marked deleted
        if (orderDetails != null && !orderDetails.isEmpty()) {
            for (OrderDetailsBaseDTO item : orderDetails) {
                if (item == null || item.getQuantity() == null || item.getQuantity() <= 0.0 || ValidationUtils.isTrue(item.getDeleted())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The offer price is taken from the product's retailer price (0 when product or item is null).
     * Example: retailer 40, quantity 3 gives offer 40, subtotal 120 and discount 0. The line
     * writing the subtotal label needs a non-null product once item is non-null.
     */
    private void updateProductQuantity(OrderDetailsBaseDTO item, double quantity, TextView subTotalTextView, int position) {
        double offerPrice = 0; // Default value
        if (item != null && item.getProduct() != null) {
            offerPrice = item.getProduct().getRetailerPrice();
        }
        if (item != null) {
            item.setQuantity(quantity);
            item.setOfferPrice(offerPrice);
            double retailerPrice = item.getProduct().getRetailerPrice();
            // The subtotal is written before the label is set, because the label reads
            // item.getSubTotal().
            item.setSubTotal(calculateSubTotal(retailerPrice, offerPrice, quantity));
            item.setDiscount(calculateDiscount(retailerPrice, offerPrice, quantity));
            subTotalTextView.setText(DialogUtils.formatAmount(context, R.string.common_taka_tv, item.getSubTotal()));
        }
    }

    /**
     * Example: retailer 50, offer 45, quantity 2 gives (50 - 45) × 2 = 10.
     */
    private double calculateDiscount(double retailerPrice, double offerPrice, double quantity) {
        return (retailerPrice - offerPrice) * quantity;
    }

    /**
     * An offer price of zero or less falls back to the retailer price. Example: offer 0, retailer
     * 50, quantity 2 gives 100.
     */
    private double calculateSubTotal(double retailerPrice, double offerPrice, double quantity) {
        if (offerPrice <= 0.0) {
            offerPrice = retailerPrice;
        }
        return offerPrice * quantity;
    }

    private void navigateBack() {
        // The view model is activity-scoped, so it is cleared here to keep this order's data out
        // of the next screen that uses it.
        cartViewModel.clear();
        Navigation.findNavController(binding.getRoot()).navigateUp();
    }

    /**
     * Checks run in order and the first failure shows its toast and returns false: no lines, an
     * invalid line, a non-positive return unit, returns without a reason, and a negative total.
     * The total check applies only after a details response has set order.
     */
    private boolean validateOrder() {
        List<OrderDetailsBaseDTO> orderDetailsList = cartViewModel.getOrderDetailsData().getValue();
        if (ValidationUtils.isEmpty(orderDetailsList)) {
            DialogUtils.showToast(context, R.string.common_validation_sku);
            return false;
        }
        if (hasInvalidItems(orderDetailsList)) {
            DialogUtils.showToast(context, R.string.empty_quantity_product_validation_invoice);
            return false;
        }

        if (orderViewModel.hasNonPositiveValue(cartViewModel.getReturnUnits())) {
            DialogUtils.showToast(context, R.string.empty_quantity_product_validation_order_with_return);
            return false;
        }

        if (!cartViewModel.getReturnUnits().isEmpty()
                && cartViewModel.getReturnReason() == null) {
            DialogUtils.showToast(context, R.string.return_validation_return_reason);
            return false;
        }

        if (order != null && order.getTotalAmount() != null && order.getTotalAmount() < 0) {
            DialogUtils.showToast(context, R.string.order_total_amount_validation);
            return false;
        }

        return true;
    }

    /**
     * Requests sending of a saved order.
     */
    private void requestOrderValidation() {
        // The built DTO reflects the view model's current lines, returns and campaigns; the
        // outcome arrives in onResult under FenroBexAddLoader.taskId.
        FenroBexDTO fenroBexDTO = cartViewModel.buildFenroBex();
        FenroBexAddLoader request = new FenroBexAddLoader(context, this);
        request.add(fenroBexDTO);
    }

    /**
     * Sends the current order to the server for details; the response, with campaigns and totals,
     * arrives in onResult under FenroBexDetailsTask.requestCode. Nothing is sent if the view model
     * builds no DTO.
     */
    private void requestCampaigns() {
        FenroBexDTO fenroBexDTO = cartViewModel.buildFenroBex();

        if (fenroBexDTO != null) {
            FenroBexDetailsTask task = new FenroBexDetailsTask(context, this);
            task.loadDetails(fenroBexDTO, true);
        }
    }

    /**
     * Requests the list of return reasons.
     */
    private void requestReturnReasons() {
        // Without this permission no reasons are loaded and the spinner keeps its layout default.
        if (PermissionUtil.hasPermission(context, Permission.VIEW_CUSTOMER_RETURN_REASON)) {
            ReturnReasonLoader returnReasonLoader = new ReturnReasonLoader(context, this);
            returnReasonLoader.loadReturnReasons(false);
        }
    }

    /**
     * Bound to the view lifecycle, so the observer is removed when the view is destroyed and added
     * again when a new view is created.
     */
    private void observeProducts(LiveData<List<OrderDetailsBaseDTO>> orderDetailsBaseLiveData) {
        orderDetailsBaseLiveData.observe(
                getViewLifecycleOwner(),
                orderDetailsBases -> OrderEditFragment.this.onProductsChanged(orderDetailsBases)
        );
    }

    private void observeOrder(LiveData<SavedOrder> orderLiveData) {
        orderLiveData.observe(
                getViewLifecycleOwner(),
                fenroBex -> OrderEditFragment.this.onOrderChanged(fenroBex)
        );
    }

    private void observeReturns(LiveData<SelectableList> returnProductLiveData){
        returnProductLiveData.observe(
                getViewLifecycleOwner(),
                returnProduct -> OrderEditFragment.this.onReturnsChanged(returnProduct)
        );
    }

    /**
     * A null order clears the product list by setting null details.
     */
    private void onOrderChanged(SavedOrder savedOrder) {
        List<OrderDetailsBaseDTO> orderDetailsBases = savedOrder != null ? savedOrder.getOrderDetails() : null;
        cartViewModel.setOrderDetails(orderDetailsBases);
    }

    /**
     * Writes the list back into the saved order so the two stay the same list, then updates the
     * total and rebuilds the rows.
     */
    private void onProductsChanged(List<OrderDetailsBaseDTO> orderDetailsBases) {
        SavedOrder savedOrder = cartViewModel.getFenroBexData().getValue();
        if (savedOrder != null) {
            savedOrder.setOrderDetails(orderDetailsBases);
        }
        updateTotals();
        renderProducts(orderDetailsBases);
    }

    private void onReturnsChanged(SelectableList selectableList) {
        renderReturns(selectableList);
    }

    /**
     * Sums retailer price × quantity over the non-null lines from the view model, with a null
     * product or quantity counted as 0. Example: lines (50 × 2) and (30 × 1) give 130. Offers and
     * discounts do not enter this total.
     */
    private void updateTotals() {
        List<OrderDetailsBaseDTO> orderDetails = cartViewModel.getOrderDetailsData().getValue();
        double totalAmount = 0.0;

        if (orderDetails != null) {
            for (OrderDetailsBaseDTO item : orderDetails) {
                if (item == null) continue;

                double retailPrice = item.getProduct() != null ? item.getProduct().getRetailerPrice() : 0.0;
                double quantity = item.getQuantity() != null ? item.getQuantity() : 0.0;
                double subTotal = item.getSubTotal() != null ? item.getSubTotal() : 0.0;
                totalAmount += (retailPrice * quantity);

                double discount = item.getDiscount() != null ? item.getOfferPrice() : 0.0;
            }

        }
        binding.tvTotalPrice.setText(AmountFormatter.format(totalAmount));
    }

    /**
     * Rebuilds every product row from scratch on each list change. Each row's delete button and
     * quantity watcher capture that row's item and index.
     */
    private void renderProducts(List<OrderDetailsBaseDTO> orderDetails) {
        binding.llProducts.removeAllViews();
        if (ValidationUtils.isNotEmpty(orderDetails)) {
            int size = orderDetails.size();
            int index = 0;
            for (OrderDetailsBaseDTO details : orderDetails) {
                RtmInvoiceAddProductItemBinding2 itemBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.rtm_invoice_add_product_item, null, false);
                // Only the last row hides its divider.
                if (index == size - 1 || size == 1) itemBinding.divider.setVisibility(View.GONE);

                itemBinding.setItem(details);
                // Taken as a per-row copy because the lambda below needs an effectively final
                // value.
                int position = index++;
                itemBinding.btnDelete.setOnClickListener(v -> onRemoveProductClicked(position, orderDetails, v));

                // Each keystroke changes the item in place instead of setting the LiveData, so the
                // rows are not rebuilt while the user types; the total is updated at once and the
                // server refresh is delayed.
                itemBinding.etQuantity.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        try {
                            String quantityString = s == null ? "" : s.toString();
                            double quantity = 0;
                            if (ValidationUtils.hasText(quantityString)) quantity = parseAmount(quantityString);

                            // Empty or non-positive input shows an error but is still stored as
                            // that value, so validateOrder rejects it at save time.
                            if (quantity <= 0.00) {
                                itemBinding.etQuantity.setError("Quantity is required");
                            } else {
                                itemBinding.etQuantity.setError(null);
                            }
                            updateProductQuantity(details, quantity, itemBinding.tvSubTotal, position);
                            updateTotals();
                            scheduleRefresh();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                binding.llProducts.addView(itemBinding.getRoot());

            }
        }
    }

    /**
     * Rebuilds every return row. A stored quantity below 1, or none, becomes 1 and is written back
     * to the view model on each render. The displayed value is the stored one or else quantity ×
     * price. Example: no stored value, quantity 2, price 35.5 gives 71.0.
     */
    private void renderReturns(SelectableList returneditems) {
        binding.llReturnProducts.removeAllViews();
        if (returneditems != null && returneditems.getItems() != null) {

            int total = ValidationUtils.size(returneditems.getItems());
            int current = 1;

            for (CartItem item : returneditems.getItems()) {

                OrderReturnProductListItemBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.order_return_product_list_item, null, false);
                itemBinding.setItem(item);
                // current starts at 1, so with 3 items rows 1 and 2 show a divider and row 3 does
                // not.
                itemBinding.setShowDivider(current++ < total);

                Double qty = cartViewModel.getReturnUnit(item.getId());
                // Example: a stored unit of 0.5 is replaced by 1.0 before it is displayed and
                // stored.
                if (qty == null || qty < 1) qty = 1.0;
                itemBinding.setQuantity(qty);

                cartViewModel.addReturnProduct(item, qty);
                double price = item.getRetailerPrice() == null ? 0.0 : item.getRetailerPrice().doubleValue();
                // Shows the raw double after the prefix, e.g. "Tk 35.5", without the shared amount
                // formatter.
                itemBinding.tvPrice.setText("Tk " + price);

                Double value = cartViewModel.getReturnValue(item.getId());
                if (value == null) value = qty * price;
                itemBinding.setReturnValue(value);

                itemBinding.btnRemove.setOnClickListener(v -> onReturnItemRemoved(item, itemBinding, v));

                // Stores the typed value per item id; blank or unparsable text is stored as 0.0
                // through parseAmount, then the refresh is restarted.
                itemBinding.etReturnValue.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        try {
                            String amountString = s == null ? "" : s.toString();

                            double amount = 0.0;
                            if (ValidationUtils.hasText(amountString))
                                amount = parseAmount(amountString);
                            cartViewModel.putReturnValue(item.getId(), amount);
                            scheduleRefresh();
                        } catch (NumberFormatException ignored) {
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });

                // Stores the typed quantity per item, including 0, which only sets an error here;
                // validateOrder later rejects non-positive return units.
                itemBinding.etQuantity.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int before, int count) {

                        try {
                            String quantityString = charSequence == null ? "" : charSequence.toString();
                            double quantity = 0.0d;
                            if (ValidationUtils.hasText(quantityString)) {
                                quantity = parseAmount(quantityString);
                            }

                            if (quantity <= 0.0) {
                                itemBinding.etQuantity.setError("Quantity is required");
                            } else {
                                itemBinding.etQuantity.setError(null);
                            }

                            cartViewModel.addReturnProduct(item, quantity);
                            scheduleRefresh();
                        } catch (NumberFormatException ignored) {
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                binding.llReturnProducts.addView(itemBinding.getRoot());
            }

        }

    }

    /**
     * Blank or unparsable text yields 0.0 instead of throwing, so the NumberFormatException
     * handlers in the watchers are not reached through this call. Example: "12.5" gives 12.5,
     * "abc" gives 0.0.
     */
    private double parseAmount(String amountString) {
        if (ValidationUtils.isBlank(amountString)) return 0.0;

        try {
            return Double.parseDouble(amountString);
        } catch (NumberFormatException ignored) {
            return 0.0;
        }
    }

    /**
     * The buttons sit inside LinearLayout wrappers, so their RadioGroup does not make them
     * exclusive; this method checks the clicked button and unchecks the rest of that slot by
     * comparing view ids. An index out of range is caught and nothing changes.
     */
    private void selectCampaignOption(int position, int id) {
        if (ValidationUtils.isNotEmpty(campaignRadioGroups)) {
            List<RadioButton> radioButtonList = null;
            try {
                radioButtonList = campaignRadioGroups.get(position);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (ValidationUtils.isNotEmpty(radioButtonList)) {
                for (RadioButton radioButton : radioButtonList) {
                    radioButton.setChecked(radioButton.getId() == id);
                }
            }
        }

    }

    private void onCampaignOptionClicked(int i, View v) {
        selectCampaignOption(i, v.getId());
    }

    /**
     * Closes the dialog without collecting any selection.
     */
    private static void dismissDialog(Dialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * Collects the checked options, then checks that every slot has a campaign. On the first null
     * slot it shows a toast with the number of multi-option slots counted up to and including it,
     * and leaves the dialog open. Example: slot sizes [1, 3] with the second unchosen give a count
     * of 1. Otherwise it renders offers, closes, and requests details again so the server prices
     * the chosen campaigns.
     */
    private void onCampaignDoneClicked(Dialog dialog, View v) {
        collectSelectedCampaigns();
        updateTotals();
        try {
            if (ValidationUtils.isNotEmpty(cartViewModel.getCampaigns())) {
                int counter = 0;
                for (int i = 0; i < cartViewModel.getCampaigns().size(); i++) {
                    if (ValidationUtils.size(applicableCampaigns.get(i)) > 1)
                        counter++;
                    CampaignDTO campaignDTO = cartViewModel.getCampaigns().get(i);
                    if (campaignDTO == null) {
                        DialogUtils.showToast(context, String.format(getResources().getString(R.string.order_select_campaign_option_tv), counter));
                        return;
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        renderCampaignOffers();
        dialog.dismiss();
        fetchCampaignsIfValid();
    }

    private void onRemoveProductClicked(int position, List<OrderDetailsBaseDTO> orderDetails, View v) {
        confirmRemoveProduct(position, orderDetails);
    }

    /**
     * Removes only this row's view instead of re-rendering, then requests details immediately
     * without the debounce.
     */
    private void onReturnItemRemoved(CartItem item, OrderReturnProductListItemBinding itemBinding, View v) {
        cartViewModel.removeProduct(item.getId());
        binding.llReturnProducts.removeView(itemBinding.getRoot());
        fetchCampaignsIfValid();
    }

    /**
     * Builds a full-screen dialog that lists single-campaign slots as applied, gives one radio
     * choice per multi-campaign slot, and lists suggestions as text. If nothing needs choosing, it
     * applies the campaigns without showing the dialog.
     */
    private void showCampaignDialog() {
        // With nothing to show, the stored selections are cleared and the method returns.
        if (!ValidationUtils.isNotEmpty(applicableCampaigns) && !ValidationUtils.isNotEmpty(campaignSuggestions)) {
            campaignRadioGroups = new ArrayList<>();
            collectSelectedCampaigns();
            DialogUtils.showDialog(context, R.string.dialog_title_success, R.string.campaign_nothing_to_apply);
            return;
        }
        campaignRadioGroups = new ArrayList<>();
        // Full screen and not cancelable, so it closes only through the Cancel or Done buttons.
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Material_Light_Dialog);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.dialog_campaign);
        LinearLayout llCampaignSelect = dialog.findViewById(R.id.ll_campaign_select);
        Button btnCancel = dialog.findViewById(R.id.btn_cancel);
        Button btnDone = dialog.findViewById(R.id.btn_campaign_selection_done);
        List<RadioGroup> radioGroups = new ArrayList<>();
        boolean appliedCampaignFound = false;
        boolean suggestedCampaignFound = false;
        boolean selectableCampaignFound = false;
        // Set once a choice between several campaigns is actually shown
        boolean campaignOptionShown = false;
        // The first pass only classifies slots, so the "applied" header is added once, before the
        // single-campaign names.
        if (ValidationUtils.isNotEmpty(applicableCampaigns)) {
            for (List<CampaignDTO> campaignDTOList : applicableCampaigns) {
                if (ValidationUtils.size(campaignDTOList) == 1) {
                    appliedCampaignFound = true;
                } else if (ValidationUtils.size(campaignDTOList) > 1) {
                    selectableCampaignFound = true;
                }
            }
            if (appliedCampaignFound) {
                TextView textView = new TextView(context);
                textView.setText(R.string.campaign_applied);
                textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
                llCampaignSelect.addView(textView);
                for (List<CampaignDTO> campaignDTOList : applicableCampaigns) {
                    if (ValidationUtils.size(campaignDTOList) == 1) {
                        for (CampaignDTO campaignDTO : campaignDTOList) {
                            if (campaignDTO != null) {
                                TextView textView1 = new TextView(context);
                                textView1.setText(DialogUtils.formatString(context, R.string.campaign_applied_tv, campaignDTO.getName()));
                                llCampaignSelect.addView(textView1);
                            }
                        }
                    }
                }
            }
            // Every slot gets a RadioGroup and an entry in campaignRadioGroups, even a single or
            // empty slot, so that index i stays aligned with applicableCampaigns. A one-campaign
            // slot's button is kept in its list but not placed in the layout;
            // collectSelectedCampaigns then takes that slot's campaign by list size alone.
            for (int i = 0; i < applicableCampaigns.size(); i++) {
                List<CampaignDTO> campaignDTOList = applicableCampaigns.get(i);
                RadioGroup radioGroup = new RadioGroup(context);
                List<RadioButton> radioButtonList = new ArrayList<>();
                if (ValidationUtils.isNotEmpty(campaignDTOList)) {
                    if (ValidationUtils.size(campaignDTOList) > 1) {
                        addDivider(llCampaignSelect);
                        TextView textView = new TextView(context);
                        textView.setText(R.string.campaign_select);
                        textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
                        llCampaignSelect.addView(textView);
                    }
                    for (CampaignDTO campaignDTO : campaignDTOList) {
                        if (campaignDTO != null) {
                            RadioButton radioButton = new RadioButton(context);
                            // A generated id gives each button a distinct value for
                            // selectCampaignOption to compare.
                            radioButton.setId(View.generateViewId());
                            radioButtonList.add(radioButton);
                            // Re-checks options chosen earlier, matched by campaign id, when the
                            // dialog is rebuilt.
                            if (ValidationUtils.isNotEmpty(selectedCampaigns))
                                for (CampaignDTO selectedCampaign : selectedCampaigns) {
                                    if (ValidationUtils.isEqual(campaignDTO.getId(), selectedCampaign.getId()))
                                        radioButton.setChecked(true);
                                }
                            if (ValidationUtils.size(campaignDTOList) > 1) {
                                LinearLayout linearLayout = new LinearLayout(context);
                                LinearLayout linearLayout1 = new LinearLayout(context);
                                linearLayout1.setOrientation(LinearLayout.VERTICAL);
                                linearLayout.addView(radioButton, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                                linearLayout.addView(linearLayout1, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                                TextView textViewName = new TextView(context);
                                textViewName.setText(DialogUtils.getDisplayText(context, campaignDTO.getName()));
                                linearLayout1.addView(textViewName);
                                // Copied to a final local so the click lambda can capture the slot
                                // index.
                                int finalI = i;
                                radioButton.setOnClickListener(v -> onCampaignOptionClicked(finalI, v));
                                radioGroup.addView(linearLayout);
                                // Marks that a real choice is shown, which forces the dialog to be
                                // displayed below.
                                campaignOptionShown = true;
                            }
                        }
                    }
                }
                llCampaignSelect.addView(radioGroup);
                radioGroups.add(radioGroup);
                campaignRadioGroups.add(radioButtonList);
            }
        }
        // Suggestions are informational text only and add no entries to campaignRadioGroups.
        if (ValidationUtils.isNotEmpty(campaignSuggestions)) {
            if (appliedCampaignFound || selectableCampaignFound) {
                addDivider(llCampaignSelect);
            }
            TextView textViewSug = new TextView(context);
            textViewSug.setText(R.string.campaign_suggestion);
            textViewSug.setTypeface(textViewSug.getTypeface(), Typeface.BOLD);
            llCampaignSelect.addView(textViewSug);
            suggestedCampaignFound = true;
            for (CampaignDTO campaignDTO : campaignSuggestions) {
                if (campaignDTO != null) {
                    TextView textView = new TextView(context);
                    textView.setText(DialogUtils.formatString(context, R.string.campaign_suggestion_tv, campaignDTO.getName()));
                    llCampaignSelect.addView(textView);
                }
            }
            suggestionsShown = true;
        }
        btnCancel.setOnClickListener(v -> dismissDialog(dialog, v));
        btnDone.setOnClickListener(v -> onCampaignDoneClicked(dialog, v));
        // Nothing to choose: apply the campaigns directly without showing the dialog
        if (!suggestedCampaignFound && !campaignOptionShown) {
            collectSelectedCampaigns();
            updateTotals();
            renderCampaignOffers();
            dialog.dismiss();
            fetchCampaignsIfValid();
        } else {
            dialog.show();
        }
    }

    /**
     * Lists the order-level and then item-level offers from the latest server order. Each row is
     * named by its product, or by the amount-discount label when there is none, and optionally
     * shows a percentage, quantity and discount. hasOffers is set to true only when offers exist;
     * this method does not set it to false.
     */
    private void renderCampaignOffers() {
        binding.llCampaignOffers.removeAllViews();
        List<OrderOfferDTO> orderOfferDTOList = new ArrayList<>();
        if (order !=null && ValidationUtils.isNotEmpty(order.getOrderOfferList()))
            orderOfferDTOList.addAll(order.getOrderOfferList());
        if (order != null && ValidationUtils.isNotEmpty(order.getItemOfferList()))
            orderOfferDTOList.addAll(order.getItemOfferList());
        if (ValidationUtils.isNotEmpty(orderOfferDTOList)) {
            binding.setHasOffers(true);
            int index = 0;
            for (OrderOfferDTO orderOfferDTO : orderOfferDTOList) {
                if (orderOfferDTO != null) {
                    CartDetailsCampaignListItemBinding cartDetailsCampaignItemBinding = DataBindingUtil.inflate(
                            LayoutInflater.from(context), R.layout.cart_details_campaign_list_item, null, false);
                    // Marks only the final offer row as last.
                    cartDetailsCampaignItemBinding.setIsLast(index == orderOfferDTOList.size() - 1);
                    index++;
                    if (orderOfferDTO.getProduct() == null) {
                        cartDetailsCampaignItemBinding.tvName.setText(getResources().getString(R.string.cart_amount_discount));
                    } else {
                        cartDetailsCampaignItemBinding.tvName.setText(orderOfferDTO.getProduct().getName());
                    }
                    Double orderOfferDTOAmount = orderOfferDTO.getOffer().getAmount();
                    Double orderOfferDTOQuantity = orderOfferDTO.getQuantity();
                    Double orderOfferDTODiscount = orderOfferDTO.getDiscount();
                    if (orderOfferDTO.getOffer().getPercentage()) {
                        cartDetailsCampaignItemBinding.setShowPercentage(true);
                        // Example: a percentage offer with amount 10.0 shows "10.0%".
                        cartDetailsCampaignItemBinding.tvPercentage.setText(orderOfferDTOAmount + "%");
                    }
                    if (orderOfferDTOQuantity != null && orderOfferDTOQuantity > 0) {
                        cartDetailsCampaignItemBinding.setShowQuantity(true);
                        cartDetailsCampaignItemBinding.tvQuantity.setText(String.valueOf(orderOfferDTOQuantity));
                    }
                    if (orderOfferDTODiscount != null && orderOfferDTODiscount > 0) {
                        cartDetailsCampaignItemBinding.setShowDiscount(true);
                        cartDetailsCampaignItemBinding.tvDiscount.setText(String.valueOf(orderOfferDTODiscount));
                    }

                    binding.llCampaignOffers.addView(cartDetailsCampaignItemBinding.getRoot());
                }
            }
        }
    }

    /**
     * Produces one entry per slot: the only campaign for a one-button slot, the campaign at the
     * checked button's index otherwise, or null when nothing is checked. It sums the chosen
     * campaigns' order-offer discounts. Example: a single slot with discounts 5 and null plus an
     * unchecked slot give [c1, null] and totalDiscount 5. An exception is only printed, and if it
     * happens before setCampaigns the view model keeps its earlier campaigns.
     */
    private void collectSelectedCampaigns() {
        try {
            List<CampaignDTO> selectedCampaignsList = new ArrayList<>();
            this.totalDiscount = 0.0;
            if (ValidationUtils.isNotEmpty(campaignRadioGroups)) {
                for (int i = 0; i < campaignRadioGroups.size(); i++) {
                    CampaignDTO campaignDTO = null;
                    List<RadioButton> radioButtons = campaignRadioGroups.get(i);
                    if (ValidationUtils.isNotEmpty(radioButtons)) {
                        if (ValidationUtils.size(radioButtons) == 1) {
                            campaignDTO = applicableCampaigns.get(i).get(0);
                        } else {
                            for (int j = 0; j < radioButtons.size(); j++) {
                                if (radioButtons.get(j).isChecked()) {
                                    try {
                                        campaignDTO = applicableCampaigns.get(i).get(j);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }
                    if (campaignDTO != null) {
                        List<OrderOfferDTO> orderOfferDTOList = campaignDTO.getOrderOfferList();
                        if (ValidationUtils.isNotEmpty(orderOfferDTOList)) {
                            for (OrderOfferDTO sgip : orderOfferDTOList) {
                                if (sgip.getDiscount() != null) {
                                    this.totalDiscount += sgip.getDiscount();
                                }
                            }
                        }
                    }
                    selectedCampaignsList.add(campaignDTO);
                }
            }
            // The view model's list is what onResult compares with the slot count and what
            // onCampaignDoneClicked checks for nulls.
            cartViewModel.setCampaigns(selectedCampaignsList);
            this.selectedCampaigns = new ArrayList<>(selectedCampaignsList);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void addDivider(LinearLayout linearLayout) {
        View divider = new View(context);
        // The height of 8 is in pixels, since layout params take pixel sizes; the view is a blank
        // spacer.
        divider.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 8));
        linearLayout.addView(divider);
    }

    /**
     * Shows the server-computed totals from the latest response; the return total is shown only
     * when that order is a FenroBexDTO.
     */
    private void updateOrderTotals() {
        if (order != null) {
            binding.tvTotalAmount.setText(String.format(AmountFormatter.format(order.getTotalAmount())));
            if (order.getDiscountTotal() != null)
                binding.tvDiscountTotal.setText(order.getDiscountTotal().toString());
            if (order instanceof FenroBexDTO) {
                FenroBexDTO fenroBexDTO = (FenroBexDTO) order;
                binding.tvTotalReturnAmount.setText(String.format(AmountFormatter.format(fenroBexDTO.getTotalReturnAmount())));
            }
        }
    }

    private void fetchCampaignsIfValid() {
        if (isProductListValid()) {
            requestCampaigns();
        }
    }

    /**
     * Debounce: each call cancels the waiting run and posts a new one, so the details request
     * fires 2000 ms after the last call. Example: keystrokes at 0 ms and 800 ms give one request
     * at about 2800 ms.
     */
    public void scheduleRefresh() {
        handler.removeCallbacks(pendingRefresh);
        pendingRefresh = new Runnable() {
            @Override
            public void run() {
                // Trigger the refresh action
                fetchCampaignsIfValid();
            }
        };

        // Schedule the refresh action after a delay
        handler.postDelayed(pendingRefresh, 2000);
    }

    /**
     * Leaving after a confirmed save clears the shared order state through navigateBack.
     */
    private void onSuccessConfirmed(DialogInterface dialog, int which) {
        navigateBack();
    }

    /**
     * Same 2000 ms debounce as scheduleRefresh, sharing pendingRefresh, so a call to either one
     * cancels a run queued by the other.
     */
    public void scheduleRefreshDelayed() {
        handler.removeCallbacks(pendingRefresh);
        pendingRefresh = new Runnable() {
            @Override
            public void run() {
                // Trigger the refresh action
                fetchCampaignsIfValid();
            }
        };

        // Schedule the refresh action after a delay
        handler.postDelayed(pendingRefresh, 2000);
    }

    /**
     * Callback method called when a response is received from an asynchronous task.
     *
     * @param result The result of the asynchronous task.
     */
    @Override
    public void onResult(TaskResult result) {
        // Routes results by their tag: order details, save, or return reasons. A null result is
        // ignored.
        if (result == null) return;

        if (ValidationUtils.isEqual(result.getTag(), FenroBexDetailsTask.requestCode)) {
            if (result.getResult() instanceof FenroBexDetailsResponse) {
                FenroBexDetailsResponse resp = (FenroBexDetailsResponse) result.getResult();

                // On a non-200 status only the server message is shown; order and campaign state
                // stay as they were.
                if (resp.getStatusCode() != 200) {
                    DialogUtils.showToast(context, resp.getStatusMessage());
                } else {
                    order = resp.getData().getFenroBex();
                    if (order != null) {
                        updateOrderTotals();
                        applicableCampaigns = order.getApplicableCampaignList();
                        campaignSuggestions = order.getCampaignSuggestionList();
                        // The dialog reopens when the server's slot count differs from the number
                        // of stored campaigns, or when suggestions arrive that have not been
                        // shown. Example: two slots against zero stored campaigns open the dialog.
                        // After Done stores two entries, the follow-up response with two slots and
                        // suggestions already shown only re-renders the offers, which stops the
                        // request from repeating.
                        if (ValidationUtils.size(applicableCampaigns)
                                != ValidationUtils.size(cartViewModel.getCampaigns())
                                || (!suggestionsShown && ValidationUtils.size(campaignSuggestions) > 0)
                        ) {
                            showCampaignDialog();
                        } else {
                            renderCampaignOffers();
                        }
                    }
                }
            }
        } else if (ValidationUtils.isEqual(result.getTag(), FenroBexAddLoader.taskId)) {
            try {
                // An EmptyResult is sent into the catch block, which only prints the exception, so
                // no success dialog appears.
                if (result.getResult() instanceof EmptyResult) throw new Exception();

                Long orderId = (Long) result.getResult();
                // Confirming the success dialog calls onSuccessConfirmed, which clears the view
                // model and navigates up.
                DialogUtils.showDialog(
                        context,
                        R.string.dialog_title_success,
                        R.string.order_edit_submit_successful,
                        false,
                        this::onSuccessConfirmed
                );
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (ValidationUtils.isEqual(ReturnReasonLoader.requestCode, result.getTag())) {
            try {
                // The result is cast unchecked to a list of reasons; a failure is only printed and
                // the spinner is left as it was.
                renderReturnReasons((List<ReturnReasonDTO>) result.getResult());
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Ensures a null placeholder sits at index 0 so spinner positions map directly onto list
     * indices; the placeholder shows the "select" text. Example: server [A, B] becomes [null, A,
     * B] with labels [select text, A, B]. The passed list itself is changed.
     */
    private void renderReturnReasons(List<ReturnReasonDTO> returnReasons) {
        if (returnReasons == null) {
            returnReasons = new ArrayList<>();
        }
        // The first entry is a placeholder for "no reason selected"
        if (returnReasons.isEmpty() || !(returnReasons.get(0) == null)) {
            returnReasons.add(0, null);
        }
        List<String> spinnerArray = new ArrayList<>();
        for (ReturnReasonDTO returnReasonDTO : returnReasons) {
            String item = returnReasonDTO == null ? getResources().getString(R.string.return_reason_select) : returnReasonDTO.getReason();
            spinnerArray.add(item);
        }
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, spinnerArray);
        binding.spReturnReason.setAdapter(spinnerArrayAdapter);
        int idx = 0;
        if (cartViewModel.getReturnReason() != null) {
            // Restores an earlier choice by matching its reason text against the labels.
            idx = DialogUtils.indexOf(spinnerArray, cartViewModel.getReturnReason().getReason());
        }
        binding.spReturnReason.setSelection(idx);
        List<ReturnReasonDTO> finalReturnReasons = returnReasons;
        binding.spReturnReason.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Picking the placeholder stores a null reason, which validateOrder rejects while
                // return units exist.
                cartViewModel.setReturnReason(finalReturnReasons.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

    }

    @Override
    public void onProductSelected(Long productId) {

    }

    @Override
    public void onOrderItemsLoaded(List<OrderDetailsBaseDTO> orderDetails) {
        // Loaded items replace the current lines even when the list is empty or null.
        cartViewModel.setOrderDetails(orderDetails);
    }

    @Override
    public void onOrderItemsSelected(List<OrderDetailsBaseDTO> orderDetails) {
        // An empty or null selection is ignored, keeping the current lines.
        if (ValidationUtils.isNotEmpty(orderDetails)) {
            cartViewModel.setOrderDetails(orderDetails);
        }
    }
}
