package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.lovello.R;

/**
 * Binding for one product of the order details. The fragment fills the texts; editable enables the
 * discount input and lastItem hides the divider under the last row. Dirty bits: 0x1 editable, 0x2
 * lastItem, 0x4 full rebind.
 */
public class OrderDetailsProductListItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.name_text, 3);
        sViewsWithIds.put(R.id.code_text, 4);
        sViewsWithIds.put(R.id.price_text, 5);
        sViewsWithIds.put(R.id.quantity_text, 6);
        sViewsWithIds.put(R.id.offer_text, 7);
        sViewsWithIds.put(R.id.discount_unit_text, 8);
        sViewsWithIds.put(R.id.total_text, 9);
    }

    // views
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView codeText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView quantityText;
    @NonNull
    public final TextView offerText;
    @NonNull
    public final EditText discountInput;
    @NonNull
    public final TextView discountUnitText;
    @NonNull
    public final TextView totalText;
    @NonNull
    private final View divider;
    // variables
    protected boolean mEditable;
    protected boolean mLastItem;
    // values
    private long mDirtyFlags = -1;

    public OrderDetailsProductListItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private OrderDetailsProductListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.nameText = (TextView) bindings[3];
        this.codeText = (TextView) bindings[4];
        this.priceText = (TextView) bindings[5];
        this.quantityText = (TextView) bindings[6];
        this.offerText = (TextView) bindings[7];
        this.discountInput = (EditText) bindings[1];
        this.discountInput.setTag(null);
        this.discountUnitText = (TextView) bindings[8];
        this.totalText = (TextView) bindings[9];
        this.divider = (View) bindings[2];
        this.divider.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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
        if (25 == variableId) {
            setEditable((boolean) variable);
        } else if (41 == variableId) {
            setLastItem((boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setEditable(boolean editable) {
        this.mEditable = editable;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    public void setLastItem(boolean lastItem) {
        this.mLastItem = lastItem;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(41);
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
        boolean editable = mEditable;
        boolean lastItem = mLastItem;
        if ((dirtyFlags & 0x5L) != 0) {
            this.discountInput.setEnabled(editable);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.divider.setVisibility(!lastItem ? View.VISIBLE : View.GONE);
        }
    }
}
