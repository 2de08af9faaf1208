package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalveno.lovello.R;
import com.google.android.material.button.MaterialButton;

import app.attendance.AttendanceViewModel;

/**
 * Binding for the attendance screen: the shift choice, the in, out, restart and map buttons, and the distance from the work place. The views are fixed at construction; AttendanceAddFragmentBinding2 sets the bound variables.
 */
public abstract class AttendanceAddFragmentBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout distanceLayout;

    @NonNull
    public final TextView distanceText;

    @NonNull
    public final MaterialButton inButton;

    @NonNull
    public final MaterialButton mapButton;

    @NonNull
    public final MaterialButton outButton;

    @NonNull
    public final MaterialButton restartButton;

    @NonNull
    public final LinearLayout shiftLayout;

    @NonNull
    public final Spinner shiftSpinner;

    protected AttendanceViewModel mViewModel;

    protected int mShiftCount;

    protected boolean mTimedOut;

    protected AttendanceAddFragmentBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout distanceLayout, TextView distanceText, MaterialButton inButton, MaterialButton mapButton, MaterialButton outButton, MaterialButton restartButton, LinearLayout shiftLayout, Spinner shiftSpinner) {
        super(bindingComponent, root, localFieldCount);
        this.distanceLayout = distanceLayout;
        this.distanceText = distanceText;
        this.inButton = inButton;
        this.mapButton = mapButton;
        this.outButton = outButton;
        this.restartButton = restartButton;
        this.shiftLayout = shiftLayout;
        this.shiftSpinner = shiftSpinner;
    }

    public abstract void setViewModel(@Nullable AttendanceViewModel viewModel);

    public abstract void setShiftCount(int shiftCount);

    public abstract void setTimedOut(boolean timedOut);

    @Nullable
    public AttendanceViewModel getViewModel() {
        return mViewModel;
    }

    public int getShiftCount() {
        return mShiftCount;
    }

    public boolean getTimedOut() {
        return mTimedOut;
    }

    @NonNull
    public static AttendanceAddFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<AttendanceAddFragmentBinding>inflateInternal(inflater, R.layout.attendance_add_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AttendanceAddFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<AttendanceAddFragmentBinding>inflateInternal(inflater, R.layout.attendance_add_fragment, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static AttendanceAddFragmentBinding bind(@NonNull View view) {
        return (AttendanceAddFragmentBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.attendance_add_fragment);
    }
}
