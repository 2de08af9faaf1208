package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.rtm.ui.order.OrderProductListForEditFragment;
import com.dalveno.lovello.R;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import app.order3.SalesOrderViewModel;

/**
 * Binding for the product list of an order being edited: filter chips, the product list and a
 * bottom bar with the item count that shows once items are chosen. Dirty bits: 0x1 viewModel, 0x2
 * fragment, 0x4 akijFlour, 0x8 hasItems, 0x10 itemCount, 0x20 full rebind.
 */
public class RtmOrderProductListForEditFragmentBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.chip_group, 3);
        sViewsWithIds.put(R.id.brand_chip, 4);
        sViewsWithIds.put(R.id.group_chip, 5);
        sViewsWithIds.put(R.id.line_chip, 6);
        sViewsWithIds.put(R.id.type_chip, 7);
        sViewsWithIds.put(R.id.stock_chip, 8);
        sViewsWithIds.put(R.id.recycler_view, 9);
        sViewsWithIds.put(R.id.total_amount, 10);
        sViewsWithIds.put(R.id.add_button, 11);
    }

    // views
    @NonNull
    public final ChipGroup chipGroup;
    @NonNull
    public final Chip brandChip;
    @NonNull
    public final Chip groupChip;
    @NonNull
    public final Chip lineChip;
    @NonNull
    public final Chip typeChip;
    @NonNull
    public final Chip stockChip;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView totalAmount;
    @NonNull
    public final Button addButton;
    @NonNull
    private final LinearLayout itemsLayout;
    @NonNull
    private final TextView itemCountText;
    // variables
    @Nullable
    protected SalesOrderViewModel mViewModel;
    @Nullable
    protected OrderProductListForEditFragment mFragment;
    protected boolean mAkijFlour;
    protected boolean mHasItems;
    @Nullable
    protected String mItemCount;
    // values
    private long mDirtyFlags = -1;

    public RtmOrderProductListForEditFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private RtmOrderProductListForEditFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.chipGroup = (ChipGroup) bindings[3];
        this.brandChip = (Chip) bindings[4];
        this.groupChip = (Chip) bindings[5];
        this.lineChip = (Chip) bindings[6];
        this.typeChip = (Chip) bindings[7];
        this.stockChip = (Chip) bindings[8];
        this.recyclerView = (RecyclerView) bindings[9];
        this.totalAmount = (TextView) bindings[10];
        this.addButton = (Button) bindings[11];
        this.itemsLayout = (LinearLayout) bindings[1];
        this.itemsLayout.setTag(null);
        this.itemCountText = (TextView) bindings[2];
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
        if (106 == variableId) {
            setViewModel((SalesOrderViewModel) variable);
        } else if (27 == variableId) {
            setFragment((OrderProductListForEditFragment) variable);
        } else if (3 == variableId) {
            setAkijFlour((boolean) variable);
        } else if (30 == variableId) {
            setHasItems((boolean) variable);
        } else if (39 == variableId) {
            setItemCount((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable SalesOrderViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    public void setFragment(@Nullable OrderProductListForEditFragment fragment) {
        this.mFragment = fragment;
    }

    public void setAkijFlour(boolean akijFlour) {
        this.mAkijFlour = akijFlour;
    }

    public void setHasItems(boolean hasItems) {
        this.mHasItems = hasItems;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    public void setItemCount(@Nullable String itemCount) {
        this.mItemCount = itemCount;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(39);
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
            this.itemsLayout.setVisibility(hasItems ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            TextViewBindingAdapter.setText(this.itemCountText, itemCount);
        }
    }
}
