package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.order4.OrderSummaryViewModel;
import com.dalveno.lovello.R;

/**
 * Base for the order summary by collector: the order list, the no-data header it includes, the
 * three totals and the OrderSummaryViewModel.
 */
public abstract class SummaryBindingBase extends ViewDataBinding {

    @NonNull
    public final LinearLayout llOrderList;

    @NonNull
    public final HeaderBinding layoutNoData;

    @NonNull
    public final TextView tvTotalAmount;

    @NonNull
    public final TextView tvTotalCount;

    @NonNull
    public final TextView tvTotalVolume;

    protected Integer totalAmount;

    protected Integer totalCount;

    protected Integer totalVolume;

    protected Integer volumeUnit;

    protected OrderSummaryViewModel viewModel;

    protected SummaryBindingBase(Object bindingComponent, View root, int localFieldCount, LinearLayout llOrderList, HeaderBinding layoutNoData, TextView tvTotalAmount, TextView tvTotalCount, TextView tvTotalVolume) {
        super(bindingComponent, root, localFieldCount);
        this.llOrderList = llOrderList;
        this.layoutNoData = layoutNoData;
        this.tvTotalAmount = tvTotalAmount;
        this.tvTotalCount = tvTotalCount;
        this.tvTotalVolume = tvTotalVolume;
    }

    public abstract void setTotalAmount(@Nullable Integer totalAmount);

    public abstract void setTotalCount(@Nullable Integer totalCount);

    public abstract void setTotalVolume(@Nullable Integer totalVolume);

    public abstract void setVolumeUnit(@Nullable Integer volumeUnit);

    public abstract void setViewModel(@Nullable OrderSummaryViewModel viewModel);

    @Nullable
    public OrderSummaryViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (181 == variableId) {
            setTotalAmount((Integer) variable);
        } else if (183 == variableId) {
            setTotalCount((Integer) variable);
        } else if (192 == variableId) {
            setVolumeUnit((Integer) variable);
        } else if (206 == variableId) {
            setViewModel((OrderSummaryViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @NonNull
    public static SummaryBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<SummaryBindingBase>inflateInternal(inflater, R.layout.order_summary_by_collector_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SummaryBindingBase inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<SummaryBindingBase>inflateInternal(inflater, R.layout.order_summary_by_collector_fragment, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static SummaryBindingBase bind(@NonNull View view) {
        return (SummaryBindingBase) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.order_summary_by_collector_fragment);
    }
}
