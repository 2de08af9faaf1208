package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.dalveno.lovello.R;
import com.google.android.material.button.MaterialButton;

import app.ims.FilterSelectionViewModel;

/**
 * Binding for the IMS summary filter sheet: the date range, the distributor choice, and the cancel and apply buttons.
 */
public class ImsCommonFilterDialogFragmentBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0,
                new String[] {"filter_date_range_layout", "bottom_sheet_dialog_top_layout"},
                new int[] {1, 2},
                new int[] {R.layout.filter_date_range_layout, R.layout.bottom_sheet_dialog_top_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_distributor, 3);
        sViewsWithIds.put(R.id.btn_clear_distributor, 4);
    }

    @NonNull
    public final ImageView btnClearDistributor;

    @NonNull
    public final MaterialButton btnDistributor;

    @NonNull
    public final BottomSheetDialogTopLayoutBinding buttons;

    @NonNull
    public final FilterDateRangeLayoutBinding dateRange;

    @NonNull
    private final LinearLayout mboundView0;

    protected FilterSelectionViewModel mViewModel;

    private long mDirtyFlags = -1;

    public ImsCommonFilterDialogFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ImsCommonFilterDialogFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.btnClearDistributor = (ImageView) bindings[4];
        this.btnDistributor = (MaterialButton) bindings[3];
        this.buttons = (BottomSheetDialogTopLayoutBinding) bindings[2];
        this.dateRange = (FilterDateRangeLayoutBinding) bindings[1];
        setContainedBinding(this.dateRange);
        setContainedBinding(this.buttons);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        dateRange.invalidateAll();
        buttons.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (dateRange.hasPendingBindings()) {
            return true;
        }
        if (buttons.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (84 == variableId) {
            setViewModel((FilterSelectionViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable FilterSelectionViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(84);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        dateRange.setLifecycleOwner(lifecycleOwner);
        buttons.setLifecycleOwner(lifecycleOwner);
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
        executeBindingsOn(dateRange);
        executeBindingsOn(buttons);
    }

    @NonNull
    public static ImsCommonFilterDialogFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ImsCommonFilterDialogFragmentBinding>inflateInternal(inflater, R.layout.ims_common_filter_dialog_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ImsCommonFilterDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<ImsCommonFilterDialogFragmentBinding>inflateInternal(inflater, R.layout.ims_common_filter_dialog_fragment, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ImsCommonFilterDialogFragmentBinding bind(@NonNull View view) {
        return (ImsCommonFilterDialogFragmentBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.ims_common_filter_dialog_fragment);
    }
}
