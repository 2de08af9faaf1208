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

import app.order.secondary.FenroBexViewModel;

/**
 * Binding for the flour order preview: the items, the totals, and the actions before and after the order is submitted.
 */
public class AkijFlourPreviewDialogFragmentBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_items, 1);
        sViewsWithIds.put(R.id.tv_sub_total, 2);
        sViewsWithIds.put(R.id.tv_discount_total, 3);
        sViewsWithIds.put(R.id.tv_vat_total, 4);
        sViewsWithIds.put(R.id.tv_total_amount, 5);
        sViewsWithIds.put(R.id.layout_before_submit, 6);
        sViewsWithIds.put(R.id.btn_close, 7);
        sViewsWithIds.put(R.id.btn_submit, 8);
        sViewsWithIds.put(R.id.layout_submitted, 9);
        sViewsWithIds.put(R.id.layout_submitted_actions, 10);
        sViewsWithIds.put(R.id.btn_dashboard, 11);
        sViewsWithIds.put(R.id.btn_invoice, 12);
    }

    @NonNull
    public final MaterialButton btnClose;

    @NonNull
    public final MaterialButton btnDashboard;

    @NonNull
    public final MaterialButton btnInvoice;

    @NonNull
    public final MaterialButton btnSubmit;

    @NonNull
    public final LinearLayout layoutBeforeSubmit;

    @NonNull
    public final LinearLayout layoutSubmitted;

    @NonNull
    public final LinearLayout layoutSubmittedActions;

    @NonNull
    public final LinearLayout llItems;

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

    protected FenroBexViewModel mViewModel;

    private long mDirtyFlags = -1;

    public AkijFlourPreviewDialogFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private AkijFlourPreviewDialogFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.btnClose = (MaterialButton) bindings[7];
        this.btnDashboard = (MaterialButton) bindings[11];
        this.btnInvoice = (MaterialButton) bindings[12];
        this.btnSubmit = (MaterialButton) bindings[8];
        this.layoutBeforeSubmit = (LinearLayout) bindings[6];
        this.layoutSubmitted = (LinearLayout) bindings[9];
        this.layoutSubmittedActions = (LinearLayout) bindings[10];
        this.llItems = (LinearLayout) bindings[1];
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
        if (84 == variableId) {
            setViewModel((FenroBexViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable FenroBexViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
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
    }

    @NonNull
    public static AkijFlourPreviewDialogFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<AkijFlourPreviewDialogFragmentBinding>inflateInternal(inflater, R.layout.akij_flour_preview_dialog_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AkijFlourPreviewDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<AkijFlourPreviewDialogFragmentBinding>inflateInternal(inflater, R.layout.akij_flour_preview_dialog_fragment, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static AkijFlourPreviewDialogFragmentBinding bind(@NonNull View view) {
        return (AkijFlourPreviewDialogFragmentBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.akij_flour_preview_dialog_fragment);
    }
}
