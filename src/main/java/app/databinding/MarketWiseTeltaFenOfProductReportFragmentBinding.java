package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalveno.lovello.R;

import java.util.Calendar;
import viewmodel.ReportViewModel;

/**
 * Binding for the market wise target and achievement report: the fragment adds the bread crumb
 * items and the report rows to their containers. Dirty bits: 0x1 viewModel, 0x2 calendar, 0x4 full
 * rebind.
 */
public class MarketWiseTeltaFenOfProductReportFragmentBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bread_crumb_layout, 1);
        sViewsWithIds.put(R.id.report_layout, 2);
    }

    // views
    @NonNull
    public final LinearLayout breadCrumbLayout;
    @NonNull
    public final LinearLayout reportLayout;
    // variables
    @Nullable
    protected ReportViewModel mViewModel;
    @Nullable
    protected Calendar mCalendar;
    // values
    private long mDirtyFlags = -1;

    public MarketWiseTeltaFenOfProductReportFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private MarketWiseTeltaFenOfProductReportFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.breadCrumbLayout = (LinearLayout) bindings[1];
        this.reportLayout = (LinearLayout) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static MarketWiseTeltaFenOfProductReportFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MarketWiseTeltaFenOfProductReportFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<MarketWiseTeltaFenOfProductReportFragmentBinding>inflateInternal(inflater, R.layout.market_wise_target_achievement_of_product_report_fragment, root, attachToRoot, component);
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
        if (106 == variableId) {
            setViewModel((ReportViewModel) variable);
        } else if (6 == variableId) {
            setCalendar((Calendar) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable ReportViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    public void setCalendar(@Nullable Calendar calendar) {
        this.mCalendar = calendar;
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
    }
}
