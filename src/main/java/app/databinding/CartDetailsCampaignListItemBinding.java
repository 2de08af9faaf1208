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

/**
 * Binding for one campaign offer row: the offer name, and the percentage, quantity and discount, each shown only when the offer has it.
 */
public class CartDetailsCampaignListItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_name, 5);
    }

    @NonNull
    public final TextView tvDiscount;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvPercentage;

    @NonNull
    public final TextView tvQuantity;

    @NonNull
    private final LinearLayout mboundView0;

    @NonNull
    private final View divider;

    protected boolean mIsLast;

    protected boolean mShowPercentage;

    protected boolean mShowQuantity;

    protected boolean mShowDiscount;

    private long mDirtyFlags = -1;

    public CartDetailsCampaignListItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private CartDetailsCampaignListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.tvDiscount = (TextView) bindings[3];
        this.tvName = (TextView) bindings[5];
        this.tvPercentage = (TextView) bindings[1];
        this.tvQuantity = (TextView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvPercentage.setTag(null);
        this.tvQuantity.setTag(null);
        this.tvDiscount.setTag(null);
        this.divider = (View) bindings[4];
        this.divider.setTag(null);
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
        if (32 == variableId) {
            setIsLast((Boolean) variable);
        } else if (61 == variableId) {
            setShowPercentage((Boolean) variable);
        } else if (63 == variableId) {
            setShowQuantity((Boolean) variable);
        } else if (58 == variableId) {
            setShowDiscount((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setIsLast(boolean isLast) {
        this.mIsLast = isLast;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    public void setShowPercentage(boolean showPercentage) {
        this.mShowPercentage = showPercentage;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    public void setShowQuantity(boolean showQuantity) {
        this.mShowQuantity = showQuantity;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    public void setShowDiscount(boolean showDiscount) {
        this.mShowDiscount = showDiscount;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(58);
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
        boolean showPercentage = mShowPercentage;
        boolean showQuantity = mShowQuantity;
        boolean showDiscount = mShowDiscount;
        boolean isLast = mIsLast;

        if ((dirtyFlags & 0x12L) != 0) {
            this.tvPercentage.setVisibility(showPercentage ? View.VISIBLE : View.GONE);
        }

        if ((dirtyFlags & 0x14L) != 0) {
            this.tvQuantity.setVisibility(showQuantity ? View.VISIBLE : View.GONE);
        }

        if ((dirtyFlags & 0x18L) != 0) {
            this.tvDiscount.setVisibility(showDiscount ? View.VISIBLE : View.GONE);
        }

        if ((dirtyFlags & 0x11L) != 0) {
            this.divider.setVisibility(isLast ? View.GONE : View.VISIBLE);
        }
    }

    @NonNull
    public static CartDetailsCampaignListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<CartDetailsCampaignListItemBinding>inflateInternal(inflater, R.layout.cart_details_campaign_list_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CartDetailsCampaignListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<CartDetailsCampaignListItemBinding>inflateInternal(inflater, R.layout.cart_details_campaign_list_item, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static CartDetailsCampaignListItemBinding bind(@NonNull View view) {
        return (CartDetailsCampaignListItemBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.cart_details_campaign_list_item);
    }
}
