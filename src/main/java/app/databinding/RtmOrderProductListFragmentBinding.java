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

import com.dalveno.lovello.R;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import app.order3.OrderSettingsViewModel;

/**
 * Binding for the order product list: filter chips, the product list and a bottom bar with the item
 * count that shows once items are chosen. Dirty bits: 0x1 viewModel, 0x2 orgCodeMatched, 0x4
 * hasItems, 0x8 itemCount, 0x10 full rebind.
 */
public class RtmOrderProductListFragmentBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.chip_group, 3);
        sViewsWithIds.put(R.id.filter_chip, 4);
        sViewsWithIds.put(R.id.brand_chip, 5);
        sViewsWithIds.put(R.id.group_chip, 6);
        sViewsWithIds.put(R.id.line_chip, 7);
        sViewsWithIds.put(R.id.type_chip, 8);
        sViewsWithIds.put(R.id.recycler_view, 9);
        sViewsWithIds.put(R.id.total_text, 10);
        sViewsWithIds.put(R.id.add_order_button, 11);
    }

    // views
    @NonNull
    public final ChipGroup chipGroup;
    @NonNull
    public final Chip filterChip;
    @NonNull
    public final Chip brandChip;
    @NonNull
    public final Chip groupChip;
    @NonNull
    public final Chip lineChip;
    @NonNull
    public final Chip typeChip;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView totalText;
    @NonNull
    public final Button addOrderButton;
    @NonNull
    private final LinearLayout itemsLayout;
    @NonNull
    private final TextView itemCountText;
    // variables
    @Nullable
    protected OrderSettingsViewModel mViewModel;
    protected boolean mOrgCodeMatched;
    protected boolean mHasItems;
    @Nullable
    protected String mItemCount;
    // values
    private long mDirtyFlags = -1;

    public RtmOrderProductListFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private RtmOrderProductListFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.chipGroup = (ChipGroup) bindings[3];
        this.filterChip = (Chip) bindings[4];
        this.brandChip = (Chip) bindings[5];
        this.groupChip = (Chip) bindings[6];
        this.lineChip = (Chip) bindings[7];
        this.typeChip = (Chip) bindings[8];
        this.recyclerView = (RecyclerView) bindings[9];
        this.totalText = (TextView) bindings[10];
        this.addOrderButton = (Button) bindings[11];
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
        if (106 == variableId) {
            setViewModel((OrderSettingsViewModel) variable);
        } else if (57 == variableId) {
            setOrgCodeMatched((boolean) variable);
        } else if (30 == variableId) {
            setHasItems((boolean) variable);
        } else if (39 == variableId) {
            setItemCount((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable OrderSettingsViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    public void setOrgCodeMatched(boolean orgCodeMatched) {
        this.mOrgCodeMatched = orgCodeMatched;
    }

    public void setHasItems(boolean hasItems) {
        this.mHasItems = hasItems;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    public void setItemCount(@Nullable String itemCount) {
        this.mItemCount = itemCount;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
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
        if ((dirtyFlags & 0x14L) != 0) {
            this.itemsLayout.setVisibility(hasItems ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            TextViewBindingAdapter.setText(this.itemCountText, itemCount);
        }
    }
}
