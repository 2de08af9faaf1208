package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.generic.dto.FenroBexDTO;
import com.dalveno.lovello.R;

/**
 * Binding for one order of the multiple invoice submit dialog. The adapter fills the distributor
 * name and amount and shows one of the two selection marks. Dirty bits: 0x1 order, 0x2 full rebind.
 */
public class MultipleInvoiceSubmitDialogItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_selected, 1);
        sViewsWithIds.put(R.id.iv_unselected, 2);
        sViewsWithIds.put(R.id.tv_distributor_name, 3);
        sViewsWithIds.put(R.id.tv_total_amount, 4);
    }

    // views
    @NonNull
    public final ImageView ivSelected;
    @NonNull
    public final ImageView ivUnselected;
    @NonNull
    public final TextView tvDistributorName;
    @NonNull
    public final TextView tvTotalAmount;
    // variables
    @Nullable
    protected FenroBexDTO mOrder;
    // values
    private long mDirtyFlags = -1;

    public MultipleInvoiceSubmitDialogItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private MultipleInvoiceSubmitDialogItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.ivSelected = (ImageView) bindings[1];
        this.ivUnselected = (ImageView) bindings[2];
        this.tvDistributorName = (TextView) bindings[3];
        this.tvTotalAmount = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
            setOrder((FenroBexDTO) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setOrder(@Nullable FenroBexDTO order) {
        this.mOrder = order;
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
    }
}
