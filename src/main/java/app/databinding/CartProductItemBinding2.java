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
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dalveno.lovello.R;

import entity.CartItem;

/**
 * Binds the cart_product_item layout for CartProductItemBinding.
 */
public class CartProductItemBinding2 extends CartProductItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 3);
        sViewsWithIds.put(R.id.product_image, 4);
        sViewsWithIds.put(R.id.campaign_icon, 5);
        sViewsWithIds.put(R.id.quantity_field, 6);
        sViewsWithIds.put(R.id.override_field, 7);
        sViewsWithIds.put(R.id.unit_sign_label, 8);
        sViewsWithIds.put(R.id.total_view, 9);
        sViewsWithIds.put(R.id.unit_label, 10);
        sViewsWithIds.put(R.id.unit_field, 11);
        sViewsWithIds.put(R.id.pack_label, 12);
        sViewsWithIds.put(R.id.pack_field, 13);
        sViewsWithIds.put(R.id.volume_label, 14);
        sViewsWithIds.put(R.id.volume_field, 15);
    }

    @NonNull
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1;

    public CartProductItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private CartProductItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[5]
                , (LinearLayout) bindings[3]
                , (EditText) bindings[7]
                , (EditText) bindings[13]
                , (TextView) bindings[12]
                , (TextView) bindings[1]
                , (ImageView) bindings[4]
                , (EditText) bindings[6]
                , (TextView) bindings[9]
                , (EditText) bindings[11]
                , (LinearLayout) bindings[2]
                , (TextView) bindings[10]
                , (TextView) bindings[8]
                , (EditText) bindings[15]
                , (TextView) bindings[14]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.priceText.setTag(null);
        this.unitFieldsLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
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
        if (35 == variableId) {
            setItem((CartItem) variable);
        } else if (11 == variableId) {
            setDistributor((Boolean) variable);
        } else if (45 == variableId) {
            setPrice((String) variable);
        } else if (67 == variableId) {
            setShowUnitFields((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable CartItem item) {
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    public void setDistributor(boolean distributor) {
        this.mDistributor = distributor;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setPrice(@Nullable String price) {
        this.mPrice = price;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    public void setShowUnitFields(boolean showUnitFields) {
        this.mShowUnitFields = showUnitFields;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(67);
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
        String price = mPrice;
        boolean showUnitFields = mShowUnitFields;

        if ((dirtyFlags & 0x14L) != 0) {
            TextViewBindingAdapter.setText(this.priceText, price);
        }

        if ((dirtyFlags & 0x18L) != 0) {
            this.unitFieldsLayout.setVisibility(showUnitFields ? View.VISIBLE : View.GONE);
        }
    }
}
