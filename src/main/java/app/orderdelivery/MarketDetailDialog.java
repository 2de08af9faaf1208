package app.orderdelivery;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import app.common.ResultListener;
import app.databinding.OrderVsDeliveryByUserDetailsDialogFragmentBinding;
import app.databinding.OrderVsDeliveryListItemBinding;

import com.dalveno.generic.dto.OrderVsDeliveryBySkuDto;
import com.dalveno.generic.dto.OrderVsDeliveryBySkuRequest;
import com.dalveno.generic.dto.OrderVsDeliveryByUserDto;
import com.dalveno.lovello.R;

import filter.DateFilter;

import orderdelivery.OrderVsDeliveryBySkuPresenter;

import task.TaskResult;

import util.DateUtils;
import util.ValidationUtils;

import java.util.List;

/**
 * Shows the ordered and delivered amounts of each product in one market, over the report's date
 * range.
 */
public class MarketDetailDialog extends DialogFragment implements ResultListener {

    private static final String MARKET_ID_KEY = "MARKET_ID_KEY";
    private static final String MARKET_NAME_KEY = "MARKET_NAME_KEY";
    private static final String FROM_DATE_KEY = "FROM_DATE_KEY";
    private static final String TO_DATE_KEY = "TO_DATE_KEY";

    private Context context;
    private OrderVsDeliveryByUserDetailsDialogFragmentBinding binding;

    /**
     * The dates travel as milliseconds; a missing date is left out of the request.
     */
    public static MarketDetailDialog newInstance(OrderVsDeliveryByUserDto.MarketDto market, DateFilter filter) {
        MarketDetailDialog fragment = new MarketDetailDialog();
        Bundle bundle = new Bundle();
        if (market != null) {
            if (market.getId() != null) {
                bundle.putLong(MARKET_ID_KEY, market.getId());
            }
            bundle.putString(MARKET_NAME_KEY, market.getName());
        }
        if (filter != null && filter.getFromDate() != null) {
            bundle.putLong(FROM_DATE_KEY, filter.getFromDate().getTimeInMillis());
        }
        if (filter != null && filter.getToDate() != null) {
            bundle.putLong(TO_DATE_KEY, filter.getToDate().getTimeInMillis());
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = OrderVsDeliveryByUserDetailsDialogFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = requireArguments();
        binding.tvTitle.setText(bundle.getString(MARKET_NAME_KEY));
        binding.btnClose.setOnClickListener(v -> dismiss());
        OrderVsDeliveryBySkuRequest request = new OrderVsDeliveryBySkuRequest();
        if (bundle.containsKey(MARKET_ID_KEY)) {
            request.setMarketId(bundle.getLong(MARKET_ID_KEY));
        }
        if (bundle.containsKey(FROM_DATE_KEY)) {
            request.setFromDate(DateUtils.formatDate(DateUtils.toCalendar(bundle.getLong(FROM_DATE_KEY))));
        }
        if (bundle.containsKey(TO_DATE_KEY)) {
            request.setToDate(DateUtils.formatDate(DateUtils.toCalendar(bundle.getLong(TO_DATE_KEY))));
        }
        new OrderVsDeliveryBySkuPresenter(context, this).loadOrderVsDeliveryBySku(request);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResult(TaskResult result) {
        if (result == null || binding == null
                || !ValidationUtils.isEqual(result.getTag(), OrderVsDeliveryBySkuPresenter.requestKey)) {
            return;
        }
        if (result.getResult() instanceof List) {
            renderProducts((List<OrderVsDeliveryBySkuDto>) result.getResult());
        }
    }

    private void renderProducts(List<OrderVsDeliveryBySkuDto> products) {
        binding.llContainer.removeAllViews();
        int index = 1;
        for (OrderVsDeliveryBySkuDto product : products) {
            if (product == null) {
                continue;
            }
            OrderVsDeliveryListItemBinding itemBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(context), R.layout.order_vs_delivery_list_item, null, false);
            String name = product.getProduct() != null ? product.getProduct().getName() : "";
            itemBinding.setName(index + ". " + name);
            itemBinding.setOrderUnit(product.getOrderUnit() != null ? product.getOrderUnit() : 0);
            itemBinding.setOrderTp((int) product.getOrderTp());
            itemBinding.setOrderValue((int) product.getOrderValue());
            itemBinding.setDeliveryUnit(product.getDeliveryUnit() != null ? product.getDeliveryUnit() : 0);
            itemBinding.setDeliveryTp((int) product.getDeliveryTp());
            itemBinding.setDeliveryValue((int) product.getDeliveryValue());
            binding.llContainer.addView(itemBinding.getRoot());
            index++;
        }
    }
}
