package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Binding for one achievement row of a target: title, description, target, achievement and
 * percentage. Dirty bits: 0x1 title, 0x2 description, 0x4 target, 0x8 achievement, 0x10 percentage,
 * 0x20 full rebind.
 */
public class TargetAndAchievementSubListItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final TextView titleText;
    @NonNull
    private final TextView descriptionText;
    @NonNull
    private final TextView targetText;
    @NonNull
    private final TextView achievementText;
    @NonNull
    private final TextView percentageText;
    // variables
    @Nullable
    protected String mTitle;
    @Nullable
    protected String mDescription;
    @Nullable
    protected Double mTarget;
    @Nullable
    protected Double mAchievement;
    @Nullable
    protected Double mPercentage;
    // values
    private long mDirtyFlags = -1;

    public TargetAndAchievementSubListItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private TargetAndAchievementSubListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.descriptionText = (TextView) bindings[2];
        this.descriptionText.setTag(null);
        this.targetText = (TextView) bindings[3];
        this.targetText.setTag(null);
        this.achievementText = (TextView) bindings[4];
        this.achievementText.setTag(null);
        this.percentageText = (TextView) bindings[5];
        this.percentageText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x20L;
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
        if (91 == variableId) {
            setTitle((String) variable);
        } else if (21 == variableId) {
            setDescription((String) variable);
        } else if (89 == variableId) {
            setTarget((Double) variable);
        } else if (1 == variableId) {
            setAchievement((Double) variable);
        } else if (59 == variableId) {
            setPercentage((Double) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setTitle(@Nullable String title) {
        this.mTitle = title;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(91);
        super.requestRebind();
    }

    public void setDescription(@Nullable String description) {
        this.mDescription = description;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    public void setTarget(@Nullable Double target) {
        this.mTarget = target;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(89);
        super.requestRebind();
    }

    public void setAchievement(@Nullable Double achievement) {
        this.mAchievement = achievement;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void setPercentage(@Nullable Double percentage) {
        this.mPercentage = percentage;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(59);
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
        String title = mTitle;
        String description = mDescription;
        Double target = mTarget;
        Double achievement = mAchievement;
        Double percentage = mPercentage;
        if ((dirtyFlags & 0x21L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, title);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            TextViewBindingAdapter.setText(this.descriptionText, description);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            TextViewBindingAdapter.setText(this.targetText, target != null ? String.valueOf(target) : null);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            TextViewBindingAdapter.setText(this.achievementText, achievement != null ? String.valueOf(achievement) : null);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            TextViewBindingAdapter.setText(this.percentageText, percentage != null ? percentage + "%" : null);
        }
    }
}
