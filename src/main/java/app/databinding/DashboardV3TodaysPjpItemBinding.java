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

/**
 * Binding for one plan of today's PJP: market, distributor, tour type, the users worked with and the comment.
 */
public class DashboardV3TodaysPjpItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_market, 1);
        sViewsWithIds.put(R.id.tv_distributor, 2);
        sViewsWithIds.put(R.id.tv_tour_type, 3);
        sViewsWithIds.put(R.id.tv_work_with, 4);
        sViewsWithIds.put(R.id.tv_comment, 5);
    }

    @NonNull
    public final TextView tvComment;

    @NonNull
    public final TextView tvDistributor;

    @NonNull
    public final TextView tvMarket;

    @NonNull
    public final TextView tvTourType;

    @NonNull
    public final TextView tvWorkWith;

    @NonNull
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1;

    public DashboardV3TodaysPjpItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private DashboardV3TodaysPjpItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.tvComment = (TextView) bindings[5];
        this.tvDistributor = (TextView) bindings[2];
        this.tvMarket = (TextView) bindings[1];
        this.tvTourType = (TextView) bindings[3];
        this.tvWorkWith = (TextView) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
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
    public static DashboardV3TodaysPjpItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<DashboardV3TodaysPjpItemBinding>inflateInternal(inflater, R.layout.dashboard_v3_todays_pjp_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DashboardV3TodaysPjpItemBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<DashboardV3TodaysPjpItemBinding>inflateInternal(inflater, R.layout.dashboard_v3_todays_pjp_item, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static DashboardV3TodaysPjpItemBinding bind(@NonNull View view) {
        return (DashboardV3TodaysPjpItemBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dashboard_v3_todays_pjp_item);
    }
}
