package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalveno.lovello.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binding for a visit and order summary card with the ordered volume.
 */
public class DashboardV3OrderVisitSummaryWithVolumeLayoutBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_visit_count, 1);
        sViewsWithIds.put(R.id.tv_order_count, 2);
        sViewsWithIds.put(R.id.tv_order_amount, 3);
        sViewsWithIds.put(R.id.tv_order_volume, 4);
        sViewsWithIds.put(R.id.btn_details, 5);
    }

    @NonNull
    public final MaterialButton btnDetails;

    @NonNull
    public final LinearLayout layoutOrders;

    @NonNull
    public final TextView tvOrderAmount;

    @NonNull
    public final TextView tvOrderCount;

    @NonNull
    public final TextView tvOrderVolume;

    @NonNull
    public final TextView tvVisitCount;

    private long mDirtyFlags = -1;

    public DashboardV3OrderVisitSummaryWithVolumeLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private DashboardV3OrderVisitSummaryWithVolumeLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.btnDetails = (MaterialButton) bindings[5];
        this.layoutOrders = (LinearLayout) bindings[0];
        this.tvOrderAmount = (TextView) bindings[3];
        this.tvOrderCount = (TextView) bindings[2];
        this.tvOrderVolume = (TextView) bindings[4];
        this.tvVisitCount = (TextView) bindings[1];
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
    public static DashboardV3OrderVisitSummaryWithVolumeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<DashboardV3OrderVisitSummaryWithVolumeLayoutBinding>inflateInternal(inflater, R.layout.dashboard_v3_order_visit_summary_with_volume_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DashboardV3OrderVisitSummaryWithVolumeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<DashboardV3OrderVisitSummaryWithVolumeLayoutBinding>inflateInternal(inflater, R.layout.dashboard_v3_order_visit_summary_with_volume_layout, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static DashboardV3OrderVisitSummaryWithVolumeLayoutBinding bind(@NonNull View view) {
        return (DashboardV3OrderVisitSummaryWithVolumeLayoutBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dashboard_v3_order_visit_summary_with_volume_layout);
    }
}
