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
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.lovello.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import app.ims.ImsSummaryViewModel;

/**
 * Binding for the IMS summary: the distributors, the filter button, the achievement against the target, and the summary list.
 */
public class ImsSummaryFragmentBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.distributor_text, 3);
        sViewsWithIds.put(R.id.filter_button, 4);
        sViewsWithIds.put(R.id.ims_volume_text, 5);
        sViewsWithIds.put(R.id.target_volume_text, 6);
        sViewsWithIds.put(R.id.rdt_text, 7);
        sViewsWithIds.put(R.id.recycler_view, 8);
    }

    @NonNull
    public final LinearProgressIndicator achievementProgress;

    @NonNull
    public final TextView achievementText;

    @NonNull
    public final TextView distributorText;

    @NonNull
    public final MaterialButton filterButton;

    @NonNull
    public final TextView imsVolumeText;

    @NonNull
    public final TextView rdtText;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView targetVolumeText;

    @NonNull
    private final LinearLayout mboundView0;

    protected ImsSummaryViewModel mViewModel;

    protected int mAchievement;

    private long mDirtyFlags = -1;

    public ImsSummaryFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ImsSummaryFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.achievementProgress = (LinearProgressIndicator) bindings[1];
        this.achievementText = (TextView) bindings[2];
        this.distributorText = (TextView) bindings[3];
        this.filterButton = (MaterialButton) bindings[4];
        this.imsVolumeText = (TextView) bindings[5];
        this.rdtText = (TextView) bindings[7];
        this.recyclerView = (RecyclerView) bindings[8];
        this.targetVolumeText = (TextView) bindings[6];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.achievementProgress.setTag(null);
        this.achievementText.setTag(null);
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
            setViewModel((ImsSummaryViewModel) variable);
        } else if (1 == variableId) {
            setAchievement((Integer) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable ImsSummaryViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(84);
        super.requestRebind();
    }

    public void setAchievement(int achievement) {
        this.mAchievement = achievement;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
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
        int achievement = mAchievement;

        if ((dirtyFlags & 0x6L) != 0) {
            this.achievementProgress.setProgress(achievement);
        }

        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.achievementText, String.valueOf(achievement));
        }
    }

    @NonNull
    public static ImsSummaryFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ImsSummaryFragmentBinding>inflateInternal(inflater, R.layout.ims_summary_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ImsSummaryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<ImsSummaryFragmentBinding>inflateInternal(inflater, R.layout.ims_summary_fragment, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ImsSummaryFragmentBinding bind(@NonNull View view) {
        return (ImsSummaryFragmentBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.ims_summary_fragment);
    }
}
