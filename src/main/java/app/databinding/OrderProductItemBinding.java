package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dalveno.lovello.R;

import entity.CartItem;

/**
 * Binding for one product of the order product list: name and code come from the cart item and
 * price from the adapter; the volume quantity field shows only when showVolume is set. Dirty bits:
 * 0x1 item, 0x2 isDistributor, 0x4 showVolume, 0x8 price, 0x10 full rebind.
 */
public class OrderProductItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_product, 5);
        sViewsWithIds.put(R.id.iv_product, 6);
        sViewsWithIds.put(R.id.campaign_indicator, 7);
        sViewsWithIds.put(R.id.et_quantity, 8);
        sViewsWithIds.put(R.id.tv_unit_label, 9);
        sViewsWithIds.put(R.id.et_unit_quantity, 10);
        sViewsWithIds.put(R.id.tv_pack_label, 11);
        sViewsWithIds.put(R.id.et_pack_quantity, 12);
        sViewsWithIds.put(R.id.tv_volume_label, 13);
        sViewsWithIds.put(R.id.et_volume_quantity, 14);
        sViewsWithIds.put(R.id.et_discount, 15);
        sViewsWithIds.put(R.id.tv_discount_sign, 16);
        sViewsWithIds.put(R.id.tv_total, 17);
    }

    // views
    @NonNull
    public final LinearLayout layoutProduct;
    @NonNull
    public final ImageView ivProduct;
    @NonNull
    public final ImageView campaignIndicator;
    @NonNull
    public final EditText etQuantity;
    @NonNull
    public final TextView tvUnitLabel;
    @NonNull
    public final EditText etUnitQuantity;
    @NonNull
    public final TextView tvPackLabel;
    @NonNull
    public final EditText etPackQuantity;
    @NonNull
    public final TextView tvVolumeLabel;
    @NonNull
    public final EditText etVolumeQuantity;
    @NonNull
    public final EditText etDiscount;
    @NonNull
    public final TextView tvDiscountSign;
    @NonNull
    public final TextView tvTotal;
    @NonNull
    private final TextView nameText;
    @NonNull
    private final TextView codeText;
    @NonNull
    private final TextView priceText;
    @NonNull
    private final LinearLayout volumeLayout;
    // variables
    @Nullable
    protected CartItem mItem;
    protected boolean mIsDistributor;
    protected boolean mShowVolume;
    @Nullable
    protected String mPrice;
    // values
    private long mDirtyFlags = -1;

    public OrderProductItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private OrderProductItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.layoutProduct = (LinearLayout) bindings[5];
        this.ivProduct = (ImageView) bindings[6];
        this.campaignIndicator = (ImageView) bindings[7];
        this.etQuantity = (EditText) bindings[8];
        this.tvUnitLabel = (TextView) bindings[9];
        this.etUnitQuantity = (EditText) bindings[10];
        this.tvPackLabel = (TextView) bindings[11];
        this.etPackQuantity = (EditText) bindings[12];
        this.tvVolumeLabel = (TextView) bindings[13];
        this.etVolumeQuantity = (EditText) bindings[14];
        this.etDiscount = (EditText) bindings[15];
        this.tvDiscountSign = (TextView) bindings[16];
        this.tvTotal = (TextView) bindings[17];
        this.nameText = (TextView) bindings[1];
        this.nameText.setTag(null);
        this.codeText = (TextView) bindings[2];
        this.codeText.setTag(null);
        this.priceText = (TextView) bindings[3];
        this.priceText.setTag(null);
        this.volumeLayout = (LinearLayout) bindings[4];
        this.volumeLayout.setTag(null);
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
        if (38 == variableId) {
            setItem((CartItem) variable);
        } else if (37 == variableId) {
            setIsDistributor((boolean) variable);
        } else if (83 == variableId) {
            setShowVolume((boolean) variable);
        } else if (60 == variableId) {
            setPrice((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable CartItem item) {
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    public void setIsDistributor(boolean isDistributor) {
        this.mIsDistributor = isDistributor;
    }

    public void setShowVolume(boolean showVolume) {
        this.mShowVolume = showVolume;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }

    public void setPrice(@Nullable String price) {
        this.mPrice = price;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(60);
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
        CartItem item = mItem;
        boolean showVolume = mShowVolume;
        String price = mPrice;
        if ((dirtyFlags & 0x11L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, item != null ? item.getName() : null);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            TextViewBindingAdapter.setText(this.codeText, item != null ? item.getCode() : null);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            TextViewBindingAdapter.setText(this.priceText, price);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.volumeLayout.setVisibility(showVolume ? View.VISIBLE : View.GONE);
        }
    }
}
