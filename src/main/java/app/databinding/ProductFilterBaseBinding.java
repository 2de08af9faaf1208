package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.lovello.R;
import com.google.android.material.chip.Chip;

import app.order.OrderFormViewModel;
import app.order.OrderViewModel;

/**
 * Base for the product list with filter chips: four filter chips and the offer chip, the
 * product spinners, the list, the empty layout and the cart texts. The implementation shows
 * the presenter's filters on the chips and the item count in the cart text.
 */
public abstract class ProductFilterBaseBinding extends ViewDataBinding {

    @NonNull
    public final Chip chipBrand;

    @NonNull
    public final Chip chipGroup;

    @NonNull
    public final Chip chipLine;

    @NonNull
    public final Chip chipsOffer;

    @NonNull
    public final Chip chipType;

    @NonNull
    public final ImageView ivAddOrder;

    @NonNull
    public final LinearLayout layoutEmpty;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final Spinner spinnerProductBrand;

    @NonNull
    public final Spinner spinnerProductGroup;

    @NonNull
    public final Spinner spinnerProductLine;

    @NonNull
    public final Spinner spinnerProductType;

    @NonNull
    public final TextView tvCartItems;

    @NonNull
    public final TextView tvTotal;

    protected boolean mEmpty;

    protected OrderFormViewModel mListener;

    protected boolean mLoading;

    protected OrderViewModel mPresenter;

    protected String mTitle;

    protected ProductFilterBaseBinding(Object bindingComponent, View root, int localFieldCount, Chip chipBrand, Chip chipGroup, Chip chipLine, Chip chipsOffer, Chip chipType, ImageView ivAddOrder, LinearLayout layoutEmpty, RecyclerView recyclerView, Spinner spinnerProductBrand, Spinner spinnerProductGroup, Spinner spinnerProductLine, Spinner spinnerProductType, TextView tvCartItems, TextView tvTotal) {
        super(bindingComponent, root, localFieldCount);
        this.chipBrand = chipBrand;
        this.chipGroup = chipGroup;
        this.chipLine = chipLine;
        this.chipsOffer = chipsOffer;
        this.chipType = chipType;
        this.ivAddOrder = ivAddOrder;
        this.layoutEmpty = layoutEmpty;
        this.recyclerView = recyclerView;
        this.spinnerProductBrand = spinnerProductBrand;
        this.spinnerProductGroup = spinnerProductGroup;
        this.spinnerProductLine = spinnerProductLine;
        this.spinnerProductType = spinnerProductType;
        this.tvCartItems = tvCartItems;
        this.tvTotal = tvTotal;
    }

    public abstract void setEmpty(boolean empty);

    public abstract void setListener(@Nullable OrderFormViewModel listener);

    public abstract void setLoading(boolean loading);

    public abstract void setTitle(@Nullable String title);

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (86 == variableId) {
            setEmpty((Boolean) variable);
        } else if (130 == variableId) {
            setListener((OrderFormViewModel) variable);
        } else if (69 == variableId) {
            setLoading((Boolean) variable);
        } else if (187 == variableId) {
            setTitle((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @NonNull
    public static ProductFilterBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ProductFilterBaseBinding>inflateInternal(inflater, R.layout.akij_order_product_list_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ProductFilterBaseBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<ProductFilterBaseBinding>inflateInternal(inflater, R.layout.akij_order_product_list_fragment, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ProductFilterBaseBinding bind(@NonNull View view) {
        return (ProductFilterBaseBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.akij_order_product_list_fragment);
    }
}
