package order.ui;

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

import app.databinding.InvoiceSummaryByProductFragmentBinding;
import app.databinding.InvoiceSummaryByProductListItemBinding;

import app.model.SalesEntry;

import com.dalveno.lovello.R;

import util.AmountFormatter;
import util.DialogUtils;
import util.ValidationUtils;

import java.util.List;

/**
 * Shows the invoiced quantity and amount per product, followed by a bold total row.
 */
public class InvoiceProductSummaryFragment extends Fragment {

    private Context context;
    private InvoiceSummaryByProductFragmentBinding binding;
    private InvoiceListViewModel sharedViewModel;

    /**
     * Totals count only the non-null rows. A null or empty list leaves the container empty, with
     * no total row.
     */
    private void addSummaryRows(List<SalesEntry> summaries) {
        binding.summaryContainer.removeAllViews();
        if (ValidationUtils.isNotEmpty(summaries)) {
            double quantity = 0d;
            double amount = 0d;
            for (SalesEntry summary : summaries) {
                if (summary != null) {
                    String name = summary.getProduct() != null ? summary.getProduct().getName() : "";
                    addRow(name, summary.getQuantity(), summary.getAmount(), false);
                    quantity += summary.getQuantity();
                    amount += summary.getAmount();
                }
            }
            addRow(context.getResources().getString(R.string.common_total), quantity, amount, true);
        }
    }

    private void addRow(String name, double quantity, double amount, boolean total) {
        InvoiceSummaryByProductListItemBinding itemBinding =
                InvoiceSummaryByProductListItemBinding.inflate(LayoutInflater.from(context), binding.summaryContainer, false);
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

    private void observeSummaries(LiveData<List<SalesEntry>> liveData) {
        liveData.observe(getViewLifecycleOwner(), this::addSummaryRows);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Activity scope lets this tab read the summaries the invoice screen built.
        sharedViewModel = new ViewModelProvider(requireActivity()).get(InvoiceListViewModel.class);
        observeSummaries(sharedViewModel.getProductSummaries());
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = InvoiceSummaryByProductFragmentBinding.inflate(inflater, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }
}
