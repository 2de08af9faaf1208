/*
 * Puts a seven-day date filter into the shared view model on first setup, then starts
 * BrareZaListTask. The task's result comes back in onResult and goes into the fragment's own view
 * model, whose LiveData fills the adapter. The initialized flag belongs to the fragment instance,
 * so a rebuilt view gets a new RecyclerView and new observers but no new filter or load. The
 * refresh and reset signals both run the same reload and are then cleared. Search text filters the
 * adapter on submit, and the filter menu item opens a dialog.
 */
package com.dalveno.generic.ui.brareZa;

import android.content.Context;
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
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.dalveno.criteria.DatePeriodModel;

import app.common.PermissionUtil;

import app.databinding.BrareZaListFragmentBinding;

import app.brareza.BrareZaListTask;

import com.dalveno.generic.dto.BrareZaDTO;
import com.dalveno.lovello.R;

import util.ValidationUtils;

import brareza.BrareZaAdapter;
import brareza.BrareZaFilterDialog;
import brareza.BrareZaSharedViewModel;
import brareza.BrareZaViewModel;

import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;

import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import enums.Permission;

/**
 * Lists project demands loaded by BrareZaListTask using the filter held in the
 * activity-scoped shared view model. Other parts of the activity trigger reloads through the
 * shared refresh and reset signals.
 */
public class BrareZaListFragment extends Fragment implements ResultListener {
    private BrareZaListFragmentBinding binding;
    private BrareZaViewModel viewModel;
    private BrareZaSharedViewModel sharedViewModel;
    private Context context;
    private BrareZaAdapter adapter;
    /**
     * Becomes true at the end of the first onActivityCreated and stays true for the life of this
     * fragment instance, even across view recreation. It gates the default filter and the first
     * load.
     */
    private boolean initialized = false;

    private void applyDefaultFilter() {
        if (!initialized) {
            Calendar today = Calendar.getInstance();
            Calendar lastWeek = Calendar.getInstance();
            // Calendar.add carries over month and year ends, so on day 3 of a year the start lands
            // on day 361 or 362 of the year before. Both ends keep the current time of day.
            lastWeek.add(Calendar.DAY_OF_YEAR, -7);
            DatePeriodModel datePeriodModel = new DatePeriodModel();
            datePeriodModel.setStartDate(lastWeek);
            datePeriodModel.setEndDate(today);
            // This runs before the first reloadDemands in onActivityCreated, so that first load
            // already uses this filter.
            sharedViewModel.setDateFilter(datePeriodModel);
        }
    }

    /**
     * The first load and both signals all use this method. Each call starts a new task, so
     * overlapping reloads each send their own result to onResult.
     */
    private void reloadDemands() {
        viewModel.refresh();
        fetchDemands();
    }

    private void onResetSignal(Boolean reset) {
        if (reset) {
            reloadDemands();
            // Clearing the signal matters because LiveData hands its latest value to every new
            // observer. Left true, it would reload again each time the view is recreated.
            sharedViewModel.setResetSignal(false);
        }
    }

    private void onRefreshSignal(Boolean refresh) {
        if (refresh) {
            reloadDemands();
            sharedViewModel.setRefreshSignal(false);
        }
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, layoutManager.getOrientation());
        binding.rvList.setLayoutManager(layoutManager);
        binding.rvList.addItemDecoration(dividerItemDecoration);
        // The adapter is created here, before observeViewModel runs, so the first list LiveData
        // delivers has an adapter to go into.
        adapter = new BrareZaAdapter(context);
        binding.rvList.setAdapter(adapter);
    }

    private void fetchDemands() {
        // Without VIEW_PROJECT_DEMAND no task starts, and the list keeps whatever it already
        // shows.
        if (PermissionUtil.hasPermission(context, Permission.VIEW_PROJECT_DEMAND)) {
            BrareZaListTask task = new BrareZaListTask(context, this);
            // The filter is read when the task is built, so a filter changed in the shared model
            // takes effect on the next reload.
            task.setFilter(sharedViewModel.getFilter());
            task.execute();
        }
    }

    private void showFilterDialog() {
        // The child fragment manager ties the dialog to this fragment; the dialog is shown under
        // the tag "filter".
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        DialogFragment newFragment = BrareZaFilterDialog.newInstance();
        newFragment.show(ft, "filter");
    }

    private void observeViewModel() {
        observeDemands(viewModel.getDemands());
        observeRefreshSignal(sharedViewModel.getRefreshSignal());
        observeResetSignal(sharedViewModel.getResetSignal());
    }

    private void observeResetSignal(LiveData<Boolean> resetSig) {
        // Observers use the view lifecycle owner, so they detach when the view is destroyed and do
        // not pile up when onActivityCreated runs again.
        resetSig.observe(getViewLifecycleOwner(), this::onResetSignal);
    }

    private void observeRefreshSignal(LiveData<Boolean> refreshSig) {
        refreshSig.observe(getViewLifecycleOwner(), this::onRefreshSignal);
    }

    private void observeDemands(LiveData<List<BrareZaDTO>> demands) {
        demands.observe(getViewLifecycleOwner(), this::updateDemandList);
    }

    private void updateDemandList(List<BrareZaDTO> demands) {
        if (adapter != null) {
            adapter.updateItems(demands);
        }
    }

    @Override
    public void onResult(TaskResult result) {
        if (result == null) return;
        // Only results tagged with BrareZaListTask.requestCode are handled; results from other
        // tasks reporting to this listener are ignored.
        if (ValidationUtils.isEqual(result.getTag(), BrareZaListTask.requestCode)) {
            try {
                if (result.getResult() instanceof EmptyResult) {
                    // Throwing sends an EmptyResult to the catch block, so the view model keeps
                    // its previous list.
                    throw new Exception();
                }
                // A result that is not a List makes this cast throw; the exception is caught below
                // and printed, and the view model keeps its previous list.
                List<BrareZaDTO> demands = (List<BrareZaDTO>) result.getResult();
                viewModel.setDemands(demands);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This view model is scoped to the fragment, so the loaded list survives view recreation
        // while the fragment lives.
        viewModel = new ViewModelProvider(this).get(BrareZaViewModel.class);
        binding.setViewModel(viewModel);
        applyDefaultFilter();
        setupRecyclerView();
        // A rebuilt view skips this load and gets the last list back from LiveData once
        // observeViewModel registers.
        if (!initialized) {reloadDemands();}
        observeViewModel();
        initialized = true;
    }

    @Override
    public void onAttach(@NonNull Context applicationContext) {
        super.onAttach(applicationContext);
        this.context = applicationContext;
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.project_demand_list_menu, menu);
        super.onCreateOptionsMenu(menu, menuInflater);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        // getActionView returns the view declared for action_search in the menu resource, and the
        // cast requires that view to be a SearchView.
        SearchView searchView = (SearchView) searchItem.getActionView();
        // Filtering happens only on submit, so typing alone changes nothing. Returning false from
        // both callbacks leaves the default handling to SearchView.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                if (adapter != null) {
                    adapter.getFilter().filter(query);
                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                return false;
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.project_demand_list_fragment, container, false);
        binding.setLifecycleOwner(this);
        // This view model is taken from the activity, so the filter and signals are shared with
        // anything else in the same activity. It must exist before onActivityCreated reads it.
        sharedViewModel = new ViewModelProvider(requireActivity()).get(BrareZaSharedViewModel.class);

        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true);
        if (getActivity() != null) {
            ActionBar actionBar = (((AppCompatActivity) (getActivity())).getSupportActionBar());
            // requireNonNull throws if the host activity has no support action bar, and the cast
            // throws if the host is not an AppCompatActivity.
            Objects.requireNonNull(actionBar).setHomeAsUpIndicator(R.drawable.ic_back_black);
        }
        return binding.getRoot();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.action_filter) {
            showFilterDialog();
            return true;
        }
        // Returning false lets other handlers, such as the activity, process the item.
        return false;
    }
}
