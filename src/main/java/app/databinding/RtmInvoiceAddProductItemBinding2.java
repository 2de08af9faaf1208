package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dalveno.generic.dto.OrderDetailsBaseDTO;
import com.dalveno.lovello.R;

/**
 * Binding for one product line of the invoice: name and price of the product; the fragment handles
 * the quantity, the sub total and the delete button. Dirty bits: 0x1 item, 0x2 full rebind.
 */
public class RtmInvoiceAddProductItemBinding2 extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_sub_total, 4);
        sViewsWithIds.put(R.id.btn_delete, 5);
        sViewsWithIds.put(R.id.divider, 6);
    }

    // views
    @NonNull
    public final EditText etQuantity;
    @NonNull
    public final TextView tvSubTotal;
    @NonNull
    public final Button btnDelete;
    @NonNull
    public final View divider;
    @NonNull
    private final TextView productNameText;
    @NonNull
    private final TextView priceText;
    // variables
    @Nullable
    protected OrderDetailsBaseDTO mItem;
    // values
    private long mDirtyFlags = -1;

    public RtmInvoiceAddProductItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private RtmInvoiceAddProductItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.etQuantity = (EditText) bindings[3];
        this.etQuantity.setTag(null);
        this.tvSubTotal = (TextView) bindings[4];
        this.btnDelete = (Button) bindings[5];
        this.divider = (View) bindings[6];
        this.productNameText = (TextView) bindings[1];
        this.productNameText.setTag(null);
        this.priceText = (TextView) bindings[2];
        this.priceText.setTag(null);
        setRootTag(root);
        invalidateAll();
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
        if (38 == variableId) {
            setItem((OrderDetailsBaseDTO) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable OrderDetailsBaseDTO item) {
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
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
        OrderDetailsBaseDTO item = mItem;
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.productNameText, item != null && item.getProduct() != null ? item.getProduct().getName() : null);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.priceText, item != null ? String.valueOf(item.getPrice()) : null);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.etQuantity, item != null ? String.valueOf(item.getQuantity()) : null);
        }
    }
}
