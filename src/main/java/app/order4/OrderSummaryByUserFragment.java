package app.order4;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.databinding.OrderSummaryByUserFragmentBinding;
import app.databinding.OrderSummaryByUserListItemBinding;

import model.OrderSummary;

import com.dalveno.lovello.R;

import util.AmountFormatter;
import util.DialogUtils;
import util.ValidationUtils;

import java.util.List;

/**
 * Shows the order summary per user who took the orders, followed by a bold total row.
 */
public class OrderSummaryByUserFragment extends Fragment {

    private Context context;
    private OrderSummaryByUserFragmentBinding binding;
    private OrderSummaryViewModel sharedViewModel;

    /**
     * Totals count only the non-null rows. A null or empty list leaves the container empty, with
     * no total row.
     */
    private void addSummaryRows(List<OrderSummary> summaries) {
        binding.summaryContainer.removeAllViews();
        if (ValidationUtils.isNotEmpty(summaries)) {
            double quantity = 0d;
            double amount = 0d;
            for (OrderSummary summary : summaries) {
                if (summary != null) {
                    String name = summary.getUser() != null ? summary.getUser().getName() : "";
                    addRow(name, summary.getCount(), summary.getAmount(), false);
                    quantity += summary.getCount();
                    amount += summary.getAmount();
                }
            }
            addRow(context.getResources().getString(R.string.common_total), quantity, amount, true);
        }
    }

    private void addRow(String name, double quantity, double amount, boolean total) {
        OrderSummaryByUserListItemBinding itemBinding =
                OrderSummaryByUserListItemBinding.inflate(LayoutInflater.from(context), binding.summaryContainer, false);
        itemBinding.nameText.setText(name);
        itemBinding.quantityText.setText(DialogUtils.formatNumber(context, quantity));
        itemBinding.amountText.setText(AmountFormatter.format(amount));
        if (total) {
            itemBinding.nameText.setTypeface(itemBinding.nameText.getTypeface(), Typeface.BOLD);
            itemBinding.quantityText.setTypeface(itemBinding.quantityText.getTypeface(), Typeface.BOLD);
            itemBinding.amountText.setTypeface(itemBinding.amountText.getTypeface(), Typeface.BOLD);
        }
        binding.summaryContainer.addView(itemBinding.getRoot());
    }

    private void observeSummaries(LiveData<List<OrderSummary>> liveData) {
        liveData.observe(getViewLifecycleOwner(), this::addSummaryRows);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Activity scope lets this tab read the summaries the order summary screen loaded.
        sharedViewModel = new ViewModelProvider(requireActivity()).get(OrderSummaryViewModel.class);
        observeSummaries(sharedViewModel.getCreatedBySummaries());
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = OrderSummaryByUserFragmentBinding.inflate(inflater, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }
}
