package com.dalveno.generic.ui.fridge;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.common.ResultListener;
import app.databinding.FridgeStockSurveyListItemBinding;
import app.fridge.FridgeStockSurveyListTask;

import com.dalveno.generic.dto.microservice.FridgeStockSurveyListDto;
import com.dalveno.lovello.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import task.TaskResult;
import util.ValidationUtils;

/**
 * The fridge stock surveys of this month (dest_fridge_stock_survey_list), the first page that
 * FridgeStockSurveyListTask reads.
 */
public class FridgeStockSurveyListFragment extends Fragment implements ResultListener {
    private Context context;
    private ArrayAdapter<FridgeStockSurveyListDto> adapter;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fridge_stock_survey_list_fragment, container, false);
        adapter = new ArrayAdapter<FridgeStockSurveyListDto>(context, 0, new ArrayList<>()) {
            @NonNull
            @Override
            public View getView(int position, View row, @NonNull ViewGroup parent) {
                return FridgeStockSurveyListItemBinding.inflate(inflater, parent, false).getRoot();
            }
        };
        ((ListView) root.findViewById(R.id.list)).setAdapter(adapter);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Calendar from = Calendar.getInstance();
        from.set(Calendar.DAY_OF_MONTH, 1);
        FridgeStockSurveyListTask task = new FridgeStockSurveyListTask(context, this);
        task.setDateRange(from, Calendar.getInstance());
        task.nextPage();
        task.execute();
    }

    @Override
    public void onResult(TaskResult result) {
        if (result != null && ValidationUtils.isEqual(result.getTag(), FridgeStockSurveyListTask.requestCode)
                && result.getResult() instanceof List) {
            adapter.clear();
            adapter.addAll((List<FridgeStockSurveyListDto>) result.getResult());
        }
    }
}
