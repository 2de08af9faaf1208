package com.dalveno.generic.ui.team;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.ResultListener;
import app.dalveno.criteria.MarketTimeModel;
import app.dashboard4.DashboardTeamPresenceViewModel;
import app.databinding.TeamPresenceSummaryDetailsFragmentBinding;
import app.presence.TeamPresenceDetailsTask;

import com.dalveno.generic.dto.microservice.TeamPresenceDetailsDto;
import com.dalveno.lovello.R;

import task.TaskResult;

import util.ValidationUtils;

import java.util.Calendar;
import java.util.List;

/**
 * The dashboard's team presence card opened: the team's presence for today, one row a member.
 */
public class TeamPresenceDetailsFragment extends Fragment implements ResultListener {

    private Context context;
    private DashboardTeamPresenceViewModel viewModel;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TeamPresenceSummaryDetailsFragmentBinding binding = TeamPresenceSummaryDetailsFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        TeamPresenceDetailsAdapter adapter = new TeamPresenceDetailsAdapter();
        recyclerView.setAdapter(adapter);
        viewModel = new ViewModelProvider(this).get(DashboardTeamPresenceViewModel.class);
        viewModel.getTeamPresence().observe(getViewLifecycleOwner(), adapter::setItems);
        if (!viewModel.isTeamPresenceEnabled()) return;
        MarketTimeModel filter = new MarketTimeModel();
        filter.setDate(Calendar.getInstance());
        new TeamPresenceDetailsTask(context, this).loadDetails(filter);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResult(TaskResult result) {
        if (result == null || !ValidationUtils.isEqual(result.getTag(), TeamPresenceDetailsTask.taskCode)) return;
        if (result.getResult() instanceof List) {
            viewModel.setTeamPresence((List<TeamPresenceDetailsDto>) result.getResult());
        } else {
            viewModel.clearTeamPresence();
        }
    }
}
