package com.dalveno.generic.ui.team;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.ResultListener;
import app.databinding.SyvaNorListFragmentBinding;
import app.user.CountFieldOperativesLoader;
import app.user.UserListLoader;

import com.dalveno.generic.dto.microservice.SubordinateListDto;
import com.dalveno.lovello.R;

import task.TaskResult;

import util.ValidationUtils;

import java.util.List;

/**
 * The field force list: the user's subordinates, with the count of field operatives above them.
 */
public class SyvaNorListFragment extends Fragment implements ResultListener {

    private Context context;
    private TextView tvCount;
    private SyvaNorListAdapter adapter;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SyvaNorListFragmentBinding binding = SyvaNorListFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvCount = view.findViewById(R.id.tv_count);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new SyvaNorListAdapter();
        recyclerView.setAdapter(adapter);
        new CountFieldOperativesLoader(context, this).execute();
        new UserListLoader(context, this).execute();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResult(TaskResult result) {
        // An EmptyResult leaves the count and the list as they are; the loaders have shown why.
        if (result == null || getView() == null) return;
        if (ValidationUtils.isEqual(result.getTag(), CountFieldOperativesLoader.requestCode)
                && result.getResult() instanceof Integer) {
            tvCount.setText(getString(R.string.team_member_count, (Integer) result.getResult()));
        } else if (ValidationUtils.isEqual(result.getTag(), UserListLoader.requestCode)
                && result.getResult() instanceof List) {
            adapter.setItems((List<SubordinateListDto>) result.getResult());
        }
    }
}
