package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dalveno.lovello.R;

/**
 * Binding for one retailer card of the order summary: title, order count and amount, and the volume
 * when showVolumeWithAmount is set. Dirty bits: 0x1 title, 0x2 orderCount, 0x4 orderAmount, 0x8
 * orderVolume, 0x10 showVolumeWithAmount, 0x20 full rebind.
 */
public class OrderSummaryItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.count_label, 5);
    }

    // views
    @NonNull
    public final TextView countLabel;
    @NonNull
    public final CardView card;
    @NonNull
    private final TextView titleText;
    @NonNull
    private final TextView countText;
    @NonNull
    private final TextView amountText;
    @NonNull
    private final TextView volumeText;
    // variables
    @Nullable
    protected String mTitle;
    protected int mOrderCount;
    protected double mOrderAmount;
    protected double mOrderVolume;
    protected boolean mShowVolumeWithAmount;
    // values
    private long mDirtyFlags = -1;

    public OrderSummaryItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private OrderSummaryItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.countLabel = (TextView) bindings[5];
        this.card = (CardView) bindings[0];
        this.card.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.countText = (TextView) bindings[2];
        this.countText.setTag(null);
        this.amountText = (TextView) bindings[3];
        this.amountText.setTag(null);
        this.volumeText = (TextView) bindings[4];
        this.volumeText.setTag(null);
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
        if (91 == variableId) {
            setTitle((String) variable);
        } else if (49 == variableId) {
            setOrderCount((int) variable);
        } else if (48 == variableId) {
            setOrderAmount((double) variable);
        } else if (56 == variableId) {
            setOrderVolume((double) variable);
        } else if (84 == variableId) {
            setShowVolumeWithAmount((boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setTitle(@Nullable String title) {
        this.mTitle = title;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(91);
        super.requestRebind();
    }

    public void setOrderCount(int orderCount) {
        this.mOrderCount = orderCount;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    public void setOrderAmount(double orderAmount) {
        this.mOrderAmount = orderAmount;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    public void setOrderVolume(double orderVolume) {
        this.mOrderVolume = orderVolume;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    public void setShowVolumeWithAmount(boolean showVolumeWithAmount) {
        this.mShowVolumeWithAmount = showVolumeWithAmount;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(84);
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
        String title = mTitle;
        int orderCount = mOrderCount;
        double orderAmount = mOrderAmount;
        double orderVolume = mOrderVolume;
        boolean showVolumeWithAmount = mShowVolumeWithAmount;
        if ((dirtyFlags & 0x21L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, title);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            TextViewBindingAdapter.setText(this.countText, String.valueOf(orderCount));
        }
        if ((dirtyFlags & 0x24L) != 0) {
            TextViewBindingAdapter.setText(this.amountText, String.valueOf(orderAmount));
        }
        if ((dirtyFlags & 0x28L) != 0) {
            TextViewBindingAdapter.setText(this.volumeText, String.valueOf(orderVolume));
        }
        if ((dirtyFlags & 0x30L) != 0) {
            this.volumeText.setVisibility(showVolumeWithAmount ? View.VISIBLE : View.GONE);
        }
    }
}
