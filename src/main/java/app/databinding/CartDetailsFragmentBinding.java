package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.lovello.R;
import com.google.android.material.button.MaterialButton;

import app.cart.OrderViewModel;

/**
 * Binding for the cart details: the order lines, the campaign offers, the market, payment, credit and transport choices, the delivery date, the totals and remarks, and the actions.
 */
public class CartDetailsFragmentBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_order_details, 4);
        sViewsWithIds.put(R.id.btn_add_product, 5);
        sViewsWithIds.put(R.id.btn_edit_product, 6);
        sViewsWithIds.put(R.id.btn_stock, 7);
        sViewsWithIds.put(R.id.btn_refresh, 8);
        sViewsWithIds.put(R.id.ll_market, 9);
        sViewsWithIds.put(R.id.sp_market, 10);
        sViewsWithIds.put(R.id.rg_payment_type, 11);
        sViewsWithIds.put(R.id.rb_cash, 12);
        sViewsWithIds.put(R.id.rb_credit, 13);
        sViewsWithIds.put(R.id.ll_credit_option, 14);
        sViewsWithIds.put(R.id.sp_credit_option, 15);
        sViewsWithIds.put(R.id.sp_transport_mode, 16);
        sViewsWithIds.put(R.id.ll_delivery_date, 17);
        sViewsWithIds.put(R.id.tv_delivery_date, 18);
        sViewsWithIds.put(R.id.tv_total_amount, 19);
        sViewsWithIds.put(R.id.et_additional_discount, 20);
        sViewsWithIds.put(R.id.tv_additional_discount_amount, 21);
        sViewsWithIds.put(R.id.et_adjustment, 22);
        sViewsWithIds.put(R.id.tv_payable_amount, 23);
        sViewsWithIds.put(R.id.et_remarks, 24);
        sViewsWithIds.put(R.id.btn_save, 25);
        sViewsWithIds.put(R.id.btn_submit, 26);
    }

    @NonNull
    public final MaterialButton btnAddProduct;

    @NonNull
    public final MaterialButton btnDiscard;

    @NonNull
    public final MaterialButton btnEditProduct;

    @NonNull
    public final MaterialButton btnRefresh;

    @NonNull
    public final MaterialButton btnSave;

    @NonNull
    public final MaterialButton btnStock;

    @NonNull
    public final MaterialButton btnSubmit;

    @NonNull
    public final EditText etAdditionalDiscount;

    @NonNull
    public final EditText etAdjustment;

    @NonNull
    public final EditText etRemarks;

    @NonNull
    public final LinearLayout llCampaignOffers;

    @NonNull
    public final LinearLayout llCreditOption;

    @NonNull
    public final LinearLayout llDeliveryDate;

    @NonNull
    public final LinearLayout llMarket;

    @NonNull
    public final RadioButton rbCash;

    @NonNull
    public final RadioButton rbCredit;

    @NonNull
    public final RadioGroup rgPaymentType;

    @NonNull
    public final RecyclerView rvOrderDetails;

    @NonNull
    public final Spinner spCreditOption;

    @NonNull
    public final Spinner spMarket;

    @NonNull
    public final Spinner spTransportMode;

    @NonNull
    public final TextView tvAdditionalDiscountAmount;

    @NonNull
    public final TextView tvDeliveryDate;

    @NonNull
    public final TextView tvPayableAmount;

    @NonNull
    public final TextView tvTotalAmount;

    @NonNull
    private final ScrollView mboundView0;

    @NonNull
    private final LinearLayout contentLayout;

    protected OrderViewModel mViewModel;

    protected boolean mIsSavedOrder;

    protected boolean mHasCampaignOffers;

    protected boolean mCanDiscard;

    private long mDirtyFlags = -1;

    public CartDetailsFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }

    private CartDetailsFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.btnAddProduct = (MaterialButton) bindings[5];
        this.btnDiscard = (MaterialButton) bindings[3];
        this.btnEditProduct = (MaterialButton) bindings[6];
        this.btnRefresh = (MaterialButton) bindings[8];
        this.btnSave = (MaterialButton) bindings[25];
        this.btnStock = (MaterialButton) bindings[7];
        this.btnSubmit = (MaterialButton) bindings[26];
        this.etAdditionalDiscount = (EditText) bindings[20];
        this.etAdjustment = (EditText) bindings[22];
        this.etRemarks = (EditText) bindings[24];
        this.llCampaignOffers = (LinearLayout) bindings[2];
        this.llCreditOption = (LinearLayout) bindings[14];
        this.llDeliveryDate = (LinearLayout) bindings[17];
        this.llMarket = (LinearLayout) bindings[9];
        this.rbCash = (RadioButton) bindings[12];
        this.rbCredit = (RadioButton) bindings[13];
        this.rgPaymentType = (RadioGroup) bindings[11];
        this.rvOrderDetails = (RecyclerView) bindings[4];
        this.spCreditOption = (Spinner) bindings[15];
        this.spMarket = (Spinner) bindings[10];
        this.spTransportMode = (Spinner) bindings[16];
        this.tvAdditionalDiscountAmount = (TextView) bindings[21];
        this.tvDeliveryDate = (TextView) bindings[18];
        this.tvPayableAmount = (TextView) bindings[23];
        this.tvTotalAmount = (TextView) bindings[19];
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.llCampaignOffers.setTag(null);
        this.btnDiscard.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (84 == variableId) {
            setViewModel((OrderViewModel) variable);
        } else if (34 == variableId) {
            setIsSavedOrder((Boolean) variable);
        } else if (21 == variableId) {
            setHasCampaignOffers((Boolean) variable);
        } else if (8 == variableId) {
            setCanDiscard((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable OrderViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(84);
        super.requestRebind();
    }

    public void setIsSavedOrder(boolean isSavedOrder) {
        this.mIsSavedOrder = isSavedOrder;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    public void setHasCampaignOffers(boolean hasCampaignOffers) {
        this.mHasCampaignOffers = hasCampaignOffers;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    public void setCanDiscard(boolean canDiscard) {
        this.mCanDiscard = canDiscard;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean hasCampaignOffers = mHasCampaignOffers;
        boolean canDiscard = mCanDiscard;

        if ((dirtyFlags & 0x14L) != 0) {
            this.llCampaignOffers.setVisibility(hasCampaignOffers ? View.VISIBLE : View.GONE);
        }

        if ((dirtyFlags & 0x18L) != 0) {
            this.btnDiscard.setVisibility(canDiscard ? View.VISIBLE : View.GONE);
        }
    }

    @NonNull
    public static CartDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<CartDetailsFragmentBinding>inflateInternal(inflater, R.layout.cart_details_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CartDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<CartDetailsFragmentBinding>inflateInternal(inflater, R.layout.cart_details_fragment, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static CartDetailsFragmentBinding bind(@NonNull View view) {
        return (CartDetailsFragmentBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.cart_details_fragment);
    }
}
