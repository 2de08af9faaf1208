package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dalveno.generic.ui.dashboardV3.DashboardV3Fragment;
import com.dalveno.lovello.R;

import app.dashboard3.DashboardViewModel;

/**
 * Binding for the dashboard: the header, the attendance, sync, summary, team presence, target and movement cards, the KPI and menu lists, and the refresh and progress views.
 */
public class DashboardV3FragmentBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(17,
                new String[] {"dashboard_v3_top_info_layout", "dashboard_v3_attendance_layout", "dashboard_v3_order_visit_summary_layout", "dashboard_v3_order_visit_summary_with_volume_layout", "dashboard_v3_order_summary_layout", "dashboard_v3_order_summary_with_volume_layout", "dashboard_v3_team_presence_layout", "dashboard_v3_target_achievement_layout", "dashboard_v3_movement_layout"},
                new int[] {1, 2, 3, 4, 5, 6, 7, 8, 9},
                new int[] {R.layout.dashboard_v3_top_info_layout, R.layout.dashboard_v3_attendance_layout, R.layout.dashboard_v3_order_visit_summary_layout, R.layout.dashboard_v3_order_visit_summary_with_volume_layout, R.layout.dashboard_v3_order_summary_layout, R.layout.dashboard_v3_order_summary_with_volume_layout, R.layout.dashboard_v3_team_presence_layout, R.layout.dashboard_v3_target_achievement_layout, R.layout.dashboard_v3_movement_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipe_refresh, 10);
        sViewsWithIds.put(R.id.layout_user_kpi, 11);
        sViewsWithIds.put(R.id.rv_kpi, 12);
        sViewsWithIds.put(R.id.rv_menu, 13);
        sViewsWithIds.put(R.id.progress_bar, 14);
        sViewsWithIds.put(R.id.header, 15);
        sViewsWithIds.put(R.id.sync_card, 16);
    }

    @NonNull
    public final DashboardV3AttendanceLayoutBinding attendance;

    @NonNull
    public final DashboardV3TopInfoLayoutBinding counts;

    @NonNull
    public final DashboardHeaderLayoutBinding header;

    @NonNull
    public final LinearLayout layoutUserKpi;

    @NonNull
    public final DashboardV3MovementLayoutBinding movement;

    @NonNull
    public final DashboardV3OrderVisitSummaryWithVolumeLayoutBinding previousOrders;

    @NonNull
    public final DashboardV3OrderVisitSummaryLayoutBinding previousSummary;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final CoordinatorLayout rootLayout;

    @NonNull
    public final RecyclerView rvKpi;

    @NonNull
    public final RecyclerView rvMenu;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final DashboardSyncCardLayoutBinding syncCard;

    @NonNull
    public final DashboardV3TeamPresenceLayoutBinding teamPresence;

    @NonNull
    public final DashboardV3TeltaFenLayoutBinding teltaFen;

    @NonNull
    public final DashboardV3OrderSummaryWithVolumeLayoutBinding todayOrders;

    @NonNull
    public final DashboardV3OrderSummaryLayoutBinding todaySales;

    protected DashboardViewModel mViewModel;

    protected DashboardV3Fragment mHandler;

    protected boolean mAttendanceFlag;

    private long mDirtyFlags = -1;

    public DashboardV3FragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private DashboardV3FragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.attendance = (DashboardV3AttendanceLayoutBinding) bindings[2];
        this.counts = (DashboardV3TopInfoLayoutBinding) bindings[1];
        this.header = (bindings[15] != null) ? DashboardHeaderLayoutBinding.bind((View) bindings[15]) : null;
        this.layoutUserKpi = (LinearLayout) bindings[11];
        this.movement = (DashboardV3MovementLayoutBinding) bindings[9];
        this.previousOrders = (DashboardV3OrderVisitSummaryWithVolumeLayoutBinding) bindings[4];
        this.previousSummary = (DashboardV3OrderVisitSummaryLayoutBinding) bindings[3];
        this.progressBar = (ProgressBar) bindings[14];
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rvKpi = (RecyclerView) bindings[12];
        this.rvMenu = (RecyclerView) bindings[13];
        this.swipeRefresh = (SwipeRefreshLayout) bindings[10];
        this.syncCard = (bindings[16] != null) ? DashboardSyncCardLayoutBinding.bind((View) bindings[16]) : null;
        this.teamPresence = (DashboardV3TeamPresenceLayoutBinding) bindings[7];
        this.teltaFen = (DashboardV3TeltaFenLayoutBinding) bindings[8];
        this.todayOrders = (DashboardV3OrderSummaryWithVolumeLayoutBinding) bindings[6];
        this.todaySales = (DashboardV3OrderSummaryLayoutBinding) bindings[5];
        setContainedBinding(this.counts);
        setContainedBinding(this.attendance);
        setContainedBinding(this.previousSummary);
        setContainedBinding(this.previousOrders);
        setContainedBinding(this.todaySales);
        setContainedBinding(this.todayOrders);
        setContainedBinding(this.teamPresence);
        setContainedBinding(this.teltaFen);
        setContainedBinding(this.movement);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        counts.invalidateAll();
        attendance.invalidateAll();
        previousSummary.invalidateAll();
        previousOrders.invalidateAll();
        todaySales.invalidateAll();
        todayOrders.invalidateAll();
        teamPresence.invalidateAll();
        teltaFen.invalidateAll();
        movement.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (counts.hasPendingBindings()) {
            return true;
        }
        if (attendance.hasPendingBindings()) {
            return true;
        }
        if (previousSummary.hasPendingBindings()) {
            return true;
        }
        if (previousOrders.hasPendingBindings()) {
            return true;
        }
        if (todaySales.hasPendingBindings()) {
            return true;
        }
        if (todayOrders.hasPendingBindings()) {
            return true;
        }
        if (teamPresence.hasPendingBindings()) {
            return true;
        }
        if (teltaFen.hasPendingBindings()) {
            return true;
        }
        if (movement.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (84 == variableId) {
            setViewModel((DashboardViewModel) variable);
        } else if (20 == variableId) {
            setHandler((DashboardV3Fragment) variable);
        } else if (4 == variableId) {
            setAttendanceFlag((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable DashboardViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(84);
        super.requestRebind();
    }

    public void setHandler(@Nullable DashboardV3Fragment handler) {
        this.mHandler = handler;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    public void setAttendanceFlag(boolean attendanceFlag) {
        this.mAttendanceFlag = attendanceFlag;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        counts.setLifecycleOwner(lifecycleOwner);
        attendance.setLifecycleOwner(lifecycleOwner);
        previousSummary.setLifecycleOwner(lifecycleOwner);
        previousOrders.setLifecycleOwner(lifecycleOwner);
        todaySales.setLifecycleOwner(lifecycleOwner);
        todayOrders.setLifecycleOwner(lifecycleOwner);
        teamPresence.setLifecycleOwner(lifecycleOwner);
        teltaFen.setLifecycleOwner(lifecycleOwner);
        movement.setLifecycleOwner(lifecycleOwner);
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
        executeBindingsOn(counts);
        executeBindingsOn(attendance);
        executeBindingsOn(previousSummary);
        executeBindingsOn(previousOrders);
        executeBindingsOn(todaySales);
        executeBindingsOn(todayOrders);
        executeBindingsOn(teamPresence);
        executeBindingsOn(teltaFen);
        executeBindingsOn(movement);
    }

    @NonNull
    public static DashboardV3FragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<DashboardV3FragmentBinding>inflateInternal(inflater, R.layout.dashboard_v3_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DashboardV3FragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<DashboardV3FragmentBinding>inflateInternal(inflater, R.layout.dashboard_v3_fragment, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static DashboardV3FragmentBinding bind(@NonNull View view) {
        return (DashboardV3FragmentBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dashboard_v3_fragment);
    }
}
