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
 * Binding for the month and year pickers, each a spinner layout.
 */
public class FilterMonthYearLayoutBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0,
                new String[] {"filter_spinner_layout", "filter_spinner_layout"},
                new int[] {1, 2},
                new int[] {R.layout.filter_spinner_layout, R.layout.filter_spinner_layout});
    }

    @NonNull
    public final FilterSpinnerLayoutBinding monthPicker;

    @NonNull
    public final FilterSpinnerLayoutBinding yearPicker;

    @NonNull
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1;

    public FilterMonthYearLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FilterMonthYearLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.monthPicker = (FilterSpinnerLayoutBinding) bindings[1];
        this.yearPicker = (FilterSpinnerLayoutBinding) bindings[2];
        setContainedBinding(this.monthPicker);
        setContainedBinding(this.yearPicker);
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
        monthPicker.invalidateAll();
        yearPicker.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (monthPicker.hasPendingBindings()) {
            return true;
        }
        if (yearPicker.hasPendingBindings()) {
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
        monthPicker.setLifecycleOwner(lifecycleOwner);
        yearPicker.setLifecycleOwner(lifecycleOwner);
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
        executeBindingsOn(monthPicker);
        executeBindingsOn(yearPicker);
    }

    @NonNull
    public static FilterMonthYearLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FilterMonthYearLayoutBinding>inflateInternal(inflater, R.layout.filter_month_year_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FilterMonthYearLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<FilterMonthYearLayoutBinding>inflateInternal(inflater, R.layout.filter_month_year_layout, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static FilterMonthYearLayoutBinding bind(@NonNull View view) {
        return (FilterMonthYearLayoutBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.filter_month_year_layout);
    }
}
