package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.model.CalendarDay;

/**
 * Binding for one day of the monthly route plan: the date heads it and the adapter adds the day's
 * markets to marketContainer, which shows only when there are any. Dirty bits: 0x1 day, 0x2
 * selectable, 0x4 hasMarkets, 0x8 full rebind.
 */
public class RoutePlanMonthlyListItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    public final TextView dateHeader;
    @NonNull
    public final LinearLayout dateCell;
    @NonNull
    public final LinearLayout marketContainer;
    // variables
    @Nullable
    protected CalendarDay mDay;
    protected boolean mSelectable;
    protected boolean mHasMarkets;
    // values
    private long mDirtyFlags = -1;

    public RoutePlanMonthlyListItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private RoutePlanMonthlyListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.dateHeader = (TextView) bindings[1];
        this.dateHeader.setTag(null);
        this.dateCell = (LinearLayout) bindings[2];
        this.dateCell.setTag(null);
        this.marketContainer = (LinearLayout) bindings[3];
        this.marketContainer.setTag(null);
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
        if (14 == variableId) {
            setDay((CalendarDay) variable);
        } else if (69 == variableId) {
            setSelectable((boolean) variable);
        } else if (31 == variableId) {
            setHasMarkets((boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setDay(@Nullable CalendarDay day) {
        this.mDay = day;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    public void setSelectable(boolean selectable) {
        this.mSelectable = selectable;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    public void setHasMarkets(boolean hasMarkets) {
        this.mHasMarkets = hasMarkets;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(31);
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
        CalendarDay day = mDay;
        boolean selectable = mSelectable;
        boolean hasMarkets = mHasMarkets;
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.dateHeader, day != null ? util.DateUtils.formatDisplayDate(day.getDate()) : null);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.dateCell.setEnabled(selectable);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.marketContainer.setVisibility(hasMarkets ? View.VISIBLE : View.GONE);
        }
    }
}
