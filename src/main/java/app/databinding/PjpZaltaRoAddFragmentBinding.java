package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dalveno.lovello.R;

import java.util.Calendar;
import pjp.PjpZaltaRoViewModel;

/**
 * Binding for the tour plan form: the chosen date heads it, the fragment fills the distributor and
 * tour user lists, and the market list goes into market_fragment_container. Dirty bits: 0x1
 * viewModel, 0x2 date, 0x4 full rebind.
 */
public class PjpZaltaRoAddFragmentBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.spinner_tour_type, 2);
        sViewsWithIds.put(R.id.btn_select_distributor, 3);
        sViewsWithIds.put(R.id.ll_distributor, 4);
        sViewsWithIds.put(R.id.btn_select_tour_users, 5);
        sViewsWithIds.put(R.id.ll_tour_users, 6);
        sViewsWithIds.put(R.id.market_fragment_container, 7);
        sViewsWithIds.put(R.id.btn_submit, 8);
    }

    // views
    @NonNull
    public final Spinner spinnerTourType;
    @NonNull
    public final Button btnSelectDistributor;
    @NonNull
    public final LinearLayout llDistributor;
    @NonNull
    public final Button btnSelectTourUsers;
    @NonNull
    public final LinearLayout llTourUsers;
    @NonNull
    public final FrameLayout marketFragmentContainer;
    @NonNull
    public final Button btnSubmit;
    @NonNull
    private final TextView dateText;
    // variables
    @Nullable
    protected PjpZaltaRoViewModel mViewModel;
    @Nullable
    protected Calendar mDate;
    // values
    private long mDirtyFlags = -1;

    public PjpZaltaRoAddFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private PjpZaltaRoAddFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.spinnerTourType = (Spinner) bindings[2];
        this.btnSelectDistributor = (Button) bindings[3];
        this.llDistributor = (LinearLayout) bindings[4];
        this.btnSelectTourUsers = (Button) bindings[5];
        this.llTourUsers = (LinearLayout) bindings[6];
        this.marketFragmentContainer = (FrameLayout) bindings[7];
        this.btnSubmit = (Button) bindings[8];
        this.dateText = (TextView) bindings[1];
        this.dateText.setTag(null);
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
            setViewModel((PjpZaltaRoViewModel) variable);
        } else if (12 == variableId) {
            setDate((Calendar) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable PjpZaltaRoViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    public void setDate(@Nullable Calendar date) {
        this.mDate = date;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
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
        Calendar date = mDate;
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.dateText, util.DateUtils.formatDisplayDate(date));
        }
    }
}
