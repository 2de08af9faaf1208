package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.lovello.R;

import app.fenrobex.FenroBexViewModel;

/**
 * Binding for the invoice form: the fragment adds the products and offers and fills the totals; the
 * offer and return sections show once the fragment has something for them. Dirty bits: 0x1
 * viewModel, 0x2 showOffers, 0x4 showReturnAmount, 0x8 full rebind.
 */
public class RtmInvoiceAddFragmentBinding2 extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_refresh, 3);
        sViewsWithIds.put(R.id.btn_add_product, 4);
        sViewsWithIds.put(R.id.ll_products, 5);
        sViewsWithIds.put(R.id.ll_offers, 6);
        sViewsWithIds.put(R.id.tv_total_mrp, 7);
        sViewsWithIds.put(R.id.tv_discount_total, 8);
        sViewsWithIds.put(R.id.tv_return_amount, 9);
        sViewsWithIds.put(R.id.tv_total_amount, 10);
        sViewsWithIds.put(R.id.btn_empty, 11);
        sViewsWithIds.put(R.id.btn_submit, 12);
    }

    // views
    @NonNull
    public final Button btnRefresh;
    @NonNull
    public final Button btnAddProduct;
    @NonNull
    public final LinearLayout llProducts;
    @NonNull
    public final LinearLayout llOffers;
    @NonNull
    public final TextView tvTotalMrp;
    @NonNull
    public final TextView tvDiscountTotal;
    @NonNull
    public final TextView tvReturnAmount;
    @NonNull
    public final TextView tvTotalAmount;
    @NonNull
    public final Button btnEmpty;
    @NonNull
    public final Button btnSubmit;
    @NonNull
    private final LinearLayout offersLayout;
    @NonNull
    private final LinearLayout returnAmountLayout;
    // variables
    @Nullable
    protected FenroBexViewModel mViewModel;
    protected boolean mShowOffers;
    protected boolean mShowReturnAmount;
    // values
    private long mDirtyFlags = -1;

    public RtmInvoiceAddFragmentBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private RtmInvoiceAddFragmentBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.btnRefresh = (Button) bindings[3];
        this.btnAddProduct = (Button) bindings[4];
        this.llProducts = (LinearLayout) bindings[5];
        this.llOffers = (LinearLayout) bindings[6];
        this.tvTotalMrp = (TextView) bindings[7];
        this.tvDiscountTotal = (TextView) bindings[8];
        this.tvReturnAmount = (TextView) bindings[9];
        this.tvTotalAmount = (TextView) bindings[10];
        this.btnEmpty = (Button) bindings[11];
        this.btnSubmit = (Button) bindings[12];
        this.offersLayout = (LinearLayout) bindings[1];
        this.offersLayout.setTag(null);
        this.returnAmountLayout = (LinearLayout) bindings[2];
        this.returnAmountLayout.setTag(null);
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
        if (106 == variableId) {
            setViewModel((FenroBexViewModel) variable);
        } else if (79 == variableId) {
            setShowOffers((boolean) variable);
        } else if (81 == variableId) {
            setShowReturnAmount((boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable FenroBexViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    public void setShowOffers(boolean showOffers) {
        this.mShowOffers = showOffers;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(79);
        super.requestRebind();
    }

    public void setShowReturnAmount(boolean showReturnAmount) {
        this.mShowReturnAmount = showReturnAmount;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(81);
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
        boolean showOffers = mShowOffers;
        boolean showReturnAmount = mShowReturnAmount;
        if ((dirtyFlags & 0xaL) != 0) {
            this.offersLayout.setVisibility(showOffers ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.returnAmountLayout.setVisibility(showReturnAmount ? View.VISIBLE : View.GONE);
        }
    }
}
