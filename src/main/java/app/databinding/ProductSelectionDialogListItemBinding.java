package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dalveno.lovello.R;

import entity.CartItem;

/**
 * Binding for one product of the selection dialog: the check box shows in selection mode and the
 * price text from the adapter; the adapter writes the title and loads the image. Dirty bits: 0x1
 * item, 0x2 selectionMode, 0x4 priceText, 0x8 full rebind.
 */
public class ProductSelectionDialogListItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 3);
        sViewsWithIds.put(R.id.title_view, 4);
    }

    // views
    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView titleView;
    @NonNull
    private final TextView priceView;
    // variables
    @Nullable
    protected CartItem mItem;
    protected boolean mSelectionMode;
    @Nullable
    protected String mPriceText;
    // values
    private long mDirtyFlags = -1;

    public ProductSelectionDialogListItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ProductSelectionDialogListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.checkBox = (CheckBox) bindings[1];
        this.checkBox.setTag(null);
        this.image = (ImageView) bindings[3];
        this.titleView = (TextView) bindings[4];
        this.priceView = (TextView) bindings[2];
        this.priceView.setTag(null);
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
        if (38 == variableId) {
            setItem((CartItem) variable);
        } else if (71 == variableId) {
            setSelectionMode((boolean) variable);
        } else if (61 == variableId) {
            setPriceText((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable CartItem item) {
        this.mItem = item;
    }

    public void setSelectionMode(boolean selectionMode) {
        this.mSelectionMode = selectionMode;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }

    public void setPriceText(@Nullable String priceText) {
        this.mPriceText = priceText;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(61);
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
        boolean selectionMode = mSelectionMode;
        String priceText = mPriceText;
        if ((dirtyFlags & 0xaL) != 0) {
            this.checkBox.setVisibility(selectionMode ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.priceView, priceText);
        }
    }
}
