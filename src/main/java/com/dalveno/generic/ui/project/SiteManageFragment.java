package com.dalveno.generic.ui.project;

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

import app.common.ResultListener;
import app.databinding.SiteManageFragmentBinding;
import app.db.MyProjectCache;
import app.project2.ProjectAddTask;
import app.project2.ProjectSaveTask;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.ProjectDTO;
import com.dalveno.lovello.R;

import entity.Site;
import task.EmptyResult;
import task.TaskResult;
import util.DialogUtils;
import util.ValidationUtils;

/**
 * Adds a project (opened from the project list's add item) or edits one (opened from the project
 * details with TYPE 1 and the site_id): ProjectAddTask sends a new project, ProjectSaveTask the
 * edited one.
 */
public class SiteManageFragment extends Fragment implements ResultListener {
    private SiteManageFragmentBinding binding;
    private Context context;
    private Site site;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.site_manage_fragment, container, false);
        Bundle args = getArguments();
        if (args != null && args.getInt("TYPE") == 1) {
            MyProjectCache.getInstance(((DalveNoApplication) requireActivity().getApplication()).getDatabase())
                    .getMyProject(args.getLong("site_id"))
                    .observe(getViewLifecycleOwner(), this::showSite);
        }
        binding.getRoot().findViewById(R.id.btn_save).setOnClickListener(view -> save());
        return binding.getRoot();
    }

    private void showSite(Site site) {
        if (site == null || this.site != null) return;
        this.site = site;
        text(R.id.et_name).setText(site.getName());
        text(R.id.et_code).setText(site.getCode());
        text(R.id.et_address).setText(site.getAddress());
    }

    private EditText text(int id) {
        return binding.getRoot().findViewById(id);
    }

    private void save() {
        String name = text(R.id.et_name).getText().toString().trim();
        ProjectDTO project = new ProjectDTO();
        project.setName(name);
        project.setCode(text(R.id.et_code).getText().toString().trim());
        project.setAddress(text(R.id.et_address).getText().toString().trim());
        if (site == null) {
            Bundle args = getArguments();
            if (args != null && args.getInt("TYPE") == 1) return;
            new ProjectAddTask(context, this).addProject(project);
            return;
        }
        project.setId(site.getId());
        project.setImage(site.getImage());
        project.setLatitude(site.getLatitude());
        project.setLongitude(site.getLongitude());
        new ProjectSaveTask(context, this).saveProject(project);
    }

    @Override
    public void onResult(TaskResult result) {
        if (result == null || result.getResult() instanceof EmptyResult) return;
        if (ValidationUtils.isEqual(result.getTag(), ProjectAddTask.taskId)
                || ValidationUtils.isEqual(result.getTag(), ProjectSaveTask.taskId)) {
            DialogUtils.showToast(context, site == null ? R.string.submit_successful : R.string.update_successful);
            Navigation.findNavController(binding.getRoot()).popBackStack();
        }
    }
}
