package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Binding for one brand row of order versus delivery: the name and the ordered and delivered units,
 * trade price and value. Dirty bits: 0x1 name, 0x2 orderUnit, 0x4 orderTp, 0x8 orderValue, 0x10
 * deliveryUnit, 0x20 deliveryTp, 0x40 deliveryValue, 0x80 full rebind.
 */
public class OrderVsDeliveryListItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final TextView nameText;
    @NonNull
    private final TextView orderUnitText;
    @NonNull
    private final TextView orderTpText;
    @NonNull
    private final TextView orderValueText;
    @NonNull
    private final TextView deliveryUnitText;
    @NonNull
    private final TextView deliveryTpText;
    @NonNull
    private final TextView deliveryValueText;
    // variables
    @Nullable
    protected String mName;
    protected double mOrderUnit;
    protected int mOrderTp;
    protected int mOrderValue;
    protected double mDeliveryUnit;
    protected int mDeliveryTp;
    protected int mDeliveryValue;
    // values
    private long mDirtyFlags = -1;

    public OrderVsDeliveryListItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private OrderVsDeliveryListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.nameText = (TextView) bindings[1];
        this.nameText.setTag(null);
        this.orderUnitText = (TextView) bindings[2];
        this.orderUnitText.setTag(null);
        this.orderTpText = (TextView) bindings[3];
        this.orderTpText.setTag(null);
        this.orderValueText = (TextView) bindings[4];
        this.orderValueText.setTag(null);
        this.deliveryUnitText = (TextView) bindings[5];
        this.deliveryUnitText.setTag(null);
        this.deliveryTpText = (TextView) bindings[6];
        this.deliveryTpText.setTag(null);
        this.deliveryValueText = (TextView) bindings[7];
        this.deliveryValueText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x80L;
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
        if (45 == variableId) {
            setName((String) variable);
        } else if (53 == variableId) {
            setOrderUnit((double) variable);
        } else if (52 == variableId) {
            setOrderTp((int) variable);
        } else if (54 == variableId) {
            setOrderValue((int) variable);
        } else if (19 == variableId) {
            setDeliveryUnit((double) variable);
        } else if (18 == variableId) {
            setDeliveryTp((int) variable);
        } else if (20 == variableId) {
            setDeliveryValue((int) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setName(@Nullable String name) {
        this.mName = name;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    public void setOrderUnit(double orderUnit) {
        this.mOrderUnit = orderUnit;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }

    public void setOrderTp(int orderTp) {
        this.mOrderTp = orderTp;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    public void setOrderValue(int orderValue) {
        this.mOrderValue = orderValue;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    public void setDeliveryUnit(double deliveryUnit) {
        this.mDeliveryUnit = deliveryUnit;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    public void setDeliveryTp(int deliveryTp) {
        this.mDeliveryTp = deliveryTp;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    public void setDeliveryValue(int deliveryValue) {
        this.mDeliveryValue = deliveryValue;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(20);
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
        String name = mName;
        double orderUnit = mOrderUnit;
        int orderTp = mOrderTp;
        int orderValue = mOrderValue;
        double deliveryUnit = mDeliveryUnit;
        int deliveryTp = mDeliveryTp;
        int deliveryValue = mDeliveryValue;
        if ((dirtyFlags & 0x81L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, name);
        }
        if ((dirtyFlags & 0x82L) != 0) {
            TextViewBindingAdapter.setText(this.orderUnitText, String.valueOf(orderUnit));
        }
        if ((dirtyFlags & 0x84L) != 0) {
            TextViewBindingAdapter.setText(this.orderTpText, String.valueOf(orderTp));
        }
        if ((dirtyFlags & 0x88L) != 0) {
            TextViewBindingAdapter.setText(this.orderValueText, String.valueOf(orderValue));
        }
        if ((dirtyFlags & 0x90L) != 0) {
            TextViewBindingAdapter.setText(this.deliveryUnitText, String.valueOf(deliveryUnit));
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            TextViewBindingAdapter.setText(this.deliveryTpText, String.valueOf(deliveryTp));
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            TextViewBindingAdapter.setText(this.deliveryValueText, String.valueOf(deliveryValue));
        }
    }
}
