package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.lovello.R;

import app.salestarget.SalesTargetViewModel;
import app.salestarget.TargetTabsViewModel;

/**
 * Binding for the sales targets: the fragment adds one row per target to llTargets; the empty
 * message shows while there are none. Dirty bits: 0x1 viewModel, 0x2 sharedViewModel, 0x4 empty,
 * 0x8 full rebind.
 */
public class SalesTargetFragmentBinding2 extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_back, 2);
        sViewsWithIds.put(R.id.ll_targets, 3);
    }

    // views
    @NonNull
    public final TextView tvBack;
    @NonNull
    public final LinearLayout llTargets;
    @NonNull
    private final TextView emptyText;
    // variables
    @Nullable
    protected SalesTargetViewModel mViewModel;
    @Nullable
    protected TargetTabsViewModel mSharedViewModel;
    protected boolean mEmpty;
    // values
    private long mDirtyFlags = -1;

    public SalesTargetFragmentBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private SalesTargetFragmentBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.tvBack = (TextView) bindings[2];
        this.llTargets = (LinearLayout) bindings[3];
        this.emptyText = (TextView) bindings[1];
        this.emptyText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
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
        if (106 == variableId) {
            setViewModel((SalesTargetViewModel) variable);
        } else if (72 == variableId) {
            setSharedViewModel((TargetTabsViewModel) variable);
        } else if (26 == variableId) {
            setEmpty((boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable SalesTargetViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    public void setSharedViewModel(@Nullable TargetTabsViewModel sharedViewModel) {
        this.mSharedViewModel = sharedViewModel;
    }

    public void setEmpty(boolean empty) {
        this.mEmpty = empty;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(26);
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
        boolean empty = mEmpty;
        if ((dirtyFlags & 0xcL) != 0) {
            this.emptyText.setVisibility(empty ? View.VISIBLE : View.GONE);
        }
    }
}
