package com.dalveno.generic.ui.brareZa;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import app.brareza.BrareZaAddTask;
import app.brareza.BrareZaDetailsTask;
import app.brareza.BrareZaUpdateTask;
import app.common.ResultListener;
import app.databinding.BrareZaManageFragmentBinding;

import com.dalveno.generic.dto.BrareZaDTO;
import com.dalveno.generic.dto.ProjectDTO;
import com.dalveno.lovello.R;

import entity.Site;
import task.EmptyResult;
import task.TaskResult;
import util.DialogUtils;
import util.ValidationUtils;

/**
 * The demand of one project (opened from the project details menu with its "site"):
 * BrareZaDetailsTask loads the project's demand, BrareZaAddTask sends a new one and
 * BrareZaUpdateTask the edited one.
 */
public class BrareZaManageFragment extends Fragment implements ResultListener {
    private BrareZaManageFragmentBinding binding;
    private Context context;
    private Site site;
    private BrareZaDTO brareZa;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.project_demand_manage_fragment, container, false);
        site = (Site) requireArguments().getSerializable("site");
        binding.getRoot().findViewById(R.id.btn_save).setOnClickListener(view -> save());
        new BrareZaDetailsTask(context, this).loadBrareZa(site);
        return binding.getRoot();
    }

    private EditText expectedDate() {
        return binding.getRoot().findViewById(R.id.et_expected_date);
    }

    private void save() {
        String date = expectedDate().getText().toString().trim();
        if (brareZa == null) {
            BrareZaDTO demand = new BrareZaDTO();
            ProjectDTO project = new ProjectDTO();
            project.setId(site.getId());
            project.setName(site.getName());
            demand.setProject(project);
            demand.setExpectedDate(date);
            new BrareZaAddTask(context, this).addBrareZa(demand);
            return;
        }
        brareZa.setExpectedDate(date);
        new BrareZaUpdateTask(context, this).updateBrareZa(brareZa);
    }

    @Override
    public void onResult(TaskResult result) {
        if (result == null || result.getResult() instanceof EmptyResult) return;
        if (ValidationUtils.isEqual(result.getTag(), BrareZaDetailsTask.requestCode)) {
            brareZa = (BrareZaDTO) result.getResult();
            if (brareZa != null) expectedDate().setText(brareZa.getExpectedDate());
        } else if (ValidationUtils.isEqual(result.getTag(), BrareZaAddTask.requestCode)
                || ValidationUtils.isEqual(result.getTag(), BrareZaUpdateTask.requestCode)) {
            DialogUtils.showToast(context, brareZa == null ? R.string.submit_successful : R.string.update_successful);
            Navigation.findNavController(binding.getRoot()).popBackStack();
        }
    }
}
