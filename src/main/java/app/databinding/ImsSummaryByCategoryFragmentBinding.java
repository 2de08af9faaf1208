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

import app.ims.ImsCategoryViewModel;

/**
 * Binding for the IMS summary by category: the filter button, the categories and their totals.
 */
public class ImsSummaryByCategoryFragmentBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.filter_button, 4);
        sViewsWithIds.put(R.id.categories_container, 5);
    }

    @NonNull
    public final LinearLayout categoriesContainer;

    @NonNull
    public final MaterialButton filterButton;

    @NonNull
    public final TextView totalAmountText;

    @NonNull
    public final TextView totalCountText;

    @NonNull
    public final TextView totalVolumeText;

    @NonNull
    private final LinearLayout mboundView0;

    protected ImsCategoryViewModel mViewModel;

    protected int mTotalCount;

    protected double mTotalVolume;

    protected double mTotalAmount;

    private long mDirtyFlags = -1;

    public ImsSummaryByCategoryFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ImsSummaryByCategoryFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.categoriesContainer = (LinearLayout) bindings[5];
        this.filterButton = (MaterialButton) bindings[4];
        this.totalAmountText = (TextView) bindings[3];
        this.totalCountText = (TextView) bindings[1];
        this.totalVolumeText = (TextView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.totalCountText.setTag(null);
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
        if (84 == variableId) {
            setViewModel((ImsCategoryViewModel) variable);
        } else if (75 == variableId) {
            setTotalCount((Integer) variable);
        } else if (80 == variableId) {
            setTotalVolume((Double) variable);
        } else if (74 == variableId) {
            setTotalAmount((Double) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable ImsCategoryViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(84);
        super.requestRebind();
    }

    public void setTotalCount(int totalCount) {
        this.mTotalCount = totalCount;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }

    public void setTotalVolume(double totalVolume) {
        this.mTotalVolume = totalVolume;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(80);
        super.requestRebind();
    }

    public void setTotalAmount(double totalAmount) {
        this.mTotalAmount = totalAmount;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(74);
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
        int totalCount = mTotalCount;
        double totalVolume = mTotalVolume;
        double totalAmount = mTotalAmount;

        if ((dirtyFlags & 0x12L) != 0) {
            TextViewBindingAdapter.setText(this.totalCountText, String.valueOf(totalCount));
        }

        if ((dirtyFlags & 0x14L) != 0) {
            TextViewBindingAdapter.setText(this.totalVolumeText, String.valueOf(totalVolume));
        }

        if ((dirtyFlags & 0x18L) != 0) {
            TextViewBindingAdapter.setText(this.totalAmountText, String.valueOf(totalAmount));
        }
    }

    @NonNull
    public static ImsSummaryByCategoryFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ImsSummaryByCategoryFragmentBinding>inflateInternal(inflater, R.layout.ims_summary_by_category_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ImsSummaryByCategoryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<ImsSummaryByCategoryFragmentBinding>inflateInternal(inflater, R.layout.ims_summary_by_category_fragment, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ImsSummaryByCategoryFragmentBinding bind(@NonNull View view) {
        return (ImsSummaryByCategoryFragmentBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.ims_summary_by_category_fragment);
    }
}
