package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dalveno.lovello.R;

/**
 * Binding for one market of the zero sales customer info: the title, and the users and distributors
 * lines when there are any; the fragment fills the lines. Dirty bits: 0x1 title, 0x2 hasUsers, 0x4
 * hasDistributors, 0x8 full rebind.
 */
public class ZeroSalesCustomerInfoListItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_retailers, 4);
        sViewsWithIds.put(R.id.btn_customers, 5);
        sViewsWithIds.put(R.id.btn_drill_down, 6);
    }

    // views
    @NonNull
    public final TextView tvUsers;
    @NonNull
    public final TextView tvDistributors;
    @NonNull
    public final TextView tvRetailers;
    @NonNull
    public final Button btnCustomers;
    @NonNull
    public final Button btnDrillDown;
    @NonNull
    private final TextView titleText;
    // variables
    @Nullable
    protected String mTitle;
    protected boolean mHasUsers;
    protected boolean mHasDistributors;
    // values
    private long mDirtyFlags = -1;

    public ZeroSalesCustomerInfoListItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ZeroSalesCustomerInfoListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.tvUsers = (TextView) bindings[2];
        this.tvUsers.setTag(null);
        this.tvDistributors = (TextView) bindings[3];
        this.tvDistributors.setTag(null);
        this.tvRetailers = (TextView) bindings[4];
        this.btnCustomers = (Button) bindings[5];
        this.btnDrillDown = (Button) bindings[6];
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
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
        if (91 == variableId) {
            setTitle((String) variable);
        } else if (34 == variableId) {
            setHasUsers((boolean) variable);
        } else if (29 == variableId) {
            setHasDistributors((boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setTitle(@Nullable String title) {
        this.mTitle = title;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(91);
        super.requestRebind();
    }

    public void setHasUsers(boolean hasUsers) {
        this.mHasUsers = hasUsers;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    public void setHasDistributors(boolean hasDistributors) {
        this.mHasDistributors = hasDistributors;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(29);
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
        String title = mTitle;
        boolean hasUsers = mHasUsers;
        boolean hasDistributors = mHasDistributors;
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, title);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.tvUsers.setVisibility(hasUsers ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.tvDistributors.setVisibility(hasDistributors ? View.VISIBLE : View.GONE);
        }
    }
}
