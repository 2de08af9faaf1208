package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalveno.generic.dto.TrainingDTO;
import com.dalveno.lovello.R;

/**
 * Base for a training list item: its title and the flag that shows whether it was seen.
 */
public abstract class TrainingBindingBase extends ViewDataBinding {

    @NonNull
    public final TextView seenView;

    @NonNull
    public final TextView titleView;

    protected TrainingDTO training;

    protected TrainingBindingBase(Object bindingComponent, View root, int localFieldCount, TextView seenView, TextView titleView) {
        super(bindingComponent, root, localFieldCount);
        this.seenView = seenView;
        this.titleView = titleView;
    }

    /**
     * Implementations keep the item in training.
     */
    public abstract void setTraining(@Nullable TrainingDTO training);

    @Nullable
    public TrainingDTO getTraining() {
        return training;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (206 == variableId) {
            setTraining((TrainingDTO) variable);
            return true;
        }
        return false;
    }

    @NonNull
    public static TrainingBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<TrainingBindingBase>inflateInternal(inflater, R.layout.training_list_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static TrainingBindingBase bind(@NonNull View view) {
        return (TrainingBindingBase) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.training_list_item);
    }
}
