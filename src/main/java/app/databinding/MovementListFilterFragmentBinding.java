package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.dalveno.lovello.R;

import app.movement.SelectedDateRangeViewModel;

/**
 * Binding for the movement list filter sheet: the date range and the apply and cancel buttons come
 * from included layouts. Dirty bits: 0x1 layoutButtons, 0x2 layoutDateRange, 0x4 viewModel, 0x8
 * full rebind.
 */
public class MovementListFilterFragmentBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[] {"bottom_sheet_dialog_top_layout", "filter_date_range_layout"}, new int[] {1, 2},
                new int[] {R.layout.bottom_sheet_dialog_top_layout, R.layout.filter_date_range_layout});
    }

    // views
    @NonNull
    public final BottomSheetDialogTopLayoutBinding layoutButtons;
    @NonNull
    public final FilterDateRangeLayoutBinding layoutDateRange;
    // variables
    @Nullable
    protected SelectedDateRangeViewModel mViewModel;
    // values
    private long mDirtyFlags = -1;

    public MovementListFilterFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private MovementListFilterFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2);
        this.layoutButtons = (BottomSheetDialogTopLayoutBinding) bindings[1];
        setContainedBinding(this.layoutButtons);
        this.layoutDateRange = (FilterDateRangeLayoutBinding) bindings[2];
        setContainedBinding(this.layoutDateRange);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        layoutButtons.invalidateAll();
        layoutDateRange.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutButtons.hasPendingBindings()) {
            return true;
        }
        if (layoutDateRange.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (106 == variableId) {
            setViewModel((SelectedDateRangeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable SelectedDateRangeViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutButtons.setLifecycleOwner(lifecycleOwner);
        layoutDateRange.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeLayoutButtons((BottomSheetDialogTopLayoutBinding) object, fieldId);
            case 1:
                return onChangeLayoutDateRange((FilterDateRangeLayoutBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeLayoutButtons(BottomSheetDialogTopLayoutBinding LayoutButtons, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLayoutDateRange(FilterDateRangeLayoutBinding LayoutDateRange, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(layoutButtons);
        executeBindingsOn(layoutDateRange);
    }
}
