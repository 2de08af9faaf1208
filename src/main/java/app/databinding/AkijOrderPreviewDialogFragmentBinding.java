package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalveno.lovello.R;
import com.google.android.material.button.MaterialButton;

import app.order.OrderPreviewDialog;
import app.order.OrderPreviewViewModel;

/**
 * Binding for the plastics order preview: the items, the totals, and the actions before and after the order is submitted.
 */
public class AkijOrderPreviewDialogFragmentBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_items, 1);
        sViewsWithIds.put(R.id.tv_sub_total, 2);
        sViewsWithIds.put(R.id.tv_discount_total, 3);
        sViewsWithIds.put(R.id.tv_vat_total, 4);
        sViewsWithIds.put(R.id.tv_total_amount, 5);
        sViewsWithIds.put(R.id.layout_pre_submit, 6);
        sViewsWithIds.put(R.id.btn_cancel, 7);
        sViewsWithIds.put(R.id.btn_submit, 8);
        sViewsWithIds.put(R.id.layout_post_submit, 9);
        sViewsWithIds.put(R.id.layout_post_submit_actions, 10);
        sViewsWithIds.put(R.id.btn_dashboard, 11);
        sViewsWithIds.put(R.id.btn_download, 12);
    }

    @NonNull
    public final MaterialButton btnCancel;

    @NonNull
    public final MaterialButton btnDashboard;

    @NonNull
    public final MaterialButton btnDownload;

    @NonNull
    public final MaterialButton btnSubmit;

    @NonNull
    public final LinearLayout layoutItems;

    @NonNull
    public final LinearLayout layoutPostSubmit;

    @NonNull
    public final LinearLayout layoutPostSubmitActions;

    @NonNull
    public final LinearLayout layoutPreSubmit;

    @NonNull
    public final TextView tvDiscountTotal;

    @NonNull
    public final TextView tvSubTotal;

    @NonNull
    public final TextView tvTotalAmount;

    @NonNull
    public final TextView tvVatTotal;

    @NonNull
    private final LinearLayout mboundView0;

    protected OrderPreviewViewModel mViewModel;

    protected OrderPreviewDialog mHandler;

    private long mDirtyFlags = -1;

    public AkijOrderPreviewDialogFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private AkijOrderPreviewDialogFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.btnCancel = (MaterialButton) bindings[7];
        this.btnDashboard = (MaterialButton) bindings[11];
        this.btnDownload = (MaterialButton) bindings[12];
        this.btnSubmit = (MaterialButton) bindings[8];
        this.layoutItems = (LinearLayout) bindings[1];
        this.layoutPostSubmit = (LinearLayout) bindings[9];
        this.layoutPostSubmitActions = (LinearLayout) bindings[10];
        this.layoutPreSubmit = (LinearLayout) bindings[6];
        this.tvDiscountTotal = (TextView) bindings[3];
        this.tvSubTotal = (TextView) bindings[2];
        this.tvTotalAmount = (TextView) bindings[5];
        this.tvVatTotal = (TextView) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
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
        if (84 == variableId) {
            setViewModel((OrderPreviewViewModel) variable);
        } else if (20 == variableId) {
            setHandler((OrderPreviewDialog) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable OrderPreviewViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(84);
        super.requestRebind();
    }

    public void setHandler(@Nullable OrderPreviewDialog handler) {
        this.mHandler = handler;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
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
    }

    @NonNull
    public static AkijOrderPreviewDialogFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<AkijOrderPreviewDialogFragmentBinding>inflateInternal(inflater, R.layout.akij_order_preview_dialog_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AkijOrderPreviewDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<AkijOrderPreviewDialogFragmentBinding>inflateInternal(inflater, R.layout.akij_order_preview_dialog_fragment, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static AkijOrderPreviewDialogFragmentBinding bind(@NonNull View view) {
        return (AkijOrderPreviewDialogFragmentBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.akij_order_preview_dialog_fragment);
    }
}
