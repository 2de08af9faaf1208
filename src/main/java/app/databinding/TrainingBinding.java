/*
 * Binds a TrainingDTO to a layout: its title goes to one TextView, and its seen flag drives
 * another view's visibility. setTraining stores the object, sets bit 0x1 of dirtyFlags under the
 * lock and requests a rebind. executeBindings takes and clears the bits. If bit 0x1 or the
 * full-refresh bit 0x2 is set, it reads both fields from the DTO and passes them to
 * BindingAdapters.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalveno.generic.dto.TrainingDTO;

public class TrainingBinding extends TrainingBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts viewIncludes = null;
    @Nullable
    private static final SparseIntArray viewIdsArray = null;
    /**
     * -1 sets every bit, so the first pass binds even without a setTraining call.
     */
    private long dirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout container;

    public TrainingBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, viewIncludes, viewIdsArray));
    }
    private TrainingBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[2]
        , (TextView) bindings[1]
        );
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.seenView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object variable, int fieldId) {
        return false;
    }

    @Override
    public void setTraining(@Nullable TrainingDTO training) {
        this.training = training;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(206);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and resetting under the lock means a setTraining call made during this pass
            // is kept for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // variables
        TrainingDTO training = this.training;
        java.lang.Boolean seen = null;
        java.lang.String title = null;

        // 3 is 0x1|0x2, so the views update when training changed or after a full refresh.
        if ((dirtyFlags & 3) != 0) {

                // With a null training both locals stay null, so the adapters receive a null title
                // and a null seen flag.
                if (training != null) {
                    title = training.getTitle();
                    seen = training.getSeen();
                }

            // set value
            app.binding.BindingAdapters.setVisibility(this.seenView, seen);
            app.binding.BindingAdapters.bindText(this.titleView, title);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 2 is the full-refresh bit, which alone satisfies the mask in executeBindings.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

}
