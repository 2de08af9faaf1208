package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalveno.lovello.R;

/**
 * Binding for route_plan_monthly_filter_dialog_fragment: the month and year spinners and the cancel
 * and apply buttons.
 */
public class RoutePlanMonthlyFilterDialogFragmentBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sp_month, 1);
        sViewsWithIds.put(R.id.sp_year, 2);
        sViewsWithIds.put(R.id.btn_cancel, 3);
        sViewsWithIds.put(R.id.btn_apply, 4);
    }

    // views
    @NonNull
    public final Spinner spMonth;
    @NonNull
    public final Spinner spYear;
    @NonNull
    public final Button btnCancel;
    @NonNull
    public final Button btnApply;
    // values
    private long mDirtyFlags = -1;

    public RoutePlanMonthlyFilterDialogFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private RoutePlanMonthlyFilterDialogFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.spMonth = (Spinner) bindings[1];
        this.spYear = (Spinner) bindings[2];
        this.btnCancel = (Button) bindings[3];
        this.btnApply = (Button) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static RoutePlanMonthlyFilterDialogFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<RoutePlanMonthlyFilterDialogFragmentBinding>inflateInternal(inflater, R.layout.route_plan_monthly_filter_dialog_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RoutePlanMonthlyFilterDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<RoutePlanMonthlyFilterDialogFragmentBinding>inflateInternal(inflater, R.layout.route_plan_monthly_filter_dialog_fragment, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static RoutePlanMonthlyFilterDialogFragmentBinding bind(@NonNull View view) {
        return (RoutePlanMonthlyFilterDialogFragmentBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.route_plan_monthly_filter_dialog_fragment);
    }
}
