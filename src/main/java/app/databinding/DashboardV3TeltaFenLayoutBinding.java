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
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dalveno.lovello.R;
import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * Binding for the target achievement card: the achievement, its percentage with the progress, and the working days left.
 */
public class DashboardV3TeltaFenLayoutBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_achievement, 3);
        sViewsWithIds.put(R.id.progress_achievement, 4);
    }

    @NonNull
    public final LinearProgressIndicator progressAchievement;

    @NonNull
    public final TextView tvAchievement;

    @NonNull
    public final TextView tvAchievementPercentage;

    @NonNull
    public final TextView tvRemainingDays;

    @NonNull
    private final LinearLayout mboundView0;

    protected String mAchievementPercentage;

    protected String mRemainingDays;

    private long mDirtyFlags = -1;

    public DashboardV3TeltaFenLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private DashboardV3TeltaFenLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.progressAchievement = (LinearProgressIndicator) bindings[4];
        this.tvAchievement = (TextView) bindings[3];
        this.tvAchievementPercentage = (TextView) bindings[1];
        this.tvRemainingDays = (TextView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvAchievementPercentage.setTag(null);
        this.tvRemainingDays.setTag(null);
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
        if (2 == variableId) {
            setAchievementPercentage((String) variable);
        } else if (51 == variableId) {
            setRemainingDays((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setAchievementPercentage(@Nullable String achievementPercentage) {
        this.mAchievementPercentage = achievementPercentage;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public void setRemainingDays(@Nullable String remainingDays) {
        this.mRemainingDays = remainingDays;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(51);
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
        String achievementPercentage = mAchievementPercentage;
        String remainingDays = mRemainingDays;

        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.tvAchievementPercentage, achievementPercentage);
        }

        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.tvRemainingDays, remainingDays);
        }
    }

    @NonNull
    public static DashboardV3TeltaFenLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<DashboardV3TeltaFenLayoutBinding>inflateInternal(inflater, R.layout.dashboard_v3_target_achievement_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DashboardV3TeltaFenLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<DashboardV3TeltaFenLayoutBinding>inflateInternal(inflater, R.layout.dashboard_v3_target_achievement_layout, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static DashboardV3TeltaFenLayoutBinding bind(@NonNull View view) {
        return (DashboardV3TeltaFenLayoutBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dashboard_v3_target_achievement_layout);
    }
}
