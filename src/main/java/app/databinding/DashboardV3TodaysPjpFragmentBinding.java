package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.lovello.R;
import com.google.android.material.button.MaterialButton;

import app.dashboard3.TodaysPjpViewModel;

/**
 * Binding for today's PJP on the dashboard: the date, the refresh and add buttons, the plan list, and the progress shown while it loads.
 */
public class DashboardV3TodaysPjpFragmentBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.date_text, 2);
        sViewsWithIds.put(R.id.calendar_icon, 3);
        sViewsWithIds.put(R.id.refresh_button, 4);
        sViewsWithIds.put(R.id.add_plan_button, 5);
        sViewsWithIds.put(R.id.recycler_view, 6);
    }

    @NonNull
    public final MaterialButton addPlanButton;

    @NonNull
    public final ImageView calendarIcon;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final MaterialButton refreshButton;

    @NonNull
    private final LinearLayout mboundView0;

    protected TodaysPjpViewModel mViewModel;

    protected boolean mIsLoading;

    private long mDirtyFlags = -1;

    public DashboardV3TodaysPjpFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private DashboardV3TodaysPjpFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.addPlanButton = (MaterialButton) bindings[5];
        this.calendarIcon = (ImageView) bindings[3];
        this.dateText = (TextView) bindings[2];
        this.progressBar = (ProgressBar) bindings[1];
        this.recyclerView = (RecyclerView) bindings[6];
        this.refreshButton = (MaterialButton) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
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
        if (84 == variableId) {
            setViewModel((TodaysPjpViewModel) variable);
        } else if (33 == variableId) {
            setIsLoading((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable TodaysPjpViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(84);
        super.requestRebind();
    }

    public void setIsLoading(boolean isLoading) {
        this.mIsLoading = isLoading;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(33);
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
        boolean isLoading = mIsLoading;

        if ((dirtyFlags & 0x6L) != 0) {
            this.progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        }
    }

    @NonNull
    public static DashboardV3TodaysPjpFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<DashboardV3TodaysPjpFragmentBinding>inflateInternal(inflater, R.layout.dashboard_v3_todays_pjp_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DashboardV3TodaysPjpFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<DashboardV3TodaysPjpFragmentBinding>inflateInternal(inflater, R.layout.dashboard_v3_todays_pjp_fragment, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static DashboardV3TodaysPjpFragmentBinding bind(@NonNull View view) {
        return (DashboardV3TodaysPjpFragmentBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dashboard_v3_todays_pjp_fragment);
    }
}
