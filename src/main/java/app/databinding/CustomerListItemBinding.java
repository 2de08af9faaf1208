package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dalveno.lovello.R;

/**
 * Binding for one customer of the customer list: picture, name and code, type, market, asset count, last visit, address and the action button.
 */
public class CustomerListItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_customer_image, 4);
        sViewsWithIds.put(R.id.tv_customer_type, 5);
        sViewsWithIds.put(R.id.tv_asset_count, 6);
        sViewsWithIds.put(R.id.layout_last_visit, 7);
        sViewsWithIds.put(R.id.tv_address, 8);
        sViewsWithIds.put(R.id.iv_action, 9);
    }

    @NonNull
    public final ImageView ivAction;

    @NonNull
    public final ImageView ivCustomerImage;

    @NonNull
    public final TextView lastVisitText;

    @NonNull
    public final LinearLayout layoutLastVisit;

    @NonNull
    public final TextView marketText;

    @NonNull
    public final TextView nameAndCodeText;

    @NonNull
    public final TextView tvAddress;

    @NonNull
    public final TextView tvAssetCount;

    @NonNull
    public final TextView tvCustomerType;

    @NonNull
    private final LinearLayout mboundView0;

    protected String mNameAndCode;

    protected String mMarket;

    protected String mLastVisit;

    private long mDirtyFlags = -1;

    public CustomerListItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private CustomerListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.ivAction = (ImageView) bindings[9];
        this.ivCustomerImage = (ImageView) bindings[4];
        this.lastVisitText = (TextView) bindings[3];
        this.layoutLastVisit = (LinearLayout) bindings[7];
        this.marketText = (TextView) bindings[2];
        this.nameAndCodeText = (TextView) bindings[1];
        this.tvAddress = (TextView) bindings[8];
        this.tvAssetCount = (TextView) bindings[6];
        this.tvCustomerType = (TextView) bindings[5];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameAndCodeText.setTag(null);
        this.marketText.setTag(null);
        this.lastVisitText.setTag(null);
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
            setNameAndCode((String) variable);
        } else if (40 == variableId) {
            setMarket((String) variable);
        } else if (38 == variableId) {
            setLastVisit((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setNameAndCode(@Nullable String nameAndCode) {
        this.mNameAndCode = nameAndCode;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    public void setMarket(@Nullable String market) {
        this.mMarket = market;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    public void setLastVisit(@Nullable String lastVisit) {
        this.mLastVisit = lastVisit;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(38);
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
        String nameAndCode = mNameAndCode;
        String market = mMarket;
        String lastVisit = mLastVisit;

        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.nameAndCodeText, nameAndCode);
        }

        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.marketText, market);
        }

        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.lastVisitText, lastVisit);
        }
    }

    @NonNull
    public static CustomerListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        View view = inflater.inflate(R.layout.customer_list_item, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static CustomerListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout has no entry in the data binding mapper, so the binding is built directly.
     */
    public static CustomerListItemBinding bind(@NonNull View view) {
        ViewDataBinding existing = DataBindingUtil.getBinding(view);
        if (existing instanceof CustomerListItemBinding) {
            return (CustomerListItemBinding) existing;
        }
        return new CustomerListItemBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
