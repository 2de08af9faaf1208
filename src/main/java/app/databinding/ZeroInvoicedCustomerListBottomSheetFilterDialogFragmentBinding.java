package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.dalveno.lovello.R;

import app.customer.FilterModel;
import app.customer.FilterViewModel2;

/**
 * Binding for the zero invoiced customer filter: region and zone spinners, the chosen distributor,
 * brand and product with their clear buttons, the date range and the apply and cancel buttons, and
 * the market list placed into market_fragment_container. The chosen names come from the view
 * model's filter model. Dirty bits: 0x1 buttons, 0x2 fromDateContainer, 0x4 filterModel, 0x8 model,
 * 0x10 viewModel, 0x20 full rebind.
 */
public class ZeroInvoicedCustomerListBottomSheetFilterDialogFragmentBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(0, new String[] {"bottom_sheet_dialog_top_layout", "filter_date_range_layout"}, new int[] {4, 5},
                new int[] {R.layout.bottom_sheet_dialog_top_layout, R.layout.filter_date_range_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.region_spinner, 6);
        sViewsWithIds.put(R.id.zone_spinner, 7);
        sViewsWithIds.put(R.id.market_fragment_container, 8);
        sViewsWithIds.put(R.id.select_distributor_view, 9);
        sViewsWithIds.put(R.id.clear_distributor_button, 10);
        sViewsWithIds.put(R.id.select_brand_view, 11);
        sViewsWithIds.put(R.id.clear_brand_button, 12);
        sViewsWithIds.put(R.id.select_product_view, 13);
        sViewsWithIds.put(R.id.clear_product_button, 14);
    }

    // views
    @NonNull
    public final BottomSheetDialogTopLayoutBinding buttons;
    @NonNull
    public final FilterDateRangeLayoutBinding fromDateContainer;
    @NonNull
    public final Spinner regionSpinner;
    @NonNull
    public final Spinner zoneSpinner;
    @NonNull
    public final FrameLayout marketFragmentContainer;
    @NonNull
    public final LinearLayout selectDistributorView;
    @NonNull
    public final Button clearDistributorButton;
    @NonNull
    public final LinearLayout selectBrandView;
    @NonNull
    public final Button clearBrandButton;
    @NonNull
    public final LinearLayout selectProductView;
    @NonNull
    public final Button clearProductButton;
    @NonNull
    private final TextView distributorText;
    @NonNull
    private final TextView brandText;
    @NonNull
    private final TextView productText;
    // variables
    @Nullable
    protected FilterViewModel2 mViewModel;
    // values
    private long mDirtyFlags = -1;

    public ZeroInvoicedCustomerListBottomSheetFilterDialogFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private ZeroInvoicedCustomerListBottomSheetFilterDialogFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4);
        this.buttons = (BottomSheetDialogTopLayoutBinding) bindings[4];
        setContainedBinding(this.buttons);
        this.fromDateContainer = (FilterDateRangeLayoutBinding) bindings[5];
        setContainedBinding(this.fromDateContainer);
        this.regionSpinner = (Spinner) bindings[6];
        this.zoneSpinner = (Spinner) bindings[7];
        this.marketFragmentContainer = (FrameLayout) bindings[8];
        this.selectDistributorView = (LinearLayout) bindings[9];
        this.clearDistributorButton = (Button) bindings[10];
        this.selectBrandView = (LinearLayout) bindings[11];
        this.clearBrandButton = (Button) bindings[12];
        this.selectProductView = (LinearLayout) bindings[13];
        this.clearProductButton = (Button) bindings[14];
        this.distributorText = (TextView) bindings[1];
        this.distributorText.setTag(null);
        this.brandText = (TextView) bindings[2];
        this.brandText.setTag(null);
        this.productText = (TextView) bindings[3];
        this.productText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x20L;
        }
        buttons.invalidateAll();
        fromDateContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (buttons.hasPendingBindings()) {
            return true;
        }
        if (fromDateContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (106 == variableId) {
            setViewModel((FilterViewModel2) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable FilterViewModel2 viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(106);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        buttons.setLifecycleOwner(lifecycleOwner);
        fromDateContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeButtons((BottomSheetDialogTopLayoutBinding) object, fieldId);
            case 1:
                return onChangeFromDateContainer((FilterDateRangeLayoutBinding) object, fieldId);
            case 2:
                return onChangeFilterModel((LiveData<FilterModel>) object, fieldId);
            case 3:
                return onChangeModel((FilterModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeButtons(BottomSheetDialogTopLayoutBinding Buttons, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFromDateContainer(FilterDateRangeLayoutBinding FromDateContainer, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFilterModel(LiveData<FilterModel> FilterModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModel(FilterModel Model, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 32) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 118) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 119) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FilterViewModel2 viewModel = mViewModel;
        FilterModel filterModel = null;
        if ((dirtyFlags & 0x3cL) != 0) {
            LiveData<FilterModel> filterModelLiveData = null;
            if (viewModel != null) {
                filterModelLiveData = viewModel.getFilterModel();
            }
            updateLiveDataRegistration(2, filterModelLiveData);
            if (filterModelLiveData != null) {
                filterModel = filterModelLiveData.getValue();
            }
        }
        FilterModel model = null;
        if ((dirtyFlags & 0x3cL) != 0) {
            model = filterModel;
            updateRegistration(3, model);
        }
        if ((dirtyFlags & 0x3cL) != 0) {
            TextViewBindingAdapter.setText(this.distributorText, model != null && model.getDistributor() != null ? model.getDistributor().getName() : null);
        }
        if ((dirtyFlags & 0x3cL) != 0) {
            TextViewBindingAdapter.setText(this.brandText, model != null && model.getBrand() != null ? model.getBrand().getName() : null);
        }
        if ((dirtyFlags & 0x3cL) != 0) {
            TextViewBindingAdapter.setText(this.productText, model != null && model.getProduct() != null ? model.getProduct().getName() : null);
        }
        executeBindingsOn(buttons);
        executeBindingsOn(fromDateContainer);
    }
}
