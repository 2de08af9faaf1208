package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalveno.lovello.R;

/**
 * Binding for order_vs_delivery_by_user_details_dialog_fragment: the market name, the container of
 * the product rows and the close button.
 */
public class OrderVsDeliveryByUserDetailsDialogFragmentBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.ll_container, 2);
        sViewsWithIds.put(R.id.btn_close, 3);
    }

    // views
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final LinearLayout llContainer;
    @NonNull
    public final Button btnClose;
    // values
    private long mDirtyFlags = -1;

    public OrderVsDeliveryByUserDetailsDialogFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private OrderVsDeliveryByUserDetailsDialogFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.tvTitle = (TextView) bindings[1];
        this.llContainer = (LinearLayout) bindings[2];
        this.btnClose = (Button) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static OrderVsDeliveryByUserDetailsDialogFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<OrderVsDeliveryByUserDetailsDialogFragmentBinding>inflateInternal(inflater, R.layout.order_vs_delivery_by_user_details_dialog_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static OrderVsDeliveryByUserDetailsDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<OrderVsDeliveryByUserDetailsDialogFragmentBinding>inflateInternal(inflater, R.layout.order_vs_delivery_by_user_details_dialog_fragment, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static OrderVsDeliveryByUserDetailsDialogFragmentBinding bind(@NonNull View view) {
        return (OrderVsDeliveryByUserDetailsDialogFragmentBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.order_vs_delivery_by_user_details_dialog_fragment);
    }
}
