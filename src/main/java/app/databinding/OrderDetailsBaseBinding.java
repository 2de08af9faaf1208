/*
 * Keeps final references to order-line editing views (five edit texts, an image, a content layout,
 * eight labels and a divider) plus two bound variables, an order-details DTO and an expanded flag.
 * Callers change the variables only through the two abstract setters, so a subclass decides how
 * each change reaches the views.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dalveno.generic.dto.OrderDetailsBaseDTO;

public abstract class OrderDetailsBaseBinding extends ViewDataBinding {

    public final EditText editTextQuantity;

    public final EditText editTextDiscount;

    public final EditText editTextPrice;

    public final EditText editTextTotal;

    public final EditText editTextNote;

    public final ImageView imageAdd;

    public final LinearLayout layoutContent;

    public final TextView labelQuantity;

    public final TextView labelPrice;

    public final TextView labelDiscount;

    public final TextView labelTotal;

    public final TextView labelBrand;

    public final TextView labelProduct;

    public final TextView labelLine;

    public final TextView labelType;

    public final View divider;

    /**
     * Null until setOrderDetails runs; protected so the subclass that implements the setter can
     * read it while binding.
     */
    protected OrderDetailsBaseDTO mOrderDetails;

    /**
     * Starts false, per Java field defaults, until setExpanded changes it.
     */
    protected boolean mExpanded;

    /**
     * Arguments must arrive in this exact order; swapping two same-typed views, such as two
     * EditTexts, still compiles but wires the wrong field.
     */
    protected OrderDetailsBaseBinding(Object bindingComponent, View root, int localFieldCount, EditText editTextQuantity, EditText editTextDiscount, EditText editTextPrice, EditText editTextTotal, EditText editTextNote, ImageView imageAdd, LinearLayout layoutContent, TextView labelQuantity, TextView labelPrice, TextView labelDiscount, TextView labelTotal, TextView labelBrand, TextView labelProduct, TextView labelLine, TextView labelType, View divider) {
        super(bindingComponent, root, localFieldCount);
        this.editTextQuantity = editTextQuantity;
        this.editTextDiscount = editTextDiscount;
        this.editTextPrice = editTextPrice;
        this.editTextTotal = editTextTotal;
        this.editTextNote = editTextNote;
        this.imageAdd = imageAdd;
        this.layoutContent = layoutContent;
        this.labelQuantity = labelQuantity;
        this.labelPrice = labelPrice;
        this.labelDiscount = labelDiscount;
        this.labelTotal = labelTotal;
        this.labelBrand = labelBrand;
        this.labelProduct = labelProduct;
        this.labelLine = labelLine;
        this.labelType = labelType;
        this.divider = divider;
    }

    public abstract void setExpanded(boolean expanded);

    public abstract void setOrderDetails(OrderDetailsBaseDTO orderDetails);
}
