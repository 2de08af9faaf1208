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

import com.dalveno.lovello.R;

import java.util.Calendar;

import util.DateUtils;

/**
 * Binding for the date_layout layout: the from and to dates of a filter, shown in the display
 * form. Dirty bits: 0x1 fromDate, 0x2 toDate, 0x4 full rebind.
 */
public class DateLayoutBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final TextView fromDateView;
    @NonNull
    public final TextView toDateView;
    @NonNull
    private final LinearLayout mboundView0;
    // variables
    @Nullable
    protected Calendar mFromDate;
    @Nullable
    protected Calendar mToDate;

    private long mDirtyFlags = -1;

    public DateLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private DateLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.fromDateView = (TextView) bindings[1];
        this.fromDateView.setTag(null);
        this.toDateView = (TextView) bindings[2];
        this.toDateView.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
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
        if (165 == variableId) {
            setFromDate((Calendar) variable);
        } else if (42 == variableId) {
            setToDate((Calendar) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setFromDate(@Nullable Calendar fromDate) {
        this.mFromDate = fromDate;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(165);
        super.requestRebind();
    }

    public void setToDate(@Nullable Calendar toDate) {
        this.mToDate = toDate;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(42);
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
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.fromDateView, DateUtils.formatDisplayDate(mFromDate));
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.toDateView, DateUtils.formatDisplayDate(mToDate));
        }
    }

    @NonNull
    public static DateLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<DateLayoutBinding>inflateInternal(inflater, R.layout.date_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<DateLayoutBinding>inflateInternal(inflater, R.layout.date_layout, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static DateLayoutBinding bind(@NonNull View view) {
        return (DateLayoutBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.date_layout);
    }
}
