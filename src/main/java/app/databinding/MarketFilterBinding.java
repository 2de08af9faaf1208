package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.dalveno.lovello.R;

import java.util.Calendar;

import alviro.AlviRoFilter;
import alviro.FilterViewModel;

/**
 * Binding for retailer_return_list_filter_fragment, the filter sheet of the AlviRo list: the apply
 * and cancel buttons and the date range come from included layouts, then the market list placed
 * into market_fragment_container, and the chosen distributor and customer with their clear
 * buttons. The names and dates come from the view model's working filter. Dirty bits: 0x1
 * buttonLayout, 0x2 dateLayout, 0x4 filterData, 0x8 filter, 0x10 viewModel, 0x20 full rebind.
 */
public class MarketFilterBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, new String[] {"bottom_sheet_dialog_top_layout", "date_layout"}, new int[] {3, 4},
                new int[] {R.layout.bottom_sheet_dialog_top_layout, R.layout.date_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.market_fragment_container, 5);
        sViewsWithIds.put(R.id.btn_distributor, 6);
        sViewsWithIds.put(R.id.btn_clear_distributor, 7);
        sViewsWithIds.put(R.id.btn_customer, 8);
        sViewsWithIds.put(R.id.btn_clear_customer, 9);
    }

    // views
    @NonNull
    public final BottomSheetDialogTopLayoutBinding buttonLayout;
    @NonNull
    public final DateLayoutBinding dateLayout;
    @NonNull
    public final FrameLayout marketFragmentContainer;
    @NonNull
    public final LinearLayout btnDistributor;
    @NonNull
    public final Button btnClearDistributor;
    @NonNull
    public final LinearLayout btnCustomer;
    @NonNull
    public final Button btnClearCustomer;
    @NonNull
    private final TextView distributorText;
    @NonNull
    private final TextView customerText;
    // variables
    @Nullable
    protected FilterViewModel mViewModel;
    // values
    private long mDirtyFlags = -1;

    public MarketFilterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private MarketFilterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4);
        this.buttonLayout = (BottomSheetDialogTopLayoutBinding) bindings[3];
        setContainedBinding(this.buttonLayout);
        this.dateLayout = (DateLayoutBinding) bindings[4];
        setContainedBinding(this.dateLayout);
        this.marketFragmentContainer = (FrameLayout) bindings[5];
        this.btnDistributor = (LinearLayout) bindings[6];
        this.btnClearDistributor = (Button) bindings[7];
        this.btnCustomer = (LinearLayout) bindings[8];
        this.btnClearCustomer = (Button) bindings[9];
        this.distributorText = (TextView) bindings[1];
        this.distributorText.setTag(null);
        this.customerText = (TextView) bindings[2];
        this.customerText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x20L;
        }
        buttonLayout.invalidateAll();
        dateLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (buttonLayout.hasPendingBindings()) {
            return true;
        }
        if (dateLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (106 == variableId) {
            setViewModel((FilterViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable FilterViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(106);
        super.requestRebind();
    }

    @Nullable
    public FilterViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        buttonLayout.setLifecycleOwner(lifecycleOwner);
        dateLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeButtonLayout((BottomSheetDialogTopLayoutBinding) object, fieldId);
            case 1:
                return onChangeDateLayout((DateLayoutBinding) object, fieldId);
            case 2:
                return onChangeFilterData((LiveData<AlviRoFilter>) object, fieldId);
            case 3:
                return onChangeFilter((AlviRoFilter) object, fieldId);
        }
        return false;
    }

    private boolean onChangeButtonLayout(BottomSheetDialogTopLayoutBinding ButtonLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDateLayout(DateLayoutBinding DateLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFilterData(LiveData<AlviRoFilter> FilterData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFilter(AlviRoFilter Filter, int fieldId) {
        if (fieldId == 0 || fieldId == 17 || fieldId == 32 || fieldId == 42 || fieldId == 165) {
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
        FilterViewModel viewModel = mViewModel;
        AlviRoFilter filter = null;
        String distributorName = null;
        String customerName = null;
        Calendar fromDate = null;
        Calendar toDate = null;
        if ((dirtyFlags & 0x3cL) != 0) {
            LiveData<AlviRoFilter> filterData = null;
            if (viewModel != null) {
                filterData = viewModel.getFilterData();
            }
            updateLiveDataRegistration(2, filterData);
            if (filterData != null) {
                filter = filterData.getValue();
            }
            updateRegistration(3, filter);
            if (filter != null) {
                distributorName = filter.getDistributor() != null ? filter.getDistributor().getName() : null;
                customerName = filter.getCustomer() != null ? filter.getCustomer().getName() : null;
                fromDate = filter.getFromDate();
                toDate = filter.getToDate();
            }
            TextViewBindingAdapter.setText(this.distributorText, distributorName);
            TextViewBindingAdapter.setText(this.customerText, customerName);
            this.dateLayout.setFromDate(fromDate);
            this.dateLayout.setToDate(toDate);
        }
        executeBindingsOn(buttonLayout);
        executeBindingsOn(dateLayout);
    }

    @NonNull
    public static MarketFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<MarketFilterBinding>inflateInternal(inflater, R.layout.retailer_return_list_filter_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MarketFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<MarketFilterBinding>inflateInternal(inflater, R.layout.retailer_return_list_filter_fragment, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static MarketFilterBinding bind(@NonNull View view) {
        return (MarketFilterBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.retailer_return_list_filter_fragment);
    }
}
