package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dalveno.lovello.R;

/**
 * Binding for one product row of the order amount dialog: title, unit count, volume and amount fill
 * their text views. Dirty bits: 0x1 title, 0x2 unitCount, 0x4 volume, 0x8 amount, 0x10 editable,
 * 0x20 full rebind.
 */
public class OrderAmountByProductDialogListItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.unit_count_label, 5);
    }

    // views
    @NonNull
    public final TextView unitCountLabel;
    @NonNull
    private final TextView titleText;
    @NonNull
    private final TextView unitCountText;
    @NonNull
    private final TextView volumeText;
    @NonNull
    private final TextView amountText;
    // variables
    @Nullable
    protected String mTitle;
    protected int mUnitCount;
    protected double mVolume;
    protected double mAmount;
    protected boolean mEditable;
    // values
    private long mDirtyFlags = -1;

    public OrderAmountByProductDialogListItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private OrderAmountByProductDialogListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.unitCountLabel = (TextView) bindings[5];
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.unitCountText = (TextView) bindings[2];
        this.unitCountText.setTag(null);
        this.volumeText = (TextView) bindings[3];
        this.volumeText.setTag(null);
        this.amountText = (TextView) bindings[4];
        this.amountText.setTag(null);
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
        } else if (103 == variableId) {
            setUnitCount((int) variable);
        } else if (107 == variableId) {
            setVolume((double) variable);
        } else if (4 == variableId) {
            setAmount((double) variable);
        } else if (25 == variableId) {
            setEditable((boolean) variable);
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

    public void setUnitCount(int unitCount) {
        this.mUnitCount = unitCount;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(103);
        super.requestRebind();
    }

    public void setVolume(double volume) {
        this.mVolume = volume;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(107);
        super.requestRebind();
    }

    public void setAmount(double amount) {
        this.mAmount = amount;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public void setEditable(boolean editable) {
        this.mEditable = editable;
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
        int unitCount = mUnitCount;
        double volume = mVolume;
        double amount = mAmount;
        if ((dirtyFlags & 0x21L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, title);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            TextViewBindingAdapter.setText(this.unitCountText, String.valueOf(unitCount));
        }
        if ((dirtyFlags & 0x24L) != 0) {
            TextViewBindingAdapter.setText(this.volumeText, String.valueOf(volume));
        }
        if ((dirtyFlags & 0x28L) != 0) {
            TextViewBindingAdapter.setText(this.amountText, String.valueOf(amount));
        }
    }
}
