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

import app.dashboard3.TodaysTaskFragment2;
import app.dashboard3.TodaysTaskViewModel;

/**
 * Binding for today's tasks on the dashboard: the date, the refresh and add-market buttons, the task list, and the progress shown while it loads.
 */
public class DashboardV3TodaysTaskFragmentBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.date_field, 3);
        sViewsWithIds.put(R.id.date_button, 4);
        sViewsWithIds.put(R.id.refresh_button, 5);
        sViewsWithIds.put(R.id.recycler_view, 6);
    }

    @NonNull
    public final MaterialButton addMarketButton;

    @NonNull
    public final ImageView dateButton;

    @NonNull
    public final TextView dateField;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final MaterialButton refreshButton;

    @NonNull
    private final LinearLayout mboundView0;

    protected TodaysTaskViewModel mViewModel;

    protected TodaysTaskFragment2 mFragment;

    protected boolean mLoading;

    private long mDirtyFlags = -1;

    public DashboardV3TodaysTaskFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private DashboardV3TodaysTaskFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.addMarketButton = (MaterialButton) bindings[1];
        this.dateButton = (ImageView) bindings[4];
        this.dateField = (TextView) bindings[3];
        this.progressBar = (ProgressBar) bindings[2];
        this.recyclerView = (RecyclerView) bindings[6];
        this.refreshButton = (MaterialButton) bindings[5];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.addMarketButton.setTag(null);
        this.progressBar.setTag(null);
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
        if (84 == variableId) {
            setViewModel((TodaysTaskViewModel) variable);
        } else if (19 == variableId) {
            setFragment((TodaysTaskFragment2) variable);
        } else if (39 == variableId) {
            setLoading((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable TodaysTaskViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(84);
        super.requestRebind();
    }

    public void setFragment(@Nullable TodaysTaskFragment2 fragment) {
        this.mFragment = fragment;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    public void setLoading(boolean loading) {
        this.mLoading = loading;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(39);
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
        boolean loading = mLoading;

        if ((dirtyFlags & 0xcL) != 0) {
            this.addMarketButton.setVisibility(loading ? View.VISIBLE : View.GONE);
        }
    }

    @NonNull
    public static DashboardV3TodaysTaskFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<DashboardV3TodaysTaskFragmentBinding>inflateInternal(inflater, R.layout.dashboard_v3_todays_task_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DashboardV3TodaysTaskFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<DashboardV3TodaysTaskFragmentBinding>inflateInternal(inflater, R.layout.dashboard_v3_todays_task_fragment, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static DashboardV3TodaysTaskFragmentBinding bind(@NonNull View view) {
        return (DashboardV3TodaysTaskFragmentBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dashboard_v3_todays_task_fragment);
    }
}
