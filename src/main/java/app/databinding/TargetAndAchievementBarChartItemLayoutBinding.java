package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalveno.lovello.R;

/**
 * Binding for target_and_achievement_bar_chart_item_layout: one bar of the target chart, with the
 * achievement against the target and the percent.
 */
public class TargetAndAchievementBarChartItemLayoutBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progress_bar, 1);
        sViewsWithIds.put(R.id.tv_values, 2);
        sViewsWithIds.put(R.id.tv_percent, 3);
    }

    // views
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView tvValues;
    @NonNull
    public final TextView tvPercent;
    // values
    private long mDirtyFlags = -1;

    public TargetAndAchievementBarChartItemLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private TargetAndAchievementBarChartItemLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.progressBar = (ProgressBar) bindings[1];
        this.tvValues = (TextView) bindings[2];
        this.tvPercent = (TextView) bindings[3];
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static TargetAndAchievementBarChartItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<TargetAndAchievementBarChartItemLayoutBinding>inflateInternal(inflater, R.layout.target_and_achievement_bar_chart_item_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TargetAndAchievementBarChartItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<TargetAndAchievementBarChartItemLayoutBinding>inflateInternal(inflater, R.layout.target_and_achievement_bar_chart_item_layout, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static TargetAndAchievementBarChartItemLayoutBinding bind(@NonNull View view) {
        return (TargetAndAchievementBarChartItemLayoutBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.target_and_achievement_bar_chart_item_layout);
    }
}
