package com.dalveno.generic.ui.visit;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.PermissionUtil;
import app.common.ResultListener;

import com.dalveno.generic.dto.BulkApprovalDTO;
import com.dalveno.generic.dto.VisitDTO;
import com.dalveno.generic.ui.DalveNoBaseActivity;
import com.dalveno.lovello.R;

import java.util.Collections;

import approval.BulkApprovalPresenter;
import enums.Permission;
import task.EmptyResult;
import task.TaskResult;
import util.DateUtils;
import util.DialogUtils;
import util.ValidationUtils;

/**
 * Shows the visit VISIT_DETAILS_KEY. A visit still waiting for approval can be approved or rejected
 * here by a user allowed to; the caller then gets ACTION_OCCURRED and reloads its list.
 */
public class VisitDetailsActivity extends DalveNoBaseActivity implements ResultListener {

    private VisitDTO visit;

    private TextView visitForText;
    private TextView userText;
    private TextView typeText;
    private TextView statusText;
    private TextView timeText;
    private TextView approvalText;
    private LinearLayout approvalLayout;
    private Button approveButton;
    private Button rejectButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visit_details);
        initScreen();
    }

    @Override
    protected void onPreInit() {
        super.onPreInit();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            visit = (VisitDTO) extras.getSerializable("VISIT_DETAILS_KEY");
        }
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
        visitForText = findViewById(R.id.tv_visit_for);
        userText = findViewById(R.id.tv_user);
        typeText = findViewById(R.id.tv_visit_type);
        statusText = findViewById(R.id.tv_visit_status);
        timeText = findViewById(R.id.tv_time);
        approvalText = findViewById(R.id.tv_approval);
        approvalLayout = findViewById(R.id.ll_approval);
        approveButton = findViewById(R.id.btn_approve);
        rejectButton = findViewById(R.id.btn_reject);
    }

    @Override
    protected void onInitViews() {
        super.onInitViews();
        approveButton.setOnClickListener(this::onApproveClick);
        rejectButton.setOnClickListener(this::onRejectClick);
    }

    @Override
    protected void onInitData() {
        super.onInitData();
        if (visit == null) {
            return;
        }
        String visitFor = "";
        if (visit.getCustomer() != null) {
            visitFor = visit.getCustomer().getCustomerName();
        } else if (visit.getDistributor() != null) {
            visitFor = visit.getDistributor().getName();
        } else if (visit.getProject() != null) {
            visitFor = visit.getProject().getName();
        }
        visitForText.setText(ValidationUtils.toSafeString(visitFor));
        userText.setText(visit.getUser() != null ? ValidationUtils.toSafeString(visit.getUser().getUserName()) : "");
        typeText.setText(visit.getVisitType() != null ? ValidationUtils.toSafeString(visit.getVisitType().getName()) : "");
        statusText.setText(visit.getVisitStatus() != null ? ValidationUtils.toSafeString(visit.getVisitStatus().getName()) : "");
        timeText.setText(getResources().getString(R.string.visit_details_time,
                ValidationUtils.toSafeString(DateUtils.formatDateTime(DateUtils.parseCalendar(visit.getCheckInTime()))),
                ValidationUtils.toSafeString(DateUtils.formatDateTime(DateUtils.parseCalendar(visit.getCheckOutTime())))));
        approvalText.setText(DialogUtils.getApprovalLabel(this, visit.getIsApproved()));
        setViewVisibilityByPermissionAndFlag(approvalLayout, Permission.APPROVE_VISIT, visit.getIsApproved() == null);
    }

    private void onApproveClick(View view) {
        approve(true);
    }

    private void onRejectClick(View view) {
        approve(false);
    }

    private void approve(boolean approved) {
        BulkApprovalDTO dto = new BulkApprovalDTO();
        dto.setIdList(Collections.singletonList(visit.getId()));
        dto.setIsApproved(approved);
        new BulkApprovalPresenter(this, this).approveBulk(dto);
    }

    @Override
    public void onResult(TaskResult taskResult) {
        if (taskResult == null || !ValidationUtils.isEqual(taskResult.getTag(), BulkApprovalPresenter.requestCode)) {
            return;
        }
        if (taskResult.getResult() instanceof EmptyResult) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("ACTION_OCCURRED", true);
        setResult(RESULT_OK, intent);
        showMessageAndFinish(R.string.dialog_title_success, getString(R.string.operation_successful));
    }
}
