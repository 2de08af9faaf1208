package app.ims;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.ResultListener;
import app.ims2.ImsListTask;

import com.dalveno.generic.dto.ImsListDTO;
import com.dalveno.lovello.R;

import java.util.List;

import task.TaskResult;

/**
 * Lists the IMS entries the server holds for the applied market; the filter button opens the
 * market filter sheet, and Apply there loads the list again for the picked market.
 */
public class ImsListFragment extends Fragment implements ResultListener {

    private ImsListViewModel viewModel;
    private MarketFilterViewModel filterViewModel;
    private ImsListTask listTask;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ims_list_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = new ViewModelProvider(this).get(ImsListViewModel.class);
        filterViewModel = new ViewModelProvider(this).get(MarketFilterViewModel.class);
        ImsListAdapter adapter = new ImsListAdapter(requireContext());
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.setAdapter(adapter);
        viewModel.getImsList().observe(getViewLifecycleOwner(), adapter::setItems);
        filterViewModel.getApplyEnabled().observe(getViewLifecycleOwner(), this::onApply);
        view.findViewById(R.id.btn_filter).setOnClickListener(v ->
                MarketFilterSheet.newInstance().show(getChildFragmentManager(), "market_filter"));
        listTask = new ImsListTask(requireContext(), this);
        listTask.search(filterViewModel.getSelectedMarket());
    }

    private void onApply(Boolean applied) {
        if (Boolean.TRUE.equals(applied)) {
            filterViewModel.setApplyEnabled(false);
            listTask.search(filterViewModel.getSelectedMarket());
        }
    }

    @Override
    public void onResult(TaskResult result) {
        if (result.getTag().equals(ImsListTask.requestTag) && result.getResult() instanceof List) {
            viewModel.setImsList((List<ImsListDTO>) result.getResult());
        }
    }
}
