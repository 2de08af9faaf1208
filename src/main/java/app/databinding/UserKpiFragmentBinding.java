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
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.ui.common.LinearProgressWithIconView;
import com.dalveno.lovello.R;

import report.UserKpiViewModel;

/**
 * Binding for the user KPI report: the date range, the day of the month against its progress bar,
 * the distributor count and the KPI list. Dirty bits: 0x1 viewModel, 0x2 dateRange, 0x4 dayOfMonth,
 * 0x8 dbCount, 0x10 full rebind.
 */
public class UserKpiFragmentBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_date_range, 4);
        sViewsWithIds.put(R.id.btn_reset, 5);
        sViewsWithIds.put(R.id.tv_selected_market, 6);
        sViewsWithIds.put(R.id.progress_day_of_month, 7);
        sViewsWithIds.put(R.id.rv_list, 8);
        sViewsWithIds.put(R.id.guideline, 9);
    }

    // views
    @NonNull
    public final LinearLayout layoutDateRange;
    @NonNull
    public final Button btnReset;
    @NonNull
    public final TextView tvSelectedMarket;
    @NonNull
    public final LinearProgressWithIconView progressDayOfMonth;
    @NonNull
    public final RecyclerView rvList;
    @NonNull
    public final Guideline guideline;
    @NonNull
    private final TextView dateRangeText;
    @NonNull
    private final TextView dayOfMonthText;
    @NonNull
    private final TextView dbCountText;
    // variables
    @Nullable
    protected UserKpiViewModel mViewModel;
    @Nullable
    protected String mDateRange;
    protected int mDayOfMonth;
    protected int mDbCount;
    // values
    private long mDirtyFlags = -1;

    public UserKpiFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private UserKpiFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.layoutDateRange = (LinearLayout) bindings[4];
        this.btnReset = (Button) bindings[5];
        this.tvSelectedMarket = (TextView) bindings[6];
        this.progressDayOfMonth = (LinearProgressWithIconView) bindings[7];
        this.rvList = (RecyclerView) bindings[8];
        this.guideline = (Guideline) bindings[9];
        this.dateRangeText = (TextView) bindings[1];
        this.dateRangeText.setTag(null);
        this.dayOfMonthText = (TextView) bindings[2];
        this.dayOfMonthText.setTag(null);
        this.dbCountText = (TextView) bindings[3];
        this.dbCountText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static UserKpiFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static UserKpiFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<UserKpiFragmentBinding>inflateInternal(inflater, R.layout.user_kpi_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static UserKpiFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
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
            setViewModel((UserKpiViewModel) variable);
        } else if (13 == variableId) {
            setDateRange((String) variable);
        } else if (15 == variableId) {
            setDayOfMonth((int) variable);
        } else if (16 == variableId) {
            setDbCount((int) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable UserKpiViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    public void setDateRange(@Nullable String dateRange) {
        this.mDateRange = dateRange;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    public void setDayOfMonth(int dayOfMonth) {
        this.mDayOfMonth = dayOfMonth;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    public void setDbCount(int dbCount) {
        this.mDbCount = dbCount;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(16);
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
        String dateRange = mDateRange;
        int dayOfMonth = mDayOfMonth;
        int dbCount = mDbCount;
        if ((dirtyFlags & 0x12L) != 0) {
            TextViewBindingAdapter.setText(this.dateRangeText, dateRange);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            TextViewBindingAdapter.setText(this.dayOfMonthText, String.valueOf(dayOfMonth));
        }
        if ((dirtyFlags & 0x18L) != 0) {
            TextViewBindingAdapter.setText(this.dbCountText, String.valueOf(dbCount));
        }
    }
}
