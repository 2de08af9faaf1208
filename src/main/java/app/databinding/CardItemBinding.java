/*
 * Binds a title string and an arbitrary value object to two TextViews in a card, redrawing only
 * what changed. Each setter stores its variable, sets one bit of dirtyFlags under the object lock
 * and requests a rebind. executeBindings then takes and clears those bits and pushes the marked
 * values through BindingAdapters.bindText. Bit 0x1 stands for title, 0x2 for value and 0x4 for a
 * full refresh.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public class CardItemBinding extends CardItemBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts viewIncludes = null;
    @Nullable
    private static final SparseIntArray viewIdsArray = null;
    /**
     * Starting at -1 sets every bit, so the first pass binds both views even if no setter has run.
     */
    private long dirtyFlags = -1L;
    // views
    @NonNull
    private final CardView cardView;
    @NonNull
    private final TextView titleView;

    public CardItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's three mapped views into an array whose slots the
        // private constructor reads by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, viewIncludes, viewIdsArray));
    }
    private CardItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[2]
        );
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        this.valueView.setTag(null);
        setRootTag(root);
        // Guarantees an initial pass that binds both views.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object variable, int fieldId) {
        // The local field count passed to the base is zero and this returns false, so no
        // observable field change ever triggers a rebind here.
        return false;
    }

    @Override
    public void setTitle(@Nullable String title) {
        this.title = title;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(173);
        super.requestRebind();
    }
    @Override
    public void setValue(@Nullable Object value) {
        this.value = value;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(199);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and reset under the lock, so a setter that runs during this
            // pass marks its bit for the next pass instead of losing it.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // variables
        String title = this.title;
        Object value = this.value;

        // 5 is 0x1|0x4, so the title is rebound after setTitle or a full refresh.
        if ((dirtyFlags & 5) != 0) {

                // set value
                app.binding.BindingAdapters.bindText(this.titleView, title);
        }

        // 6 is 0x2|0x4, so the value is rebound after setValue or a full refresh.
        if ((dirtyFlags & 6) != 0) {

                // set value
                app.binding.BindingAdapters.bindText(this.valueView, value);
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
            // Assigning 4 replaces any pending bits, which is enough because 4 alone satisfies
            // both masks in executeBindings.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

}
