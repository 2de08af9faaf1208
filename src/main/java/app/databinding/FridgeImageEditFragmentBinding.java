package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalveno.lovello.R;
import com.google.android.material.button.MaterialButton;

import fridge.FridgeImageEditViewModel;

/**
 * Binding for the fridge image edit screen: the image, the buttons that take or pick a new one, the validation text and the submit button.
 */
public class FridgeImageEditFragmentBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_view, 2);
        sViewsWithIds.put(R.id.take_photo_button, 3);
        sViewsWithIds.put(R.id.gallery_button, 4);
        sViewsWithIds.put(R.id.validation_view, 5);
        sViewsWithIds.put(R.id.submit_button, 6);
    }

    @NonNull
    public final MaterialButton galleryButton;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final MaterialButton submitButton;

    @NonNull
    public final MaterialButton takePhotoButton;

    @NonNull
    public final TextView validationView;

    @NonNull
    private final LinearLayout contentLayout;

    protected FridgeImageEditViewModel mViewModel;

    private long mDirtyFlags = -1;

    public FridgeImageEditFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FridgeImageEditFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.galleryButton = (MaterialButton) bindings[4];
        this.imageView = (ImageView) bindings[2];
        this.scrollView = (ScrollView) bindings[0];
        this.submitButton = (MaterialButton) bindings[6];
        this.takePhotoButton = (MaterialButton) bindings[3];
        this.validationView = (TextView) bindings[5];
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
            setViewModel((FridgeImageEditViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable FridgeImageEditViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(84);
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
    }

    @NonNull
    public static FridgeImageEditFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FridgeImageEditFragmentBinding>inflateInternal(inflater, R.layout.fridge_image_edit_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FridgeImageEditFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<FridgeImageEditFragmentBinding>inflateInternal(inflater, R.layout.fridge_image_edit_fragment, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static FridgeImageEditFragmentBinding bind(@NonNull View view) {
        return (FridgeImageEditFragmentBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fridge_image_edit_fragment);
    }
}
