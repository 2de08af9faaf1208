/*
 * Abstract binding base that holds a footer's two included button bindings, a PrimaryButtonBinding
 * and an ActionButtonBinding, as public final fields that subclass constructors set once.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for footer with two buttons
 */
public abstract class FooterBinding extends ViewDataBinding {
    public final PrimaryButtonBinding primaryButton;
    public final ActionButtonBinding secondaryButton;

    protected FooterBinding(Object _bindingComponent, View _root, int _localFieldCount, PrimaryButtonBinding primaryButton, ActionButtonBinding secondaryButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
    }
}
