package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base for the binding of an action button, included by the footer and item detail bindings.
 */
public abstract class ActionButtonBinding extends ViewDataBinding {

    protected ActionButtonBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
