package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalveno.lovello.R;

import entity.CartItem;

/**
 * Binding for one product of the cart: its image and price, the quantity, override price and total, and the unit, pack and volume fields shown when asked. The views are fixed at construction; CartProductItemBinding2 sets the bound variables.
 */
public abstract class CartProductItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView campaignIcon;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final EditText overrideField;

    @NonNull
    public final EditText packField;

    @NonNull
    public final TextView packLabel;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final ImageView productImage;

    @NonNull
    public final EditText quantityField;

    @NonNull
    public final TextView totalView;

    @NonNull
    public final EditText unitField;

    @NonNull
    public final LinearLayout unitFieldsLayout;

    @NonNull
    public final TextView unitLabel;

    @NonNull
    public final TextView unitSignLabel;

    @NonNull
    public final EditText volumeField;

    @NonNull
    public final TextView volumeLabel;

    protected CartItem mItem;

    protected boolean mDistributor;

    protected String mPrice;

    protected boolean mShowUnitFields;

    protected CartProductItemBinding(Object bindingComponent, View root, int localFieldCount, ImageView campaignIcon, LinearLayout container, EditText overrideField, EditText packField, TextView packLabel, TextView priceText, ImageView productImage, EditText quantityField, TextView totalView, EditText unitField, LinearLayout unitFieldsLayout, TextView unitLabel, TextView unitSignLabel, EditText volumeField, TextView volumeLabel) {
        super(bindingComponent, root, localFieldCount);
        this.campaignIcon = campaignIcon;
        this.container = container;
        this.overrideField = overrideField;
        this.packField = packField;
        this.packLabel = packLabel;
        this.priceText = priceText;
        this.productImage = productImage;
        this.quantityField = quantityField;
        this.totalView = totalView;
        this.unitField = unitField;
        this.unitFieldsLayout = unitFieldsLayout;
        this.unitLabel = unitLabel;
        this.unitSignLabel = unitSignLabel;
        this.volumeField = volumeField;
        this.volumeLabel = volumeLabel;
    }

    public abstract void setItem(@Nullable CartItem item);

    public abstract void setDistributor(boolean distributor);

    public abstract void setPrice(@Nullable String price);

    public abstract void setShowUnitFields(boolean showUnitFields);

    @Nullable
    public CartItem getItem() {
        return mItem;
    }

    public boolean getDistributor() {
        return mDistributor;
    }

    @Nullable
    public String getPrice() {
        return mPrice;
    }

    public boolean getShowUnitFields() {
        return mShowUnitFields;
    }

    @NonNull
    public static CartProductItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<CartProductItemBinding>inflateInternal(inflater, R.layout.cart_product_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CartProductItemBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<CartProductItemBinding>inflateInternal(inflater, R.layout.cart_product_item, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static CartProductItemBinding bind(@NonNull View view) {
        return (CartProductItemBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.cart_product_item);
    }
}
