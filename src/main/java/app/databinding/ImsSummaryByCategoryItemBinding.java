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
 * Binding for one category of the IMS summary: its title, the IMS count, units, amount and volume; the volume shows only with the amount.
 */
public class ImsSummaryByCategoryItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final TextView imsAmountText;

    @NonNull
    public final TextView imsCountText;

    @NonNull
    public final TextView imsUnitsText;

    @NonNull
    public final TextView imsVolumeText;

    @NonNull
    public final TextView titleText;

    @NonNull
    private final LinearLayout mboundView0;

    protected String mTitle;

    protected boolean mVolumeWithAmount;

    protected int mImsCount;

    protected int mImsUnits;

    protected double mImsAmount;

    protected double mImsVolume;

    private long mDirtyFlags = -1;

    public ImsSummaryByCategoryItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ImsSummaryByCategoryItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.imsAmountText = (TextView) bindings[4];
        this.imsCountText = (TextView) bindings[2];
        this.imsUnitsText = (TextView) bindings[3];
        this.imsVolumeText = (TextView) bindings[5];
        this.titleText = (TextView) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        this.imsCountText.setTag(null);
        this.imsUnitsText.setTag(null);
        this.imsAmountText.setTag(null);
        this.imsVolumeText.setTag(null);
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
        } else if (86 == variableId) {
            setVolumeWithAmount((Boolean) variable);
        } else if (26 == variableId) {
            setImsCount((Integer) variable);
        } else if (28 == variableId) {
            setImsUnits((Integer) variable);
        } else if (25 == variableId) {
            setImsAmount((Double) variable);
        } else if (29 == variableId) {
            setImsVolume((Double) variable);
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

    public void setVolumeWithAmount(boolean volumeWithAmount) {
        this.mVolumeWithAmount = volumeWithAmount;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    public void setImsCount(int imsCount) {
        this.mImsCount = imsCount;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    public void setImsUnits(int imsUnits) {
        this.mImsUnits = imsUnits;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    public void setImsAmount(double imsAmount) {
        this.mImsAmount = imsAmount;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    public void setImsVolume(double imsVolume) {
        this.mImsVolume = imsVolume;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(29);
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
        int imsCount = mImsCount;
        int imsUnits = mImsUnits;
        double imsAmount = mImsAmount;
        double imsVolume = mImsVolume;
        boolean volumeWithAmount = mVolumeWithAmount;

        if ((dirtyFlags & 0x41L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, title);
        }

        if ((dirtyFlags & 0x44L) != 0) {
            TextViewBindingAdapter.setText(this.imsCountText, String.valueOf(imsCount));
        }

        if ((dirtyFlags & 0x48L) != 0) {
            TextViewBindingAdapter.setText(this.imsUnitsText, String.valueOf(imsUnits));
        }

        if ((dirtyFlags & 0x50L) != 0) {
            TextViewBindingAdapter.setText(this.imsAmountText, String.valueOf(imsAmount));
        }

        if ((dirtyFlags & 0x60L) != 0) {
            TextViewBindingAdapter.setText(this.imsVolumeText, String.valueOf(imsVolume));
        }

        if ((dirtyFlags & 0x42L) != 0) {
            this.imsVolumeText.setVisibility(volumeWithAmount ? View.VISIBLE : View.GONE);
        }
    }

    @NonNull
    public static ImsSummaryByCategoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ImsSummaryByCategoryItemBinding>inflateInternal(inflater, R.layout.ims_summary_by_category_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ImsSummaryByCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<ImsSummaryByCategoryItemBinding>inflateInternal(inflater, R.layout.ims_summary_by_category_item, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ImsSummaryByCategoryItemBinding bind(@NonNull View view) {
        return (ImsSummaryByCategoryItemBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.ims_summary_by_category_item);
    }
}
