/*
 * Shows one order's details and runs the actions a user may take on it: approve, reject, edit, add
 * invoice, add delivery and close. onCreateView inflates the binding, onAttach keeps the context,
 * and onActivityCreated sets up the view models, reads the arguments, starts the first fetch,
 * starts observing and wires the buttons, in that order. Each sync task is built with this
 * fragment as its listener, so results come back through onResult, which routes them by tag and
 * posts the order or invoice list into OrderFormViewModel. The LiveData observers then redraw the
 * order (bindOrderDetails) and the invoices (showInvoiceList). Successful actions and OK results
 * from the edit, invoice and delivery screens trigger submitClose, which fetches the order again.
 */
package com.dalveno.generic.ui.order;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.databinding.CartDetailsCampaignListItemBinding;
import app.databinding.OrderDetailsFragmentBinding;
import app.databinding.OrderDetailsInvoiceSectionItemBinding;
import app.databinding.OrderDetailsProductListItemBinding;

import app.order4.OrderFormViewModel;
import app.order4.SharedOrderViewModel;

import common.OrderCalculator;
import app.common.UserPermissionUtil;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.CustomerInvoiceDTO;
import com.dalveno.generic.dto.GarvoTecDTO;
import com.dalveno.generic.dto.OrderBaseDTO;
import com.dalveno.generic.dto.OrderDetailsBaseDTO;
import com.dalveno.generic.dto.OrderOfferDTO;
import com.dalveno.generic.dto.PrimaryOrderDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.dto.FenroBexDTO;
import com.dalveno.generic.response.customResponse.OrderApproveCustomResponse;
import com.dalveno.generic.ui.delivery.DeliveryAddActivity;
import com.dalveno.generic.ui.invoice.InvoiceAddActivity;
import com.dalveno.generic.ui.invoice.InvoiceDetailsActivity;
import com.dalveno.lovello.R;

import util.AmountFormatter;
import util.DateUtils;
import util.DialogUtils;
import util.ValidationUtils;

import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import enums.ApprovalStatus;
import enums.InvoiceStatus;

import invoice.CustomerInvoiceListLoader;

import app.garvotec.GarvoTecListLoader;

import app.order2.OrderApproveTask;
import app.order2.OrderDeleteTask;
import app.order2.PrimaryOrderDetailsTask;

import app.orders.OrderApproveLoader;
import app.orders.OrderRemoveLoader;
import app.orders.FenroBexDetailsLoader;

/**
 * Implements ResultListener so every loader and task created here with this as its listener
 * reports back into onResult.
 */
public class OrderDetailsFragment extends Fragment implements ResultListener {

    /**
     * Created in onCreateView and used by every drawing method, so nothing may touch the views
     * before onCreateView has run.
     */
    private OrderDetailsFragmentBinding binding;
    /**
     * Activity-scoped model shared with other fragments of the same activity; used here only to
     * raise the refresh flag after an approval result.
     */
    private SharedOrderViewModel sharedViewModel;
    /**
     * Fragment-scoped model holding the dealer flag, the order id, the loaded order and its
     * invoice list as LiveData, plus the permission checks that decide which buttons show.
     */
    private OrderFormViewModel orderViewModel;
    /**
     * Captured in onAttach; used to build tasks, inflate rows, start activities and show dialogs.
     */
    private Context context;
    /**
     * onActivityResult compares only against these three codes, so the 1005 code used by
     * openInvoiceDetails never triggers a reload.
     */
    private final int editRequestCode = 101;
    private final int invoiceRequestCode = 102;
    private final int deliveryRequestCode = 103;

    // Reloads the order from the server.
    private void submitClose() {
        // The dealer flag picks the fetch: PrimaryOrderDetailsTask for dealer orders,
        // FenroBexDetailsLoader otherwise; onResult posts either result into the same order
        // LiveData.
        if (orderViewModel.isDealer()) {
            requestPrimaryClose();
        } else {
            requestSecondaryClose();
        }
    }

    /**
     * The framework re-creates fragments through a public no-argument constructor, so all inputs
     * arrive through getArguments rather than constructor parameters.
     */
    public OrderDetailsFragment() {
    }

    /**
     * Shares submitApproval with approveOrder; only the flag differs.
     */
    private void rejectOrder() {
        submitApproval(false);
    }

    /**
     * Runs before the first fetch so the dealer flag and id are in place when submitClose picks a
     * task; with no bundle the view model keeps whatever values it already has.
     */
    private void loadArguments() {
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            boolean isPrimaryOrder = bundle.getBoolean("IS_PRIMARY_ORDER", false);
            // A missing key gives -1, and that id would then be sent by every details, delete and
            // remove request built from getCustomerId.
            Long customerId = bundle.getLong("ORDER_DATA_KEY", -1L);
            orderViewModel.setDealer(isPrimaryOrder);
            orderViewModel.setCustomerId(customerId);
        }
    }

    /**
     * Seven buttons are wired here, while their visibility is decided separately by
     * updateActionButtons and updateDeliveryButton; invoiceButton and invoiceDeliveryButton both
     * open the invoice-add screen.
     */
    private void bindClickListeners() {
        binding.editButton.setOnClickListener(this::onEditClick);
        binding.approveButton.setOnClickListener(this::onApproveClick);
        binding.rejectButton.setOnClickListener(this::onRejectClick);
        binding.invoiceButton.setOnClickListener(this::onAddInvoiceClick);
        binding.deliveryButton.setOnClickListener(this::onDeliveryClick);
        binding.invoiceDeliveryButton.setOnClickListener(this::onInvoiceAddClick);
        binding.closeButton.setOnClickListener(this::onCloseClick);
    }

    private void onEditClick(View view) {
        openEditOrder();
    }

    private void onApproveClick(View view) {
        approveOrder();
    }

    private void onRejectClick(View view) {
        rejectOrder();
    }

    private void onAddInvoiceClick(View view) {
        openInvoiceAdd();
    }

    private void onDeliveryClick(View view) {
        openDeliveryAdd();
    }

    private void onInvoiceAddClick(View view) {
        openInvoiceAdd();
    }

    private void onCloseClick(View view) {
        showCloseWarning();
    }

    /**
     * Opens one invoice; the screen gets the dealer flag and the invoice itself.
     */
    private void openInvoiceDetails(OrderBaseDTO orderInvoice, View view) {
        Intent intent = new Intent(context, InvoiceDetailsActivity.class);
        intent.putExtra("IS_PRIMARY", orderViewModel.isDealer());
        intent.putExtra("FOR_DEALER_ORDER", false);
        intent.putExtra("INVOICE_DETAILS_KEY", orderInvoice);
        startActivityForResult(intent, 1005);
    }

    /**
     * Observer of the order LiveData, so it runs again on every postOrder, after each fetch and
     * after each reload triggered by an action.
     */
    private void bindOrderDetails(OrderBaseDTO order) {
        // For non-dealer orders the customer attached to the order is copied into the view model
        // as well.
        if (!orderViewModel.isDealer() && order instanceof FenroBexDTO) {
            FenroBexDTO fenroBex = (FenroBexDTO) order;
            CustomerDTO customer = fenroBex.getCustomer();
            orderViewModel.postCustomer(customer);
        }

        String status;
        // Primary orders carry a server status string; other orders derive it from the Boolean
        // isApproved: null gives pending, true gives approved, false gives rejected.
        if (order instanceof PrimaryOrderDTO) {
            status = order.getStatus();
        } else {
            if (order.getIsApproved() == null) {
                status = getResources().getString(R.string.order_status_pending);
            } else {
                status = order.getIsApproved() ? getResources().getString(R.string.order_status_approved) : getResources().getString(R.string.order_status_rejected);
            }
        }

        // Invoices are fetched only when the order reports a positive invoice count; otherwise
        // posting null makes showInvoiceList clear the rows and updateDeliveryButton hide the
        // delivery button.
        if (order.getInvoiceCount() != null && order.getInvoiceCount() > 0) {
            if (orderViewModel.isDealer()) {
                fetchPrimaryInvoices(order.getId());
            } else {
                fetchSecondaryInvoices(order.getId());
            }
        } else {
            orderViewModel.postOrders(null);
        }

        // The tint follows the enum display names: approved gets the approved color, pending gets
        // gray, and any other text gets red, including a resource string that does not exactly
        // equal the display name.
        if (ValidationUtils.hasText(status)) {
            ColorStateList colorStateList;
            if (ValidationUtils.isEqual(status, ApprovalStatus.APPROVED.getDisplayName())) {
                colorStateList = ColorStateList.valueOf(getResources().getColor(R.color.cart_approved_color));
                // setBackgroundTintList on a View needs API 21, so older devices keep the default
                // background.
                if (Build.VERSION.SDK_INT >= 21) {
                    binding.statusText.setBackgroundTintList(colorStateList);
                }
            } else if (ValidationUtils.isEqual(status, ApprovalStatus.PENDING.getDisplayName())) {
                colorStateList = ColorStateList.valueOf(getResources().getColor(R.color.colorGray));
                if (Build.VERSION.SDK_INT >= 21) {
                    binding.statusText.setBackgroundTintList(colorStateList);
                }
            } else {
                colorStateList = ColorStateList.valueOf(getResources().getColor(R.color.colorRed));
                if (Build.VERSION.SDK_INT >= 21) {
                    binding.statusText.setBackgroundTintList(colorStateList);
                }
            }
        }

        binding.setStatus(status);
        // The status text is drawn in white whatever tint was chosen.
        int colorId = ContextCompat.getColor(context, R.color.colorWhite);
        binding.statusText.setTextColor(colorId);

        // Transport mode, delivery date and credit option exist only on dealer primary orders;
        // each binding variable is set only when its text is present, so an absent field keeps the
        // value it had before.
        if (orderViewModel.isDealer() && order instanceof PrimaryOrderDTO) {
            PrimaryOrderDTO primaryOrder = (PrimaryOrderDTO) order;
            String deliveryDate = primaryOrder.getDeliveryDate() != null ? DateUtils.formatDate(primaryOrder.getDeliveryDate()) : null;
            String transportationMode = primaryOrder.getTransportMode() != null ? primaryOrder.getTransportMode().getName() : null;
            String creditOption = primaryOrder.getCreditOption() != null ? primaryOrder.getCreditOption().getName() : null;

            if (ValidationUtils.hasText(transportationMode))
                binding.setTransportMode(transportationMode);
            if (ValidationUtils.hasText(deliveryDate))
                binding.setDeliveryDate(deliveryDate);
            if (ValidationUtils.hasText(creditOption))
                binding.setCreditOption(creditOption);
        }
        // Products, offers and buttons are all rebuilt from the same order object on each update.
        showProductList(order);
        showOfferList(order);
        updateActionButtons(order);
    }

    /**
     * Computes six visibility flags from view-model permissions and the order's own state, then
     * pushes them into the binding.
     */
    private void updateActionButtons(OrderBaseDTO orderInvoice) {
        boolean showEdit = orderViewModel.isDealer() ? orderViewModel.canEditPrimaryOrder() : orderViewModel.canEditTpDiscountOrder();

        // Edit needs the permission first; the order then decides: dealer orders use the server's
        // canEdit, others stay editable only while isApproved is still null.
        if (showEdit) {
            if (orderViewModel.isDealer()) {
                // Assumes every dealer order is a PrimaryOrderDTO; getCanEdit is unboxed into the
                // boolean.
                PrimaryOrderDTO order = (PrimaryOrderDTO) orderInvoice;
                showEdit = order.getCanEdit();
            } else {
                showEdit = orderInvoice != null && orderInvoice.getIsApproved() == null;
            }
        }

        boolean isUserBranchStock;
        // Asks UserPermissionUtil whether the current user may approve orders created by this
        // order's creator; false when there is no order.
        isUserBranchStock = orderInvoice != null && UserPermissionUtil.canApprove(context, orderInvoice.getCreatedBy());
        // Approve and reject use the same expression, so they always show or hide together: dealer
        // orders follow the server's canApprove, others need the permission, the creator check and
        // an undecided order.
        boolean showApprove = orderViewModel.isDealer() ? (((PrimaryOrderDTO) orderInvoice).getCanApprove()) : (((orderViewModel.canApproveTpDiscountOrder()) && isUserBranchStock && orderInvoice.getIsApproved() == null));
        boolean showReject = orderViewModel.isDealer() ? (((PrimaryOrderDTO) orderInvoice).getCanApprove()) : (((orderViewModel.canApproveTpDiscountOrder()) && isUserBranchStock && orderInvoice.getIsApproved() == null));
        // Drives invoiceButton: needs the create permission (canCreateGarvoTec for dealers), an
        // approved and not completed order, and automatic delivery off. Example: isApproved true,
        // isComplete null, automatic delivery false and permission granted gives a visible button.
        boolean showClosePrimary = (orderViewModel.isDealer() ?
                orderViewModel.canCreateGarvoTec() :
                orderViewModel.canCreateSecondaryInvoice()) &&
                (orderInvoice != null && orderInvoice.getIsApproved() != null &&
                        orderInvoice.getIsApproved() &&
                        (orderInvoice.getIsComplete() == null || !orderInvoice.getIsComplete()))
                && !orderViewModel.getAutomaticDelivery();

        // Drives invoiceDeliveryButton with the same order checks but automatic delivery on, and
        // canCreateDistributorDelivery for dealers; with the same permissions this and the
        // previous flag cannot both be true.
        boolean showCloseSecondary = (orderViewModel.isDealer() ?
                orderViewModel.canCreateDistributorDelivery() :
                orderViewModel.canCreateSecondaryInvoice()) &&
                (orderInvoice != null && orderInvoice.getIsApproved() != null &&
                        orderInvoice.getIsApproved() &&
                        (orderInvoice.getIsComplete() == null || !orderInvoice.getIsComplete()))
                && orderViewModel.getAutomaticDelivery();

        // Drives closeButton: needs close permission, a non-null order with isApproved true, and
        // isComplete not true; the isComplete call is reached only after the middle term has
        // confirmed a non-null order, because && short-circuits.
        boolean showAddInvoice = (orderViewModel.isDealer() ?
                orderViewModel.canClosePrimaryOrder() :
                orderViewModel.canCloseTpDiscountOrder()) &&
                (!(orderInvoice == null || orderInvoice.getIsApproved() == null ||
                        (!orderInvoice.getIsApproved())
                )) && !(orderInvoice.getIsComplete() != null && orderInvoice.getIsComplete());

        // The flags map onto differently named binding variables: showClosePrimary sets invoice,
        // showCloseSecondary sets invoiceDelivery and showAddInvoice sets close.
        binding.setEditVisible(showEdit);
        binding.setApproveVisible(showApprove);
        binding.setRejectVisible(showReject);
        binding.setInvoiceVisible(showClosePrimary);
        binding.setInvoiceDeliveryVisible(showCloseSecondary);
        binding.setCloseVisible(showAddInvoice);

    }

    /**
     * Rebuilds the offer rows from the order-level offers followed by the item-level offers,
     * skipping null entries.
     */
    private void showOfferList(OrderBaseDTO invoice) {
        binding.offerContainer.removeAllViews();
        List<OrderOfferDTO> offerList = new ArrayList<>();
        if (invoice != null && ValidationUtils.isNotEmpty(invoice.getOrderOfferList())) {
            offerList.addAll(invoice.getOrderOfferList());
        }
        if (invoice != null && ValidationUtils.isNotEmpty(invoice.getItemOfferList())) {
            offerList.addAll(invoice.getItemOfferList());
        }
        if (ValidationUtils.isNotEmpty(offerList)) {
            binding.setOfferVisible(true);
            int i = 0;
            for (OrderOfferDTO offer : offerList) {
                if (offer == null) continue;
                CartDetailsCampaignListItemBinding campaignItemBinding =
                        DataBindingUtil.inflate(
                                LayoutInflater.from(context),
                                R.layout.cart_details_campaign_list_item,
                                null,
                                false
                        );
                // i counts drawn rows and is compared with the last index of the merged list to
                // flag the last row.
                campaignItemBinding.setIsLast(i == offerList.size() - 1);
                i++;
                // A row shows the product name when the offer has a product, otherwise the
                // campaign name; with neither, the layout's default text stays.
                if (offer.getProduct() == null) {
                    if (offer.getCampaign() != null) {
                        campaignItemBinding.tvName.setText(offer.getCampaign().getName());
                    }
                } else {
                    campaignItemBinding.tvName.setText(offer.getProduct().getName());
                }
                // A positive amount is shown as a percentage; Double concatenation gives text such
                // as "5.0%" for 5.0.
                Double amount = offer.getOffer().getAmount();
                Double quantity = offer.getQuantity();
                Double discount = offer.getDiscount();
                if (amount != null && amount > 0) {
                    campaignItemBinding.setShowPercentage(true);
                    campaignItemBinding.tvPercentage.setText(amount + "%");
                }
                // Quantity and discount each get their own field only when positive, printed
                // through String.valueOf, so 2.0 shows as "2.0".
                if (quantity != null && quantity > 0.0) {
                    campaignItemBinding.setShowQuantity(true);
                    campaignItemBinding.tvQuantity.setText(String.valueOf(quantity));
                }
                if (discount != null && discount > 0.0) {
                    campaignItemBinding.setShowDiscount(true);
                    campaignItemBinding.tvDiscount.setText(String.valueOf(discount));
                }
                binding.offerContainer.addView(campaignItemBinding.getRoot());
            }
        }
    }

    /**
     * The delivery button needs at least one invoice of the type matching the order kind
     * (GarvoTecDTO for dealers, CustomerInvoiceDTO otherwise) whose status equals the CREATED or
     * PARTIALLY_DELIVERED name; the scan stops at the first match.
     */
    private void updateDeliveryButton(List<? extends OrderBaseDTO> list) {
        boolean canShow = false;
        if (list != null) {
            for (OrderBaseDTO invoice : list) {
                if (invoice == null) continue;
                String createdStatus = null;
                if (orderViewModel.isDealer() ? invoice instanceof GarvoTecDTO : invoice instanceof CustomerInvoiceDTO) {
                    createdStatus = invoice.getStatus();
                }

                if (ValidationUtils.isEqual(createdStatus, InvoiceStatus.CREATED.name()) ||
                        ValidationUtils.isEqual(createdStatus, InvoiceStatus.PARTIALLY_DELIVERED.name())) {
                    canShow = true;
                    break;
                }
            }
        }

        // The scan result is then combined with the delivery permission and automatic delivery
        // off. Example: a dealer order with one CREATED GarvoTec invoice and
        // canCreateDistributorDelivery true shows the button, but automatic delivery on hides it.
        canShow = (orderViewModel.isDealer() ?
                orderViewModel.canCreateDistributorDelivery() :
                orderViewModel.canCreateCustomerDelivery()) &&
                canShow && !orderViewModel.getAutomaticDelivery();
        binding.setDeliveryVisible(canShow);
    }

    /**
     * Observer of the invoice LiveData; the delivery button is recomputed before the rows are
     * rebuilt, so a null or empty list both hides it and clears the container.
     */
    private void showInvoiceList(List<? extends OrderBaseDTO> list) {
        updateDeliveryButton(list);
        binding.invoiceContainer.removeAllViews();
        if (ValidationUtils.isNotEmpty(list)) {
            for (OrderBaseDTO invoice : list) {
                if (invoice == null) continue;
                OrderDetailsInvoiceSectionItemBinding orderDetailsInvoiceItemBinding = DataBindingUtil.inflate(
                        LayoutInflater.from(context),
                        R.layout.order_details_invoice_section_item,
                        null,
                        false
                );
                orderDetailsInvoiceItemBinding.invoiceIdText.setText(String.valueOf(invoice.getId()));
                String invoiceDate = null;

                // GarvoTec invoices show their invoicedAt, customer invoices their createdAt; any
                // other type leaves the date empty.
                if (invoice instanceof GarvoTecDTO) {
                    invoiceDate = ((GarvoTecDTO) invoice).getInvoicedAt();
                } else if (invoice instanceof CustomerInvoiceDTO) {
                    invoiceDate = invoice.getCreatedAt();
                }

                orderDetailsInvoiceItemBinding.dateText.setText(invoiceDate);
                orderDetailsInvoiceItemBinding.amountText.setText(AmountFormatter.format(invoice.getTotalAmount()));
                // The lambda captures this iteration's invoice, so each row's details button opens
                // its own invoice.
                orderDetailsInvoiceItemBinding.detailsButton.setOnClickListener(v -> openInvoiceDetails(invoice, v));
                binding.invoiceContainer.addView(orderDetailsInvoiceItemBinding.getRoot());
            }
        }
    }

    /**
     * Rebuilds the product rows and the totals block; the detail list comes from PrimaryOrderDTO
     * for dealers and FenroBexDTO otherwise, and a mismatch or empty list returns after clearing
     * rows, before any total is written.
     */
    private void showProductList(OrderBaseDTO invoice) {
        binding.productContainer.removeAllViews();
        if (invoice == null) return;

        List<? extends OrderDetailsBaseDTO> productList = new ArrayList<>();

        if (orderViewModel.isDealer()) {
            if (invoice instanceof PrimaryOrderDTO) {
                productList = ((PrimaryOrderDTO) invoice).getPrimaryOrderDetailList();
            }
        } else if (invoice instanceof FenroBexDTO) {
            productList = ((FenroBexDTO) invoice).getFenroBexDetailList();
        }

        if (ValidationUtils.isEmpty(productList)) return;

        // Any exception while drawing is printed and stops the rest, so later rows and totals are
        // not updated for that order.
        try {
            OrderDetailsBaseDTO params = productList.get(0);
            String previousValue = params != null ? OrderCalculator.getGroupKey(params, orderViewModel.isDealer(), false, true) : null;
            int i = 0;
            double subTotal = 0.0;
            for (OrderDetailsBaseDTO detailsDto : productList) {
                if (detailsDto == null) continue;
                ProductDTO product = detailsDto.getProduct();
                if (product == null) continue;
                OrderDetailsProductListItemBinding productItemBinding = DataBindingUtil.inflate(
                        LayoutInflater.from(context),
                        R.layout.order_details_product_list_item,
                        null,
                        false
                );

                // As with offers, the last-row flag compares the drawn-row counter with the full
                // list size.
                productItemBinding.setLastItem(i == productList.size() - 1);
                i++;

                // The price is prefixed with "Tk ", so 120.5 shows as "Tk 120.5"; a null price or
                // quantity gives empty text.
                String itemPrice = detailsDto.getPrice() != null ? "Tk " + detailsDto.getPrice().toString() : "";
                productItemBinding.priceText.setText(itemPrice);
                productItemBinding.nameText.setText(product.getName());
                productItemBinding.codeText.setText(product.getCode());
                productItemBinding.quantityText.setText(detailsDto.getQuantity() != null ? detailsDto.getQuantity().toString() : "");
                productItemBinding.offerText.setText(OrderCalculator.getOfferDescription(context, detailsDto));

                // The view model's additional-discount setting picks the field: getDiscount when
                // on, getDiscountAmount when off; null becomes 0.0 and shows as "0.0".
                Double discount = orderViewModel.getApplyAdditionalDiscount() ? detailsDto.getDiscount() : detailsDto.getDiscountAmount();
                discount = (discount != null) ? discount : 0.0;
                productItemBinding.discountInput.setText(Double.toString(discount));
                // Rows in this screen are display-only, even though the layout has a discount
                // input.
                productItemBinding.setEditable(false);
                productItemBinding.totalText.setText(DialogUtils.formatAmount(context, detailsDto.getTotalAmount()));
                // The unit shows "%" when discounts are percentages, otherwise a currency sign.
                productItemBinding.discountUnitText.setText(orderViewModel.getDiscountInPercentage() ? "%" : "\u09f3");
                productItemBinding.discountInput.setInputType(8194);
                if (detailsDto.getSubTotal() != null) detailsDto.getSubTotal().doubleValue();
                if (detailsDto.getTotalAmount() != null) subTotal += detailsDto.getTotalAmount();
                String currentValue = OrderCalculator.getGroupKey(detailsDto, orderViewModel.isDealer(), false, true);
                boolean itemChange = ValidationUtils.isEqual(currentValue, previousValue);
                OrderCalculator.calculatePrice(detailsDto);

                binding.productContainer.addView(productItemBinding.getRoot());
            }

            binding.totalAmountText.setText("Tk." + AmountFormatter.format(subTotal));

            // A missing additional discount is shown as 0; transport cost comes only from primary
            // orders and stays 0.0 for the rest.
            Double additionalDiscount = invoice.getAdditionalDiscount();
            Double totalAdditionalDiscount = 0.0;
            Double transportationCost = 0.0;

            if (additionalDiscount == null) {
                additionalDiscount = 0.0;
            }

            if (invoice instanceof PrimaryOrderDTO) {
                transportationCost = ((PrimaryOrderDTO) invoice).getTransportCost();
            }

            // Locale.US keeps a decimal point in every locale, so 12.5 shows as "12.50".
            binding.transportCostText.setText(String.format(Locale.US, "%.2f", transportationCost));
            binding.subTotalText.setText(AmountFormatter.format(invoice.getSubTotal()));
            binding.additionalDiscountText.setText(String.format(Locale.US, getResources().getString(R.string.order_additional_discount_tv), additionalDiscount));

            // The total additional discount is shown only when additional discount is applied;
            // otherwise it stays 0.00.
            if (orderViewModel.getApplyAdditionalDiscount() && invoice.getTotalAdditionalDiscount() != null) {
                totalAdditionalDiscount = invoice.getTotalAdditionalDiscount().doubleValue();
            }

            binding.totalAdditionalDiscountText.setText(String.format(Locale.US, "%.2f", totalAdditionalDiscount));
            binding.adjustmentText.setText(String.format(Locale.US, "%.2f", invoice.getAdjustment()));
            binding.totalAmountText.setText(String.format(AmountFormatter.format(invoice.getTotalAmount())));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called from bindOrderDetails with the order's id; a null id makes no request, and the list
     * comes back in onResult under CustomerInvoiceListLoader.tag.
     */
    private void fetchSecondaryInvoices(Long invoiceId) {
        if (invoiceId == null) return;
        CustomerInvoiceListLoader customerInvoiceListSynchronizer = new CustomerInvoiceListLoader(context, this);
        customerInvoiceListSynchronizer.setOrderId(invoiceId);
        customerInvoiceListSynchronizer.execute();
    }

    /**
     * Dealer counterpart of the invoice fetch; the list comes back in onResult under
     * GarvoTecListLoader.taskId.
     */
    private void fetchPrimaryInvoices(Long invoiceId) {
        if (invoiceId == null) return;

        GarvoTecListLoader garvoTecListLoader = new GarvoTecListLoader(context, this);

        garvoTecListLoader.setOrderId(invoiceId);
        garvoTecListLoader.execute();
    }

    /**
     * Builds the approve or reject request for the order currently in LiveData; before any order
     * has loaded, the id is left unset.
     */
    private void submitApproval(boolean approve) {
        ApproveDisapproveDTO approval = new ApproveDisapproveDTO();
        if (orderViewModel.getOrderLiveData().getValue() != null) {
            approval.setId(orderViewModel.getOrderLiveData().getValue().getId());
        }

        approval.setIsApproved(approve);

        // Dealer orders go through OrderApproveTask, others through OrderApproveLoader; the flag
        // is also given to the task, and onResult reads it back from the response to word the
        // message.
        if (orderViewModel.isDealer()) {
            OrderApproveTask syncTask = new OrderApproveTask(context, this);
            syncTask.setApproved(approve);
            syncTask.approve(approval);
        } else {
            OrderApproveLoader syncTask = new OrderApproveLoader(context, this);
            syncTask.setApproved(approve);
            syncTask.approve(approval);
        }
    }

    /**
     * Sends the dealer close request for the stored id; on success onResult shows a message and
     * fetches the order again.
     */
    private void sendPrimaryClose() {
        OrderDeleteTask orderCloseSynchronizer = new OrderDeleteTask(context, this);
        orderCloseSynchronizer.delete(orderViewModel.getCustomerId());
    }

    /**
     * Fetches the dealer order for the stored id; onResult posts it as the current order.
     */
    private void requestPrimaryClose() {
        PrimaryOrderDetailsTask synchronizer = new PrimaryOrderDetailsTask(context, this);
        synchronizer.setOrderId(orderViewModel.getCustomerId());
        synchronizer.execute();
    }

    /**
     * Non-dealer counterpart of the close request, handled in onResult under
     * OrderRemoveLoader.taskId.
     */
    private void sendSecondaryClose() {
        OrderRemoveLoader synchronizer = new OrderRemoveLoader(context, this);
        synchronizer.remove(orderViewModel.getCustomerId());
    }

    /**
     * Fetches the non-dealer order for the stored id; onResult posts it as the current order.
     */
    private void requestSecondaryClose() {
        FenroBexDetailsLoader orderCloseDetailsSynchronizer = new FenroBexDetailsLoader(context, this);
        orderCloseDetailsSynchronizer.setFenroBexId(orderViewModel.getCustomerId());
        orderCloseDetailsSynchronizer.execute();
    }

    @Override
    public void onResult(TaskResult result) {
        // A null result is dropped with no message.
        if (result == null) return;
        try {
            // Results are routed by the tag each sync task reports. An EmptyResult from any task
            // becomes an exception that lands in the catch below, which logs it and shows the user
            // an error message.
            if (ValidationUtils.isEqual(result.getTag(), PrimaryOrderDetailsTask.taskId)) {
                if (result.getResult() instanceof EmptyResult) {
                    throw new Exception();
                }
                // These casts assume each tag's task delivers the matching type; a mismatch throws
                // and is handled by the catch below.
                PrimaryOrderDTO order = (PrimaryOrderDTO) result.getResult();
                orderViewModel.postOrder(order);
            } else if (ValidationUtils.isEqual(result.getTag(), FenroBexDetailsLoader.taskId)) {
                if (result.getResult() instanceof EmptyResult) {
                    throw new Exception();
                }

                FenroBexDTO order = (FenroBexDTO) result.getResult();
                orderViewModel.postOrder(order);
            } else if (ValidationUtils.isEqual(result.getTag(), GarvoTecListLoader.taskId)) {
                if (result.getResult() instanceof EmptyResult) {
                    throw new Exception();
                }
                // Unchecked cast; posting the list fires showInvoiceList and so
                // updateDeliveryButton.
                List<GarvoTecDTO> invoiceList = (List<GarvoTecDTO>) result.getResult();
                orderViewModel.postOrders(invoiceList);
            } else if (ValidationUtils.isEqual(result.getTag(), CustomerInvoiceListLoader.tag)) {
                if (result.getResult() instanceof EmptyResult) {
                    throw new Exception();
                }
                List<CustomerInvoiceDTO> invoiceList = (List<CustomerInvoiceDTO>) result.getResult();

                // An empty customer invoice list shows a no-data dialog, but is still posted so
                // the rows are cleared.
                if (invoiceList.isEmpty()) {
                    DialogUtils.showDialog(context, R.string.dialog_title_success, R.string.common_no_data);
                }

                orderViewModel.postOrders(invoiceList);
            } else if (ValidationUtils.isEqual(result.getTag(), OrderDeleteTask.taskId)) {
                if (result.getResult() instanceof EmptyResult) {
                    throw new Exception();
                }
                // After a close succeeds the order is fetched again so the status and buttons
                // reflect the closed state.
                DialogUtils.showDialog(context, R.string.dialog_title_success, R.string.order_close_submit_successful);
                submitClose();
            } else if (ValidationUtils.isEqual(result.getTag(), OrderRemoveLoader.taskId)) {
                if (result.getResult() instanceof EmptyResult) {
                    throw new Exception();
                }
                DialogUtils.showDialog(context, R.string.dialog_title_success, R.string.order_close_submit_successful);
                submitClose();
            } else if (ValidationUtils.isEqual(result.getTag(), OrderApproveTask.taskId)) {
                if (result.getResult() instanceof EmptyResult) {
                    throw new Exception();
                }
                OrderApproveCustomResponse orderApproveCustomResponse = (OrderApproveCustomResponse) result.getResult();

                // The activity-scoped refresh flag is raised before the outcome is checked, so it
                // is set even when the server reports that the approval failed. This fragment's
                // own order is reloaded only after a successful decision.
                sharedViewModel.setRefreshRequired(true);

                if (orderApproveCustomResponse.getData().getSuccess()) {
                    // The response's own flag words the message: true gives "Order Approved
                    // Successfully", false gives "Order Rejected Successfully".
                    DialogUtils.showSuccessDialog(context, binding.getRoot(), R.string.dialog_title_success, String.format("Order %s Successfully", !orderApproveCustomResponse.isApproved() ? "Rejected" : "Approved"));
                    submitClose();
                } else {
                    // On failure the message reads "Order Approve Failed" or "Order Reject
                    // Failed".
                    DialogUtils.showDialog(context, R.string.dialog_title_error, String.format("Order %s Failed", !orderApproveCustomResponse.isApproved() ? "Reject" : "Approve"));
                }
            } else if (ValidationUtils.isEqual(result.getTag(), OrderApproveLoader.taskId)) {
                if (result.getResult() instanceof EmptyResult) {
                    throw new Exception();
                }
                OrderApproveCustomResponse orderApproveCustomResponse = (OrderApproveCustomResponse) result.getResult();

                // Same handling as the dealer approval branch, for the non-dealer task's tag.
                sharedViewModel.setRefreshRequired(true);

                if (orderApproveCustomResponse.getData().getSuccess()) {
                    DialogUtils.showSuccessDialog(context, binding.getRoot(), R.string.dialog_title_success, String.format("Order %s Successfully", !orderApproveCustomResponse.isApproved() ? "Rejected" : "Approved"));
                    submitClose();
                } else {
                    DialogUtils.showDialog(context, R.string.dialog_title_error, String.format("Order %s Failed", !orderApproveCustomResponse.isApproved() ? "Reject" : "Approve"));
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // Every failure, whether an EmptyResult, a bad cast or a null inside the response,
            // ends in this one generic message.
            DialogUtils.showDialog(context, R.string.dialog_title_error, "Request Failed");
        }
    }

    /**
     * Dialog listener for the dealer close confirmation.
     */
    private void confirmPrimaryClose(DialogInterface dialogInterface, int i) {
        sendPrimaryClose();
    }

    /**
     * Dialog listener for the non-dealer close confirmation.
     */
    private void confirmSecondaryClose(DialogInterface dialogInterface, int i) {
        sendSecondaryClose();
    }

    /**
     * Same path as rejectOrder with the flag set to true.
     */
    private void approveOrder() {
        submitApproval(true);
    }

    /**
     * Passes the dealer flag, the current order and the ids of all loaded non-null invoices as an
     * array; with no invoices loaded the array is empty. An OK result triggers a reload.
     */
    private void openDeliveryAdd() {
        Intent intent = new Intent(context, DeliveryAddActivity.class);
        intent.putExtra("IS_PRIMARY", orderViewModel.isDealer());
        intent.putExtra("FOR_DEALER_ORDER", false);
        intent.putExtra("ORDER", orderViewModel.getOrderLiveData().getValue());

        List<Long> invoiceIdList = new ArrayList<>();

        if (orderViewModel.getOrdersLiveData().getValue() != null) {
            for (OrderBaseDTO orderInvoice : orderViewModel.getOrdersLiveData().getValue()) {
                if (orderInvoice == null) continue;
                invoiceIdList.add(orderInvoice.getId());
            }
        }

        intent.putExtra("INVOICE_ID_LIST", ValidationUtils.toArray(invoiceIdList));
        startActivityForResult(intent, deliveryRequestCode);
    }

    /**
     * Note the extra key here is "IS_PRIMARY_ORDER", while the delivery and invoice-details
     * screens receive "IS_PRIMARY"; each must match what its receiving activity reads.
     */
    private void openInvoiceAdd() {
        Intent intent = new Intent(context, InvoiceAddActivity.class);
        intent.putExtra("IS_PRIMARY_ORDER", orderViewModel.isDealer());
        intent.putExtra("FOR_DEALER_ORDER", false);
        intent.putExtra("ORDER", orderViewModel.getOrderLiveData().getValue());
        startActivityForResult(intent, invoiceRequestCode);
    }

    /**
     * Both branches show the same warning; only the confirm action differs, and no cancel listener
     * is given.
     */
    private void showCloseWarning() {
        if (orderViewModel.isDealer()) {
            DialogUtils.showConfirmDialog(context, R.string.dialog_title_warning, R.string.order_close_warning, (dialog, which) -> confirmPrimaryClose(dialog, which), null);
        } else {
            DialogUtils.showConfirmDialog(context, R.string.dialog_title_warning, R.string.order_close_warning, (dialog, which) -> confirmSecondaryClose(dialog, which), null);
        }
    }

    /**
     * Opens the edit screen with the current order; an OK result triggers a reload.
     */
    private void openEditOrder() {
        Intent intent = new Intent(context, OrderEditActivity.class);
        intent.putExtra("IS_PRIMARY_ORDER", orderViewModel.isDealer());
        intent.putExtra("FOR_DEALER_ORDER", false);
        intent.putExtra("ORDER", orderViewModel.getOrderLiveData().getValue());
        startActivityForResult(intent, editRequestCode);
    }

    /**
     * Observing with the view lifecycle owner ties the observer to the view, so it is removed when
     * the view is destroyed and re-added when it is recreated.
     */
    private void observeInvoiceList(LiveData<List<? extends OrderBaseDTO>> liveData) {
        liveData.observe(getViewLifecycleOwner(), this::showInvoiceList);
    }

    @SuppressLint("ResourceAsColor")
    private void observeOrder(LiveData<OrderBaseDTO> liveData) {
        liveData.observe(getViewLifecycleOwner(), this::bindOrderDetails);
    }

    /**
     * Must run after orderViewModel is assigned; LiveData gives a new active observer its latest
     * value, so a fetch that finished earlier is still drawn.
     */
    private void observeOrderData() {
        observeOrder(orderViewModel.getOrderLiveData());
        observeInvoiceList(orderViewModel.getOrdersLiveData());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getActivity() != null) {
            // Assumes the host is an AppCompatActivity with a support action bar; requireNonNull
            // throws if the bar is missing.
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            Objects.requireNonNull(actionBar).setHomeAsUpIndicator(R.drawable.ic_back_black);
        }

        // The order model is scoped to this fragment, while the shared model is scoped to the
        // activity so other screens can see its refresh flag.
        orderViewModel = new ViewModelProvider(this).get(OrderFormViewModel.class);
        sharedViewModel = new ViewModelProvider(requireActivity()).get(SharedOrderViewModel.class);
        binding.setViewModel(orderViewModel);
        loadArguments();
        submitClose();
        observeOrderData();
        bindClickListeners();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        boolean refresh = false;
        if (requestCode == editRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                refresh = true;
            }
        } else if (requestCode == invoiceRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                refresh = true;
            }
        } else if (requestCode == deliveryRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                refresh = true;
            }
        }
        if (refresh) {
            submitClose();
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.order_details_fragment, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

}
