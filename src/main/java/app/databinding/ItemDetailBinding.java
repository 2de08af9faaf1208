/*
 * Abstract binding base for an item detail layout. It holds the included cancel and save button
 * bindings and a protected ItemModel variable, and subclasses must implement setItem to assign
 * that variable.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import model.ItemModel;

/**
 * Binding for an item
 */
public abstract class ItemDetailBinding extends ViewDataBinding {
    public final CancelButtonBinding cancelButton;
    public final ActionButtonBinding saveButton;
    protected ItemModel item;

    protected ItemDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, CancelButtonBinding cancelButton, ActionButtonBinding saveButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelButton = cancelButton;
        this.saveButton = saveButton;
    }

    public abstract void setItem(@Nullable ItemModel arg);
}
