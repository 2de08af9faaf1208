package com.dalveno.generic.ui.taDa;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.common.AppSessionHelper;
import app.common.ResultListener;

import com.dalveno.generic.dto.DailyTaDaClaimDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.ui.DalveNoBaseActivity;
import com.dalveno.lovello.R;

import java.util.ArrayList;
import java.util.List;

import enums.ApprovalStatus;
import tada.ClaimApprovalTask;
import tada.ClaimListTask;
import task.EmptyResult;
import task.TaskResult;
import util.DateUtils;
import util.DialogUtils;
import util.ValidationUtils;

/**
 * Lists daily TA DA claims. TYPE FIELD_FORCE_PENDING_TA_DA shows the pending claims of the field
 * force; any other type shows the signed-in user's own claims.
 */
public class TaDaListActivity extends DalveNoBaseActivity implements ResultListener {

    private String type;

    private ListView listView;
    private TextView noDataText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ta_da_list);
        initScreen();
    }

    @Override
    protected void onPreInit() {
        super.onPreInit();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            type = extras.getString("TYPE");
        }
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
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        if (ValidationUtils.isEqual(type, "FIELD_FORCE_PENDING_TA_DA")) {
            criteria.setSubordinatesOnly(true);
            criteria.setApproveFilter(ApprovalStatus.PENDING.getName());
        } else {
            criteria.setUserId(AppSessionHelper.getUserId(this));
        }
        new ClaimListTask(this, this).loadClaims(criteria);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onResult(TaskResult taskResult) {
        if (taskResult == null) {
            return;
        }
        if (!ValidationUtils.isEqual(taskResult.getTag(), ClaimListTask.tag)) {
            onRefresh();
            return;
        }
        List<String> rows = new ArrayList<>();
        List<DailyTaDaClaimDTO> claims = new ArrayList<>();
        if (!(taskResult.getResult() instanceof EmptyResult)) {
            claims = (List<DailyTaDaClaimDTO>) taskResult.getResult();
            for (DailyTaDaClaimDTO claim : claims) {
                rows.add(getResources().getString(R.string.ta_da_list_row,
                        DateUtils.formatDate(claim.getClaimDate()),
                        DialogUtils.formatAmount(this, claim.getAmount()),
                        DialogUtils.getApprovalLabel(this, claim.getIsApproved())));
            }
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        setViewVisible(noDataText, rows.isEmpty());
        if (ValidationUtils.isEqual(type, "FIELD_FORCE_PENDING_TA_DA")) {
            List<DailyTaDaClaimDTO> pending = claims;
            listView.setOnItemClickListener((parent, view, position, id) -> showApprovalDialog(pending.get(position)));
        }
    }

    /** A pending claim of the field force is approved, forwarded or rejected. */
    private void showApprovalDialog(DailyTaDaClaimDTO claim) {
        new AlertDialog.Builder(this)
                .setPositiveButton(R.string.ta_da_approve, (dialog, which) -> new ClaimApprovalTask(this, this).approve(claim, false, true))
                .setNeutralButton(R.string.ta_da_forward, (dialog, which) -> new ClaimApprovalTask(this, this).approve(claim, true, false))
                .setNegativeButton(R.string.ta_da_reject, (dialog, which) -> new ClaimApprovalTask(this, this).approve(claim, false, false))
                .show();
    }
}
