/*
 * Shows one customer's orders per product in a dialog, with a row per order giving its volume,
 * unit count and amount, plus summed totals. newInstance wraps the orders, customer and editable
 * flag in an OrderAmountDataHolder stored in the arguments. onActivityCreated reads that holder
 * back, then updateTotals builds the rows. The binding from onCreateView and the context from
 * onAttach must both exist before onActivityCreated runs, which the fragment lifecycle ensures.
 * The dialog dismisses itself whenever it pauses.
 */
package app.order4;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.dalveno.generic.dto.microservice.OrderAmountOfProductByRetailerDto;
import com.dalveno.generic.dto.microservice.AlsaLorByRetailerDto;
import com.dalveno.lovello.R;

import util.ValidationUtils;

import java.util.ArrayList;
import java.util.List;

import app.databinding.OrderAmountByProductDialogFragmentBinding;
import app.databinding.OrderAmountByProductDialogListItemBinding;

public class OrderAmountDialog extends DialogFragment {

    private Context context;
    private boolean editable;
    private AlsaLorByRetailerDto.CustomerDto customer;
    private OrderAmountByProductDialogFragmentBinding binding;
    /**
     * Starts empty so updateTotals has a list even when no arguments are given.
     */
    List<OrderAmountOfProductByRetailerDto> orders = new ArrayList<>();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            OrderAmountDataHolder dataHolder = (OrderAmountDataHolder) bundle.getSerializable(
                    "FRAGMENT_DATA_HOLDER"
            );
            if (dataHolder != null) {
                orders = dataHolder.getOrders();
                customer = dataHolder.getCustomer();
                editable = dataHolder.isEditable();
            }
        }
        // A holder built with a null list would otherwise leave orders null; the empty list gives
        // zero totals and no rows.
        if (orders == null) {
            orders = new ArrayList<>();
        }
        // Widens the window to the screen width while letting its height follow the content.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
        }
        binding.setEditable(editable);
        updateTotals();
        binding.customerName.setText(customer.getName());
        binding.closeButton.setOnClickListener(this::onCloseClicked);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        binding = DataBindingUtil.inflate(
                inflater,
                R.layout.order_amount_by_product_dialog_fragment,
                container,
                false
        );
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dismissing on every pause closes the dialog when the app goes to the background or the
        // activity is recreated, instead of restoring it.
        dismiss();
    }

    private void onCloseClicked(View view) {
        dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public static OrderAmountDialog newInstance(
            List<OrderAmountOfProductByRetailerDto> orders,
            AlsaLorByRetailerDto.CustomerDto customer,
            boolean editable
    ) {
        OrderAmountDialog fragment = new OrderAmountDialog();
        Bundle bundle = new Bundle();
        OrderAmountDataHolder dataHolder = new OrderAmountDataHolder();
        dataHolder.setCustomer(customer);
        dataHolder.setOrders(orders);
        dataHolder.setEditable(editable);
        // The key must match the one read in onActivityCreated; arguments are kept across fragment
        // recreation, unlike values set on the instance.
        bundle.putSerializable("FRAGMENT_DATA_HOLDER", dataHolder);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Rebuilds the item rows from scratch on each call, skipping null orders, and sums amount,
     * volume and units across the shown rows.
     */
    private void updateTotals() {
        binding.itemContainer.removeAllViews();
        double totalAmount = 0;
        double totalVolume = 0;
        int totalUnits = 0;
        // Numbers only the rows that are shown: with orders [A, null, B] the titles are "1. A" and
        // "2. B".
        int index = 1;

        if (ValidationUtils.isNotEmpty(orders)) {
            for (OrderAmountOfProductByRetailerDto order : orders) {
                if (order == null) {
                    continue;
                }
                OrderAmountByProductDialogListItemBinding itemBinding = DataBindingUtil.inflate(
                        LayoutInflater.from(context),
                        R.layout.order_amount_by_product_dialog_list_item,
                        null,
                        false
                );
                itemBinding.unitCountLabel.setText("Unit Count:");
                itemBinding.setTitle(index + ". " + order.getProduct().getName());
                itemBinding.setVolume(order.getOrderVolume());
                itemBinding.setEditable(editable);
                // The unit count is cast to int for both the row and the total, dropping any
                // fraction.
                itemBinding.setUnitCount((int) order.getOrderUnit());
                itemBinding.setAmount(order.getOrderAmount());

                totalAmount += order.getOrderAmount();
                totalVolume += order.getOrderVolume();
                totalUnits += (int) order.getOrderUnit();

                binding.itemContainer.addView(itemBinding.getRoot());
                index++;
            }
        }

        // Totals are summed as doubles and truncated only here: amounts 12.7 and 3.6 sum to 16.3
        // and display as 16.
        binding.setTotalAmount((int) totalAmount);
        binding.setTotalVolume((int) totalVolume);
        binding.setTotalUnits(totalUnits);
    }

}
