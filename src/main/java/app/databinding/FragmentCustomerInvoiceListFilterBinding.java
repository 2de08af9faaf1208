package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalveno.lovello.R;

/**
 * Binding for fragment_customer_invoice_list_filter: the from and to dates and the cancel and
 * apply buttons.
 */
public class FragmentCustomerInvoiceListFilterBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_from_date, 1);
        sViewsWithIds.put(R.id.tv_to_date, 2);
        sViewsWithIds.put(R.id.btn_cancel, 3);
        sViewsWithIds.put(R.id.btn_apply, 4);
    }

    // views
    @NonNull
    public final TextView tvFromDate;
    @NonNull
    public final TextView tvToDate;
    @NonNull
    public final Button btnCancel;
    @NonNull
    public final Button btnApply;
    // values
    private long mDirtyFlags = -1;

    public FragmentCustomerInvoiceListFilterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentCustomerInvoiceListFilterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.tvFromDate = (TextView) bindings[1];
        this.tvToDate = (TextView) bindings[2];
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
    public static FragmentCustomerInvoiceListFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentCustomerInvoiceListFilterBinding>inflateInternal(inflater, R.layout.fragment_customer_invoice_list_filter, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCustomerInvoiceListFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<FragmentCustomerInvoiceListFilterBinding>inflateInternal(inflater, R.layout.fragment_customer_invoice_list_filter, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentCustomerInvoiceListFilterBinding bind(@NonNull View view) {
        return (FragmentCustomerInvoiceListFilterBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_customer_invoice_list_filter);
    }
}
