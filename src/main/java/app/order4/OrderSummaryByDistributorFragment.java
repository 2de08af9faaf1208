/*
 * Renders the distributor summaries held in the activity-scoped OrderSummaryViewModel as a stack
 * of inflated rows, followed by a bold total row. onCreateView inflates the layout.
 * onActivityCreated fetches the view models, binds the shared one and starts observing its
 * distributor summaries. Each emitted list goes to addSummaryRows, which clears the container and
 * rebuilds every row from that list. onAttach keeps the context that row inflation and the total
 * label need.
 */
package app.order4;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.lovello.R;

import util.ValidationUtils;

import java.util.List;

import model.OrderSummary;

import app.databinding.OrderSummaryByDistributorFragmentBinding;
import app.databinding.OrderSummaryByDistributorListItemBinding;

/**
 * Shows the order summary per distributor, followed by a bold total row.
 */
public class OrderSummaryByDistributorFragment extends Fragment {

    /**
     * Host context saved in onAttach; row inflation and the total label string both read it.
     */
    private Context context;
    /**
     * Set in onCreateView; addSummaryRows writes its rows into the summaryContainer of this
     * binding.
     */
    private OrderSummaryByDistributorFragmentBinding binding;

    private DistributorSummaryViewModel viewModel;
    /**
     * Scoped to the activity, so the summaries it holds are shared with other fragments of the
     * same activity.
     */
    private OrderSummaryViewModel sharedViewModel;

    /***********************
     * OTHER METHODS
     ****************************/

    private void addSummaryRows(List<OrderSummary> summaries) {
        // erase existing rows
        binding.summaryContainer.removeAllViews();
        // add summary rows
        if (ValidationUtils.isNotEmpty(summaries)) {
            // Running totals for the total row. A null or empty list leaves the container empty,
            // with no total row at all. Null entries are skipped both as rows and in the sums.
            // Example: counts 3 and 2 with amounts 10.5 and 4.5 give a total row of 5 and 15.0.
            double amount = 0d;
            int quantity = 0;
            for (OrderSummary summary : summaries) {
                if (summary != null) {
                    // Inflated with no parent and not attached, so the addView call below is the
                    // only place the row joins the container.
                    OrderSummaryByDistributorListItemBinding itemBinding =
                            DataBindingUtil.inflate(LayoutInflater.from(context),
                                    R.layout.order_summary_by_distributor_list_item, null, false);
                    itemBinding.setSummary(summary);
                    binding.summaryContainer.addView(itemBinding.getRoot());
                    // update counter
                    quantity += summary.getCount();
                    amount += summary.getAmount();
                }
            }
            // add total row
            OrderSummary totalSummary = new OrderSummary();
            // The total row reuses the list item layout, so it needs a distributor whose name is
            // the localized total label to fill the name column.
            DistributorDTO distributor = new DistributorDTO();
            distributor.setName(context.getResources().getString(R.string.common_total));
            totalSummary.setDistributor(distributor);
            totalSummary.setCount(quantity);
            totalSummary.setAmount(amount);
            OrderSummaryByDistributorListItemBinding itemBinding =
                    DataBindingUtil.inflate(LayoutInflater.from(context),
                            R.layout.order_summary_by_distributor_list_item, null, false);
            itemBinding.setSummary(totalSummary);
            // set total row in bold
            itemBinding.amountText.setTypeface(itemBinding.amountText.getTypeface(), Typeface.BOLD);
            itemBinding.quantityText.setTypeface(itemBinding.quantityText.getTypeface(), Typeface.BOLD);
            itemBinding.nameText.setTypeface(itemBinding.nameText.getTypeface(), Typeface.BOLD);
            // Added last, so the total always sits below the per-distributor rows.
            binding.summaryContainer.addView(itemBinding.getRoot());
        }
    }

    private void observeSummaries(LiveData<List<OrderSummary>> liveData) {
        // Tied to the view lifecycle, so the observer is removed when the view is destroyed and
        // registered again when onActivityCreated runs for a new view.
        liveData.observe(getViewLifecycleOwner(), this::addSummaryRows);
    }

    /***********************
     * LIFECYCLE METHODS
     ****************************/

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(DistributorSummaryViewModel.class);
        sharedViewModel = new ViewModelProvider(requireActivity()).get(OrderSummaryViewModel.class);
        // The layout binds directly to the shared view model; the lifecycle owner set in
        // onCreateView lets bound LiveData values refresh the views.
        binding.setViewModel(sharedViewModel);
        observeSummaries(sharedViewModel.getDistributorSummaries());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        binding = DataBindingUtil.inflate(
                inflater, R.layout.order_summary_by_distributor_fragment, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }
}
