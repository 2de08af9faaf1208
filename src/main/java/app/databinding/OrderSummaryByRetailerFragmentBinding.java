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

import app.order4.OrderSummaryViewModel;

/**
 * Binding for the order summary per retailer: the fragment adds one card per retailer to
 * summaryContainer; the total count, amount and volume fill the footer. Dirty bits: 0x1
 * sharedViewModel, 0x2 totalCount, 0x4 totalAmount, 0x8 totalVolume, 0x10 full rebind.
 */
public class OrderSummaryByRetailerFragmentBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.excel_button, 4);
        sViewsWithIds.put(R.id.pdf_button, 5);
        sViewsWithIds.put(R.id.summary_container, 6);
    }

    // views
    @NonNull
    public final Button excelButton;
    @NonNull
    public final Button pdfButton;
    @NonNull
    public final LinearLayout summaryContainer;
    @NonNull
    private final TextView totalCountText;
    @NonNull
    private final TextView totalAmountText;
    @NonNull
    private final TextView totalVolumeText;
    // variables
    @Nullable
    protected OrderSummaryViewModel mSharedViewModel;
    protected int mTotalCount;
    protected int mTotalAmount;
    protected int mTotalVolume;
    // values
    private long mDirtyFlags = -1;

    public OrderSummaryByRetailerFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private OrderSummaryByRetailerFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.excelButton = (Button) bindings[4];
        this.pdfButton = (Button) bindings[5];
        this.summaryContainer = (LinearLayout) bindings[6];
        this.totalCountText = (TextView) bindings[1];
        this.totalCountText.setTag(null);
        this.totalAmountText = (TextView) bindings[2];
        this.totalAmountText.setTag(null);
        this.totalVolumeText = (TextView) bindings[3];
        this.totalVolumeText.setTag(null);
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
        if (72 == variableId) {
            setSharedViewModel((OrderSummaryViewModel) variable);
        } else if (93 == variableId) {
            setTotalCount((int) variable);
        } else if (92 == variableId) {
            setTotalAmount((int) variable);
        } else if (101 == variableId) {
            setTotalVolume((int) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setSharedViewModel(@Nullable OrderSummaryViewModel sharedViewModel) {
        this.mSharedViewModel = sharedViewModel;
    }

    public void setTotalCount(int totalCount) {
        this.mTotalCount = totalCount;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(93);
        super.requestRebind();
    }

    public void setTotalAmount(int totalAmount) {
        this.mTotalAmount = totalAmount;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(92);
        super.requestRebind();
    }

    public void setTotalVolume(int totalVolume) {
        this.mTotalVolume = totalVolume;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(101);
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
        int totalCount = mTotalCount;
        int totalAmount = mTotalAmount;
        int totalVolume = mTotalVolume;
        if ((dirtyFlags & 0x12L) != 0) {
            TextViewBindingAdapter.setText(this.totalCountText, String.valueOf(totalCount));
        }
        if ((dirtyFlags & 0x14L) != 0) {
            TextViewBindingAdapter.setText(this.totalAmountText, String.valueOf(totalAmount));
        }
        if ((dirtyFlags & 0x18L) != 0) {
            TextViewBindingAdapter.setText(this.totalVolumeText, String.valueOf(totalVolume));
        }
    }
}
