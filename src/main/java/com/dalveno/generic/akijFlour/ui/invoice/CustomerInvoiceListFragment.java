/*
 * Shows a customer's invoices for a date range kept in an activity-scoped view model, with an
 * invoice count and an amount total. On view creation it obtains a fragment-scoped list model and
 * the shared model, sets a default range once, runs InvoiceListTask with the shared filter, and
 * observes the list model to fill the adapter. The task reports back through onResult, which
 * stores the list in the list model and recomputes the summary. A true refresh signal from the
 * shared model triggers a new fetch and is then reset. The options menu opens a filter dialog and
 * carries a hidden search view whose submit filters the adapter.
 */
package com.dalveno.generic.akijFlour.ui.invoice;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.FragmentCustomerInvoiceListBinding;
import app.invoice3.InvoiceListTask;

import com.dalveno.generic.dto.CustomerInvoiceListDTO;
import com.dalveno.lovello.R;

import util.AmountFormatter;
import util.DialogUtils;
import util.ValidationUtils;

import invoicelist.CustomerInvoiceAdapter;
import invoicelist.CustomerInvoiceViewModel;
import invoicelist.DateFilterViewModel;
import app.movement.DateRange;
import invoicelist.QuantityType;

import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

/**
 * Implements ResultListener so that InvoiceListTask, given this fragment in fetchInvoices, can
 * return its outcome through onResult.
 */
public class CustomerInvoiceListFragment extends Fragment implements ResultListener {
    private FragmentCustomerInvoiceListBinding binding;
    private CustomerInvoiceViewModel listViewModel;
    private QuantityType sharedViewModel;
    private CustomerInvoiceAdapter adapter;
    /**
     * The last list received from the task. Each result replaces it rather than appending to it,
     * and updateSummary reads it directly.
     */
    private List<CustomerInvoiceListDTO> invoices;
    private List<CustomerInvoiceListDTO.ItemDto> items;
    /**
     * Set in onAttach. styleSearchView reads it, so the menu must be built only after the fragment
     * is attached.
     */
    private Context context;
    private Calendar startDate;
    private Calendar endDate;


    /**
     * The fragment instance, and this flag, outlive its view, for example while on the back stack.
     * Once onViewCreated has run, later view recreations keep the range already stored in the
     * shared model instead of resetting it.
     */
    private boolean loaded=false;

    public CustomerInvoiceListFragment() {
        invoices=new ArrayList<>();
        items=new ArrayList<>();
        adapter = new CustomerInvoiceAdapter(getContext());
    }

    /**
     * Finds the search view's icon, text field and close button by id and applies black drawables
     * and text colours to them.
     */
    private void styleSearchView(SearchView searchView)
    {
        ImageView searchSubmitIcon = searchView.findViewById(R.id.search_button);

        searchSubmitIcon.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.ic_search_black));
        EditText editText =  searchView.findViewById(R.id.search_src_text);
        editText.setHintTextColor(ContextCompat.getColor(context,R.color.colorBlack));
        editText.setTextColor(ContextCompat.getColor(context,R.color.colorBlack));

        ImageView closeButton=searchView.findViewById(R.id.search_close_btn);
        closeButton.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.ic_close_black));
    }



    private void initDateRange()
    {
        if(!loaded)
        {
            startDate = Calendar.getInstance();
            endDate = Calendar.getInstance();
            // Covers the last 14 days up to now, and both ends keep the current time of day.
            // Calendar rolls over months, so March 5 becomes February 19 in a non-leap year.
            startDate.add(Calendar.DATE, -14);
            DateRange dateRange=new DateRange();
            dateRange.setStartDate(startDate);
            dateRange.setEndDate(endDate);
            // Stored in the activity-scoped model, so the range outlives this view. fetchInvoices
            // reads the filter from that model.
            sharedViewModel.setDateFilter(dateRange);

        }

    }

    //handle refresh signal
    private void handleRefreshSignal(Boolean signal) {
        if (ValidationUtils.isTrue(signal)) {
            fetchInvoices();
            // Resetting to false stops the same signal from fetching again, since a new observer
            // receives the latest LiveData value when the view is recreated.
            sharedViewModel.setRefreshSignal(false);
        }
    }


    //setup recycler view
    private void setupRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), linearLayoutManager.getOrientation());

        binding.recyclerView.setLayoutManager(linearLayoutManager);
        binding.recyclerView.addItemDecoration(dividerItemDecoration);
        binding.recyclerView.setVerticalScrollBarEnabled(false);
        binding.recyclerView.setHorizontalScrollBarEnabled(false);
        binding.recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // The adapter is created once in the constructor and reattached to each new RecyclerView.
        binding.recyclerView.setAdapter(adapter);
    }

    // update summary informations
    private void updateSummary() {
        try {
            if (invoices != null) {
                String itemCount = DialogUtils.formatNumber(getContext(), invoices.size());
                binding.itemCount.setText(itemCount);
                // The total is a plain double sum of every invoice total. For example, 120.5 and
                // 79.5 give 200.0, and an empty list gives a count of 0 and a total of 0.
                double sumAmount = 0;
                for (CustomerInvoiceListDTO invoice : invoices) {
                    sumAmount += invoice.getTotalAmount();
                }
                String totalAmountFormat = AmountFormatter.format(sumAmount);
                String totalAmountStr = String.format(totalAmountFormat, R.string.common_double_tv);
                binding.totalAmount.setText(totalAmountStr);
            }
        } catch (Exception e) {
            // Any failure while formatting leaves the previously shown count and total in place.
            e.printStackTrace();
        }

    }

    // show filter dialog
    private void showFilterDialog() {
        // The child fragment manager ties the dialog to this fragment rather than to the activity.
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        DateFilterViewModel filterViewModel = DateFilterViewModel.newInstance();
        filterViewModel.show(ft, "filter");
    }

    //region Livedata observers

    // observe refresh signal
    private void observeRefresh(LiveData<Boolean> signal) {
        // Uses the view lifecycle, so the observer is dropped with the view and a recreated view
        // does not stack a second one.
        signal.observe(getViewLifecycleOwner(), this::handleRefreshSignal);
    }

    // observe invoices
    private void observeInvoices(LiveData<List<CustomerInvoiceListDTO>> invoiceList) {
        invoiceList.observe(getViewLifecycleOwner(), this::updateAdapter);
    }
    //endregion

    //update adapter
    private void updateAdapter(List<CustomerInvoiceListDTO> invoiceList){
        // Runs whenever the list model changes, so the adapter is fed only through LiveData and
        // never directly from onResult.
        adapter.setItems(invoiceList);
    }
    //region Life cycle methods
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context=context;
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {

        inflater.inflate(R.menu.filter_and_search_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
        MenuItem item = menu.findItem(R.id.action_search);

        // The search item stays hidden, even though its listener is still attached below.
        item.setVisible(false);

        SearchView searchView = (SearchView) item.getActionView();
        styleSearchView(searchView);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String newText) {
                // this is your adapter that will be filtered
                if (adapter != null) {
                    // Filtering happens only on submit. Both callbacks return false, so the
                    // SearchView still performs its default handling.
                    adapter.getFilter().filter(newText);
                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                return false;
            }
        });
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentCustomerInvoiceListBinding.inflate(inflater, container, false);
        // add back button to the action bar
        if (getActivity() != null) {
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            // Throws if the hosting activity has no support action bar.
            Objects.requireNonNull(actionBar).setHomeAsUpIndicator(R.drawable.ic_back_black);
        }

        return binding.getRoot();
    }


    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        boolean handled;
        if (item.getItemId() == R.id.action_filter) {
            showFilterDialog();
            handled = true;
        } else {
            // Returning false passes other items, such as home, on to the activity.
            handled = false;
        }

        return handled;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Needed for onCreateOptionsMenu to be called at all.
        setHasOptionsMenu(true);
        // The list model is scoped to this fragment, while the shared model is scoped to the
        // activity so that other fragments there see the same filter and refresh signal.
        listViewModel = new ViewModelProvider(this).get(CustomerInvoiceViewModel.class);
        sharedViewModel= new ViewModelProvider(requireActivity()).get(QuantityType.class);

        // Must run after sharedViewModel is obtained and before any fetch, because fetchInvoices
        // reads the filter that this call stores.
        initDateRange();
        if (!loaded) {
            fetchInvoices();
        }
        fetchInvoices();

        //observers
        observeInvoices(listViewModel.getInvoices());
        setupRecyclerView();
        loaded = true;
        // Attached last, so a refresh signal still pending as true triggers one more fetch as soon
        // as it is observed.
        observeRefresh(sharedViewModel.getRefreshSignal());
    }
    //endregion

    // request invoices for the current filter
    public void fetchInvoices() {
        InvoiceListTask invoiceListTask = new InvoiceListTask(getContext(), this);
        // The filter is read when the task is created, so a range changed later needs another
        // fetch to take effect.
        invoiceListTask.setFilter(sharedViewModel.getFilter());
        invoiceListTask.execute();
    }

    @Override
    public void onResult(TaskResult result) {
        if (result == null) return;
        // Results carrying any other tag are ignored, so only invoice-list responses change this
        // screen.
        if (ValidationUtils.isEqual(result.getTag(), InvoiceListTask.requestCode)) {
            try {
                // An empty result is routed to the catch, which clears the list and summary so that
                // none of the previous range stays as the new one's.
                if(result.getResult() instanceof EmptyResult) throw new Exception();
                // A payload that is not a List throws ClassCastException, which is caught below
                // in the same way.
                invoices = (List<CustomerInvoiceListDTO>) result.getResult();
                // Setting the list model notifies the observer, which updates the adapter. The
                // summary is computed from the field directly.
                listViewModel.setInvoices(invoices);
                updateSummary();
            } catch (Exception e) {

                e.printStackTrace();
                invoices = new ArrayList<>();
                listViewModel.setInvoices(invoices);
                updateSummary();
            }
        }
    }

}
