package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base for the binding of a cancel button, included by the footer and item detail bindings.
 */
public abstract class CancelButtonBinding extends ViewDataBinding {

    protected CancelButtonBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
