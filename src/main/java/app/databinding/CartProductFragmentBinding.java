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
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.ui.cart.CartProductFragment;
import com.dalveno.lovello.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;

import cart.CartViewModel;

/**
 * Binding for the product list of the cart: the filter buttons, the list, and the bar with the item count and total once the cart has items.
 */
public class CartProductFragmentBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.primary_chip, 4);
        sViewsWithIds.put(R.id.group_button, 5);
        sViewsWithIds.put(R.id.line_button, 6);
        sViewsWithIds.put(R.id.type_button, 7);
        sViewsWithIds.put(R.id.product_recycler_view, 8);
        sViewsWithIds.put(R.id.total_text, 9);
        sViewsWithIds.put(R.id.details_button, 10);
    }

    @NonNull
    public final MaterialButton brandButton;

    @NonNull
    public final LinearLayout cartLayout;

    @NonNull
    public final MaterialButton detailsButton;

    @NonNull
    public final MaterialButton groupButton;

    @NonNull
    public final TextView itemCountText;

    @NonNull
    public final MaterialButton lineButton;

    @NonNull
    public final Chip primaryChip;

    @NonNull
    public final RecyclerView productRecyclerView;

    @NonNull
    public final TextView totalText;

    @NonNull
    public final MaterialButton typeButton;

    @NonNull
    private final LinearLayout mboundView0;

    protected CartViewModel mViewModel;

    protected CartProductFragment mHandler;

    protected boolean mIsCategory;

    protected boolean mHasItems;

    protected String mItemCount;

    private long mDirtyFlags = -1;

    public CartProductFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private CartProductFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.brandButton = (MaterialButton) bindings[1];
        this.cartLayout = (LinearLayout) bindings[2];
        this.detailsButton = (MaterialButton) bindings[10];
        this.groupButton = (MaterialButton) bindings[5];
        this.itemCountText = (TextView) bindings[3];
        this.lineButton = (MaterialButton) bindings[6];
        this.primaryChip = (Chip) bindings[4];
        this.productRecyclerView = (RecyclerView) bindings[8];
        this.totalText = (TextView) bindings[9];
        this.typeButton = (MaterialButton) bindings[7];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.brandButton.setTag(null);
        this.cartLayout.setTag(null);
        this.itemCountText.setTag(null);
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
        if (84 == variableId) {
            setViewModel((CartViewModel) variable);
        } else if (20 == variableId) {
            setHandler((CartProductFragment) variable);
        } else if (30 == variableId) {
            setIsCategory((Boolean) variable);
        } else if (22 == variableId) {
            setHasItems((Boolean) variable);
        } else if (36 == variableId) {
            setItemCount((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable CartViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(84);
        super.requestRebind();
    }

    public void setHandler(@Nullable CartProductFragment handler) {
        this.mHandler = handler;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    public void setIsCategory(boolean isCategory) {
        this.mIsCategory = isCategory;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    public void setHasItems(boolean hasItems) {
        this.mHasItems = hasItems;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    public void setItemCount(@Nullable String itemCount) {
        this.mItemCount = itemCount;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(36);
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
        boolean hasItems = mHasItems;
        String itemCount = mItemCount;

        if ((dirtyFlags & 0x28L) != 0) {
            this.cartLayout.setVisibility(hasItems ? View.VISIBLE : View.GONE);
        }

        if ((dirtyFlags & 0x30L) != 0) {
            TextViewBindingAdapter.setText(this.itemCountText, itemCount);
        }
    }

    @NonNull
    public static CartProductFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<CartProductFragmentBinding>inflateInternal(inflater, R.layout.cart_product_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CartProductFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<CartProductFragmentBinding>inflateInternal(inflater, R.layout.cart_product_fragment, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static CartProductFragmentBinding bind(@NonNull View view) {
        return (CartProductFragmentBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.cart_product_fragment);
    }
}
