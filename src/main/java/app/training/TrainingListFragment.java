package app.training;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.ResultListener;
import app.databinding.TrainingBindingBase;
import com.dalveno.generic.dto.TrainingDTO;
import com.dalveno.lovello.R;

import java.util.ArrayList;
import java.util.List;

import task.TaskResult;
import util.ValidationUtils;

/**
 * The trainings of today, one row each with its title and seen flag. The "TYPE" argument goes to
 * TrainingListTask as given (2 lists only the unseen ones).
 */
public class TrainingListFragment extends Fragment implements ResultListener {

    private Context context;
    private final List<TrainingDTO> trainings = new ArrayList<>();
    private RecyclerView.Adapter<TrainingViewHolder> adapter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.training_list_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new RecyclerView.Adapter<TrainingViewHolder>() {
            @Override
            public TrainingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new TrainingViewHolder(TrainingBindingBase.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            }

            @Override
            public void onBindViewHolder(TrainingViewHolder holder, int position) {
                holder.binding.setTraining(trainings.get(position));
                holder.binding.executePendingBindings();
            }

            @Override
            public int getItemCount() {
                return trainings.size();
            }
        };
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        int type = getArguments() == null ? 0 : getArguments().getInt("TYPE");
        new TrainingListTask(context, this).loadTrainings(type);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onResult(TaskResult taskResult) {
        if (taskResult == null || !ValidationUtils.isEqual(taskResult.getTag(), TrainingListTask.requestId)) return;
        if (taskResult.getResult() instanceof List) {
            trainings.clear();
            trainings.addAll((List<TrainingDTO>) taskResult.getResult());
            adapter.notifyDataSetChanged();
        }
    }

    static class TrainingViewHolder extends RecyclerView.ViewHolder {
        final TrainingBindingBase binding;

        TrainingViewHolder(TrainingBindingBase binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
