package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base for the binding of a primary button, included by the footer and item detail bindings.
 */
public abstract class PrimaryButtonBinding extends ViewDataBinding {

    protected PrimaryButtonBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
