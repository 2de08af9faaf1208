package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

import app.report.TargetFilter;
import app.report.TargetFilterViewModel;
import util.DateUtils;

/**
 * Binding for target_filter_dialog_fragment: the cancel and apply buttons, the market level
 * spinner, the date range and the chosen product with its clear button. The date range and the
 * product name come from the view model's filter. Dirty bits: 0x1 layoutActions, 0x2 filter
 * LiveData, 0x4 filter, 0x8 viewModel, 0x10 full rebind.
 */
public class TargetFilterDialogFragmentBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[] {"bottom_sheet_dialog_top_layout"}, new int[] {3},
                new int[] {R.layout.bottom_sheet_dialog_top_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_solno_to, 4);
        sViewsWithIds.put(R.id.clear_product_view, 5);
    }

    // views
    @NonNull
    public final BottomSheetDialogTopLayoutBinding layoutActions;
    @NonNull
    public final SolnoToSpinnerLayoutBinding layoutSolnoTo;
    @NonNull
    public final TextView dateRangeView;
    @NonNull
    public final TextView productView;
    @NonNull
    public final Button clearProductView;
    // variables
    @Nullable
    protected TargetFilterViewModel mViewModel;
    // values
    private long mDirtyFlags = -1;

    public TargetFilterDialogFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private TargetFilterDialogFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3);
        this.layoutActions = (BottomSheetDialogTopLayoutBinding) bindings[3];
        setContainedBinding(this.layoutActions);
        this.layoutSolnoTo = SolnoToSpinnerLayoutBinding.bind((View) bindings[4]);
        this.dateRangeView = (TextView) bindings[1];
        this.dateRangeView.setTag(null);
        this.productView = (TextView) bindings[2];
        this.productView.setTag(null);
        this.clearProductView = (Button) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        layoutActions.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutActions.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (106 == variableId) {
            setViewModel((TargetFilterViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable TargetFilterViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(106);
        super.requestRebind();
    }

    @Nullable
    public TargetFilterViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutActions.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeLayoutActions((BottomSheetDialogTopLayoutBinding) object, fieldId);
            case 1:
                return onChangeFilterLiveData((LiveData<TargetFilter>) object, fieldId);
            case 2:
                return onChangeFilter((TargetFilter) object, fieldId);
        }
        return false;
    }

    private boolean onChangeLayoutActions(BottomSheetDialogTopLayoutBinding LayoutActions, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFilterLiveData(LiveData<TargetFilter> FilterLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Field ids are those TargetFilter notifies: 9 product, 42 endDate, 165 startDate; 0 is the
     * whole object.
     */
    private boolean onChangeFilter(TargetFilter Filter, int fieldId) {
        if (fieldId == 0 || fieldId == 9 || fieldId == 42 || fieldId == 165) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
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
        TargetFilterViewModel viewModel = mViewModel;
        TargetFilter filter = null;
        if ((dirtyFlags & 0x1eL) != 0) {
            LiveData<TargetFilter> filterLiveData = null;
            if (viewModel != null) {
                filterLiveData = viewModel.getFilter();
            }
            updateLiveDataRegistration(1, filterLiveData);
            if (filterLiveData != null) {
                filter = filterLiveData.getValue();
            }
            updateRegistration(2, filter);
            String dateRange = null;
            if (filter != null && filter.getStartDate() != null && filter.getEndDate() != null) {
                dateRange = DateUtils.formatDisplayDate(filter.getStartDate()) + " - " + DateUtils.formatDisplayDate(filter.getEndDate());
            }
            TextViewBindingAdapter.setText(this.dateRangeView, dateRange);
            TextViewBindingAdapter.setText(this.productView, filter != null && filter.getProduct() != null ? filter.getProduct().getName() : null);
        }
        executeBindingsOn(layoutActions);
    }

    @NonNull
    public static TargetFilterDialogFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<TargetFilterDialogFragmentBinding>inflateInternal(inflater, R.layout.target_filter_dialog_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TargetFilterDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<TargetFilterDialogFragmentBinding>inflateInternal(inflater, R.layout.target_filter_dialog_fragment, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static TargetFilterDialogFragmentBinding bind(@NonNull View view) {
        return (TargetFilterDialogFragmentBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.target_filter_dialog_fragment);
    }
}
