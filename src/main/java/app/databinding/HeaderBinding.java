/*
 * Abstract binding base that exposes a LinearLayout container and a TextView label as public final
 * fields, which a subclass supplies once through the protected constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Header binding
 */
public abstract class HeaderBinding extends ViewDataBinding {

    public final LinearLayout container;
    public final TextView label;

    protected HeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout container, TextView label) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.label = label;
    }
}
