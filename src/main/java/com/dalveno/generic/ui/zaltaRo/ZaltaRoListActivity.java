package com.dalveno.generic.ui.zaltaRo;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.common.ResultListener;
import app.routeplan.ZaltaRoApproveLoader;
import app.routeplan.ZaltaRoTask;

import com.dalveno.generic.dto.ZaltaRoApproveDisapproveDTO;
import com.dalveno.generic.dto.ZaltaRoDetailDTO;
import com.dalveno.generic.ui.DalveNoBaseActivity;
import com.dalveno.lovello.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import task.EmptyResult;
import task.TaskResult;
import util.ValidationUtils;

/**
 * Lists today's tour plan: each planned market with its time and the number of customers to visit.
 */
public class ZaltaRoListActivity extends DalveNoBaseActivity implements ResultListener {

    private ListView listView;
    private TextView noDataText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zalta_ro_list);
        initScreen();
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
        listView = findViewById(R.id.list);
        noDataText = findViewById(R.id.tv_no_data);
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        ZaltaRoTask task = new ZaltaRoTask(this, this);
        task.setDate(Calendar.getInstance());
        task.execute();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onResult(TaskResult taskResult) {
        if (taskResult != null && ValidationUtils.isEqual(taskResult.getTag(), ZaltaRoApproveLoader.loaderId)) {
            if (!(taskResult.getResult() instanceof EmptyResult)) onRefresh();
            return;
        }
        if (taskResult == null || !ValidationUtils.isEqual(taskResult.getTag(), ZaltaRoTask.taskId)) {
            return;
        }
        List<String> rows = new ArrayList<>();
        List<ZaltaRoDetailDTO> details = new ArrayList<>();
        if (!(taskResult.getResult() instanceof EmptyResult)) {
            details = (List<ZaltaRoDetailDTO>) taskResult.getResult();
            for (ZaltaRoDetailDTO detail : details) {
                rows.add(getResources().getString(R.string.zalta_ro_list_row,
                        detail.getMarket() != null ? detail.getMarket().getMarketName() : "",
                        ValidationUtils.toSafeString(detail.getStartTime()),
                        ValidationUtils.toSafeString(detail.getEndTime()),
                        ValidationUtils.size(detail.getCustomerList())));
            }
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        setViewVisible(noDataText, rows.isEmpty());
        List<ZaltaRoDetailDTO> plans = details;
        listView.setOnItemClickListener((parent, view, position, id) -> showApprovalDialog(plans.get(position).getId()));
    }

    /** The pending list opens this screen to approve tour plans: a plan's row approves or rejects it. */
    private void showApprovalDialog(Long zaltaRoId) {
        new AlertDialog.Builder(this)
                .setPositiveButton(R.string.tour_plan_approve, (dialog, which) -> approve(zaltaRoId, true))
                .setNegativeButton(R.string.tour_plan_reject, (dialog, which) -> approve(zaltaRoId, false))
                .show();
    }

    private void approve(Long zaltaRoId, boolean approved) {
        ZaltaRoApproveDisapproveDTO request = new ZaltaRoApproveDisapproveDTO();
        request.setId(zaltaRoId);
        request.setIsApproved(approved);
        new ZaltaRoApproveLoader(this, this).approve(request);
    }
}
