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

import com.dalveno.generic.dto.akijPlastics.FenroBexDto.FenroBexItemDto;
import com.dalveno.lovello.R;

/**
 * Binding for one ordered product of a plastics order: name, price, quantity, net price, discount and total, and the divider below it.
 */
public class AkijPlasticsOrderListItemLayoutBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_product_name, 2);
        sViewsWithIds.put(R.id.tv_price, 3);
        sViewsWithIds.put(R.id.tv_quantity, 4);
        sViewsWithIds.put(R.id.tv_net_price, 5);
        sViewsWithIds.put(R.id.tv_discount_total, 6);
        sViewsWithIds.put(R.id.tv_total_amount, 7);
    }

    @NonNull
    public final TextView tvDiscountTotal;

    @NonNull
    public final TextView tvNetPrice;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvProductName;

    @NonNull
    public final TextView tvQuantity;

    @NonNull
    public final TextView tvTotalAmount;

    @NonNull
    private final LinearLayout mboundView0;

    @NonNull
    private final View divider;

    protected FenroBexItemDto mItem;

    protected boolean mDividerVisible;

    private long mDirtyFlags = -1;

    public AkijPlasticsOrderListItemLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private AkijPlasticsOrderListItemLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.tvDiscountTotal = (TextView) bindings[6];
        this.tvNetPrice = (TextView) bindings[5];
        this.tvPrice = (TextView) bindings[3];
        this.tvProductName = (TextView) bindings[2];
        this.tvQuantity = (TextView) bindings[4];
        this.tvTotalAmount = (TextView) bindings[7];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.divider = (View) bindings[1];
        this.divider.setTag(null);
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
        if (35 == variableId) {
            setItem((FenroBexItemDto) variable);
        } else if (13 == variableId) {
            setDividerVisible((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable FenroBexItemDto item) {
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    public void setDividerVisible(boolean dividerVisible) {
        this.mDividerVisible = dividerVisible;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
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
        boolean dividerVisible = mDividerVisible;

        if ((dirtyFlags & 0x6L) != 0) {
            this.divider.setVisibility(dividerVisible ? View.VISIBLE : View.GONE);
        }
    }

    @NonNull
    public static AkijPlasticsOrderListItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<AkijPlasticsOrderListItemLayoutBinding>inflateInternal(inflater, R.layout.akij_plastics_order_list_item_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AkijPlasticsOrderListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<AkijPlasticsOrderListItemLayoutBinding>inflateInternal(inflater, R.layout.akij_plastics_order_list_item_layout, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static AkijPlasticsOrderListItemLayoutBinding bind(@NonNull View view) {
        return (AkijPlasticsOrderListItemLayoutBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.akij_plastics_order_list_item_layout);
    }
}
