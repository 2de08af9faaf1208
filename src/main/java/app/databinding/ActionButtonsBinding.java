/*
 * Holds direct references to the two buttons, two linear layouts and nine text views of an
 * action-button layout, and passes the binding component, root and observed-slot count on to
 * ViewDataBinding. The views are fixed at construction, while storing the presenter is left to a
 * concrete subclass through setPresenter.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import presenter.ProductPresenter;

public abstract class ActionButtonsBinding extends ViewDataBinding {

    public final Button buttonCancel;

    public final Button buttonConfirm;

    public final LinearLayout layoutLeft;

    public final LinearLayout layoutRight;

    public final TextView textItem1;

    public final TextView textItem2;

    public final TextView textItem3;

    public final TextView textItem4;

    public final TextView textItem5;

    public final TextView textItem6;

    public final TextView textItem7;

    public final TextView textItem8;

    public final TextView textItem9;

    /**
     * Protected so the subclass that implements setPresenter can store and read it; it stays null
     * until that setter runs.
     */
    protected ProductPresenter mPresenter;

    /**
     * localFieldCount sizes ViewDataBinding's table of observed objects; each view argument is
     * stored once into a final field, so a binding never swaps its views.
     */
    protected ActionButtonsBinding(Object bindingComponent, View root, int localFieldCount, Button buttonCancel, Button buttonConfirm, LinearLayout layoutLeft, LinearLayout layoutRight, TextView textItem1, TextView textItem2, TextView textItem3, TextView textItem4, TextView textItem5, TextView textItem6, TextView textItem7, TextView textItem8, TextView textItem9) {
        super(bindingComponent, root, localFieldCount);
        this.buttonCancel = buttonCancel;
        this.buttonConfirm = buttonConfirm;
        this.layoutLeft = layoutLeft;
        this.layoutRight = layoutRight;
        this.textItem1 = textItem1;
        this.textItem2 = textItem2;
        this.textItem3 = textItem3;
        this.textItem4 = textItem4;
        this.textItem5 = textItem5;
        this.textItem6 = textItem6;
        this.textItem7 = textItem7;
        this.textItem8 = textItem8;
        this.textItem9 = textItem9;
    }

    public abstract void setPresenter(ProductPresenter presenter);
}
