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

import com.dalveno.lovello.R;

import entity.CartItem;

/**
 * Binding for one returned product of an order: the product name comes from the cart item,
 * quantity, return value and sub total from the fragment; showDivider shows the divider under all
 * rows but the last. Dirty bits: 0x1 item, 0x2 quantity, 0x4 returnValue, 0x8 subTotal, 0x10
 * showDivider, 0x20 full rebind.
 */
public class OrderReturnProductListItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_price, 6);
        sViewsWithIds.put(R.id.btn_remove, 7);
    }

    // views
    @NonNull
    public final TextView tvPrice;
    @NonNull
    public final EditText etQuantity;
    @NonNull
    public final EditText etReturnValue;
    @NonNull
    public final TextView tvSubTotal;
    @NonNull
    public final Button btnRemove;
    @NonNull
    public final View divider;
    @NonNull
    private final TextView productNameText;
    // variables
    @Nullable
    protected CartItem mItem;
    @Nullable
    protected Double mQuantity;
    @Nullable
    protected Double mReturnValue;
    @Nullable
    protected Double mSubTotal;
    protected boolean mShowDivider;
    // values
    private long mDirtyFlags = -1;

    public OrderReturnProductListItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private OrderReturnProductListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.tvPrice = (TextView) bindings[6];
        this.etQuantity = (EditText) bindings[2];
        this.etQuantity.setTag(null);
        this.etReturnValue = (EditText) bindings[3];
        this.etReturnValue.setTag(null);
        this.tvSubTotal = (TextView) bindings[4];
        this.tvSubTotal.setTag(null);
        this.btnRemove = (Button) bindings[7];
        this.divider = (View) bindings[5];
        this.divider.setTag(null);
        this.productNameText = (TextView) bindings[1];
        this.productNameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x20L;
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
            setItem((CartItem) variable);
        } else if (66 == variableId) {
            setQuantity((Double) variable);
        } else if (67 == variableId) {
            setReturnValue((Double) variable);
        } else if (87 == variableId) {
            setSubTotal((Double) variable);
        } else if (73 == variableId) {
            setShowDivider((boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable CartItem item) {
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    public void setQuantity(@Nullable Double quantity) {
        this.mQuantity = quantity;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }

    public void setReturnValue(@Nullable Double returnValue) {
        this.mReturnValue = returnValue;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(67);
        super.requestRebind();
    }

    public void setSubTotal(@Nullable Double subTotal) {
        this.mSubTotal = subTotal;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(87);
        super.requestRebind();
    }

    public void setShowDivider(boolean showDivider) {
        this.mShowDivider = showDivider;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(73);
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
        CartItem item = mItem;
        Double quantity = mQuantity;
        Double returnValue = mReturnValue;
        Double subTotal = mSubTotal;
        boolean showDivider = mShowDivider;
        if ((dirtyFlags & 0x21L) != 0) {
            TextViewBindingAdapter.setText(this.productNameText, item != null ? item.getName() : null);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            TextViewBindingAdapter.setText(this.etQuantity, quantity != null ? String.valueOf(quantity) : null);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            TextViewBindingAdapter.setText(this.etReturnValue, returnValue != null ? String.valueOf(returnValue) : null);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            TextViewBindingAdapter.setText(this.tvSubTotal, subTotal != null ? String.valueOf(subTotal) : null);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            this.divider.setVisibility(showDivider ? View.VISIBLE : View.GONE);
        }
    }
}
