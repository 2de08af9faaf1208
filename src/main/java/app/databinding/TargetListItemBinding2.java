package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.dto.ProductDTO;

/**
 * Binding for one sales target row: the market, the product or the details text, and the target and
 * achievement figures. Dirty bits: 0x1 market, 0x2 product, 0x4 details, 0x8 target, 0x10
 * achievement, 0x20 full rebind.
 */
public class TargetListItemBinding2 extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    public final TextView tvMarket;
    @NonNull
    private final TextView productText;
    @NonNull
    private final TextView detailsText;
    @NonNull
    private final TextView targetText;
    @NonNull
    private final TextView achievementText;
    // variables
    @Nullable
    protected MarketDTO mMarket;
    @Nullable
    protected ProductDTO mProduct;
    @Nullable
    protected String mDetails;
    @Nullable
    protected Double mTarget;
    @Nullable
    protected Double mAchievement;
    // values
    private long mDirtyFlags = -1;

    public TargetListItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private TargetListItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.tvMarket = (TextView) bindings[1];
        this.tvMarket.setTag(null);
        this.productText = (TextView) bindings[2];
        this.productText.setTag(null);
        this.detailsText = (TextView) bindings[3];
        this.detailsText.setTag(null);
        this.targetText = (TextView) bindings[4];
        this.targetText.setTag(null);
        this.achievementText = (TextView) bindings[5];
        this.achievementText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x20L;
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
            setMarket((MarketDTO) variable);
        } else if (62 == variableId) {
            setProduct((ProductDTO) variable);
        } else if (23 == variableId) {
            setDetails((String) variable);
        } else if (89 == variableId) {
            setTarget((Double) variable);
        } else if (1 == variableId) {
            setAchievement((Double) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setMarket(@Nullable MarketDTO market) {
        this.mMarket = market;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    public void setProduct(@Nullable ProductDTO product) {
        this.mProduct = product;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }

    public void setDetails(@Nullable String details) {
        this.mDetails = details;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    public void setTarget(@Nullable Double target) {
        this.mTarget = target;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(89);
        super.requestRebind();
    }

    public void setAchievement(@Nullable Double achievement) {
        this.mAchievement = achievement;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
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
        MarketDTO market = mMarket;
        ProductDTO product = mProduct;
        String details = mDetails;
        Double target = mTarget;
        Double achievement = mAchievement;
        if ((dirtyFlags & 0x21L) != 0) {
            TextViewBindingAdapter.setText(this.tvMarket, market != null ? market.getMarketName() : null);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            this.tvMarket.setVisibility(market != null ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            TextViewBindingAdapter.setText(this.productText, product != null ? product.getName() : null);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            this.productText.setVisibility(product != null ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            TextViewBindingAdapter.setText(this.detailsText, details);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            this.detailsText.setVisibility(details != null ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            TextViewBindingAdapter.setText(this.targetText, target != null ? String.valueOf(target) : null);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            TextViewBindingAdapter.setText(this.achievementText, achievement != null ? String.valueOf(achievement) : null);
        }
    }
}
