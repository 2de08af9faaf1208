package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.lovello.R;

import pjp.PjpViewModel;

/**
 * Binding for the tour plan of the month: month and year buttons, the plan list and the empty
 * message, which shows while showEmptyState is set. Dirty bits: 0x1 viewModel, 0x2 showEmptyState,
 * 0x4 full rebind.
 */
public class TodaysPjpFragmentBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.month_button, 2);
        sViewsWithIds.put(R.id.year_button, 3);
        sViewsWithIds.put(R.id.plan_sheet_button, 4);
        sViewsWithIds.put(R.id.add_plan_button, 5);
        sViewsWithIds.put(R.id.recycler_view, 6);
    }

    // views
    @NonNull
    public final Button monthButton;
    @NonNull
    public final Button yearButton;
    @NonNull
    public final Button planSheetButton;
    @NonNull
    public final Button addPlanButton;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    private final TextView emptyText;
    // variables
    @Nullable
    protected PjpViewModel mViewModel;
    protected boolean mShowEmptyState;
    // values
    private long mDirtyFlags = -1;

    public TodaysPjpFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private TodaysPjpFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.monthButton = (Button) bindings[2];
        this.yearButton = (Button) bindings[3];
        this.planSheetButton = (Button) bindings[4];
        this.addPlanButton = (Button) bindings[5];
        this.recyclerView = (RecyclerView) bindings[6];
        this.emptyText = (TextView) bindings[1];
        this.emptyText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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
        if (106 == variableId) {
            setViewModel((PjpViewModel) variable);
        } else if (74 == variableId) {
            setShowEmptyState((boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable PjpViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    public void setShowEmptyState(boolean showEmptyState) {
        this.mShowEmptyState = showEmptyState;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(74);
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
        boolean showEmptyState = mShowEmptyState;
        if ((dirtyFlags & 0x6L) != 0) {
            this.emptyText.setVisibility(showEmptyState ? View.VISIBLE : View.GONE);
        }
    }
}
