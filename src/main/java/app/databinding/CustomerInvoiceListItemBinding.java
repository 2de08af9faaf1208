package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalveno.lovello.R;

/**
 * Binding for customer_invoice_list_item: the code, customer, date and amount of one invoice.
 */
public class CustomerInvoiceListItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_code, 1);
        sViewsWithIds.put(R.id.tv_customer, 2);
        sViewsWithIds.put(R.id.tv_date, 3);
        sViewsWithIds.put(R.id.tv_amount, 4);
    }

    // views
    @NonNull
    public final TextView tvCode;
    @NonNull
    public final TextView tvCustomer;
    @NonNull
    public final TextView tvDate;
    @NonNull
    public final TextView tvAmount;
    // values
    private long mDirtyFlags = -1;

    public CustomerInvoiceListItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private CustomerInvoiceListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.tvCode = (TextView) bindings[1];
        this.tvCustomer = (TextView) bindings[2];
        this.tvDate = (TextView) bindings[3];
        this.tvAmount = (TextView) bindings[4];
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
    public static CustomerInvoiceListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<CustomerInvoiceListItemBinding>inflateInternal(inflater, R.layout.customer_invoice_list_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CustomerInvoiceListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<CustomerInvoiceListItemBinding>inflateInternal(inflater, R.layout.customer_invoice_list_item, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static CustomerInvoiceListItemBinding bind(@NonNull View view) {
        return (CustomerInvoiceListItemBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.customer_invoice_list_item);
    }
}
