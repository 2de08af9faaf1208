package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dalveno.lovello.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;

import app.dashboard.DashboardViewModel;

/**
 * Binding for the earlier dashboard: the header, attendance, team presence, order and visit summaries, the distributors, movements, team, category and route lists, and the refresh and progress views.
 */
public class FragmentDashboardBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(26);
        sIncludes.setIncludes(0,
                new String[] {"dashboard_v3_team_presence_layout", "dashboard_v3_order_summary_with_volume_layout", "dashboard_v3_order_visit_summary_with_volume_layout"},
                new int[] {2, 3, 4},
                new int[] {R.layout.dashboard_v3_team_presence_layout, R.layout.dashboard_v3_order_summary_with_volume_layout, R.layout.dashboard_v3_order_visit_summary_with_volume_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipe_refresh_layout, 5);
        sViewsWithIds.put(R.id.layout_top_info, 6);
        sViewsWithIds.put(R.id.tv_customer_count, 7);
        sViewsWithIds.put(R.id.card_attendance, 8);
        sViewsWithIds.put(R.id.chip_attendance, 9);
        sViewsWithIds.put(R.id.card_order_summary, 10);
        sViewsWithIds.put(R.id.card_visit_summary, 11);
        sViewsWithIds.put(R.id.btn_refresh_order_summary, 12);
        sViewsWithIds.put(R.id.btn_show_all, 13);
        sViewsWithIds.put(R.id.btn_hide_all, 14);
        sViewsWithIds.put(R.id.tv_visit_count, 15);
        sViewsWithIds.put(R.id.tv_visit_order_count, 16);
        sViewsWithIds.put(R.id.tv_visit_order_amount, 17);
        sViewsWithIds.put(R.id.tv_order_count, 18);
        sViewsWithIds.put(R.id.tv_order_amount, 19);
        sViewsWithIds.put(R.id.ll_distributor, 20);
        sViewsWithIds.put(R.id.rv_team_members, 21);
        sViewsWithIds.put(R.id.rv_categories, 22);
        sViewsWithIds.put(R.id.rv_zalta_ro, 23);
        sViewsWithIds.put(R.id.progress_bar, 24);
        sViewsWithIds.put(R.id.layout_header, 25);
    }

    @NonNull
    public final MaterialButton btnHideAll;

    @NonNull
    public final MaterialButton btnRefreshOrderSummary;

    @NonNull
    public final MaterialButton btnShowAll;

    @NonNull
    public final MaterialCardView cardAttendance;

    @NonNull
    public final MaterialCardView cardOrderSummary;

    @NonNull
    public final MaterialCardView cardVisitSummary;

    @NonNull
    public final Chip chipAttendance;

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final DashboardHeaderLayoutBinding layoutHeader;

    @NonNull
    public final DashboardV3OrderSummaryWithVolumeLayoutBinding layoutOrderSummary;

    @NonNull
    public final DashboardV3TeamPresenceLayoutBinding layoutTeamPresence;

    @NonNull
    public final LinearLayout layoutTopInfo;

    @NonNull
    public final DashboardV3OrderVisitSummaryWithVolumeLayoutBinding layoutVisitSummary;

    @NonNull
    public final LinearLayout llDistributor;

    @NonNull
    public final LinearLayout llMovements;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView rvCategories;

    @NonNull
    public final RecyclerView rvTeamMembers;

    @NonNull
    public final RecyclerView rvZaltaRo;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    @NonNull
    public final TextView tvCustomerCount;

    @NonNull
    public final TextView tvOrderAmount;

    @NonNull
    public final TextView tvOrderCount;

    @NonNull
    public final TextView tvVisitCount;

    @NonNull
    public final TextView tvVisitOrderAmount;

    @NonNull
    public final TextView tvVisitOrderCount;

    protected DashboardViewModel mViewModel;

    protected boolean mMovementSubmitEnabled;

    private long mDirtyFlags = -1;

    public FragmentDashboardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }

    private FragmentDashboardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.btnHideAll = (MaterialButton) bindings[14];
        this.btnRefreshOrderSummary = (MaterialButton) bindings[12];
        this.btnShowAll = (MaterialButton) bindings[13];
        this.cardAttendance = (MaterialCardView) bindings[8];
        this.cardOrderSummary = (MaterialCardView) bindings[10];
        this.cardVisitSummary = (MaterialCardView) bindings[11];
        this.chipAttendance = (Chip) bindings[9];
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        this.layoutHeader = (bindings[25] != null) ? DashboardHeaderLayoutBinding.bind((View) bindings[25]) : null;
        this.layoutOrderSummary = (DashboardV3OrderSummaryWithVolumeLayoutBinding) bindings[3];
        this.layoutTeamPresence = (DashboardV3TeamPresenceLayoutBinding) bindings[2];
        this.layoutTopInfo = (LinearLayout) bindings[6];
        this.layoutVisitSummary = (DashboardV3OrderVisitSummaryWithVolumeLayoutBinding) bindings[4];
        this.llDistributor = (LinearLayout) bindings[20];
        this.llMovements = (LinearLayout) bindings[1];
        this.progressBar = (ProgressBar) bindings[24];
        this.rvCategories = (RecyclerView) bindings[22];
        this.rvTeamMembers = (RecyclerView) bindings[21];
        this.rvZaltaRo = (RecyclerView) bindings[23];
        this.swipeRefreshLayout = (SwipeRefreshLayout) bindings[5];
        this.tvCustomerCount = (TextView) bindings[7];
        this.tvOrderAmount = (TextView) bindings[19];
        this.tvOrderCount = (TextView) bindings[18];
        this.tvVisitCount = (TextView) bindings[15];
        this.tvVisitOrderAmount = (TextView) bindings[17];
        this.tvVisitOrderCount = (TextView) bindings[16];
        setContainedBinding(this.layoutTeamPresence);
        setContainedBinding(this.layoutOrderSummary);
        setContainedBinding(this.layoutVisitSummary);
        this.llMovements.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        layoutTeamPresence.invalidateAll();
        layoutOrderSummary.invalidateAll();
        layoutVisitSummary.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutTeamPresence.hasPendingBindings()) {
            return true;
        }
        if (layoutOrderSummary.hasPendingBindings()) {
            return true;
        }
        if (layoutVisitSummary.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (84 == variableId) {
            setViewModel((DashboardViewModel) variable);
        } else if (42 == variableId) {
            setMovementSubmitEnabled((Boolean) variable);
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

    public void setMovementSubmitEnabled(boolean movementSubmitEnabled) {
        this.mMovementSubmitEnabled = movementSubmitEnabled;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutTeamPresence.setLifecycleOwner(lifecycleOwner);
        layoutOrderSummary.setLifecycleOwner(lifecycleOwner);
        layoutVisitSummary.setLifecycleOwner(lifecycleOwner);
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
        boolean movementSubmitEnabled = mMovementSubmitEnabled;

        if ((dirtyFlags & 0x6L) != 0) {
            this.llMovements.setVisibility(movementSubmitEnabled ? View.VISIBLE : View.GONE);
        }
        executeBindingsOn(layoutTeamPresence);
        executeBindingsOn(layoutOrderSummary);
        executeBindingsOn(layoutVisitSummary);
    }

    @NonNull
    public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentDashboardBinding>inflateInternal(inflater, R.layout.fragment_dashboard, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<FragmentDashboardBinding>inflateInternal(inflater, R.layout.fragment_dashboard, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentDashboardBinding bind(@NonNull View view) {
        return (FragmentDashboardBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_dashboard);
    }
}
