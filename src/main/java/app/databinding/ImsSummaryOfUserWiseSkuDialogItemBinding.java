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

/**
 * Binding for one SKU of a user's summary: its title, count, units, amount and volume; the units show only when asked.
 */
public class ImsSummaryOfUserWiseSkuDialogItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.unit_count_label, 7);
    }

    @NonNull
    public final TextView amountText;

    @NonNull
    public final TextView countText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView unitCountLabel;

    @NonNull
    public final LinearLayout unitCountLayout;

    @NonNull
    public final TextView unitsText;

    @NonNull
    public final TextView volumeText;

    @NonNull
    private final LinearLayout mboundView0;

    protected String mTitle;

    protected int mCount;

    protected int mUnits;

    protected double mAmount;

    protected double mVolume;

    protected boolean mShowUnitCount;

    private long mDirtyFlags = -1;

    public ImsSummaryOfUserWiseSkuDialogItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ImsSummaryOfUserWiseSkuDialogItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.amountText = (TextView) bindings[5];
        this.countText = (TextView) bindings[2];
        this.titleText = (TextView) bindings[1];
        this.unitCountLabel = (TextView) bindings[7];
        this.unitCountLayout = (LinearLayout) bindings[3];
        this.unitsText = (TextView) bindings[4];
        this.volumeText = (TextView) bindings[6];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        this.countText.setTag(null);
        this.unitCountLayout.setTag(null);
        this.unitsText.setTag(null);
        this.amountText.setTag(null);
        this.volumeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x40L;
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
        if (73 == variableId) {
            setTitle((String) variable);
        } else if (10 == variableId) {
            setCount((Integer) variable);
        } else if (81 == variableId) {
            setUnits((Integer) variable);
        } else if (3 == variableId) {
            setAmount((Double) variable);
        } else if (85 == variableId) {
            setVolume((Double) variable);
        } else if (66 == variableId) {
            setShowUnitCount((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setTitle(@Nullable String title) {
        this.mTitle = title;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    public void setCount(int count) {
        this.mCount = count;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    public void setUnits(int units) {
        this.mUnits = units;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(81);
        super.requestRebind();
    }

    public void setAmount(double amount) {
        this.mAmount = amount;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public void setVolume(double volume) {
        this.mVolume = volume;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(85);
        super.requestRebind();
    }

    public void setShowUnitCount(boolean showUnitCount) {
        this.mShowUnitCount = showUnitCount;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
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
        String title = mTitle;
        int count = mCount;
        int units = mUnits;
        double amount = mAmount;
        double volume = mVolume;
        boolean showUnitCount = mShowUnitCount;

        if ((dirtyFlags & 0x41L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, title);
        }

        if ((dirtyFlags & 0x42L) != 0) {
            TextViewBindingAdapter.setText(this.countText, String.valueOf(count));
        }

        if ((dirtyFlags & 0x44L) != 0) {
            TextViewBindingAdapter.setText(this.unitsText, String.valueOf(units));
        }

        if ((dirtyFlags & 0x48L) != 0) {
            TextViewBindingAdapter.setText(this.amountText, String.valueOf(amount));
        }

        if ((dirtyFlags & 0x50L) != 0) {
            TextViewBindingAdapter.setText(this.volumeText, String.valueOf(volume));
        }

        if ((dirtyFlags & 0x60L) != 0) {
            this.unitCountLayout.setVisibility(showUnitCount ? View.VISIBLE : View.GONE);
        }
    }

    @NonNull
    public static ImsSummaryOfUserWiseSkuDialogItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ImsSummaryOfUserWiseSkuDialogItemBinding>inflateInternal(inflater, R.layout.ims_summary_of_user_wise_sku_dialog_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ImsSummaryOfUserWiseSkuDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<ImsSummaryOfUserWiseSkuDialogItemBinding>inflateInternal(inflater, R.layout.ims_summary_of_user_wise_sku_dialog_item, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ImsSummaryOfUserWiseSkuDialogItemBinding bind(@NonNull View view) {
        return (ImsSummaryOfUserWiseSkuDialogItemBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.ims_summary_of_user_wise_sku_dialog_item);
    }
}
