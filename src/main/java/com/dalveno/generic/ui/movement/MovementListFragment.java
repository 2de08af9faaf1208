package com.dalveno.generic.ui.movement;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.common.ResultListener;
import app.databinding.MovementListFragmentBinding;
import app.movement.DateRange;
import app.movement.MovementFilterDialog;
import app.movement.MovementFilterViewModel;
import app.movement.MovementListViewModel;

import com.dalveno.generic.dto.MovementListDto;
import com.dalveno.generic.dto.MovementListRequest;
import com.dalveno.lovello.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import movement.MovementListLoader;
import task.TaskResult;
import util.DateUtils;
import util.ValidationUtils;

/**
 * The movement requests (dest_movement_list), read by MovementListLoader for today until
 * MovementFilterDialog hands on another date range.
 */
public class MovementListFragment extends Fragment implements ResultListener {
    private Context context;
    private MovementListViewModel viewModel;
    private MovementFilterViewModel filterViewModel;
    private ArrayAdapter<String> adapter;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        MovementListFragmentBinding binding = DataBindingUtil.inflate(inflater, R.layout.movement_list_fragment, container, false);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<>());
        ((ListView) binding.getRoot().findViewById(R.id.list)).setAdapter(adapter);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = new ViewModelProvider(this).get(MovementListViewModel.class);
        filterViewModel = new ViewModelProvider(requireActivity()).get(MovementFilterViewModel.class);
        viewModel.getMovements().observe(getViewLifecycleOwner(), this::showMovements);
        filterViewModel.getSubmitEvent().observe(getViewLifecycleOwner(), this::onFilterSubmitted);
        if (viewModel.getRequest() == null) {
            DateRange today = new DateRange();
            today.setStartDate(Calendar.getInstance());
            today.setEndDate(Calendar.getInstance());
            load(today);
        }
    }

    private void onFilterSubmitted(Boolean submitted) {
        if (Boolean.TRUE.equals(submitted)) {
            filterViewModel.setSubmitEvent(false);
            viewModel.setFiltersActive(true);
            load(filterViewModel.getDateRange());
        }
    }

    private void load(DateRange range) {
        MovementListRequest request = new MovementListRequest();
        if (range != null && range.getStartDate() != null) {
            request.setFromDate(DateUtils.formatDate(range.getStartDate()));
        }
        if (range != null && range.getEndDate() != null) {
            request.setToDate(DateUtils.formatDate(range.getEndDate()));
        }
        viewModel.setRequest(request);
        MovementListLoader loader = new MovementListLoader(context, this);
        loader.setListRequest(request);
        loader.execute();
    }

    private void showMovements(List<MovementListDto> movements) {
        adapter.clear();
        for (MovementListDto movement : movements) {
            adapter.add(movement.getDestination() + "\n" + movement.getFromTime() + " - " + movement.getToTime());
        }
    }

    @Override
    public void onResult(TaskResult result) {
        if (result != null && ValidationUtils.isEqual(result.getTag(), MovementListLoader.requestCode)
                && result.getResult() instanceof List) {
            viewModel.setMovements((List<MovementListDto>) result.getResult());
        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.filter_and_search_menu, menu);
        menu.removeItem(R.id.action_search);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.action_filter) {
            MovementFilterDialog.newInstance().show(getChildFragmentManager(), "filter");
            return true;
        }
        return false;
    }
}
