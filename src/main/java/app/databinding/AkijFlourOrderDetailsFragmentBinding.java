package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dalveno.generic.akijFlour.ui.order.OrderDetailsFragment;
import com.dalveno.lovello.R;
import com.google.android.material.button.MaterialButton;

import app.order.secondary.FenroBexViewModel2;

/**
 * Binding for the flour order details: the status button, the order items, the totals and the approval buttons, which show as the fragment allows.
 */
public class AkijFlourOrderDetailsFragmentBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_container, 4);
        sViewsWithIds.put(R.id.sub_total_view, 5);
        sViewsWithIds.put(R.id.discount_view, 6);
        sViewsWithIds.put(R.id.vat_view, 7);
        sViewsWithIds.put(R.id.total_view, 8);
        sViewsWithIds.put(R.id.volume_view, 9);
        sViewsWithIds.put(R.id.invoice_button, 10);
        sViewsWithIds.put(R.id.download_button, 11);
    }

    @NonNull
    public final MaterialButton approveButton;

    @NonNull
    public final TextView discountView;

    @NonNull
    public final MaterialButton downloadButton;

    @NonNull
    public final MaterialButton invoiceButton;

    @NonNull
    public final LinearLayout itemContainer;

    @NonNull
    public final MaterialButton rejectButton;

    @NonNull
    public final NestedScrollView rootLayout;

    @NonNull
    public final MaterialButton statusButton;

    @NonNull
    public final TextView subTotalView;

    @NonNull
    public final TextView totalView;

    @NonNull
    public final TextView vatView;

    @NonNull
    public final TextView volumeView;

    protected FenroBexViewModel2 mViewModel;

    protected boolean mCanApprove;

    protected String mStatusText;

    protected boolean mShowApproveButton;

    protected boolean mShowRejectButton;

    protected OrderDetailsFragment mFragment;

    private long mDirtyFlags = -1;

    public AkijFlourOrderDetailsFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private AkijFlourOrderDetailsFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.approveButton = (MaterialButton) bindings[2];
        this.discountView = (TextView) bindings[6];
        this.downloadButton = (MaterialButton) bindings[11];
        this.invoiceButton = (MaterialButton) bindings[10];
        this.itemContainer = (LinearLayout) bindings[4];
        this.rejectButton = (MaterialButton) bindings[3];
        this.rootLayout = (NestedScrollView) bindings[0];
        this.statusButton = (MaterialButton) bindings[1];
        this.subTotalView = (TextView) bindings[5];
        this.totalView = (TextView) bindings[8];
        this.vatView = (TextView) bindings[7];
        this.volumeView = (TextView) bindings[9];
        this.statusButton.setTag(null);
        this.approveButton.setTag(null);
        this.rejectButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x40L;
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
            setViewModel((FenroBexViewModel2) variable);
        } else if (7 == variableId) {
            setCanApprove((Boolean) variable);
        } else if (71 == variableId) {
            setStatusText((String) variable);
        } else if (55 == variableId) {
            setShowApproveButton((Boolean) variable);
        } else if (64 == variableId) {
            setShowRejectButton((Boolean) variable);
        } else if (19 == variableId) {
            setFragment((OrderDetailsFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable FenroBexViewModel2 viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(84);
        super.requestRebind();
    }

    public void setCanApprove(boolean canApprove) {
        this.mCanApprove = canApprove;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    public void setStatusText(@Nullable String statusText) {
        this.mStatusText = statusText;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }

    public void setShowApproveButton(boolean showApproveButton) {
        this.mShowApproveButton = showApproveButton;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    public void setShowRejectButton(boolean showRejectButton) {
        this.mShowRejectButton = showRejectButton;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    public void setFragment(@Nullable OrderDetailsFragment fragment) {
        this.mFragment = fragment;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(19);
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
        String statusText = mStatusText;
        boolean showApproveButton = mShowApproveButton;
        boolean showRejectButton = mShowRejectButton;

        if ((dirtyFlags & 0x44L) != 0) {
            TextViewBindingAdapter.setText(this.statusButton, statusText);
        }

        if ((dirtyFlags & 0x48L) != 0) {
            this.approveButton.setVisibility(showApproveButton ? View.VISIBLE : View.GONE);
        }

        if ((dirtyFlags & 0x50L) != 0) {
            this.rejectButton.setVisibility(showRejectButton ? View.VISIBLE : View.GONE);
        }
    }

    @NonNull
    public static AkijFlourOrderDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<AkijFlourOrderDetailsFragmentBinding>inflateInternal(inflater, R.layout.akij_flour_order_details_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AkijFlourOrderDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<AkijFlourOrderDetailsFragmentBinding>inflateInternal(inflater, R.layout.akij_flour_order_details_fragment, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static AkijFlourOrderDetailsFragmentBinding bind(@NonNull View view) {
        return (AkijFlourOrderDetailsFragmentBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.akij_flour_order_details_fragment);
    }
}
