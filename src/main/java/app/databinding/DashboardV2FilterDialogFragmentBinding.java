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
 * Binding for the dashboard's market filter sheet with its cancel and apply buttons.
 */
public class DashboardV2FilterDialogFragmentBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0,
                new String[] {"bottom_sheet_dialog_top_layout"},
                new int[] {1},
                new int[] {R.layout.bottom_sheet_dialog_top_layout});
    }

    @NonNull
    public final BottomSheetDialogTopLayoutBinding footer;

    @NonNull
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1;

    public DashboardV2FilterDialogFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private DashboardV2FilterDialogFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.footer = (BottomSheetDialogTopLayoutBinding) bindings[1];
        setContainedBinding(this.footer);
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
        footer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (footer.hasPendingBindings()) {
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
        footer.setLifecycleOwner(lifecycleOwner);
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
        executeBindingsOn(footer);
    }

    @NonNull
    public static DashboardV2FilterDialogFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<DashboardV2FilterDialogFragmentBinding>inflateInternal(inflater, R.layout.dashboard_v2_filter_dialog_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DashboardV2FilterDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<DashboardV2FilterDialogFragmentBinding>inflateInternal(inflater, R.layout.dashboard_v2_filter_dialog_fragment, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static DashboardV2FilterDialogFragmentBinding bind(@NonNull View view) {
        return (DashboardV2FilterDialogFragmentBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dashboard_v2_filter_dialog_fragment);
    }
}
