package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dalveno.lovello.R;

/**
 * Binding for one market row of order versus delivery by user: the name, its users and
 * distributors, and the formatted ordered and delivered figures. Dirty bits: 0x1 name, 0x2 users,
 * 0x4 distributors, 0x8 orderItemPrice, 0x10 orderValue, 0x20 deliveryItemPrice, 0x40
 * deliveryValue, 0x80 full rebind.
 */
public class OrderVsDeliveryUserTabItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_details, 8);
        sViewsWithIds.put(R.id.btn_drill_down, 9);
    }

    // views
    @NonNull
    public final Button btnDetails;
    @NonNull
    public final Button btnDrillDown;
    @NonNull
    private final TextView nameText;
    @NonNull
    private final TextView usersText;
    @NonNull
    private final TextView distributorsText;
    @NonNull
    private final TextView orderItemPriceText;
    @NonNull
    private final TextView orderValueText;
    @NonNull
    private final TextView deliveryItemPriceText;
    @NonNull
    private final TextView deliveryValueText;
    // variables
    @Nullable
    protected String mName;
    @Nullable
    protected String mUsers;
    @Nullable
    protected String mDistributors;
    @Nullable
    protected String mOrderItemPrice;
    @Nullable
    protected String mOrderValue;
    @Nullable
    protected String mDeliveryItemPrice;
    @Nullable
    protected String mDeliveryValue;
    // values
    private long mDirtyFlags = -1;

    public OrderVsDeliveryUserTabItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private OrderVsDeliveryUserTabItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.btnDetails = (Button) bindings[8];
        this.btnDrillDown = (Button) bindings[9];
        this.nameText = (TextView) bindings[1];
        this.nameText.setTag(null);
        this.usersText = (TextView) bindings[2];
        this.usersText.setTag(null);
        this.distributorsText = (TextView) bindings[3];
        this.distributorsText.setTag(null);
        this.orderItemPriceText = (TextView) bindings[4];
        this.orderItemPriceText.setTag(null);
        this.orderValueText = (TextView) bindings[5];
        this.orderValueText.setTag(null);
        this.deliveryItemPriceText = (TextView) bindings[6];
        this.deliveryItemPriceText.setTag(null);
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
        } else if (104 == variableId) {
            setUsers((String) variable);
        } else if (24 == variableId) {
            setDistributors((String) variable);
        } else if (51 == variableId) {
            setOrderItemPrice((String) variable);
        } else if (54 == variableId) {
            setOrderValue((String) variable);
        } else if (17 == variableId) {
            setDeliveryItemPrice((String) variable);
        } else if (20 == variableId) {
            setDeliveryValue((String) variable);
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

    public void setUsers(@Nullable String users) {
        this.mUsers = users;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(104);
        super.requestRebind();
    }

    public void setDistributors(@Nullable String distributors) {
        this.mDistributors = distributors;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    public void setOrderItemPrice(@Nullable String orderItemPrice) {
        this.mOrderItemPrice = orderItemPrice;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    public void setOrderValue(@Nullable String orderValue) {
        this.mOrderValue = orderValue;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    public void setDeliveryItemPrice(@Nullable String deliveryItemPrice) {
        this.mDeliveryItemPrice = deliveryItemPrice;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    public void setDeliveryValue(@Nullable String deliveryValue) {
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
        String users = mUsers;
        String distributors = mDistributors;
        String orderItemPrice = mOrderItemPrice;
        String orderValue = mOrderValue;
        String deliveryItemPrice = mDeliveryItemPrice;
        String deliveryValue = mDeliveryValue;
        if ((dirtyFlags & 0x81L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, name);
        }
        if ((dirtyFlags & 0x82L) != 0) {
            TextViewBindingAdapter.setText(this.usersText, users);
        }
        if ((dirtyFlags & 0x84L) != 0) {
            TextViewBindingAdapter.setText(this.distributorsText, distributors);
        }
        if ((dirtyFlags & 0x88L) != 0) {
            TextViewBindingAdapter.setText(this.orderItemPriceText, orderItemPrice);
        }
        if ((dirtyFlags & 0x90L) != 0) {
            TextViewBindingAdapter.setText(this.orderValueText, orderValue);
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            TextViewBindingAdapter.setText(this.deliveryItemPriceText, deliveryItemPrice);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            TextViewBindingAdapter.setText(this.deliveryValueText, deliveryValue);
        }
    }
}
