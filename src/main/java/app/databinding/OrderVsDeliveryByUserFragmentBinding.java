package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dalveno.lovello.R;

import app.orderdelivery.OrderVsDeliveryByUserViewModel;

/**
 * Binding for order versus delivery by user: the fragment fills the bread crumb and adds one row
 * per market to llContainer; the four formatted totals fill the footer. Dirty bits: 0x1 viewModel,
 * 0x2 totalOrderValue, 0x4 totalOrderItemPrice, 0x8 totalDeliveryValue, 0x10
 * totalDeliveryItemPrice, 0x20 full rebind.
 */
public class OrderVsDeliveryByUserFragmentBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_filter, 5);
        sViewsWithIds.put(R.id.ll_bread_crumb, 6);
        sViewsWithIds.put(R.id.ll_container, 7);
    }

    // views
    @NonNull
    public final Button btnFilter;
    @NonNull
    public final LinearLayout llBreadCrumb;
    @NonNull
    public final LinearLayout llContainer;
    @NonNull
    private final TextView totalOrderValueText;
    @NonNull
    private final TextView totalOrderItemPriceText;
    @NonNull
    private final TextView totalDeliveryValueText;
    @NonNull
    private final TextView totalDeliveryItemPriceText;
    // variables
    @Nullable
    protected OrderVsDeliveryByUserViewModel mViewModel;
    @Nullable
    protected String mTotalOrderValue;
    @Nullable
    protected String mTotalOrderItemPrice;
    @Nullable
    protected String mTotalDeliveryValue;
    @Nullable
    protected String mTotalDeliveryItemPrice;
    // values
    private long mDirtyFlags = -1;

    public OrderVsDeliveryByUserFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private OrderVsDeliveryByUserFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.btnFilter = (Button) bindings[5];
        this.llBreadCrumb = (LinearLayout) bindings[6];
        this.llContainer = (LinearLayout) bindings[7];
        this.totalOrderValueText = (TextView) bindings[1];
        this.totalOrderValueText.setTag(null);
        this.totalOrderItemPriceText = (TextView) bindings[2];
        this.totalOrderItemPriceText.setTag(null);
        this.totalDeliveryValueText = (TextView) bindings[3];
        this.totalDeliveryValueText.setTag(null);
        this.totalDeliveryItemPriceText = (TextView) bindings[4];
        this.totalDeliveryItemPriceText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static OrderVsDeliveryByUserFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static OrderVsDeliveryByUserFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<OrderVsDeliveryByUserFragmentBinding>inflateInternal(inflater, R.layout.order_vs_delivery_by_user_fragment, root, attachToRoot, component);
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
            setViewModel((OrderVsDeliveryByUserViewModel) variable);
        } else if (99 == variableId) {
            setTotalOrderValue((String) variable);
        } else if (97 == variableId) {
            setTotalOrderItemPrice((String) variable);
        } else if (96 == variableId) {
            setTotalDeliveryValue((String) variable);
        } else if (94 == variableId) {
            setTotalDeliveryItemPrice((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable OrderVsDeliveryByUserViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    public void setTotalOrderValue(@Nullable String totalOrderValue) {
        this.mTotalOrderValue = totalOrderValue;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(99);
        super.requestRebind();
    }

    public void setTotalOrderItemPrice(@Nullable String totalOrderItemPrice) {
        this.mTotalOrderItemPrice = totalOrderItemPrice;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(97);
        super.requestRebind();
    }

    public void setTotalDeliveryValue(@Nullable String totalDeliveryValue) {
        this.mTotalDeliveryValue = totalDeliveryValue;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(96);
        super.requestRebind();
    }

    public void setTotalDeliveryItemPrice(@Nullable String totalDeliveryItemPrice) {
        this.mTotalDeliveryItemPrice = totalDeliveryItemPrice;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(94);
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
        String totalOrderValue = mTotalOrderValue;
        String totalOrderItemPrice = mTotalOrderItemPrice;
        String totalDeliveryValue = mTotalDeliveryValue;
        String totalDeliveryItemPrice = mTotalDeliveryItemPrice;
        if ((dirtyFlags & 0x22L) != 0) {
            TextViewBindingAdapter.setText(this.totalOrderValueText, totalOrderValue);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            TextViewBindingAdapter.setText(this.totalOrderItemPriceText, totalOrderItemPrice);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            TextViewBindingAdapter.setText(this.totalDeliveryValueText, totalDeliveryValue);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            TextViewBindingAdapter.setText(this.totalDeliveryItemPriceText, totalDeliveryItemPrice);
        }
    }
}
