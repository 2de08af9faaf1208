package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.dalveno.lovello.R;

/**
 * Binding for updating a site's location: the map goes into mapContainer and the photo comes from
 * the included image layout. Dirty bits: 0x1 imageCapture, 0x2 full rebind.
 */
public class SiteUpdateLocationFragmentBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[] {"image_layout"}, new int[] {1},
                new int[] {R.layout.image_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.map_container, 2);
        sViewsWithIds.put(R.id.btn_submit, 3);
    }

    // views
    @NonNull
    public final ImageLayoutBinding imageCapture;
    @NonNull
    public final FrameLayout mapContainer;
    @NonNull
    public final Button btnSubmit;
    // values
    private long mDirtyFlags = -1;

    public SiteUpdateLocationFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private SiteUpdateLocationFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.imageCapture = (ImageLayoutBinding) bindings[1];
        setContainedBinding(this.imageCapture);
        this.mapContainer = (FrameLayout) bindings[2];
        this.btnSubmit = (Button) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        imageCapture.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (imageCapture.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        imageCapture.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeImageCapture((ImageLayoutBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeImageCapture(ImageLayoutBinding ImageCapture, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(imageCapture);
    }
}
