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
 * Binding for the download progress dialog: the downloaded and total sizes, the percentage text and the progress bar.
 */
public class AlertDialogueWithProgressBarBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final LinearProgressIndicator progressBar;

    @NonNull
    public final TextView tvDownloadedSize;

    @NonNull
    public final TextView tvProgress;

    @NonNull
    public final TextView tvTotalSize;

    @NonNull
    private final LinearLayout mboundView0;

    protected String mDownloadedSize;

    protected String mTotalSize;

    protected String mProgressText;

    protected int mProgress;

    private long mDirtyFlags = -1;

    public AlertDialogueWithProgressBarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private AlertDialogueWithProgressBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.progressBar = (LinearProgressIndicator) bindings[4];
        this.tvDownloadedSize = (TextView) bindings[1];
        this.tvProgress = (TextView) bindings[3];
        this.tvTotalSize = (TextView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvDownloadedSize.setTag(null);
        this.tvTotalSize.setTag(null);
        this.tvProgress.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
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
        if (14 == variableId) {
            setDownloadedSize((String) variable);
        } else if (78 == variableId) {
            setTotalSize((String) variable);
        } else if (49 == variableId) {
            setProgressText((String) variable);
        } else if (48 == variableId) {
            setProgress((Integer) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setDownloadedSize(@Nullable String downloadedSize) {
        this.mDownloadedSize = downloadedSize;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    public void setTotalSize(@Nullable String totalSize) {
        this.mTotalSize = totalSize;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    public void setProgressText(@Nullable String progressText) {
        this.mProgressText = progressText;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    public void setProgress(int progress) {
        this.mProgress = progress;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(48);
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
        String downloadedSize = mDownloadedSize;
        String totalSize = mTotalSize;
        String progressText = mProgressText;
        int progress = mProgress;

        if ((dirtyFlags & 0x11L) != 0) {
            TextViewBindingAdapter.setText(this.tvDownloadedSize, downloadedSize);
        }

        if ((dirtyFlags & 0x12L) != 0) {
            TextViewBindingAdapter.setText(this.tvTotalSize, totalSize);
        }

        if ((dirtyFlags & 0x14L) != 0) {
            TextViewBindingAdapter.setText(this.tvProgress, progressText);
        }

        if ((dirtyFlags & 0x18L) != 0) {
            this.progressBar.setProgress(progress);
        }
    }

    @NonNull
    public static AlertDialogueWithProgressBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<AlertDialogueWithProgressBarBinding>inflateInternal(inflater, R.layout.alert_dialogue_with_progress_bar, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AlertDialogueWithProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<AlertDialogueWithProgressBarBinding>inflateInternal(inflater, R.layout.alert_dialogue_with_progress_bar, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static AlertDialogueWithProgressBarBinding bind(@NonNull View view) {
        return (AlertDialogueWithProgressBarBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.alert_dialogue_with_progress_bar);
    }
}
