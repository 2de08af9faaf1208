package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.lovello.R;

/**
 * Binding for one tour plan of a day; the adapters fill and show each of its lines.
 */
public class PjpZaltaRoDataItemBinding2 extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_market, 1);
        sViewsWithIds.put(R.id.tv_distributor, 2);
        sViewsWithIds.put(R.id.tv_tour_type, 3);
        sViewsWithIds.put(R.id.tv_work_with, 4);
        sViewsWithIds.put(R.id.tv_comment, 5);
    }

    // views
    @NonNull
    public final TextView tvMarket;
    @NonNull
    public final TextView tvDistributor;
    @NonNull
    public final TextView tvTourType;
    @NonNull
    public final TextView tvWorkWith;
    @NonNull
    public final TextView tvComment;
    // values
    private long mDirtyFlags = -1;

    public PjpZaltaRoDataItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private PjpZaltaRoDataItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.tvMarket = (TextView) bindings[1];
        this.tvDistributor = (TextView) bindings[2];
        this.tvTourType = (TextView) bindings[3];
        this.tvWorkWith = (TextView) bindings[4];
        this.tvComment = (TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
        return false;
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
}
