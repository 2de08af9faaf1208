package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.model.CalendarDay;

/**
 * Binding for one day of the monthly tour plan: the date heads the row, the adapter adds the day's
 * plans to llTourPlans, and the edit or add button shows to users who may manage plans. Dirty bits:
 * 0x1 calendarDay, 0x2 canManage, 0x4 hasZaltaRo, 0x8 full rebind.
 */
public class PjpMonthlyZaltaRoItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    public final LinearLayout llTourPlans;
    @NonNull
    public final Button btnEdit;
    @NonNull
    public final Button btnAdd;
    @NonNull
    private final TextView dateText;
    // variables
    @Nullable
    protected CalendarDay mCalendarDay;
    protected boolean mCanManage;
    protected boolean mHasZaltaRo;
    // values
    private long mDirtyFlags = -1;

    public PjpMonthlyZaltaRoItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private PjpMonthlyZaltaRoItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.llTourPlans = (LinearLayout) bindings[2];
        this.llTourPlans.setTag(null);
        this.btnEdit = (Button) bindings[3];
        this.btnEdit.setTag(null);
        this.btnAdd = (Button) bindings[4];
        this.btnAdd.setTag(null);
        this.dateText = (TextView) bindings[1];
        this.dateText.setTag(null);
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
        if (7 == variableId) {
            setCalendarDay((CalendarDay) variable);
        } else if (9 == variableId) {
            setCanManage((boolean) variable);
        } else if (35 == variableId) {
            setHasZaltaRo((boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setCalendarDay(@Nullable CalendarDay calendarDay) {
        this.mCalendarDay = calendarDay;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    public void setCanManage(boolean canManage) {
        this.mCanManage = canManage;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    public void setHasZaltaRo(boolean hasZaltaRo) {
        this.mHasZaltaRo = hasZaltaRo;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(35);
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
        CalendarDay calendarDay = mCalendarDay;
        boolean canManage = mCanManage;
        boolean hasZaltaRo = mHasZaltaRo;
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.dateText, calendarDay != null ? util.DateUtils.formatDisplayDate(calendarDay.getDate()) : null);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.llTourPlans.setVisibility(hasZaltaRo ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.btnEdit.setVisibility(canManage && hasZaltaRo ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.btnAdd.setVisibility(canManage && !hasZaltaRo ? View.VISIBLE : View.GONE);
        }
    }
}
