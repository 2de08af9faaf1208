package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.dalveno.lovello.R;

/**
 * Binding for the month and year picker sheet: the two pickers and the cancel and confirm buttons.
 */
public class CommonYearMonthFilterBottomSheetDialogFragmentBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0,
                new String[] {"filter_month_year_layout", "bottom_sheet_dialog_top_layout"},
                new int[] {1, 2},
                new int[] {R.layout.filter_month_year_layout, R.layout.bottom_sheet_dialog_top_layout});
    }

    @NonNull
    public final BottomSheetDialogTopLayoutBinding buttons;

    @NonNull
    public final FilterMonthYearLayoutBinding pickers;

    @NonNull
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1;

    public CommonYearMonthFilterBottomSheetDialogFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private CommonYearMonthFilterBottomSheetDialogFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.buttons = (BottomSheetDialogTopLayoutBinding) bindings[2];
        this.pickers = (FilterMonthYearLayoutBinding) bindings[1];
        setContainedBinding(this.pickers);
        setContainedBinding(this.buttons);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        pickers.invalidateAll();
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
        if (pickers.hasPendingBindings()) {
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
        variableSet = false;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        pickers.setLifecycleOwner(lifecycleOwner);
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
        executeBindingsOn(pickers);
        executeBindingsOn(buttons);
    }

    @NonNull
    public static CommonYearMonthFilterBottomSheetDialogFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<CommonYearMonthFilterBottomSheetDialogFragmentBinding>inflateInternal(inflater, R.layout.common_year_month_filter_bottom_sheet_dialog_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CommonYearMonthFilterBottomSheetDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<CommonYearMonthFilterBottomSheetDialogFragmentBinding>inflateInternal(inflater, R.layout.common_year_month_filter_bottom_sheet_dialog_fragment, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static CommonYearMonthFilterBottomSheetDialogFragmentBinding bind(@NonNull View view) {
        return (CommonYearMonthFilterBottomSheetDialogFragmentBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.common_year_month_filter_bottom_sheet_dialog_fragment);
    }
}
