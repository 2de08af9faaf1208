package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Binding for one parent market of the profile: its level and its name and code. Dirty bits: 0x1
 * solnoTo, 0x2 marketInfo, 0x4 full rebind.
 */
public class ProfileInfoParentMarketNameListItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final TextView solnoToText;
    @NonNull
    private final TextView marketInfoText;
    // variables
    @Nullable
    protected String mSolnoTo;
    @Nullable
    protected String mMarketInfo;
    // values
    private long mDirtyFlags = -1;

    public ProfileInfoParentMarketNameListItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ProfileInfoParentMarketNameListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.solnoToText = (TextView) bindings[1];
        this.solnoToText.setTag(null);
        this.marketInfoText = (TextView) bindings[2];
        this.marketInfoText.setTag(null);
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
        if (86 == variableId) {
            setSolnoTo((String) variable);
        } else if (44 == variableId) {
            setMarketInfo((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setSolnoTo(@Nullable String solnoTo) {
        this.mSolnoTo = solnoTo;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    public void setMarketInfo(@Nullable String marketInfo) {
        this.mMarketInfo = marketInfo;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(44);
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
        String solnoTo = mSolnoTo;
        String marketInfo = mMarketInfo;
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.solnoToText, solnoTo);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.marketInfoText, marketInfo);
        }
    }
}
