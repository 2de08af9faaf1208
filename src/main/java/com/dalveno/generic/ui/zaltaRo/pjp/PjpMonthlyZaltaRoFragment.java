package com.dalveno.generic.ui.zaltaRo.pjp;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.AppSessionHelper;
import app.common.ResultListener;
import app.databinding.DialogConfirmBinding;
import app.routeplan.ZaltaRoDetailsLoader;
import com.dalveno.generic.dto.microservice.PjpZaltaRo;
import com.dalveno.generic.response.DeleteSingleZaltaRoResponseData;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.lovello.R;

import java.util.Calendar;

import pjp.MonthlyZaltaRoFilterDialog;
import pjp.PjpCalendarViewModel;
import pjp.PjpDayViewModel;
import task.TaskResult;
import util.DialogUtils;
import util.ValidationUtils;
import zaltaro.ZaltaRoDeleteTask;

/**
 * Monthly PJP tour plan: one row per day of the chosen month with its plans. The filter picks the
 * month, a day's buttons open the add screen and a long press on a plan deletes it.
 */
public class PjpMonthlyZaltaRoFragment extends Fragment implements ResultListener {

    private Context context;
    private PjpCalendarViewModel calendarViewModel;
    private PjpDayViewModel sharedViewModel;
    private PjpMonthlyZaltaRoAdapter adapter;
    private AlertDialog dialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.pjp_monthly_tour_plan_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        calendarViewModel = new ViewModelProvider(this).get(PjpCalendarViewModel.class);
        sharedViewModel = new ViewModelProvider(requireActivity()).get(PjpDayViewModel.class);
        calendarViewModel.setUserId(AppSessionHelper.getUserId(context));
        if (sharedViewModel.getSelectedDay() == null) sharedViewModel.setSelectedDay(Calendar.getInstance());

        adapter = new PjpMonthlyZaltaRoAdapter(context);
        adapter.setOnZaltaRoLongClickListener(this::showDeleteDialog);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        view.findViewById(R.id.filter_button).setOnClickListener(v ->
                MonthlyZaltaRoFilterDialog.newInstance().show(getChildFragmentManager(), "filter"));

        calendarViewModel.getPlan().observe(getViewLifecycleOwner(), plan -> calendarViewModel.buildDays());
        calendarViewModel.getDays().observe(getViewLifecycleOwner(), adapter::setTourPlans);
        sharedViewModel.getLoadingState().observe(getViewLifecycleOwner(), this::onLoadingStateChanged);
        loadPlan();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((HomeActivity) requireActivity()).hideBottomNav();
    }

    /** The filter asks for a reload of the month it set on the shared view model. */
    private void onLoadingStateChanged(Boolean loading) {
        if (ValidationUtils.isTrue(loading)) {
            sharedViewModel.setLoading(false);
            loadPlan();
        }
    }

    private void loadPlan() {
        calendarViewModel.setSelectedDate(sharedViewModel.getSelectedDay());
        new ZaltaRoDetailsLoader(context, this).load(calendarViewModel.getUserId(), sharedViewModel.getSelectedDay());
    }

    private void showDeleteDialog(Long zaltaRoId) {
        DialogConfirmBinding confirmBinding = DialogConfirmBinding.inflate(LayoutInflater.from(context));
        dialog = new AlertDialog.Builder(context, R.style.PreferenceDialogLight)
                .setView(confirmBinding.getRoot())
                .create();
        dialog.show();
        confirmBinding.cancelButton.setOnClickListener(view -> dialog.dismiss());
        confirmBinding.deleteButton.setOnClickListener(view -> new ZaltaRoDeleteTask(context, this).deleteZaltaRo(zaltaRoId));
    }

    @Override
    public void onResult(TaskResult taskResult) {
        if (taskResult == null) return;
        if (ValidationUtils.isEqual(taskResult.getTag(), ZaltaRoDetailsLoader.loaderId)) {
            if (taskResult.getResult() instanceof PjpZaltaRo) {
                calendarViewModel.setPlan((PjpZaltaRo) taskResult.getResult());
            } else {
                calendarViewModel.buildDays();
            }
        } else if (ValidationUtils.isEqual(taskResult.getTag(), ZaltaRoDeleteTask.tag)) {
            if (taskResult.getResult() instanceof DeleteSingleZaltaRoResponseData
                    && ((DeleteSingleZaltaRoResponseData) taskResult.getResult()).isSuccess()) {
                dialog.dismiss();
                DialogUtils.showDialog(context, R.string.dialog_title_success, R.string.dialog_delete_successful);
                loadPlan();
            }
        }
    }
}
