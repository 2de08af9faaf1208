package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dalveno.lovello.R;

import util.AmountFormatter;

/**
 * Binding for one product counted in a fridge stock survey: name, code, quantity and total price.
 */
public class FridgeProductItemLayoutBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final TextView productCodeText;

    @NonNull
    public final TextView productNameText;

    @NonNull
    public final TextView quantityText;

    @NonNull
    public final TextView totalPriceText;

    @NonNull
    private final LinearLayout mboundView0;

    protected String mProductName;

    protected String mProductCode;

    protected int mQuantity;

    protected double mTotalPrice;

    private long mDirtyFlags = -1;

    public FridgeProductItemLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FridgeProductItemLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.productCodeText = (TextView) bindings[2];
        this.productNameText = (TextView) bindings[1];
        this.quantityText = (TextView) bindings[3];
        this.totalPriceText = (TextView) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.productNameText.setTag(null);
        this.productCodeText.setTag(null);
        this.quantityText.setTag(null);
        this.totalPriceText.setTag(null);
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
        if (47 == variableId) {
            setProductName((String) variable);
        } else if (46 == variableId) {
            setProductCode((String) variable);
        } else if (50 == variableId) {
            setQuantity((Integer) variable);
        } else if (76 == variableId) {
            setTotalPrice((Double) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setProductName(@Nullable String productName) {
        this.mProductName = productName;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    public void setProductCode(@Nullable String productCode) {
        this.mProductCode = productCode;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    public void setQuantity(int quantity) {
        this.mQuantity = quantity;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    public void setTotalPrice(double totalPrice) {
        this.mTotalPrice = totalPrice;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(76);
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
        String productName = mProductName;
        String productCode = mProductCode;
        int quantity = mQuantity;
        double totalPrice = mTotalPrice;

        if ((dirtyFlags & 0x11L) != 0) {
            TextViewBindingAdapter.setText(this.productNameText, productName);
        }

        if ((dirtyFlags & 0x12L) != 0) {
            TextViewBindingAdapter.setText(this.productCodeText, productCode);
        }

        if ((dirtyFlags & 0x14L) != 0) {
            TextViewBindingAdapter.setText(this.quantityText, String.valueOf(quantity));
        }

        if ((dirtyFlags & 0x18L) != 0) {
            TextViewBindingAdapter.setText(this.totalPriceText, AmountFormatter.format(totalPrice));
        }
    }

    @NonNull
    public static FridgeProductItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FridgeProductItemLayoutBinding>inflateInternal(inflater, R.layout.fridge_product_item_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FridgeProductItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<FridgeProductItemLayoutBinding>inflateInternal(inflater, R.layout.fridge_product_item_layout, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static FridgeProductItemLayoutBinding bind(@NonNull View view) {
        return (FridgeProductItemLayoutBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fridge_product_item_layout);
    }
}
