package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalveno.lovello.R;

import app.binding.BindingAdapters;
import app.order4.OrderFormViewModel;
import util.DialogUtils;

/**
 * Base for the order details layout: the action buttons, the product, campaign and invoice
 * lists, and the order texts and totals. The implementation binds them to an
 * OrderFormViewModel and to the plain values set here. The order details screen names the
 * product, offer and invoice lists and the totals by their own names, which hold the same views,
 * and sets its status, transport mode and the visibility of its action buttons here, each applied
 * to its view at once.
 */
public abstract class OrderDetailsFragmentBinding extends ViewDataBinding {

    @NonNull
    public final Button btnApprove;

    @NonNull
    public final Button btnCancel;

    @NonNull
    public final Button btnDelete;

    @NonNull
    public final Button btnOrderAgain;

    @NonNull
    public final Button btnPlaceOrder;

    @NonNull
    public final Button btnReject;

    @NonNull
    public final Button btnUpdate;

    @NonNull
    public final TextView btnUpdateDetails;

    @NonNull
    public final LinearLayout llCampaignNew;

    @NonNull
    public final LinearLayout llAbsentReason;

    @NonNull
    public final LinearLayout llBtn;

    @NonNull
    public final LinearLayout llInvoiceList;

    @NonNull
    public final LinearLayout llNoCampaign;

    @NonNull
    public final LinearLayout llProductList;

    @NonNull
    public final TextView tvAdditionDiscountAmount;

    @NonNull
    public final TextView tvAdjustment;

    @NonNull
    public final TextView tvCreatedAt;

    @NonNull
    public final TextView tvCreditOption;

    @NonNull
    public final TextView tvDiscount;

    @NonNull
    public final TextView tvDeliveryDate;

    @NonNull
    public final TextView tvOrderId;

    @NonNull
    public final TextView tvNoProducts;

    @NonNull
    public final TextView tvSubTotal;

    @NonNull
    public final TextView tvTotal;

    @NonNull
    public final TextView tvPaymentTypeText;

    @NonNull
    public final TextView tvTransportCost;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView transportModeText;

    @NonNull
    public final Button editButton;

    @NonNull
    public final Button approveButton;

    @NonNull
    public final Button rejectButton;

    @NonNull
    public final Button invoiceButton;

    @NonNull
    public final Button invoiceDeliveryButton;

    @NonNull
    public final Button deliveryButton;

    @NonNull
    public final Button closeButton;

    @NonNull
    public final LinearLayout productContainer;

    @NonNull
    public final LinearLayout offerContainer;

    @NonNull
    public final LinearLayout invoiceContainer;

    @NonNull
    public final TextView subTotalText;

    @NonNull
    public final TextView transportCostText;

    @NonNull
    public final TextView additionalDiscountText;

    @NonNull
    public final TextView totalAdditionalDiscountText;

    @NonNull
    public final TextView adjustmentText;

    @NonNull
    public final TextView totalAmountText;

    protected String createdAt;

    protected String creditOption;

    protected String deliveryDate;

    protected String paymentTypeText;

    protected boolean showCampaign;

    protected boolean showDeliveryInfo;

    protected boolean showInvoice;

    protected boolean showProducts;

    protected boolean showRecordButton;

    protected boolean showRemarks;

    protected boolean showTotals;

    protected boolean showTransport;

    protected OrderFormViewModel viewModel;

    protected OrderDetailsFragmentBinding(Object bindingComponent, View root, int localFieldCount, Button btnApprove, Button btnCancel, Button btnDelete, Button btnOrderAgain, Button btnPlaceOrder, Button btnReject, Button btnUpdate, TextView btnUpdateDetails, LinearLayout llCampaignNew, LinearLayout llAbsentReason, LinearLayout llBtn, LinearLayout llInvoiceList, LinearLayout llNoCampaign, LinearLayout llProductList, TextView tvAdditionDiscountAmount, TextView tvAdjustment, TextView tvCreatedAt, TextView tvCreditOption, TextView tvDiscount, TextView tvDeliveryDate, TextView tvOrderId, TextView tvNoProducts, TextView tvSubTotal, TextView tvTotal, TextView tvPaymentTypeText, TextView tvTransportCost) {
        super(bindingComponent, root, localFieldCount);
        this.btnApprove = btnApprove;
        this.btnCancel = btnCancel;
        this.btnDelete = btnDelete;
        this.btnOrderAgain = btnOrderAgain;
        this.btnPlaceOrder = btnPlaceOrder;
        this.btnReject = btnReject;
        this.btnUpdate = btnUpdate;
        this.btnUpdateDetails = btnUpdateDetails;
        this.llCampaignNew = llCampaignNew;
        this.llAbsentReason = llAbsentReason;
        this.llBtn = llBtn;
        this.llInvoiceList = llInvoiceList;
        this.llNoCampaign = llNoCampaign;
        this.llProductList = llProductList;
        this.tvAdditionDiscountAmount = tvAdditionDiscountAmount;
        this.tvAdjustment = tvAdjustment;
        this.tvCreatedAt = tvCreatedAt;
        this.tvCreditOption = tvCreditOption;
        this.tvDiscount = tvDiscount;
        this.tvDeliveryDate = tvDeliveryDate;
        this.tvOrderId = tvOrderId;
        this.tvNoProducts = tvNoProducts;
        this.tvSubTotal = tvSubTotal;
        this.tvTotal = tvTotal;
        this.tvPaymentTypeText = tvPaymentTypeText;
        this.tvTransportCost = tvTransportCost;
        this.statusText = root.findViewById(R.id.status_text);
        this.transportModeText = root.findViewById(R.id.transport_mode_text);
        this.editButton = root.findViewById(R.id.edit_button);
        this.approveButton = root.findViewById(R.id.approve_button);
        this.rejectButton = root.findViewById(R.id.reject_button);
        this.invoiceButton = root.findViewById(R.id.invoice_button);
        this.invoiceDeliveryButton = root.findViewById(R.id.invoice_delivery_button);
        this.deliveryButton = root.findViewById(R.id.delivery_button);
        this.closeButton = root.findViewById(R.id.close_button);
        this.productContainer = llProductList;
        this.offerContainer = llCampaignNew;
        this.invoiceContainer = llInvoiceList;
        this.subTotalText = tvSubTotal;
        this.transportCostText = tvTransportCost;
        this.additionalDiscountText = tvDiscount;
        this.totalAdditionalDiscountText = tvAdditionDiscountAmount;
        this.adjustmentText = tvAdjustment;
        this.totalAmountText = tvTotal;
    }

    public void setStatus(@Nullable String status) {
        statusText.setText(status);
    }

    /**
     * Shown with its label, e.g. "Transport mode: Truck".
     */
    public void setTransportMode(@Nullable String transportMode) {
        transportModeText.setText(DialogUtils.format(getRoot().getContext(),
                transportModeText.getResources().getString(R.string.transport_mode_tv), transportMode));
    }

    public void setEditVisible(boolean editVisible) {
        BindingAdapters.setVisibility(editButton, editVisible);
    }

    public void setApproveVisible(boolean approveVisible) {
        BindingAdapters.setVisibility(approveButton, approveVisible);
    }

    public void setRejectVisible(boolean rejectVisible) {
        BindingAdapters.setVisibility(rejectButton, rejectVisible);
    }

    public void setInvoiceVisible(boolean invoiceVisible) {
        BindingAdapters.setVisibility(invoiceButton, invoiceVisible);
    }

    public void setInvoiceDeliveryVisible(boolean invoiceDeliveryVisible) {
        BindingAdapters.setVisibility(invoiceDeliveryButton, invoiceDeliveryVisible);
    }

    public void setDeliveryVisible(boolean deliveryVisible) {
        BindingAdapters.setVisibility(deliveryButton, deliveryVisible);
    }

    public void setCloseVisible(boolean closeVisible) {
        BindingAdapters.setVisibility(closeButton, closeVisible);
    }

    public void setOfferVisible(boolean offerVisible) {
        BindingAdapters.setVisibility(offerContainer, offerVisible);
    }

    public abstract void setCreatedAt(@Nullable String createdAt);

    public abstract void setCreditOption(@Nullable String creditOption);

    public abstract void setDeliveryDate(@Nullable String deliveryDate);

    public abstract void setPaymentTypeText(@Nullable String paymentTypeText);

    public abstract void setShowCampaign(boolean showCampaign);

    public abstract void setShowDeliveryInfo(boolean showDeliveryInfo);

    public abstract void setShowInvoice(boolean showInvoice);

    public abstract void setShowProducts(boolean showProducts);

    public abstract void setShowRecordButton(boolean showRecordButton);

    public abstract void setShowRemarks(boolean showRemarks);

    public abstract void setShowTotals(boolean showTotals);

    public abstract void setShowTransport(boolean showTransport);

    public abstract void setViewModel(@Nullable OrderFormViewModel viewModel);

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (111 == variableId) {
            setCreatedAt((String) variable);
        } else if (16 == variableId) {
            setCreditOption((String) variable);
        } else if (23 == variableId) {
            setDeliveryDate((String) variable);
        } else if (194 == variableId) {
            setPaymentTypeText((String) variable);
        } else if (56 == variableId) {
            setShowCampaign((Boolean) variable);
        } else if (47 == variableId) {
            setShowDeliveryInfo((Boolean) variable);
        } else if (50 == variableId) {
            setShowInvoice((Boolean) variable);
        } else if (59 == variableId) {
            setShowProducts((Boolean) variable);
        } else if (48 == variableId) {
            setShowRecordButton((Boolean) variable);
        } else if (57 == variableId) {
            setShowRemarks((Boolean) variable);
        } else if (49 == variableId) {
            setShowTotals((Boolean) variable);
        } else if (58 == variableId) {
            setShowTransport((Boolean) variable);
        } else if (207 == variableId) {
            setViewModel((OrderFormViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @NonNull
    public static OrderDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<OrderDetailsFragmentBinding>inflateInternal(inflater, R.layout.order_details_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static OrderDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<OrderDetailsFragmentBinding>inflateInternal(inflater, R.layout.order_details_fragment, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static OrderDetailsFragmentBinding bind(@NonNull View view) {
        return (OrderDetailsFragmentBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.order_details_fragment);
    }
}
