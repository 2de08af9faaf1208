package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dalveno.lovello.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binding for the SKU summary of one user: the user's name, the SKUs with their totals, and the close button.
 */
public class ImsSummaryOfUserWiseSkuDialogFragmentBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.user_name, 4);
        sViewsWithIds.put(R.id.summary_container, 5);
        sViewsWithIds.put(R.id.btn_close, 6);
    }

    @NonNull
    public final MaterialButton btnClose;

    @NonNull
    public final TextView skuCountText;

    @NonNull
    public final LinearLayout summaryContainer;

    @NonNull
    public final TextView totalAmountText;

    @NonNull
    public final TextView totalVolumeText;

    @NonNull
    public final TextView userName;

    @NonNull
    private final LinearLayout mboundView0;

    protected int mSkuCount;

    protected double mTotalVolume;

    protected double mTotalAmount;

    protected boolean mShowUnitCount;

    private long mDirtyFlags = -1;

    public ImsSummaryOfUserWiseSkuDialogFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ImsSummaryOfUserWiseSkuDialogFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.btnClose = (MaterialButton) bindings[6];
        this.skuCountText = (TextView) bindings[1];
        this.summaryContainer = (LinearLayout) bindings[5];
        this.totalAmountText = (TextView) bindings[3];
        this.totalVolumeText = (TextView) bindings[2];
        this.userName = (TextView) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.skuCountText.setTag(null);
        this.totalVolumeText.setTag(null);
        this.totalAmountText.setTag(null);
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
        if (69 == variableId) {
            setSkuCount((Integer) variable);
        } else if (80 == variableId) {
            setTotalVolume((Double) variable);
        } else if (74 == variableId) {
            setTotalAmount((Double) variable);
        } else if (66 == variableId) {
            setShowUnitCount((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setSkuCount(int skuCount) {
        this.mSkuCount = skuCount;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    public void setTotalVolume(double totalVolume) {
        this.mTotalVolume = totalVolume;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(80);
        super.requestRebind();
    }

    public void setTotalAmount(double totalAmount) {
        this.mTotalAmount = totalAmount;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }

    public void setShowUnitCount(boolean showUnitCount) {
        this.mShowUnitCount = showUnitCount;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(66);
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
        int skuCount = mSkuCount;
        double totalVolume = mTotalVolume;
        double totalAmount = mTotalAmount;

        if ((dirtyFlags & 0x11L) != 0) {
            TextViewBindingAdapter.setText(this.skuCountText, String.valueOf(skuCount));
        }

        if ((dirtyFlags & 0x12L) != 0) {
            TextViewBindingAdapter.setText(this.totalVolumeText, String.valueOf(totalVolume));
        }

        if ((dirtyFlags & 0x14L) != 0) {
            TextViewBindingAdapter.setText(this.totalAmountText, String.valueOf(totalAmount));
        }
    }

    @NonNull
    public static ImsSummaryOfUserWiseSkuDialogFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ImsSummaryOfUserWiseSkuDialogFragmentBinding>inflateInternal(inflater, R.layout.ims_summary_of_user_wise_sku_dialog_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ImsSummaryOfUserWiseSkuDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<ImsSummaryOfUserWiseSkuDialogFragmentBinding>inflateInternal(inflater, R.layout.ims_summary_of_user_wise_sku_dialog_fragment, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ImsSummaryOfUserWiseSkuDialogFragmentBinding bind(@NonNull View view) {
        return (ImsSummaryOfUserWiseSkuDialogFragmentBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.ims_summary_of_user_wise_sku_dialog_fragment);
    }
}
