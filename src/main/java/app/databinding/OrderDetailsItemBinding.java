package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dalveno.generic.dto.OrderDetailsBaseDTO;
import com.dalveno.lovello.R;

/**
 * Binding for one line of an order being edited: the product name comes from the order details, and
 * the unit, pack and volume quantity fields show only when showQuantityFields is set. Dirty bits:
 * 0x1 orderDetails, 0x2 showQuantityFields, 0x4 full rebind.
 */
public class OrderDetailsItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_unit_price, 3);
        sViewsWithIds.put(R.id.tv_quantity_info, 4);
        sViewsWithIds.put(R.id.et_quantity, 5);
        sViewsWithIds.put(R.id.tv_unit_label, 6);
        sViewsWithIds.put(R.id.et_unit_quantity, 7);
        sViewsWithIds.put(R.id.tv_pack_label, 8);
        sViewsWithIds.put(R.id.et_pack_quantity, 9);
        sViewsWithIds.put(R.id.tv_volume_label, 10);
        sViewsWithIds.put(R.id.et_volume_quantity, 11);
        sViewsWithIds.put(R.id.tv_total_amount, 12);
        sViewsWithIds.put(R.id.btn_delete, 13);
        sViewsWithIds.put(R.id.view_divider, 14);
    }

    // views
    @NonNull
    public final TextView tvUnitPrice;
    @NonNull
    public final TextView tvQuantityInfo;
    @NonNull
    public final EditText etQuantity;
    @NonNull
    public final TextView tvUnitLabel;
    @NonNull
    public final EditText etUnitQuantity;
    @NonNull
    public final TextView tvPackLabel;
    @NonNull
    public final EditText etPackQuantity;
    @NonNull
    public final TextView tvVolumeLabel;
    @NonNull
    public final EditText etVolumeQuantity;
    @NonNull
    public final TextView tvTotalAmount;
    @NonNull
    public final Button btnDelete;
    @NonNull
    public final View viewDivider;
    @NonNull
    private final TextView productNameText;
    @NonNull
    private final LinearLayout quantityFieldsLayout;
    // variables
    @Nullable
    protected OrderDetailsBaseDTO mOrderDetails;
    protected boolean mShowQuantityFields;
    // values
    private long mDirtyFlags = -1;

    public OrderDetailsItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private OrderDetailsItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.tvUnitPrice = (TextView) bindings[3];
        this.tvQuantityInfo = (TextView) bindings[4];
        this.etQuantity = (EditText) bindings[5];
        this.tvUnitLabel = (TextView) bindings[6];
        this.etUnitQuantity = (EditText) bindings[7];
        this.tvPackLabel = (TextView) bindings[8];
        this.etPackQuantity = (EditText) bindings[9];
        this.tvVolumeLabel = (TextView) bindings[10];
        this.etVolumeQuantity = (EditText) bindings[11];
        this.tvTotalAmount = (TextView) bindings[12];
        this.btnDelete = (Button) bindings[13];
        this.viewDivider = (View) bindings[14];
        this.productNameText = (TextView) bindings[1];
        this.productNameText.setTag(null);
        this.quantityFieldsLayout = (LinearLayout) bindings[2];
        this.quantityFieldsLayout.setTag(null);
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
        if (50 == variableId) {
            setOrderDetails((OrderDetailsBaseDTO) variable);
        } else if (80 == variableId) {
            setShowQuantityFields((boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setOrderDetails(@Nullable OrderDetailsBaseDTO orderDetails) {
        this.mOrderDetails = orderDetails;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    public void setShowQuantityFields(boolean showQuantityFields) {
        this.mShowQuantityFields = showQuantityFields;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(80);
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
        OrderDetailsBaseDTO orderDetails = mOrderDetails;
        boolean showQuantityFields = mShowQuantityFields;
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.productNameText, orderDetails != null && orderDetails.getProduct() != null ? orderDetails.getProduct().getName() : null);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.quantityFieldsLayout.setVisibility(showQuantityFields ? View.VISIBLE : View.GONE);
        }
    }
}
