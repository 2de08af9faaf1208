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
 * Binding for one product of an order being edited: name and code of the cart item, its trade price
 * text, and the image when showImage is set; the adapter handles the price inputs, the stock and
 * the sub total. Dirty bits: 0x1 item, 0x2 showImage, 0x4 showStockColumn, 0x8 tradePriceText, 0x10
 * full rebind.
 */
public class RtmOrderProductListItemForEditBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.declared_price_edit, 5);
        sViewsWithIds.put(R.id.offer_price_edit, 6);
        sViewsWithIds.put(R.id.stock_container, 7);
        sViewsWithIds.put(R.id.stock_quantity_text, 8);
        sViewsWithIds.put(R.id.sub_total_text, 9);
    }

    // views
    @NonNull
    public final ImageView productImage;
    @NonNull
    public final EditText declaredPriceEdit;
    @NonNull
    public final EditText offerPriceEdit;
    @NonNull
    public final LinearLayout stockContainer;
    @NonNull
    public final TextView stockQuantityText;
    @NonNull
    public final TextView subTotalText;
    @NonNull
    private final TextView nameText;
    @NonNull
    private final TextView codeText;
    @NonNull
    private final TextView tradePriceView;
    // variables
    @Nullable
    protected CartItem mItem;
    protected boolean mShowImage;
    protected boolean mShowStockColumn;
    @Nullable
    protected String mTradePriceText;
    // values
    private long mDirtyFlags = -1;

    public RtmOrderProductListItemForEditBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private RtmOrderProductListItemForEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.productImage = (ImageView) bindings[1];
        this.productImage.setTag(null);
        this.declaredPriceEdit = (EditText) bindings[5];
        this.offerPriceEdit = (EditText) bindings[6];
        this.stockContainer = (LinearLayout) bindings[7];
        this.stockQuantityText = (TextView) bindings[8];
        this.subTotalText = (TextView) bindings[9];
        this.nameText = (TextView) bindings[2];
        this.nameText.setTag(null);
        this.codeText = (TextView) bindings[3];
        this.codeText.setTag(null);
        this.tradePriceView = (TextView) bindings[4];
        this.tradePriceView.setTag(null);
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
        } else if (77 == variableId) {
            setShowImage((boolean) variable);
        } else if (82 == variableId) {
            setShowStockColumn((boolean) variable);
        } else if (102 == variableId) {
            setTradePriceText((String) variable);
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

    public void setShowImage(boolean showImage) {
        this.mShowImage = showImage;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(77);
        super.requestRebind();
    }

    public void setShowStockColumn(boolean showStockColumn) {
        this.mShowStockColumn = showStockColumn;
    }

    public void setTradePriceText(@Nullable String tradePriceText) {
        this.mTradePriceText = tradePriceText;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(102);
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
        boolean showImage = mShowImage;
        String tradePriceText = mTradePriceText;
        if ((dirtyFlags & 0x12L) != 0) {
            this.productImage.setVisibility(showImage ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, item != null ? item.getName() : null);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            TextViewBindingAdapter.setText(this.codeText, item != null ? item.getCode() : null);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            TextViewBindingAdapter.setText(this.tradePriceView, tradePriceText);
        }
    }
}
