package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dalveno.lovello.R;

/**
 * Binding for one target of the list: the market and, when productVisible is set, the product; the
 * adapter adds the primary and secondary achievement rows. Dirty bits: 0x1 marketInfo, 0x2
 * productInfo, 0x4 productVisible, 0x8 full rebind.
 */
public class TargetAndAchievementListItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_primary, 3);
        sViewsWithIds.put(R.id.layout_secondary, 4);
    }

    // views
    @NonNull
    public final LinearLayout layoutPrimary;
    @NonNull
    public final LinearLayout layoutSecondary;
    @NonNull
    private final TextView marketInfoText;
    @NonNull
    private final TextView productInfoText;
    // variables
    @Nullable
    protected String mMarketInfo;
    @Nullable
    protected String mProductInfo;
    protected boolean mProductVisible;
    // values
    private long mDirtyFlags = -1;

    public TargetAndAchievementListItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private TargetAndAchievementListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.layoutPrimary = (LinearLayout) bindings[3];
        this.layoutSecondary = (LinearLayout) bindings[4];
        this.marketInfoText = (TextView) bindings[1];
        this.marketInfoText.setTag(null);
        this.productInfoText = (TextView) bindings[2];
        this.productInfoText.setTag(null);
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
        if (44 == variableId) {
            setMarketInfo((String) variable);
        } else if (63 == variableId) {
            setProductInfo((String) variable);
        } else if (64 == variableId) {
            setProductVisible((boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setMarketInfo(@Nullable String marketInfo) {
        this.mMarketInfo = marketInfo;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    public void setProductInfo(@Nullable String productInfo) {
        this.mProductInfo = productInfo;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    public void setProductVisible(boolean productVisible) {
        this.mProductVisible = productVisible;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(64);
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
        String marketInfo = mMarketInfo;
        String productInfo = mProductInfo;
        boolean productVisible = mProductVisible;
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.marketInfoText, marketInfo);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.productInfoText, productInfo);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.productInfoText.setVisibility(productVisible ? View.VISIBLE : View.GONE);
        }
    }
}
