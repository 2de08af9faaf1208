/*
 * Shows customers whose approval status is PENDING in a RecyclerView, loading them page by page
 * with a CustomerListTask. Each page that arrives in onResult is mapped to CustomerDTOs and
 * appended to the CustomerListViewModel. The fragment observes the ViewModel's LiveData list and
 * pushes each change into the adapter. Loading starts once per fragment instance, restarts when
 * request 4001 returns OK with data, and each page result triggers the fetch of the next page
 * until the last page is reached. Searching filters the adapter only when a query is submitted.
 */
package com.dalveno.generic.ui.customer;

import app.customer.CustomerListViewModel;
import customer.CustomerListTask;
import app.databinding.PendingCustomerListFragmentBinding;
import app.mapper.RetailerMapper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.microservice.MyRetailerListDto;
import com.dalveno.generic.response.CustomerListResponseData;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.lovello.R;

import util.ValidationUtils;

import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;

import java.util.List;
import java.util.Objects;

import enums.ApprovalStatus;

public class PendingCustomerListFragment extends Fragment implements ResultListener {

    private Context context;
    private PendingCustomerListFragmentBinding binding;
    private CustomerListViewModel viewModel;

    private CustomerSearchAdapter adapter;

    private CustomerListTask loader;
    /**
     * Set after the first onActivityCreated so that recreating the view, for example when
     * returning from the back stack, reuses the ViewModel's list instead of loading it again.
     */
    private boolean initialized = false;

    /**
     * Restarts from an empty list. It cancels any previous loader, clears the ViewModel and builds
     * a new loader for PENDING customers, 100 per page, with its page set to -1 before the first
     * nextPage() call.
     */
    private void startLoading() {
        if (loader != null) {
            loader.cancel();
        }
        viewModel.clearCustomers();
        loader = new CustomerListTask(context, this);
        loader.setApprovalStatus(ApprovalStatus.PENDING.getName());
        loader.setPage(-1);
        loader.setPageSize(100);
        fetchNextPage();
    }

    private void updateAdapter(List<CustomerDTO> customers) {
        if (adapter != null) {
            adapter.setCustomers(customers);
        }
    }

    private void setupRecyclerView() {
        LinearLayoutManager myLinearLayoutManager = new LinearLayoutManager(context);
        myLinearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, myLinearLayoutManager.getOrientation());
        binding.recyclerView.setLayoutManager(myLinearLayoutManager);
        binding.recyclerView.addItemDecoration(dividerItemDecoration);
        adapter = new CustomerSearchAdapter(context, this);
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * Cancels any run in progress on the current loader, advances its page and runs it again. The
     * result arrives in onResult.
     */
    private void fetchNextPage() {
        loader.cancel();
        loader.nextPage();
        loader.execute();
    }


    private void observeCustomers() {
        LiveData<List<CustomerDTO>> customers = viewModel.getCustomers();
        observeList(customers);
    }



    private void observeList(LiveData<List<CustomerDTO>> liveData) {
        // Bound to the view lifecycle, so the observer is removed when the view is destroyed and a
        // new one is added on each onActivityCreated.
        liveData.observe(getViewLifecycleOwner(), this::updateAdapter);
    }


    @Override
    public void onResult(TaskResult taskResult) {
        if (ValidationUtils.isEqual(taskResult.getTag(), CustomerListTask.requestCode)) {
            try {
                if (taskResult.getResult() instanceof EmptyResult) {
                    throw new Exception();
                }
                CustomerListResponseData listResponseData = (CustomerListResponseData) taskResult.getResult();
                if (listResponseData != null) {
                    List<MyRetailerListDto> customerList = listResponseData.getContent();
                    List<CustomerDTO> localList = RetailerMapper.toCustomerDtoList(customerList);
                    viewModel.appendCustomers(localList);
                    // Chains the next fetch while the reported page number is below totalPages.
                    // For example, with totalPages 2, a response numbered 1 fetches again because
                    // 1 < 2. A missing page object stops paging after this batch.
                    if ((listResponseData.getPage() != null) && (listResponseData.getPage().getNumber() < listResponseData.getPage().getTotalPages())) {
                        fetchNextPage();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(CustomerListViewModel.class);
        binding.setViewModel(viewModel);
        setupRecyclerView();
        if (!initialized) {
            startLoading();
        }
        observeCustomers();
        initialized = true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result with data for request 4001 reloads the whole pending list from the start.
        if (requestCode == 4001) {
            if ((resultCode == Activity.RESULT_OK) && (data != null)) {
                startLoading();
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu,@NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.pending_customer_list_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        // Filtering runs only on submit; typing does nothing. Returning false lets the SearchView
        // keep its default submit handling.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                if (adapter != null) {
                    adapter.getFilter().filter(query);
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
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.pending_customer_list_fragment, container, false);
        setHasOptionsMenu(true);
        if (getActivity() != null) {
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            // Requires the host to be an AppCompatActivity with a support action bar; otherwise
            // the cast or requireNonNull throws.
            Objects.requireNonNull(actionBar).setHomeAsUpIndicator(R.drawable.ic_back_black);
        }
        return binding.getRoot();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Reports the filter item as handled without doing anything else. Every other item returns
        // false and goes on to other handlers.
        return item.getItemId() == R.id.action_filter;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((HomeActivity) requireActivity()).showBottomNav();
    }
}
