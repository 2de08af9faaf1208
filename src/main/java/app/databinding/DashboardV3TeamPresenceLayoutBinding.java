package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalveno.lovello.R;
import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.button.MaterialButton;

/**
 * Binding for the team presence card: the chart and the counts of the team, present, absent, on leave and on the move.
 */
public class DashboardV3TeamPresenceLayoutBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_refresh, 1);
        sViewsWithIds.put(R.id.pie_chart, 2);
        sViewsWithIds.put(R.id.tv_team_size, 3);
        sViewsWithIds.put(R.id.tv_present, 4);
        sViewsWithIds.put(R.id.tv_absent, 5);
        sViewsWithIds.put(R.id.tv_leave, 6);
        sViewsWithIds.put(R.id.tv_move, 7);
        sViewsWithIds.put(R.id.btn_details, 8);
    }

    @NonNull
    public final MaterialButton btnDetails;

    @NonNull
    public final ImageView ivRefresh;

    @NonNull
    public final LinearLayout layoutTeamPresence;

    @NonNull
    public final PieChart pieChart;

    @NonNull
    public final TextView tvAbsent;

    @NonNull
    public final TextView tvLeave;

    @NonNull
    public final TextView tvMove;

    @NonNull
    public final TextView tvPresent;

    @NonNull
    public final TextView tvTeamSize;

    private long mDirtyFlags = -1;

    public DashboardV3TeamPresenceLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private DashboardV3TeamPresenceLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.btnDetails = (MaterialButton) bindings[8];
        this.ivRefresh = (ImageView) bindings[1];
        this.layoutTeamPresence = (LinearLayout) bindings[0];
        this.pieChart = (PieChart) bindings[2];
        this.tvAbsent = (TextView) bindings[5];
        this.tvLeave = (TextView) bindings[6];
        this.tvMove = (TextView) bindings[7];
        this.tvPresent = (TextView) bindings[4];
        this.tvTeamSize = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
        variableSet = false;
        return variableSet;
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

    @NonNull
    public static DashboardV3TeamPresenceLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<DashboardV3TeamPresenceLayoutBinding>inflateInternal(inflater, R.layout.dashboard_v3_team_presence_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DashboardV3TeamPresenceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<DashboardV3TeamPresenceLayoutBinding>inflateInternal(inflater, R.layout.dashboard_v3_team_presence_layout, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static DashboardV3TeamPresenceLayoutBinding bind(@NonNull View view) {
        return (DashboardV3TeamPresenceLayoutBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dashboard_v3_team_presence_layout);
    }
}
