package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalveno.lovello.R;

/**
 * Base for a title and value card. The value may be of any type; the implementation decides how
 * it is shown.
 */
public abstract class CardItemBindingBase extends ViewDataBinding {

    @NonNull
    public final TextView valueView;

    protected String title;

    protected Object value;

    protected CardItemBindingBase(Object bindingComponent, View root, int localFieldCount, TextView valueView) {
        super(bindingComponent, root, localFieldCount);
        this.valueView = valueView;
    }

    public abstract void setTitle(@Nullable String title);

    public abstract void setValue(@Nullable Object value);

    @Nullable
    public String getTitle() {
        return title;
    }

    @Nullable
    public Object getValue() {
        return value;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (173 == variableId) {
            setTitle((String) variable);
        } else if (199 == variableId) {
            setValue(variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @NonNull
    public static CardItemBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<CardItemBindingBase>inflateInternal(inflater, R.layout.title_value_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static CardItemBindingBase bind(@NonNull View view) {
        return (CardItemBindingBase) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.title_value_layout);
    }
}
