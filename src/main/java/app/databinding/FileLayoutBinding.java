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
import androidx.lifecycle.LifecycleOwner;

import com.dalveno.lovello.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binding for a file field of a visit: its label, the browse button, the chosen file's name and a description typed for it.
 */
public class FileLayoutBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0,
                new String[] {"text_input_layout"},
                new int[] {6},
                new int[] {R.layout.text_input_layout});
    }

    @NonNull
    public final MaterialButton browseButton;

    @NonNull
    public final TextView fileDescriptionText;

    @NonNull
    public final LinearLayout fileLayout;

    @NonNull
    public final TextView fileNameText;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final TextInputLayoutBinding textInput;

    @NonNull
    private final LinearLayout mboundView0;

    protected String mLabel;

    protected boolean mBrowsable;

    protected String mFileName;

    protected boolean mFileVisible;

    protected String mFileDescription;

    private long mDirtyFlags = -1;

    public FileLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FileLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.browseButton = (MaterialButton) bindings[2];
        this.fileDescriptionText = (TextView) bindings[5];
        this.fileLayout = (LinearLayout) bindings[3];
        this.fileNameText = (TextView) bindings[4];
        this.labelText = (TextView) bindings[1];
        this.textInput = (TextInputLayoutBinding) bindings[6];
        setContainedBinding(this.textInput);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.labelText.setTag(null);
        this.browseButton.setTag(null);
        this.fileLayout.setTag(null);
        this.fileNameText.setTag(null);
        this.fileDescriptionText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x20L;
        }
        textInput.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (textInput.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (37 == variableId) {
            setLabel((String) variable);
        } else if (6 == variableId) {
            setBrowsable((Boolean) variable);
        } else if (17 == variableId) {
            setFileName((String) variable);
        } else if (18 == variableId) {
            setFileVisible((Boolean) variable);
        } else if (16 == variableId) {
            setFileDescription((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setLabel(@Nullable String label) {
        this.mLabel = label;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    public void setBrowsable(boolean browsable) {
        this.mBrowsable = browsable;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    public void setFileName(@Nullable String fileName) {
        this.mFileName = fileName;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    public void setFileVisible(boolean fileVisible) {
        this.mFileVisible = fileVisible;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    public void setFileDescription(@Nullable String fileDescription) {
        this.mFileDescription = fileDescription;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        textInput.setLifecycleOwner(lifecycleOwner);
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
        String label = mLabel;
        boolean browsable = mBrowsable;
        boolean fileVisible = mFileVisible;
        String fileName = mFileName;
        String fileDescription = mFileDescription;

        if ((dirtyFlags & 0x21L) != 0) {
            TextViewBindingAdapter.setText(this.labelText, label);
        }

        if ((dirtyFlags & 0x22L) != 0) {
            this.browseButton.setVisibility(browsable ? View.VISIBLE : View.GONE);
        }

        if ((dirtyFlags & 0x28L) != 0) {
            this.fileLayout.setVisibility(fileVisible ? View.VISIBLE : View.GONE);
        }

        if ((dirtyFlags & 0x24L) != 0) {
            TextViewBindingAdapter.setText(this.fileNameText, fileName);
        }

        if ((dirtyFlags & 0x30L) != 0) {
            TextViewBindingAdapter.setText(this.fileDescriptionText, fileDescription);
        }
        executeBindingsOn(textInput);
    }

    @NonNull
    public static FileLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FileLayoutBinding>inflateInternal(inflater, R.layout.file_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FileLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<FileLayoutBinding>inflateInternal(inflater, R.layout.file_layout, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static FileLayoutBinding bind(@NonNull View view) {
        return (FileLayoutBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.file_layout);
    }
}
