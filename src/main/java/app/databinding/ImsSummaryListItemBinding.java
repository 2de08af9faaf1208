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

import com.dalveno.generic.dto.ImsSummaryDTO;
import com.dalveno.lovello.R;

/**
 * Binding for one IMS summary row: the market, the distributors and users, and the brand volumes.
 */
public class ImsSummaryListItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.market_view, 3);
        sViewsWithIds.put(R.id.brand_volume_container, 4);
        sViewsWithIds.put(R.id.action_view, 5);
    }

    @NonNull
    public final ImageView actionView;

    @NonNull
    public final LinearLayout brandVolumeContainer;

    @NonNull
    public final TextView distributorsText;

    @NonNull
    public final TextView marketView;

    @NonNull
    public final TextView usersText;

    @NonNull
    private final LinearLayout mboundView0;

    protected ImsSummaryDTO mImsSummary;

    protected String mDistributors;

    protected String mUsers;

    protected boolean mCompact;

    private long mDirtyFlags = -1;

    public ImsSummaryListItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ImsSummaryListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.actionView = (ImageView) bindings[5];
        this.brandVolumeContainer = (LinearLayout) bindings[4];
        this.distributorsText = (TextView) bindings[1];
        this.marketView = (TextView) bindings[3];
        this.usersText = (TextView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.distributorsText.setTag(null);
        this.usersText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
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
        if (27 == variableId) {
            setImsSummary((ImsSummaryDTO) variable);
        } else if (12 == variableId) {
            setDistributors((String) variable);
        } else if (82 == variableId) {
            setUsers((String) variable);
        } else if (9 == variableId) {
            setCompact((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setImsSummary(@Nullable ImsSummaryDTO imsSummary) {
        this.mImsSummary = imsSummary;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    public void setDistributors(@Nullable String distributors) {
        this.mDistributors = distributors;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    public void setUsers(@Nullable String users) {
        this.mUsers = users;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(82);
        super.requestRebind();
    }

    public void setCompact(boolean compact) {
        this.mCompact = compact;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(9);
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
        String distributors = mDistributors;
        String users = mUsers;
        boolean compact = mCompact;

        if ((dirtyFlags & 0x12L) != 0) {
            TextViewBindingAdapter.setText(this.distributorsText, distributors);
        }

        if ((dirtyFlags & 0x14L) != 0) {
            TextViewBindingAdapter.setText(this.usersText, users);
        }

        if ((dirtyFlags & 0x18L) != 0) {
            this.usersText.setVisibility(compact ? View.GONE : View.VISIBLE);
        }
    }

    @NonNull
    public static ImsSummaryListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ImsSummaryListItemBinding>inflateInternal(inflater, R.layout.ims_summary_list_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ImsSummaryListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<ImsSummaryListItemBinding>inflateInternal(inflater, R.layout.ims_summary_list_item, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ImsSummaryListItemBinding bind(@NonNull View view) {
        return (ImsSummaryListItemBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.ims_summary_list_item);
    }
}
