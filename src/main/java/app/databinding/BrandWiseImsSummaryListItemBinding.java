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

import com.dalveno.generic.dto.ImsSummaryDTO.BrandVolumeDto;
import com.dalveno.lovello.R;

import util.AmountFormatter;

/**
 * Binding for one brand's IMS volume within an IMS summary row.
 */
public class BrandWiseImsSummaryListItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final TextView brandText;

    @NonNull
    public final TextView volumeText;

    @NonNull
    private final LinearLayout mboundView0;

    @NonNull
    private final View divider;

    protected BrandVolumeDto mBrandVolume;

    protected boolean mShowDivider;

    private long mDirtyFlags = -1;

    public BrandWiseImsSummaryListItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private BrandWiseImsSummaryListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.brandText = (TextView) bindings[1];
        this.volumeText = (TextView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.brandText.setTag(null);
        this.volumeText.setTag(null);
        this.divider = (View) bindings[3];
        this.divider.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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
        if (5 == variableId) {
            setBrandVolume((BrandVolumeDto) variable);
        } else if (59 == variableId) {
            setShowDivider((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setBrandVolume(@Nullable BrandVolumeDto brandVolume) {
        this.mBrandVolume = brandVolume;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    public void setShowDivider(boolean showDivider) {
        this.mShowDivider = showDivider;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(59);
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
        BrandVolumeDto brandVolume = mBrandVolume;
        boolean showDivider = mShowDivider;

        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.brandText, brandVolume != null ? brandVolume.getBrandName() : null);
            TextViewBindingAdapter.setText(this.volumeText, brandVolume != null ? AmountFormatter.format(brandVolume.getImsVolume()) : null);
        }

        if ((dirtyFlags & 0x6L) != 0) {
            this.divider.setVisibility(showDivider ? View.VISIBLE : View.GONE);
        }
    }

    @NonNull
    public static BrandWiseImsSummaryListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<BrandWiseImsSummaryListItemBinding>inflateInternal(inflater, R.layout.brand_wise_ims_summary_list_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BrandWiseImsSummaryListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<BrandWiseImsSummaryListItemBinding>inflateInternal(inflater, R.layout.brand_wise_ims_summary_list_item, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static BrandWiseImsSummaryListItemBinding bind(@NonNull View view) {
        return (BrandWiseImsSummaryListItemBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.brand_wise_ims_summary_list_item);
    }
}
