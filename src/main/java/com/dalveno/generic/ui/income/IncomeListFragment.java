package com.dalveno.generic.ui.income;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import app.common.ResultListener;
import app.dalveno.criteria.DateRangeModel;
import app.databinding.ServiceIncomeListFragmentBinding;
import app.databinding.ServiceIncomeListItemBinding;

import com.dalveno.generic.dto.microservice.ServiceIncomeDto;
import com.dalveno.lovello.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import income.IncomeListLoader;
import task.TaskResult;
import util.ValidationUtils;

/**
 * The service incomes (dest_service_income_list) of this month, read by IncomeListLoader; opened
 * from a distributor's details, the list is that distributor's (DISTRIBUTOR_DETAILS_KEY).
 */
public class IncomeListFragment extends Fragment implements ResultListener {
    private Context context;
    private ArrayAdapter<ServiceIncomeDto> adapter;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ServiceIncomeListFragmentBinding binding = DataBindingUtil.inflate(inflater, R.layout.service_income_list_fragment, container, false);
        adapter = new ArrayAdapter<ServiceIncomeDto>(context, 0, new ArrayList<>()) {
            @NonNull
            @Override
            public View getView(int position, View row, @NonNull ViewGroup parent) {
                ServiceIncomeListItemBinding item = DataBindingUtil.inflate(inflater, R.layout.service_income_list_item, parent, false);
                return item.getRoot();
            }
        };
        ((ListView) binding.getRoot().findViewById(R.id.list)).setAdapter(adapter);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        DateRangeModel period = new DateRangeModel();
        Calendar start = Calendar.getInstance();
        start.set(Calendar.DAY_OF_MONTH, 1);
        period.setStartDate(start);
        period.setEndDate(Calendar.getInstance());
        IncomeListLoader loader = new IncomeListLoader(context, this);
        Bundle arguments = getArguments();
        if (arguments != null && arguments.getBoolean("FROM_DISTRIBUTOR_DETAILS")) {
            loader.setTargetId(arguments.getLong("DISTRIBUTOR_DETAILS_KEY"));
        }
        loader.setFilter(period);
        loader.execute();
    }

    @Override
    public void onResult(TaskResult result) {
        if (result != null && ValidationUtils.isEqual(result.getTag(), IncomeListLoader.tag)
                && result.getResult() instanceof List) {
            adapter.clear();
            adapter.addAll((List<ServiceIncomeDto>) result.getResult());
        }
    }
}
