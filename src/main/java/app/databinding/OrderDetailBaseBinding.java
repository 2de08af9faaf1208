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

import app.order3.OrderDetailViewModel;

/**
 * Base for the order product details layout: the action buttons, the product, campaign,
 * invoice and return lists, and the order texts and totals. The implementation binds them to an
 * OrderDetailViewModel and to the flags set here.
 */
public abstract class OrderDetailBaseBinding extends ViewDataBinding {

    @NonNull
    public final Button btnCancel;

    @NonNull
    public final Button btnCoupon;

    @NonNull
    public final Button btnCredit;

    @NonNull
    public final Button btnDelivery;

    @NonNull
    public final Button btnEdit;

    @NonNull
    public final Button btnInvoice;

    @NonNull
    public final Button btnReturn;

    @NonNull
    public final Button btnReturnSection;

    @NonNull
    public final TextView remarksText;

    @NonNull
    public final LinearLayout llCampaignNew;

    @NonNull
    public final LinearLayout actionLayout;

    @NonNull
    public final LinearLayout discountLayout;

    @NonNull
    public final LinearLayout llInvoiceList;

    @NonNull
    public final LinearLayout returnItemsLayout;

    @NonNull
    public final LinearLayout llProductList;

    @NonNull
    public final LinearLayout llReturnProduct;

    @NonNull
    public final TextView creditOptionText;

    @NonNull
    public final TextView deliveryDateText;

    @NonNull
    public final TextView returnItemsEmptyText;

    @NonNull
    public final TextView orderIdText;

    @NonNull
    public final TextView orderStatusText;

    @NonNull
    public final TextView tvReturn;

    @NonNull
    public final TextView tvReturnReason;

    @NonNull
    public final TextView tvReturnReasonTitle;

    @NonNull
    public final TextView tvReturnTotal;

    @NonNull
    public final TextView tvSubTotal;

    @NonNull
    public final TextView tvTotal;

    @NonNull
    public final TextView tvTotalDiscountAmount;

    @NonNull
    public final TextView tvTotalDiscountTitle;

    @NonNull
    public final TextView paymentStatusText;

    @NonNull
    public final TextView tvTransportCost;

    protected boolean mCampaignVisible;

    protected boolean mCanCancel;

    protected boolean mCouponVisible;

    protected boolean mCreditEnabled;

    protected String mCreditOption;

    protected String mDeliveryDate;

    protected boolean mDeliveryEnabled;

    protected boolean mDiscountEnabled;

    protected boolean mEditable;

    protected boolean mInvoiceVisible;

    protected String mOrderStatus;

    protected String mPaymentStatus;

    protected boolean mReturnEnabled;

    protected boolean mReturnReasonVisible;

    protected boolean mReturnSectionVisible;

    protected OrderDetailViewModel mViewModel;

    protected OrderDetailBaseBinding(Object bindingComponent, View root, int localFieldCount, Button btnCancel, Button btnCoupon, Button btnCredit, Button btnDelivery, Button btnEdit, Button btnInvoice, Button btnReturn, Button btnReturnSection, TextView remarksText, LinearLayout llCampaignNew, LinearLayout actionLayout, LinearLayout discountLayout, LinearLayout llInvoiceList, LinearLayout returnItemsLayout, LinearLayout llProductList, LinearLayout llReturnProduct, TextView creditOptionText, TextView deliveryDateText, TextView returnItemsEmptyText, TextView orderIdText, TextView orderStatusText, TextView tvReturn, TextView tvReturnReason, TextView tvReturnReasonTitle, TextView tvReturnTotal, TextView tvSubTotal, TextView tvTotal, TextView tvTotalDiscountAmount, TextView tvTotalDiscountTitle, TextView paymentStatusText, TextView tvTransportCost) {
        super(bindingComponent, root, localFieldCount);
        this.btnCancel = btnCancel;
        this.btnCoupon = btnCoupon;
        this.btnCredit = btnCredit;
        this.btnDelivery = btnDelivery;
        this.btnEdit = btnEdit;
        this.btnInvoice = btnInvoice;
        this.btnReturn = btnReturn;
        this.btnReturnSection = btnReturnSection;
        this.remarksText = remarksText;
        this.llCampaignNew = llCampaignNew;
        this.actionLayout = actionLayout;
        this.discountLayout = discountLayout;
        this.llInvoiceList = llInvoiceList;
        this.returnItemsLayout = returnItemsLayout;
        this.llProductList = llProductList;
        this.llReturnProduct = llReturnProduct;
        this.creditOptionText = creditOptionText;
        this.deliveryDateText = deliveryDateText;
        this.returnItemsEmptyText = returnItemsEmptyText;
        this.orderIdText = orderIdText;
        this.orderStatusText = orderStatusText;
        this.tvReturn = tvReturn;
        this.tvReturnReason = tvReturnReason;
        this.tvReturnReasonTitle = tvReturnReasonTitle;
        this.tvReturnTotal = tvReturnTotal;
        this.tvSubTotal = tvSubTotal;
        this.tvTotal = tvTotal;
        this.tvTotalDiscountAmount = tvTotalDiscountAmount;
        this.tvTotalDiscountTitle = tvTotalDiscountTitle;
        this.paymentStatusText = paymentStatusText;
        this.tvTransportCost = tvTransportCost;
    }

    public abstract void setCampaignVisible(boolean campaignVisible);

    public abstract void setCanCancel(boolean canCancel);

    public abstract void setCouponVisible(boolean couponVisible);

    public abstract void setCreditEnabled(boolean creditEnabled);

    public abstract void setCreditOption(@Nullable String creditOption);

    public abstract void setDeliveryDate(@Nullable String deliveryDate);

    public abstract void setDeliveryEnabled(boolean deliveryEnabled);

    public abstract void setDiscountEnabled(boolean discountEnabled);

    public abstract void setEditable(boolean editable);

    public abstract void setInvoiceVisible(boolean invoiceVisible);

    public abstract void setOrderStatus(@Nullable String orderStatus);

    public abstract void setPaymentStatus(@Nullable String paymentStatus);

    public abstract void setReturnEnabled(boolean returnEnabled);

    public abstract void setReturnReasonVisible(boolean returnReasonVisible);

    public abstract void setReturnSectionVisible(boolean returnSectionVisible);

    public abstract void setViewModel(@Nullable OrderDetailViewModel viewModel);

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (156 == variableId) {
            setCampaignVisible((Boolean) variable);
        } else if (57 == variableId) {
            setCanCancel((Boolean) variable);
        } else if (49 == variableId) {
            setCouponVisible((Boolean) variable);
        } else if (58 == variableId) {
            setCreditEnabled((Boolean) variable);
        } else if (16 == variableId) {
            setCreditOption((String) variable);
        } else if (23 == variableId) {
            setDeliveryDate((String) variable);
        } else if (59 == variableId) {
            setDeliveryEnabled((Boolean) variable);
        } else if (47 == variableId) {
            setDiscountEnabled((Boolean) variable);
        } else if (52 == variableId) {
            setEditable((Boolean) variable);
        } else if (56 == variableId) {
            setInvoiceVisible((Boolean) variable);
        } else if (111 == variableId) {
            setOrderStatus((String) variable);
        } else if (194 == variableId) {
            setPaymentStatus((String) variable);
        } else if (48 == variableId) {
            setReturnEnabled((Boolean) variable);
        } else if (155 == variableId) {
            setReturnReasonVisible((Boolean) variable);
        } else if (50 == variableId) {
            setReturnSectionVisible((Boolean) variable);
        } else if (207 == variableId) {
            setViewModel((OrderDetailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @NonNull
    public static OrderDetailBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<OrderDetailBaseBinding>inflateInternal(inflater, R.layout.rtm_order_product_details_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static OrderDetailBaseBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<OrderDetailBaseBinding>inflateInternal(inflater, R.layout.rtm_order_product_details_fragment, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static OrderDetailBaseBinding bind(@NonNull View view) {
        return (OrderDetailBaseBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.rtm_order_product_details_fragment);
    }
}
