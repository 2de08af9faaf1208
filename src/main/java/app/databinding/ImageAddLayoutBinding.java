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
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dalveno.lovello.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binding for a photo field of a visit: its label, the preview, and the buttons that take or pick the photo.
 */
public class ImageAddLayoutBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pick_button, 4);
    }

    @NonNull
    public final MaterialButton captureButton;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final MaterialButton pickButton;

    @NonNull
    private final LinearLayout mboundView0;

    protected String mLabel;

    protected boolean mRemovable;

    protected boolean mShowPreview;

    private long mDirtyFlags = -1;

    public ImageAddLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ImageAddLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.captureButton = (MaterialButton) bindings[3];
        this.imageView = (ImageView) bindings[2];
        this.labelText = (TextView) bindings[1];
        this.pickButton = (MaterialButton) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.labelText.setTag(null);
        this.imageView.setTag(null);
        this.captureButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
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
        if (37 == variableId) {
            setLabel((String) variable);
        } else if (52 == variableId) {
            setRemovable((Boolean) variable);
        } else if (62 == variableId) {
            setShowPreview((Boolean) variable);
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

    public void setRemovable(boolean removable) {
        this.mRemovable = removable;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    public void setShowPreview(boolean showPreview) {
        this.mShowPreview = showPreview;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(62);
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
        String label = mLabel;
        boolean showPreview = mShowPreview;
        boolean removable = mRemovable;

        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.labelText, label);
        }

        if ((dirtyFlags & 0xcL) != 0) {
            this.imageView.setVisibility(showPreview ? View.VISIBLE : View.GONE);
        }

        if ((dirtyFlags & 0xaL) != 0) {
            this.captureButton.setVisibility(removable ? View.VISIBLE : View.GONE);
        }
    }

    @NonNull
    public static ImageAddLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ImageAddLayoutBinding>inflateInternal(inflater, R.layout.image_add_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ImageAddLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<ImageAddLayoutBinding>inflateInternal(inflater, R.layout.image_add_layout, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ImageAddLayoutBinding bind(@NonNull View view) {
        return (ImageAddLayoutBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.image_add_layout);
    }
}
