package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalveno.lovello.R;

import app.customer.ZeroSalesViewModel;

/**
 * Binding for the zero sales customer info: the fragment fills the bread crumb and adds one row per
 * market to infoContainer. Dirty bits: 0x1 viewModel, 0x2 full rebind.
 */
public class ZeroSalesCustomerInfoListFragmentBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_filter, 1);
        sViewsWithIds.put(R.id.bread_crumb_container, 2);
        sViewsWithIds.put(R.id.info_container, 3);
    }

    // views
    @NonNull
    public final Button btnFilter;
    @NonNull
    public final LinearLayout breadCrumbContainer;
    @NonNull
    public final LinearLayout infoContainer;
    // variables
    @Nullable
    protected ZeroSalesViewModel mViewModel;
    // values
    private long mDirtyFlags = -1;

    public ZeroSalesCustomerInfoListFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ZeroSalesCustomerInfoListFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.btnFilter = (Button) bindings[1];
        this.breadCrumbContainer = (LinearLayout) bindings[2];
        this.infoContainer = (LinearLayout) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static ZeroSalesCustomerInfoListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ZeroSalesCustomerInfoListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ZeroSalesCustomerInfoListFragmentBinding>inflateInternal(inflater, R.layout.zero_sales_customer_info_list_fragment, root, attachToRoot, component);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
        if (106 == variableId) {
            setViewModel((ZeroSalesViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable ZeroSalesViewModel viewModel) {
        this.mViewModel = viewModel;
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
    }
}
