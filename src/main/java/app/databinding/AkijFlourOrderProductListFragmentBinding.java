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

import com.dalveno.lovello.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;

import app.order3.SalesOrderViewModel;

/**
 * Binding for the flour product list: the filter chips, the product list, and the cart bar that shows the item count and total once the order has items.
 */
public class AkijFlourOrderProductListFragmentBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.brand_filter, 3);
        sViewsWithIds.put(R.id.group_filter, 4);
        sViewsWithIds.put(R.id.line_filter, 5);
        sViewsWithIds.put(R.id.type_filter, 6);
        sViewsWithIds.put(R.id.include_all_chip, 7);
        sViewsWithIds.put(R.id.product_list, 8);
        sViewsWithIds.put(R.id.total_amount, 9);
        sViewsWithIds.put(R.id.order_add_button, 10);
    }

    @NonNull
    public final Chip brandFilter;

    @NonNull
    public final LinearLayout cartLayout;

    @NonNull
    public final Chip groupFilter;

    @NonNull
    public final Chip includeAllChip;

    @NonNull
    public final TextView itemCountText;

    @NonNull
    public final Chip lineFilter;

    @NonNull
    public final MaterialButton orderAddButton;

    @NonNull
    public final RecyclerView productList;

    @NonNull
    public final TextView totalAmount;

    @NonNull
    public final Chip typeFilter;

    @NonNull
    private final LinearLayout mboundView0;

    protected SalesOrderViewModel mViewModel;

    protected boolean mShowCategoryFilter;

    protected boolean mHasOrderItems;

    protected String mItemCount;

    private long mDirtyFlags = -1;

    public AkijFlourOrderProductListFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private AkijFlourOrderProductListFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.brandFilter = (Chip) bindings[3];
        this.cartLayout = (LinearLayout) bindings[1];
        this.groupFilter = (Chip) bindings[4];
        this.includeAllChip = (Chip) bindings[7];
        this.itemCountText = (TextView) bindings[2];
        this.lineFilter = (Chip) bindings[5];
        this.orderAddButton = (MaterialButton) bindings[10];
        this.productList = (RecyclerView) bindings[8];
        this.totalAmount = (TextView) bindings[9];
        this.typeFilter = (Chip) bindings[6];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.cartLayout.setTag(null);
        this.itemCountText.setTag(null);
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
        if (84 == variableId) {
            setViewModel((SalesOrderViewModel) variable);
        } else if (57 == variableId) {
            setShowCategoryFilter((Boolean) variable);
        } else if (23 == variableId) {
            setHasOrderItems((Boolean) variable);
        } else if (36 == variableId) {
            setItemCount((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable SalesOrderViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(84);
        super.requestRebind();
    }

    public void setShowCategoryFilter(boolean showCategoryFilter) {
        this.mShowCategoryFilter = showCategoryFilter;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    public void setHasOrderItems(boolean hasOrderItems) {
        this.mHasOrderItems = hasOrderItems;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    public void setItemCount(@Nullable String itemCount) {
        this.mItemCount = itemCount;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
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
        boolean showCategoryFilter = mShowCategoryFilter;
        boolean hasOrderItems = mHasOrderItems;
        String itemCount = mItemCount;

        if ((dirtyFlags & 0x12L) != 0) {
            this.brandFilter.setVisibility(showCategoryFilter ? View.VISIBLE : View.GONE);
        }

        if ((dirtyFlags & 0x14L) != 0) {
            this.cartLayout.setVisibility(hasOrderItems ? View.VISIBLE : View.GONE);
        }

        if ((dirtyFlags & 0x18L) != 0) {
            TextViewBindingAdapter.setText(this.itemCountText, itemCount);
        }
    }

    @NonNull
    public static AkijFlourOrderProductListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<AkijFlourOrderProductListFragmentBinding>inflateInternal(inflater, R.layout.akij_flour_order_product_list_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AkijFlourOrderProductListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<AkijFlourOrderProductListFragmentBinding>inflateInternal(inflater, R.layout.akij_flour_order_product_list_fragment, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static AkijFlourOrderProductListFragmentBinding bind(@NonNull View view) {
        return (AkijFlourOrderProductListFragmentBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.akij_flour_order_product_list_fragment);
    }
}
