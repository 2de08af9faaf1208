package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.lovello.R;

import app.order3.FenroBexViewModel;
import app.order3.OrderFeatureViewModel;

/**
 * Binding for editing an order: the fragment fills the product, return and offer lists and the
 * totals; the offer section shows once there are offers. Dirty bits: 0x1 orderViewModel, 0x2
 * cartViewModel, 0x4 hasOffers, 0x8 full rebind.
 */
public class RtmOrderEditFragmentBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_refresh, 2);
        sViewsWithIds.put(R.id.btn_add_product, 3);
        sViewsWithIds.put(R.id.ll_products, 4);
        sViewsWithIds.put(R.id.ll_campaign_offers, 5);
        sViewsWithIds.put(R.id.sp_return_reason, 6);
        sViewsWithIds.put(R.id.btn_add_return_product, 7);
        sViewsWithIds.put(R.id.ll_return_products, 8);
        sViewsWithIds.put(R.id.tv_total_price, 9);
        sViewsWithIds.put(R.id.tv_discount_total, 10);
        sViewsWithIds.put(R.id.tv_total_return_amount, 11);
        sViewsWithIds.put(R.id.tv_total_amount, 12);
        sViewsWithIds.put(R.id.btn_save, 13);
    }

    // views
    @NonNull
    public final Button btnRefresh;
    @NonNull
    public final Button btnAddProduct;
    @NonNull
    public final LinearLayout llProducts;
    @NonNull
    public final LinearLayout llCampaignOffers;
    @NonNull
    public final Spinner spReturnReason;
    @NonNull
    public final Button btnAddReturnProduct;
    @NonNull
    public final LinearLayout llReturnProducts;
    @NonNull
    public final TextView tvTotalPrice;
    @NonNull
    public final TextView tvDiscountTotal;
    @NonNull
    public final TextView tvTotalReturnAmount;
    @NonNull
    public final TextView tvTotalAmount;
    @NonNull
    public final Button btnSave;
    @NonNull
    private final LinearLayout offersLayout;
    // variables
    @Nullable
    protected OrderFeatureViewModel mOrderViewModel;
    @Nullable
    protected FenroBexViewModel mCartViewModel;
    protected boolean mHasOffers;
    // values
    private long mDirtyFlags = -1;

    public RtmOrderEditFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private RtmOrderEditFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.btnRefresh = (Button) bindings[2];
        this.btnAddProduct = (Button) bindings[3];
        this.llProducts = (LinearLayout) bindings[4];
        this.llCampaignOffers = (LinearLayout) bindings[5];
        this.spReturnReason = (Spinner) bindings[6];
        this.btnAddReturnProduct = (Button) bindings[7];
        this.llReturnProducts = (LinearLayout) bindings[8];
        this.tvTotalPrice = (TextView) bindings[9];
        this.tvDiscountTotal = (TextView) bindings[10];
        this.tvTotalReturnAmount = (TextView) bindings[11];
        this.tvTotalAmount = (TextView) bindings[12];
        this.btnSave = (Button) bindings[13];
        this.offersLayout = (LinearLayout) bindings[1];
        this.offersLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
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
        if (55 == variableId) {
            setOrderViewModel((OrderFeatureViewModel) variable);
        } else if (10 == variableId) {
            setCartViewModel((FenroBexViewModel) variable);
        } else if (32 == variableId) {
            setHasOffers((boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setOrderViewModel(@Nullable OrderFeatureViewModel orderViewModel) {
        this.mOrderViewModel = orderViewModel;
    }

    public void setCartViewModel(@Nullable FenroBexViewModel cartViewModel) {
        this.mCartViewModel = cartViewModel;
    }

    public void setHasOffers(boolean hasOffers) {
        this.mHasOffers = hasOffers;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(32);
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
        boolean hasOffers = mHasOffers;
        if ((dirtyFlags & 0xcL) != 0) {
            this.offersLayout.setVisibility(hasOffers ? View.VISIBLE : View.GONE);
        }
    }
}
