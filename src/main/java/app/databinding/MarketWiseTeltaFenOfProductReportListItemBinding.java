package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dalveno.lovello.R;

/**
 * Binding for one market of the report: title, target, achievement and percent fill their views,
 * and the users, distributors and level rows show only when the fragment says they apply. Dirty
 * bits: 0x1 title, 0x2 targetText, 0x4 achievementText, 0x8 percent, 0x10 hasUsers, 0x20
 * hasDistributors, 0x40 levelName, 0x80 showLevel, 0x100 full rebind.
 */
public class MarketWiseTeltaFenOfProductReportListItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progress_bar, 8);
        sViewsWithIds.put(R.id.products_button, 9);
        sViewsWithIds.put(R.id.detail_button, 10);
    }

    // views
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView usersText;
    @NonNull
    public final TextView distributorText;
    @NonNull
    public final Button productsButton;
    @NonNull
    public final Button detailButton;
    @NonNull
    private final TextView titleView;
    @NonNull
    private final TextView targetView;
    @NonNull
    private final TextView achievementView;
    @NonNull
    private final TextView percentView;
    @NonNull
    private final TextView levelView;
    // variables
    @Nullable
    protected String mTitle;
    @Nullable
    protected String mTargetText;
    @Nullable
    protected String mAchievementText;
    protected int mPercent;
    protected boolean mHasUsers;
    protected boolean mHasDistributors;
    @Nullable
    protected String mLevelName;
    protected boolean mShowLevel;
    // values
    private long mDirtyFlags = -1;

    public MarketWiseTeltaFenOfProductReportListItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private MarketWiseTeltaFenOfProductReportListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.progressBar = (ProgressBar) bindings[8];
        this.usersText = (TextView) bindings[5];
        this.usersText.setTag(null);
        this.distributorText = (TextView) bindings[6];
        this.distributorText.setTag(null);
        this.productsButton = (Button) bindings[9];
        this.detailButton = (Button) bindings[10];
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        this.targetView = (TextView) bindings[2];
        this.targetView.setTag(null);
        this.achievementView = (TextView) bindings[3];
        this.achievementView.setTag(null);
        this.percentView = (TextView) bindings[4];
        this.percentView.setTag(null);
        this.levelView = (TextView) bindings[7];
        this.levelView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x100L;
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
        } else if (90 == variableId) {
            setTargetText((String) variable);
        } else if (2 == variableId) {
            setAchievementText((String) variable);
        } else if (58 == variableId) {
            setPercent((int) variable);
        } else if (34 == variableId) {
            setHasUsers((boolean) variable);
        } else if (29 == variableId) {
            setHasDistributors((boolean) variable);
        } else if (42 == variableId) {
            setLevelName((String) variable);
        } else if (78 == variableId) {
            setShowLevel((boolean) variable);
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

    public void setTargetText(@Nullable String targetText) {
        this.mTargetText = targetText;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(90);
        super.requestRebind();
    }

    public void setAchievementText(@Nullable String achievementText) {
        this.mAchievementText = achievementText;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public void setPercent(int percent) {
        this.mPercent = percent;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    public void setHasUsers(boolean hasUsers) {
        this.mHasUsers = hasUsers;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    public void setHasDistributors(boolean hasDistributors) {
        this.mHasDistributors = hasDistributors;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    public void setLevelName(@Nullable String levelName) {
        this.mLevelName = levelName;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    public void setShowLevel(boolean showLevel) {
        this.mShowLevel = showLevel;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(78);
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
        String targetText = mTargetText;
        String achievementText = mAchievementText;
        int percent = mPercent;
        boolean hasUsers = mHasUsers;
        boolean hasDistributors = mHasDistributors;
        String levelName = mLevelName;
        boolean showLevel = mShowLevel;
        if ((dirtyFlags & 0x101L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, title);
        }
        if ((dirtyFlags & 0x102L) != 0) {
            TextViewBindingAdapter.setText(this.targetView, targetText);
        }
        if ((dirtyFlags & 0x104L) != 0) {
            TextViewBindingAdapter.setText(this.achievementView, achievementText);
        }
        if ((dirtyFlags & 0x108L) != 0) {
            TextViewBindingAdapter.setText(this.percentView, percent + "%");
        }
        if ((dirtyFlags & 0x110L) != 0) {
            this.usersText.setVisibility(hasUsers ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x120L) != 0) {
            this.distributorText.setVisibility(hasDistributors ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x140L) != 0) {
            TextViewBindingAdapter.setText(this.levelView, levelName);
        }
        if ((dirtyFlags & 0x180L) != 0) {
            this.levelView.setVisibility(showLevel ? View.VISIBLE : View.GONE);
        }
    }
}
