/*
 * Lets the user turn an order into a customer invoice: the fragment's arguments seed a view model,
 * and its detail rows are drawn as editable product lines with running MRP and amount totals.
 * Editing a quantity rewrites that row's subtotal and discount in place and updates the totals.
 * Once any details result has arrived, it also schedules a debounced reload through the details
 * task. Each details result replaces the cached order, shows its totals and return amount, and
 * then either opens a campaign dialog, whose radio choices are collected into the view model, or
 * only redraws the offer list. Submitting validates the rows and the order total, sends the built
 * invoice through the add task, and on success pops navigation back to the order details screen;
 * both task outcomes arrive in onResult, dispatched by request tag.
 */
package com.dalveno.generic.rtm.ui.invoice;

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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;

import com.dalveno.generic.dto.CampaignDTO;
import com.dalveno.generic.dto.CustomerInvoiceDTO;
import com.dalveno.generic.dto.OrderBaseDTO;
import com.dalveno.generic.dto.OrderDetailsBaseDTO;
import com.dalveno.generic.dto.OrderOfferDTO;
import com.dalveno.generic.dto.FenroBexDTO;
import com.dalveno.generic.dto.akijFlour.FenroBexDto;
import com.dalveno.lovello.R;

import util.AmountFormatter;

import app.orders.FenroBexDetailsTask;

import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.fenrobex.FenroBexViewModel;
import app.fenrobex.InvoiceListViewModel;

import app.model.SavedOrder;

import app.invoice2.CustomerInvoiceAddTask;

import app.databinding.RtmInvoiceAddFragmentBinding2;
import app.databinding.RtmInvoiceAddProductItemBinding2;
import app.databinding.CartDetailsCampaignListItemBinding;

import app.cart.OnProductSelectedListener;
import app.cart.OnOrderItemChangedListener;
import app.cart.OnOrderItemsLoadedListener;
import app.cart.OnOrderItemsSelectedListener;

import util.DialogUtils;
import util.ValidationUtils;

public class InvoiceAddFragment extends Fragment
        implements ResultListener,
        OnOrderItemChangedListener,
        OnOrderItemsLoadedListener,
        OnOrderItemsSelectedListener,
        OnProductSelectedListener {

    /**
     * Set in onCreateView and read by every render method, so those methods assume the view
     * exists.
     */
    private RtmInvoiceAddFragmentBinding2 binding;
    private Context context;
    private FenroBexViewModel orderViewModel;
    private InvoiceListViewModel invoiceListViewModel;
    /**
     * Latest order from the details task, null until the first usable result; it is read by the
     * totals, the offer list, the return amount and the negative-total check in validateOrder.
     */
    private OrderBaseDTO order;
    /**
     * One inner list per campaign slot of the last loaded order. A slot with one entry is applied
     * without asking, and a slot with several is a choice made in the dialog. Its indexes line up
     * with campaignRadios and with the list handed to setCampaigns.
     */
    private List<List<CampaignDTO>> applicableCampaigns;
    private List<CampaignDTO> campaignSuggestions;
    /**
     * Set once suggestions have been listed in a dialog, so later results carrying suggestions no
     * longer force the dialog open on that ground alone.
     */
    private boolean suggestionsShown;
    /**
     * Radio buttons per slot, rebuilt each time showCampaignDialog builds a dialog, indexed like
     * applicableCampaigns.
     */
    private List<List<RadioButton>> campaignRadios;
    /**
     * Copy of the last collected choices, used to pre-check radios when the dialog is built again.
     */
    private List<CampaignDTO> selectedCampaigns;
    /**
     * Sum of the offer discounts of the selected campaigns, recomputed from zero on each
     * collection.
     */
    private double totalDiscount = 0;

    /**
     * Shared by scheduleReload and onDestroyView; refreshRunnable is the only thing posted to or
     * removed from it.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private Runnable refreshRunnable;

    /**
     * Spacer view 8 raw pixels high (layout params take pixels, not dp) spanning the full width.
     */
    private void addDivider(LinearLayout ll) {
        View vw = new View(context);
        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 8);
        vw.setLayoutParams(params);
        ll.addView(vw);
    }

    /**
     * Price gap times quantity, e.g. regular 50, offer 45, quantity 4 gives (50 - 45) × 4 = 20.
     */
    private double calculateDiscount(double regularPrice, double offerPrice, double quantity) {
        return (regularPrice - offerPrice) * quantity;
    }

    /**
     * Builds one entry per radio slot. A slot with a single radio takes its only campaign without
     * looking at the radio. A multi-radio slot takes the campaign at the index of the checked
     * radio. A slot with no radios, or with nothing checked, contributes null. The nulls are kept
     * so the list stays aligned with applicableCampaigns, and onCampaignDoneClicked reads a null
     * as an unanswered choice.
     */
    private void collectSelectedCampaigns() {
        try {
            List<CampaignDTO> campaigns = new ArrayList<>();
            // Reset here so discounts from an earlier collection are not counted again.
            totalDiscount = 0;
            if (ValidationUtils.isNotEmpty(campaignRadios)) {
                for (int k = 0; k < campaignRadios.size(); k++) {
                    List<RadioButton> radios = campaignRadios.get(k);
                    CampaignDTO selectedCampaign = null;
                    if (ValidationUtils.isNotEmpty(radios)) {
                        // The radio made for a single-campaign slot is never placed in the layout,
                        // so its checked state means nothing and the campaign is taken directly.
                        if (ValidationUtils.size(radios) == 1) {
                            selectedCampaign = applicableCampaigns.get(k).get(0);
                        } else {
                            // If several radios were checked, the last one wins;
                            // selectCampaignRadio keeps at most one checked per slot.
                            for (int j = 0; j < radios.size(); j++) {
                                if (radios.get(j).isChecked()) {
                                    try {
                                        selectedCampaign = applicableCampaigns.get(k).get(j);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }
                    if (selectedCampaign != null) {
                        List<OrderOfferDTO> list = selectedCampaign.getOrderOfferList();
                        if (ValidationUtils.isNotEmpty(list)) {
                            for (OrderOfferDTO dto : list) {
                                if (dto.getDiscount() != null) {
                                    totalDiscount += dto.getDiscount();
                                }
                            }
                        }
                    }
                    // Added even when null so each slot keeps its position.
                    campaigns.add(selectedCampaign);
                }
            }
            // The view model gets the list first; the copy below is what the next dialog uses for
            // pre-checking.
            orderViewModel.setCampaigns(campaigns);
            selectedCampaigns = new ArrayList<>(campaigns);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Line total at the offer price when it is positive, otherwise at the regular price: regular
     * 50, offer 0, quantity 3 gives 150, while offer 45 gives 135.
     */
    private double calculateUnitPrice(double regularPrice, double offerPrice, double quantity) {
        double effectivePrice = offerPrice > 0 ? offerPrice : regularPrice;
        return effectivePrice * quantity;
    }

    /**
     * Pops the parent fragment's navigation stack one entry at a time until the order details
     * destination is on top or no destination is current.
     */
    private void navigateBackToOrderDetails() {
        NavController nav = NavHostFragment.findNavController(this.requireParentFragment());
        while (nav.getCurrentDestination() != null && nav.getCurrentDestination().getId() != R.id.dest_rtm_order_details) {
            nav.popBackStack();
        }
    }

    private void refreshOrder() {
        refreshOrderDetails();
    }

    private void onEmptyAction() {
    }

    /**
     * Validation shows its own toast on failure, so nothing more is reported here.
     */
    private void submitInvoice() {
        if (validateOrder()) {
            addInvoice();
        }
    }

    /**
     * The message is formatted with the product name at position, and the row is removed only from
     * the confirm callback.
     */
    private void confirmDeleteProduct(final int position, final List<OrderDetailsBaseDTO> list) {
        DialogUtils.showConfirmDialog(context, R.string.dialog_title_warning,
                String.format(
                        context.getString(R.string.order_add_product_delete_message),
                        list.get(position).getProduct().getName()
                ), (dlg, id) -> removeProduct(list, position, dlg, id),
                null);
    }

    /**
     * Passes the current invoice and detail rows to the product list screen as serializable
     * arguments, along with this destination's id. The casts throw if the values are not
     * serializable. Customer, distributor and order id are added only when an invoice is present.
     */
    private void openProductList() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("ORDER", (Serializable) orderViewModel.getInvoice().getValue());
        bundle.putSerializable("ORDER_PRODUCT_LIST", (Serializable) orderViewModel.getOrderDetails().getValue());
        bundle.putBoolean("IS_PRIMARY", false);
        if (orderViewModel.getInvoice().getValue() != null) {
            bundle.putSerializable("CUSTOMER_DETAILS_KEY", orderViewModel.getInvoice().getValue().getCustomer());
            bundle.putSerializable("DISTRIBUTOR_DETAILS_KEY", orderViewModel.getInvoice().getValue().getDistributor());
            bundle.putLong("ORDER_ID", orderViewModel.getInvoice().getValue().getFenroBexId());
        }
        bundle.putInt("DESTINATION_ID", R.id.dest_rtm_invoice_add);
        // The controller is found through the activity's host view, so context must be the hosting
        // Activity.
        Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment))
                .navigate(R.id.action_go_to_invoice_product_list_from_invoice, bundle);
    }

    /**
     * Writes the typed quantity into the row object and shows its new subtotal. The offer price is
     * set from the product's retailer price, so the subtotal is retailer price times quantity (50
     * × 4 = 200) and the discount computes to zero. The row object is the one held in the view
     * model's list, so updateTotals sees the change without setOrderDetails, and no rows are
     * redrawn.
     */
    private void updateProductQuantity(OrderDetailsBaseDTO orderDetailsDTO, double quantity, TextView textSubTotal, int position) {
        double offerPrice = 0;
        if (orderDetailsDTO != null && orderDetailsDTO.getProduct() != null) {
            offerPrice = orderDetailsDTO.getProduct().getRetailerPrice();
        }
        if (orderDetailsDTO != null) {
            orderDetailsDTO.setQuantity(quantity);
            orderDetailsDTO.setOfferPrice(offerPrice);
            orderDetailsDTO.setSubTotal(calculateUnitPrice(orderDetailsDTO.getProduct().getRetailerPrice(), offerPrice, quantity));
            orderDetailsDTO.setDiscount(calculateDiscount(orderDetailsDTO.getProduct().getRetailerPrice(), offerPrice, quantity));
            textSubTotal.setText(DialogUtils.formatAmount(context, R.string.common_taka_tv, orderDetailsDTO.getSubTotal()));
        }
    }

    /**
     * True as soon as any row is null or has a missing or non-positive quantity. A null or empty
     * list counts as valid here, so callers check for emptiness themselves.
     */
    private boolean hasInvalidQuantity(List<OrderDetailsBaseDTO> list) {
        if (list == null || list.isEmpty()) {
            return false;
        }
        for (OrderDetailsBaseDTO dto : list) {
            if (dto == null || dto.getQuantity() == null || dto.getQuantity() <= 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * An ORDER argument wins and becomes the invoice, replaced by a new SavedOrder when the stored
     * value is null. Without that key, ORDER_DETAILS is passed to setFenroBex. With no arguments
     * at all, nothing is set.
     */
    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("ORDER")) {
                SavedOrder invoice = (SavedOrder) bundle.getSerializable("ORDER");
                if (invoice == null) {
                    invoice = new SavedOrder();
                }
                orderViewModel.setInvoice(invoice);
            } else {
                FenroBexDto fenroBex = (FenroBexDto) bundle.getSerializable("ORDER_DETAILS");
                orderViewModel.setFenroBex(fenroBex);
            }
        }
    }

    private void setupClickListeners() {
        binding.btnAddProduct.setOnClickListener(this::onOpenProductListClicked);
        binding.btnEmpty.setOnClickListener(this::onEmptyClicked);
        binding.btnSubmit.setOnClickListener(this::onSubmitClicked);
        binding.btnRefresh.setOnClickListener(this::onRefreshClicked);
    }

    /**
     * Removes the entry from the same list the rows were drawn from, then hands that list back to
     * the view model so its details observer can redraw rows and totals.
     */
    private void removeProduct(List<OrderDetailsBaseDTO> list, int position, DialogInterface dialog, int id) {
        list.remove(position);
        orderViewModel.setOrderDetails(list);
    }

    private void onOpenProductListClicked(View view) {
        openProductList();
    }

    private void onEmptyClicked(View view) {
        onEmptyAction();
    }

    private void onSubmitClicked(View view) {
        submitInvoice();
    }

    private void onRefreshClicked(View view) {
        refreshOrder();
    }

    private void onSubmitSuccess(DialogInterface dialog, int id) {
        navigateBackToOrderDetails();
    }

    /**
     * Collects the choices and updates the totals first, then keeps the dialog open while any slot
     * is null. selectionCount counts the multi-option slots up to and including the first
     * unanswered slot, and that number goes into the toast: slots of sizes 2, 1 and 3 with the
     * third unanswered give 2. Only when every slot holds a campaign is the offer list redrawn,
     * the dialog closed and the order reloaded.
     */
    private void onCampaignDoneClicked(Dialog dialog, View view) {
        collectSelectedCampaigns();
        updateTotals(orderViewModel.getOrderDetails().getValue());
        try {
            if (ValidationUtils.isNotEmpty(orderViewModel.getCampaigns())) {
                int selectionCount = 0;
                for (int k = 0; k < orderViewModel.getCampaigns().size(); k++) {
                    if (ValidationUtils.size(applicableCampaigns.get(k)) > 1) {
                        selectionCount++;
                    }
                    if (orderViewModel.getCampaigns().get(k) == null) {
                        DialogUtils.showToast(context, String.format(getResources().getString(R.string.order_select_campaign_option_tv), selectionCount));
                        return;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        renderOfferList();
        dialog.dismiss();
        refreshOrderDetails();
    }

    private void onCampaignRadioClicked(int parentIndex, View view) {
        selectCampaignRadio(parentIndex, view.getId());
    }

    /**
     * Cancel closes the dialog without collecting, so the view model keeps its earlier campaign
     * list.
     */
    private static void dismissDialog(Dialog dialog, View view) {
        dialog.dismiss();
    }

    private void onDeleteClicked(int position, List<OrderDetailsBaseDTO> list, View view) {
        confirmDeleteProduct(position, list);
    }

    /**
     * Copies the invoice's detail rows into the view model. It then loads details only until some
     * details result has set the save-result flag; after that, invoice changes only update the
     * rows.
     */
    private void onInvoiceChanged(SavedOrder data) {
        List<OrderDetailsBaseDTO> details = data == null ? null : data.getOrderDetails();
        orderViewModel.setOrderDetails(details);
        if (!ValidationUtils.isTrue(orderViewModel.getSaveResult().getValue())) {
            loadDetails();
        }
    }

    private void onOrderDetailsChanged(List<OrderDetailsBaseDTO> list) {
        updateTotals(list);
        renderProductItems(list);
    }

    /**
     * Empty or unparsable text gives 0, e.g. "3.5" gives 3.5 and "abc" gives 0; callers treat 0 as
     * a missing quantity.
     */
    private double parseQuantity(String value) {
        if (ValidationUtils.isEmpty(value)) {
            return 0;
        }
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Sums across the rows: the amount total adds each stored subtotal, and the MRP total adds
     * retailer price times quantity, with a missing product, quantity or subtotal counted as 0.
     * Rows of 50 × 2 and 30 × 1 with matching subtotals give 130 for both. showOrderTotals also
     * writes tvTotalAmount from the loaded order, so the last writer is what shows.
     */
    private void updateTotals(List<OrderDetailsBaseDTO> list) {
        double totalTP = 0;
        double totalMRP = 0;
        if (list != null) {
            double mrp;
            double tp;
            for (OrderDetailsBaseDTO dto : list) {
                if (dto != null) {
                    mrp = dto.getProduct() != null ? dto.getProduct().getRetailerPrice() : 0;
                    tp = dto.getQuantity() != null ? dto.getQuantity() : 0;
                    if (dto.getSubTotal() != null) {
                        totalTP += dto.getSubTotal();
                    }
                    totalMRP += (mrp * tp);
                    double discount = dto.getDiscount() != null ? dto.getOfferPrice() : 0;
                }
            }
        }
        binding.tvTotalMrp.setText(DialogUtils.formatString(context, R.string.common_taka_tv, AmountFormatter.format(totalMRP)));
        binding.tvTotalAmount.setText(DialogUtils.formatString(context, R.string.common_taka_tv, AmountFormatter.format(totalTP)));
    }

    /**
     * Rebuilds the offer rows from the last loaded order, order-level offers first and item offers
     * after. An offer without a product is labelled as an amount discount. The percentage appears
     * when the offer is a percentage, and quantity and discount appear only when positive.
     */
    private void renderOfferList() {
        binding.llOffers.removeAllViews();
        List<OrderOfferDTO> offers = new ArrayList<>();
        if (order != null && ValidationUtils.isNotEmpty(order.getOrderOfferList())) {
            offers.addAll(order.getOrderOfferList());
        }
        if (order != null && ValidationUtils.isNotEmpty(order.getItemOfferList())) {
            offers.addAll(order.getItemOfferList());
        }
        // With no offers, the rows are cleared but setShowOffers is left as it was.
        if (ValidationUtils.isNotEmpty(offers)) {
            binding.setShowOffers(true);
            int i = 0;
            for (OrderOfferDTO offerDTO : offers) {
                if (offerDTO == null) {
                    continue;
                }
                CartDetailsCampaignListItemBinding offerBinding =
                        (CartDetailsCampaignListItemBinding)
                                DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.cart_details_campaign_list_item, null, false);
                // Measured against the combined list, null entries included, since i only counts
                // entries that get a row.
                boolean isLastItem = (i == offers.size() - 1);
                offerBinding.setIsLast(isLastItem);
                i++;
                if (offerDTO.getProduct() == null) {
                    offerBinding.tvName.setText(getResources().getString(R.string.cart_amount_discount));
                } else {
                    offerBinding.tvName.setText(offerDTO.getProduct().getName());
                }
                Double amount = offerDTO.getOffer().getAmount();
                Double qty = offerDTO.getQuantity();
                Double disc = offerDTO.getDiscount();
                if (offerDTO.getOffer().getPercentage()) {
                    offerBinding.setShowPercentage(true);
                    offerBinding.tvPercentage.setText(amount +"%");
                }
                if (qty != null && qty > 0) {
                    offerBinding.setShowQuantity(true);
                    offerBinding.tvQuantity.setText(String.valueOf(qty));
                }
                if (disc != null && disc > 0) {
                    offerBinding.setShowDiscount(true);
                    offerBinding.tvDiscount.setText(String.valueOf(disc));
                }
                binding.llOffers.addView(offerBinding.getRoot());
            }
        }
    }

    /**
     * Builds a full-screen dialog with applied single-option campaigns, a radio section for each
     * multi-option slot, and suggestions. One radio list is created per slot, including empty and
     * single-option slots, so campaignRadios stays index-aligned with applicableCampaigns.
     */
    private void showCampaignDialog() {
        // With neither applicable campaigns nor suggestions, only a message is shown, and the
        // stored radios and selection stay as they were.
        if (!ValidationUtils.isNotEmpty(applicableCampaigns)
                && !ValidationUtils.isNotEmpty(campaignSuggestions)) {
            DialogUtils.showDialog(context, R.string.dialog_title_success, R.string.campaign_nothing_to_apply);
            return;
        }
        campaignRadios = new ArrayList<>();
        Dialog dialog = new Dialog(context, android.R.style.Theme_Material_Light_Dialog);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // Not cancellable, so the dialog closes only through Cancel or a Done where every slot has
        // a choice.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.dialog_campaign);
        LinearLayout llCampaignSelect = dialog.findViewById(R.id.ll_campaign_select);
        Button btnCancel = dialog.findViewById(R.id.btn_cancel);
        Button btnDone = dialog.findViewById(R.id.btn_campaign_selection_done);
        List<RadioGroup> radioGroups = new ArrayList<>();
        boolean hasMultipleOptions = false;
        boolean hasAppliedCampaigns = false;
        boolean hasSelectableCampaigns = false;
        if (ValidationUtils.isNotEmpty(applicableCampaigns)) {
            for (List<CampaignDTO> list : applicableCampaigns) {
                if (ValidationUtils.size(list) == 1) {
                    hasAppliedCampaigns = true;
                } else if (ValidationUtils.size(list) > 1) {
                    hasMultipleOptions = true;
                }
            }
            if (hasAppliedCampaigns) {
                TextView tvAppliedTitle = new TextView(context);
                tvAppliedTitle.setText(R.string.campaign_applied);
                tvAppliedTitle.setTypeface(tvAppliedTitle.getTypeface(), Typeface.BOLD);
                llCampaignSelect.addView(tvAppliedTitle);
                for (List<CampaignDTO> campaigns : applicableCampaigns) {
                    if (ValidationUtils.size(campaigns) == 1) {
                        for (CampaignDTO campaign : campaigns) {
                            if (campaign == null) {
                                continue;
                            }
                            TextView tvCampaignName = new TextView(context);
                            tvCampaignName.setText(DialogUtils.formatString(context, R.string.campaign_applied_tv, campaign.getName()));
                            llCampaignSelect.addView(tvCampaignName);
                        }
                    }
                }
            }
            for (int i = 0; i < applicableCampaigns.size(); i++) {
                List<CampaignDTO> campaigns = applicableCampaigns.get(i);
                RadioGroup radioGroup = new RadioGroup(context);
                List<RadioButton> radioButtons = new ArrayList<>();
                if (ValidationUtils.isNotEmpty(campaigns)) {
                    if (ValidationUtils.size(campaigns) > 1) {
                        addDivider(llCampaignSelect);
                        TextView tvSelectTitle = new TextView(context);
                        tvSelectTitle.setText(R.string.campaign_select);
                        tvSelectTitle.setTypeface(tvSelectTitle.getTypeface(), Typeface.BOLD);
                        llCampaignSelect.addView(tvSelectTitle);
                    }
                    for (CampaignDTO campaign : campaigns) {
                        if (campaign == null) {
                            continue;
                        }
                        RadioButton rb = new RadioButton(context);
                        rb.setId(View.generateViewId());
                        radioButtons.add(rb);
                        // Pre-checks a radio whose campaign id matches any earlier selection, so
                        // reopening the dialog keeps the previous choice.
                        if (ValidationUtils.isNotEmpty(selectedCampaigns)) {
                            for (CampaignDTO selected : selectedCampaigns) {
                                if (selected != null && ValidationUtils.isEqual(campaign.getId(), selected.getId())) {
                                    rb.setChecked(true);
                                }
                            }
                        }
                        // Only radios of multi-option slots are placed in the layout and given
                        // click handling.
                        if (ValidationUtils.size(campaigns) > 1) {
                            hasSelectableCampaigns = true;
                            LinearLayout horizontal = new LinearLayout(context);
                            LinearLayout vertical = new LinearLayout(context);
                            vertical.setOrientation(LinearLayout.VERTICAL);
                            horizontal.addView(rb, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                            horizontal.addView(vertical, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                            TextView tvRadio = new TextView(context);
                            tvRadio.setText(DialogUtils.getDisplayText(context, campaign.getName()));
                            vertical.addView(tvRadio);
                            // Captured for the lambda as the slot index, not the radio's position
                            // within the slot.
                            int parentIndex = i;
                            rb.setOnClickListener(v -> onCampaignRadioClicked(parentIndex, v));
                            radioGroup.addView(horizontal);
                        }
                    }
                }
                llCampaignSelect.addView(radioGroup);
                radioGroups.add(radioGroup);
                campaignRadios.add(radioButtons);
            }
        }
        if (ValidationUtils.isNotEmpty(campaignSuggestions)) {
            if (hasAppliedCampaigns || hasMultipleOptions) {
                addDivider(llCampaignSelect);
            }
            TextView tvSuggestionTitle = new TextView(context);
            tvSuggestionTitle.setText(R.string.campaign_suggestion);
            tvSuggestionTitle.setTypeface(tvSuggestionTitle.getTypeface(), Typeface.BOLD);
            llCampaignSelect.addView(tvSuggestionTitle);
            for (CampaignDTO campaign : campaignSuggestions) {
                if (campaign == null) {
                    continue;
                }
                TextView tvCampaignName = new TextView(context);
                tvCampaignName.setText(DialogUtils.formatString(context, R.string.campaign_suggestion_tv, campaign.getName()));
                llCampaignSelect.addView(tvCampaignName);
            }
            suggestionsShown = true;
        }
        btnCancel.setOnClickListener(v -> dismissDialog(dialog, v));
        btnDone.setOnClickListener(v -> onCampaignDoneClicked(dialog, v));
        // When nothing needs the user's input, the dialog is never shown: the Done steps run
        // directly, without the check for unanswered slots.
        if (ValidationUtils.isNotEmpty(campaignSuggestions) || hasSelectableCampaigns) {
            dialog.show();
        } else {
            collectSelectedCampaigns();
            updateTotals(orderViewModel.getOrderDetails().getValue());
            renderOfferList();
            dialog.dismiss();
            refreshOrderDetails();
        }
    }

    /**
     * The discount total is shown as the raw number, unformatted.
     */
    private void showOrderTotals() {
        if (order != null) {
            binding.tvTotalAmount.setText(String.format(AmountFormatter.format(order.getTotalAmount())));
            if (order.getDiscountTotal() != null) {
                binding.tvDiscountTotal.setText(order.getDiscountTotal().toString());
            }
        }
    }

    /**
     * Replaces all product rows: each row binds its detail object, the last row hides its divider,
     * and the delete button captures the row index and the same list so the right entry is
     * removed. A quantity edit updates only that row's subtotal and the totals, without redrawing
     * the rows.
     */
    private void renderProductItems(final List<OrderDetailsBaseDTO> list) {
        binding.llProducts.removeAllViews();
        if (ValidationUtils.isNotEmpty(list)) {
            final int size = list.size();
            int index = 0;
            for (OrderDetailsBaseDTO dto : list) {
                final RtmInvoiceAddProductItemBinding2 itemBinding =
                        (RtmInvoiceAddProductItemBinding2)
                                DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.rtm_invoice_add_product_item, null, false);
                if (index == size - 1 || size == 1) {
                    itemBinding.divider.setVisibility(View.GONE);
                }
                itemBinding.setItem(dto);
                final int itemIndex = index++;
                final OrderDetailsBaseDTO orderDetailsDTO = dto;
                itemBinding.btnDelete.setOnClickListener(v -> onDeleteClicked(itemIndex, list, v));
                itemBinding.etQuantity.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        try {
                            String qtyText = (s == null) ? "" : s.toString();
                            double quantity = 0.0;

                            if (ValidationUtils.isNotEmpty(qtyText)) {
                                quantity = parseQuantity(qtyText);
                            }

                            // Zero also stands for empty or unreadable text, so all three cases
                            // show the same error.
                            if (quantity <= 0) {
                                itemBinding.etQuantity.setError("Quantity is required");
                            } else {
                                itemBinding.etQuantity.setError(null);
                            }

                            updateProductQuantity(
                                    orderDetailsDTO,
                                    quantity,
                                    itemBinding.tvSubTotal,
                                    itemIndex
                            );
                            updateTotals(orderViewModel.getOrderDetails().getValue());

                            // Reloads only after a details result has arrived; before that, edits
                            // update only the local figures.
                            if (ValidationUtils.isTrue(orderViewModel.getSaveResult().getValue())) {
                                scheduleReload();
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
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

    // Debounces reloading of the order details while quantities are being edited
    public void scheduleReload() {
        // Dropping the pending reload first means a burst of edits leads to one
        // refreshOrderDetails call, 2000 ms after the last edit.
        handler.removeCallbacks(refreshRunnable);
        refreshRunnable = new Runnable() {
            @Override
            public void run() {
                refreshOrderDetails();
            }
        };
        // The runnable is posted to the main looper, so refreshOrderDetails runs on the UI thread.
        handler.postDelayed(refreshRunnable, 2000);
    }

    private void showReturnAmount() {
        // Only an order of this type carries a return amount, and the field is shown only when
        // that amount is set.
        if (order != null && order instanceof FenroBexDTO) {
            FenroBexDTO fenroBex = (FenroBexDTO) order;
            if (fenroBex.getTotalReturnAmount() != null) {
                binding.setShowReturnAmount(true);
                binding.tvReturnAmount.setText(fenroBex.getTotalReturnAmount().toString());
            }
        }
    }

    /**
     * Builds the invoice from view model state; the outcome returns through onResult under the add
     * task's request code.
     */
    private void addInvoice() {
        CustomerInvoiceDTO invoice = orderViewModel.buildInvoice();
        CustomerInvoiceAddTask task = new CustomerInvoiceAddTask(context, InvoiceAddFragment.this);
        task.addInvoice(invoice);
    }

    private void refreshOrderDetails() {
        // Skips the load while the list is empty or any row has a non-positive quantity, so
        // half-typed quantities are never sent to the details task.
        if (shouldRefresh()) {
            loadDetails();
        }
    }

    /**
     * The request is built from view model state, and the result arrives in onResult under the
     * details task's request code.
     */
    private void loadDetails() {
        FenroBexDTO dto = orderViewModel.buildFenroBex();
        FenroBexDetailsTask task = new FenroBexDetailsTask(context, this);
        task.loadDetails(dto, false);
    }

    /**
     * Both observers are tied to the view lifecycle, so they stop delivering once the view is
     * destroyed.
     */
    private void observeData() {
        observeOrderDetails(orderViewModel.getOrderDetails());
        observeOrder(orderViewModel.getInvoice());
    }

    private void observeOrder(LiveData<SavedOrder> orderSaved) {
        orderSaved.observe(getViewLifecycleOwner(), this::onInvoiceChanged);
    }

    private void observeOrderDetails(LiveData<List<OrderDetailsBaseDTO>> orderDetails) {
        orderDetails.observe(getViewLifecycleOwner(), this::onOrderDetailsChanged);
    }

    @Override
    public void onProductSelected(Long id) {
    }

    /**
     * Dispatches on the task tag. A details result sets the save-result flag before anything else,
     * even for an EmptyResult, which is then thrown into the catch and dropped. A FenroBexDTO
     * result replaces the order, the campaigns and the suggestions. The dialog opens when the slot
     * count differs from the stored choice count, e.g. 3 slots against 2 choices, or when
     * suggestions exist that were not yet shown. An add result that is not an EmptyResult shows
     * the success dialog, whose button pops back to order details.
     */
    @Override
    public void onResult(TaskResult taskResult) {
        if (taskResult == null) {
            return;
        }
        try {
            if (ValidationUtils.isEqual(taskResult.getTag(), FenroBexDetailsTask.requestCode)) {
                orderViewModel.setSaveResult(Boolean.TRUE);
                if (taskResult.getResult() instanceof EmptyResult) {
                    throw new Exception();
                }
                if (taskResult.getResult() instanceof FenroBexDTO) {
                    order = (FenroBexDTO) taskResult.getResult();
                    if (order != null) {
                        showOrderTotals();
                        showReturnAmount();
                        applicableCampaigns = order.getApplicableCampaignList();
                        campaignSuggestions = order.getCampaignSuggestionList();
                        if (ValidationUtils.size(applicableCampaigns) != ValidationUtils.size(orderViewModel.getCampaigns())
                                || (!suggestionsShown && ValidationUtils.size(campaignSuggestions) > 0)) {
                            showCampaignDialog();
                        } else {
                            renderOfferList();
                        }
                    }
                }
            } else if (ValidationUtils.isEqual(taskResult.getTag(), CustomerInvoiceAddTask.requestCode)) {
                if (taskResult.getResult() instanceof EmptyResult) {
                    throw new Exception();
                }
                Long id = (Long) taskResult.getResult();
                DialogUtils.showDialog(context, R.string.dialog_title_success, R.string.submit_successful, false, this::onSubmitSuccess);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the rows with whatever is passed, null or empty included.
     */
    @Override
    public void onOrderItemsLoaded(List<OrderDetailsBaseDTO> list) {
        orderViewModel.setOrderDetails(list);
    }

    @Override
    public void onOrderItemChanged(OrderDetailsBaseDTO orderDetailsBaseDTO, int position) {
    }

    /**
     * Each radio sits in its own horizontal layout inside the RadioGroup, so the group does not
     * make them exclusive; this unchecks every radio in the slot except the one clicked. An index
     * out of range leaves radioButtons null, and nothing changes.
     */
    private void selectCampaignRadio(int parentIndex, int radioId) {
        if (ValidationUtils.isNotEmpty(campaignRadios)) {
            List<RadioButton> radioButtons = null;
            try {
                radioButtons = campaignRadios.get(parentIndex);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            if (ValidationUtils.isNotEmpty(radioButtons)) {
                for (RadioButton rb : radioButtons) {
                    rb.setChecked(rb.getId() == radioId);
                }
            }
        }
    }

    /**
     * Checks in order that rows exist, that every quantity is positive and that the last loaded
     * total is not negative. The first failure shows its toast and returns false. A missing order
     * or total passes the third check.
     */
    private boolean validateOrder() {
        boolean ok = false;
        List<OrderDetailsBaseDTO> list = orderViewModel.getOrderDetails().getValue();
        if (ValidationUtils.isEmpty(list)) {
            DialogUtils.showToast(context, R.string.common_validation_sku);
        } else if (hasInvalidQuantity(list)) {
            DialogUtils.showToast(context, R.string.empty_quantity_product_validation_invoice);
        } else if (order != null && order.getTotalAmount() != null && order.getTotalAmount() < 0) {
            DialogUtils.showToast(context, R.string.order_total_amount_validation);
        } else {
            ok = true;
        }
        return ok;
    }

    private boolean shouldRefresh() {
        List<OrderDetailsBaseDTO> list = orderViewModel.getOrderDetails().getValue();
        if (ValidationUtils.isEmpty(list)) {
            return false;
        }
        return !hasInvalidQuantity(list);
    }

    /**
     * Unlike onOrderItemsLoaded, an empty or null selection leaves the current rows in place.
     */
    @Override
    public void onOrderItemsSelected(List<OrderDetailsBaseDTO> list) {
        if (ValidationUtils.isNotEmpty(list)) {
            orderViewModel.setOrderDetails(list);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        orderViewModel = new ViewModelProvider(this).get(FenroBexViewModel.class);
        invoiceListViewModel = new ViewModelProvider(requireActivity()).get(InvoiceListViewModel.class);
        binding.setViewModel(orderViewModel);
        readArguments();
        setupClickListeners();
        observeData();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the fragment's life and cast to Activity in openProductList.
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.rtm_invoice_add_fragment, container, false);
        binding.setLifecycleOwner(this);
        if (getActivity() != null) {
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            // Throws if the activity has no support action bar.
            Objects.requireNonNull(actionBar).setHomeAsUpIndicator(R.drawable.ic_back_black);
        }
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Drops any pending reload so refreshOrderDetails cannot run against the destroyed view's
        // binding.
        handler.removeCallbacks(refreshRunnable);
        super.onDestroyView();
    }
}
