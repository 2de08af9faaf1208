package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalveno.generic.dto.OrderDetailsBaseDTO;
import com.dalveno.lovello.R;

/**
 * Binds one line of the cart details. The quantity, price, discount, total and note fields sit in
 * layoutContent, which shows only while the line is expanded.
 */
public class CartDetailsFragmentItemBinding extends OrderDetailsBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.label_product, 2);
        sViewsWithIds.put(R.id.label_brand, 3);
        sViewsWithIds.put(R.id.label_line, 4);
        sViewsWithIds.put(R.id.label_type, 5);
        sViewsWithIds.put(R.id.label_quantity, 6);
        sViewsWithIds.put(R.id.edit_text_quantity, 7);
        sViewsWithIds.put(R.id.label_price, 8);
        sViewsWithIds.put(R.id.edit_text_price, 9);
        sViewsWithIds.put(R.id.label_discount, 10);
        sViewsWithIds.put(R.id.edit_text_discount, 11);
        sViewsWithIds.put(R.id.label_total, 12);
        sViewsWithIds.put(R.id.edit_text_total, 13);
        sViewsWithIds.put(R.id.edit_text_note, 14);
        sViewsWithIds.put(R.id.image_add, 15);
        sViewsWithIds.put(R.id.divider, 16);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * Bit 0x1 marks expanded, 0x2 the order details and 0x4 a full rebind.
     */
    private long mDirtyFlags = -1;

    public CartDetailsFragmentItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private CartDetailsFragmentItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (EditText) bindings[7]
                , (EditText) bindings[11]
                , (EditText) bindings[9]
                , (EditText) bindings[13]
                , (EditText) bindings[14]
                , (ImageView) bindings[15]
                , (LinearLayout) bindings[1]
                , (TextView) bindings[6]
                , (TextView) bindings[8]
                , (TextView) bindings[10]
                , (TextView) bindings[12]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (View) bindings[16]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.layoutContent.setTag(null);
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
        if (88 == variableId) {
            setExpanded((Boolean) variable);
        } else if (145 == variableId) {
            setOrderDetails((OrderDetailsBaseDTO) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setExpanded(boolean expanded) {
        this.mExpanded = expanded;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(88);
        super.requestRebind();
    }

    @Override
    public void setOrderDetails(@Nullable OrderDetailsBaseDTO orderDetails) {
        this.mOrderDetails = orderDetails;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(145);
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
        boolean expanded = mExpanded;

        if ((dirtyFlags & 0x5L) != 0) {
            this.layoutContent.setVisibility(expanded ? View.VISIBLE : View.GONE);
        }
    }

    @NonNull
    public static CartDetailsFragmentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<CartDetailsFragmentItemBinding>inflateInternal(inflater, R.layout.cart_details_fragment_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CartDetailsFragmentItemBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<CartDetailsFragmentItemBinding>inflateInternal(inflater, R.layout.cart_details_fragment_item, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static CartDetailsFragmentItemBinding bind(@NonNull View view) {
        return (CartDetailsFragmentItemBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.cart_details_fragment_item);
    }
}
