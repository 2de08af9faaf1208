package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.dalveno.lovello.R;

/**
 * Binding for the month and year filter of the monthly tour plan: the pickers and the apply and
 * cancel buttons come from included layouts. Dirty bits: 0x1 buttons, 0x2 pickers, 0x4 full rebind.
 */
public class PjpMonthlyZaltaRoFilterDialogFragmentBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[] {"bottom_sheet_dialog_top_layout", "filter_month_year_layout"}, new int[] {1, 2},
                new int[] {R.layout.bottom_sheet_dialog_top_layout, R.layout.filter_month_year_layout});
    }

    // views
    @NonNull
    public final BottomSheetDialogTopLayoutBinding buttons;
    @NonNull
    public final FilterMonthYearLayoutBinding pickers;
    // values
    private long mDirtyFlags = -1;

    public PjpMonthlyZaltaRoFilterDialogFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private PjpMonthlyZaltaRoFilterDialogFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2);
        this.buttons = (BottomSheetDialogTopLayoutBinding) bindings[1];
        setContainedBinding(this.buttons);
        this.pickers = (FilterMonthYearLayoutBinding) bindings[2];
        setContainedBinding(this.pickers);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        buttons.invalidateAll();
        pickers.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (buttons.hasPendingBindings()) {
            return true;
        }
        if (pickers.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        buttons.setLifecycleOwner(lifecycleOwner);
        pickers.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeButtons((BottomSheetDialogTopLayoutBinding) object, fieldId);
            case 1:
                return onChangePickers((FilterMonthYearLayoutBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeButtons(BottomSheetDialogTopLayoutBinding Buttons, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePickers(FilterMonthYearLayoutBinding Pickers, int fieldId) {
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
        executeBindingsOn(buttons);
        executeBindingsOn(pickers);
    }
}
