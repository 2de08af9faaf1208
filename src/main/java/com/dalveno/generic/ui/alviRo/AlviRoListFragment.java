package com.dalveno.generic.ui.alviRo;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import alviro.AlviRoListAdapter;
import alviro.AlviRoListViewModel;
import alviro.MarketFilterSheet;
import alviro.SharedFilterViewModel;

import app.alviro.AlviRoListLoader;
import app.common.ResultListener;

import com.dalveno.generic.dto.AlviRoListDTO;
import com.dalveno.generic.dto.AlviRoListRequest;
import com.dalveno.lovello.R;

import java.util.List;

import task.TaskResult;
import util.ValidationUtils;

/**
 * The retailer returns (dest_retailer_return_list): the list AlviRoListLoader reads, each row
 * opening its details; the filter action shows MarketFilterSheet and reloads when it is applied.
 */
public class AlviRoListFragment extends Fragment implements ResultListener {
    private Context context;
    private AlviRoListViewModel viewModel;
    private SharedFilterViewModel filterViewModel;
    private AlviRoListAdapter adapter;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        View root = inflater.inflate(R.layout.retailer_return_list_fragment, container, false);
        RecyclerView list = root.findViewById(R.id.rv_list);
        list.setLayoutManager(new LinearLayoutManager(context));
        adapter = new AlviRoListAdapter(context);
        list.setAdapter(adapter);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = new ViewModelProvider(this).get(AlviRoListViewModel.class);
        filterViewModel = new ViewModelProvider(this).get(SharedFilterViewModel.class);
        viewModel.getListData().observe(getViewLifecycleOwner(), adapter::setItems);
        filterViewModel.getApplied().observe(getViewLifecycleOwner(), this::onFilterApplied);
        if (viewModel.getListData().getValue() == null) {
            load();
        }
    }

    private void onFilterApplied(Boolean applied) {
        if (Boolean.TRUE.equals(applied)) {
            filterViewModel.setApplied(false);
            load();
        }
    }

    private void load() {
        new AlviRoListLoader(context, this).list(new AlviRoListRequest());
    }

    @Override
    public void onResult(TaskResult result) {
        if (result != null && ValidationUtils.isEqual(result.getTag(), AlviRoListLoader.loaderId)
                && result.getResult() instanceof List) {
            viewModel.setListData((List<AlviRoListDTO>) result.getResult());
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
            MarketFilterSheet.newInstance().show(getChildFragmentManager(), "filter");
            return true;
        }
        return false;
    }
}
