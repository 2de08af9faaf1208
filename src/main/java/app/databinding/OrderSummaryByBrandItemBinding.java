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
 * Binding for order_summary_by_brand_item: the name, quantity and amount of one brand.
 */
public class OrderSummaryByBrandItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.name_text, 1);
        sViewsWithIds.put(R.id.quantity_text, 2);
        sViewsWithIds.put(R.id.amount_text, 3);
    }

    // views
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView quantityText;
    @NonNull
    public final TextView amountText;
    // values
    private long mDirtyFlags = -1;

    public OrderSummaryByBrandItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private OrderSummaryByBrandItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.nameText = (TextView) bindings[1];
        this.quantityText = (TextView) bindings[2];
        this.amountText = (TextView) bindings[3];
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
    public static OrderSummaryByBrandItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<OrderSummaryByBrandItemBinding>inflateInternal(inflater, R.layout.order_summary_by_brand_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static OrderSummaryByBrandItemBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<OrderSummaryByBrandItemBinding>inflateInternal(inflater, R.layout.order_summary_by_brand_item, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static OrderSummaryByBrandItemBinding bind(@NonNull View view) {
        return (OrderSummaryByBrandItemBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.order_summary_by_brand_item);
    }
}
