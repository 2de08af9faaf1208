package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dalveno.generic.dto.OrderDetailsBaseDTO;

import app.order4.OrderPreviewViewModel;

/**
 * Binding for one product line of the order preview: product name, quantity and total amount of the
 * line. Dirty bits: 0x1 detail, 0x2 viewModel, 0x4 full rebind.
 */
public class OrderDetailsListItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final TextView productText;
    @NonNull
    private final TextView quantityText;
    @NonNull
    private final TextView amountText;
    // variables
    @Nullable
    protected OrderDetailsBaseDTO mDetail;
    @Nullable
    protected OrderPreviewViewModel mViewModel;
    // values
    private long mDirtyFlags = -1;

    public OrderDetailsListItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private OrderDetailsListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.productText = (TextView) bindings[1];
        this.productText.setTag(null);
        this.quantityText = (TextView) bindings[2];
        this.quantityText.setTag(null);
        this.amountText = (TextView) bindings[3];
        this.amountText.setTag(null);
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
        if (22 == variableId) {
            setDetail((OrderDetailsBaseDTO) variable);
        } else if (106 == variableId) {
            setViewModel((OrderPreviewViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setDetail(@Nullable OrderDetailsBaseDTO detail) {
        this.mDetail = detail;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    public void setViewModel(@Nullable OrderPreviewViewModel viewModel) {
        this.mViewModel = viewModel;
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
        OrderDetailsBaseDTO detail = mDetail;
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.productText, detail != null && detail.getProduct() != null ? detail.getProduct().getName() : null);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.quantityText, detail != null ? String.valueOf(detail.getQuantity()) : null);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.amountText, detail != null ? String.valueOf(detail.getTotalAmount()) : null);
        }
    }
}
