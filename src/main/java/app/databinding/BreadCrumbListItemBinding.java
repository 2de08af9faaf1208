package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dalveno.lovello.R;

/**
 * Binding for one step of a bread crumb: the home icon for the first step, the name, and the arrow after every step but the last.
 */
public class BreadCrumbListItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
    }

    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final ImageView ivHome;

    @NonNull
    public final LinearLayout layoutItem;

    @NonNull
    public final TextView tvName;

    protected String mName;

    protected boolean mIsHome;

    protected boolean mShowArrow;

    private long mDirtyFlags = -1;

    public BreadCrumbListItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private BreadCrumbListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.ivArrow = (ImageView) bindings[3];
        this.ivHome = (ImageView) bindings[1];
        this.layoutItem = (LinearLayout) bindings[0];
        this.tvName = (TextView) bindings[2];
        this.ivHome.setTag(null);
        this.tvName.setTag(null);
        this.ivArrow.setTag(null);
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
        if (43 == variableId) {
            setName((String) variable);
        } else if (31 == variableId) {
            setIsHome((Boolean) variable);
        } else if (56 == variableId) {
            setShowArrow((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setName(@Nullable String name) {
        this.mName = name;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    public void setIsHome(boolean isHome) {
        this.mIsHome = isHome;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    public void setShowArrow(boolean showArrow) {
        this.mShowArrow = showArrow;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(56);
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
        String name = mName;
        boolean isHome = mIsHome;
        boolean showArrow = mShowArrow;

        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.tvName, name);
        }

        if ((dirtyFlags & 0xaL) != 0) {
            this.ivHome.setVisibility(isHome ? View.VISIBLE : View.GONE);
        }

        if ((dirtyFlags & 0xcL) != 0) {
            this.ivArrow.setVisibility(showArrow ? View.VISIBLE : View.GONE);
        }
    }

    @NonNull
    public static BreadCrumbListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<BreadCrumbListItemBinding>inflateInternal(inflater, R.layout.bread_crumb_list_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BreadCrumbListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<BreadCrumbListItemBinding>inflateInternal(inflater, R.layout.bread_crumb_list_item, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static BreadCrumbListItemBinding bind(@NonNull View view) {
        return (BreadCrumbListItemBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.bread_crumb_list_item);
    }
}
