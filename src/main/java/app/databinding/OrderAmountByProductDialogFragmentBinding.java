package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dalveno.lovello.R;

/**
 * Binding for the per-product order amount dialog of one customer. The dialog adds one row per
 * product to itemContainer; the three totals fill the footer. Dirty bits: 0x1 editable, 0x2
 * totalAmount, 0x4 totalVolume, 0x8 totalUnits, 0x10 full rebind.
 */
public class OrderAmountByProductDialogFragmentBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.customer_name, 4);
        sViewsWithIds.put(R.id.close_button, 5);
        sViewsWithIds.put(R.id.item_container, 6);
    }

    // views
    @NonNull
    public final TextView customerName;
    @NonNull
    public final Button closeButton;
    @NonNull
    public final LinearLayout itemContainer;
    @NonNull
    private final TextView totalUnitsText;
    @NonNull
    private final TextView totalVolumeText;
    @NonNull
    private final TextView totalAmountText;
    // variables
    protected boolean mEditable;
    protected int mTotalAmount;
    protected int mTotalVolume;
    protected int mTotalUnits;
    // values
    private long mDirtyFlags = -1;

    public OrderAmountByProductDialogFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private OrderAmountByProductDialogFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.customerName = (TextView) bindings[4];
        this.closeButton = (Button) bindings[5];
        this.itemContainer = (LinearLayout) bindings[6];
        this.totalUnitsText = (TextView) bindings[1];
        this.totalUnitsText.setTag(null);
        this.totalVolumeText = (TextView) bindings[2];
        this.totalVolumeText.setTag(null);
        this.totalAmountText = (TextView) bindings[3];
        this.totalAmountText.setTag(null);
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
        if (25 == variableId) {
            setEditable((boolean) variable);
        } else if (92 == variableId) {
            setTotalAmount((int) variable);
        } else if (101 == variableId) {
            setTotalVolume((int) variable);
        } else if (100 == variableId) {
            setTotalUnits((int) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setEditable(boolean editable) {
        this.mEditable = editable;
    }

    public void setTotalAmount(int totalAmount) {
        this.mTotalAmount = totalAmount;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(92);
        super.requestRebind();
    }

    public void setTotalVolume(int totalVolume) {
        this.mTotalVolume = totalVolume;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    public void setTotalUnits(int totalUnits) {
        this.mTotalUnits = totalUnits;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(100);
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
        int totalAmount = mTotalAmount;
        int totalVolume = mTotalVolume;
        int totalUnits = mTotalUnits;
        if ((dirtyFlags & 0x18L) != 0) {
            TextViewBindingAdapter.setText(this.totalUnitsText, String.valueOf(totalUnits));
        }
        if ((dirtyFlags & 0x14L) != 0) {
            TextViewBindingAdapter.setText(this.totalVolumeText, String.valueOf(totalVolume));
        }
        if ((dirtyFlags & 0x12L) != 0) {
            TextViewBindingAdapter.setText(this.totalAmountText, String.valueOf(totalAmount));
        }
    }
}
