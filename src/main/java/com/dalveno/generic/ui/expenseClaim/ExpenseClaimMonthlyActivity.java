package com.dalveno.generic.ui.expenseClaim;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import app.approval.BulkApprovalTask;
import app.approval.ExpenseClaimListTask;
import app.common.ResultListener;

import com.dalveno.generic.dto.BulkApprovalDTO;
import com.dalveno.generic.dto.ExpenseClaimDTO;
import com.dalveno.generic.dto.ExpenseClaimDetailDTO;
import com.dalveno.generic.ui.DalveNoBaseActivity;
import com.dalveno.lovello.R;

import java.util.ArrayList;
import java.util.List;

import task.EmptyResult;
import task.TaskResult;
import util.DateUtils;
import util.DialogUtils;
import util.ValidationUtils;

/**
 * Lists the expense claims. A tapped claim opens for editing; the add button opens a new claim.
 * The list is reloaded when a claim screen returns. The field force's pending claims are checked
 * instead and approved or rejected together through BulkApprovalTask.
 */
public class ExpenseClaimMonthlyActivity extends DalveNoBaseActivity implements ResultListener {

    private String type;
    private boolean pending;
    private List<ExpenseClaimDTO> claims = new ArrayList<>();

    private ListView listView;
    private TextView noDataText;
    private Button addButton;
    private Button approveButton;
    private Button rejectButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expense_claim_monthly);
        initScreen();
    }

    @Override
    protected void onPreInit() {
        super.onPreInit();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            type = extras.getString("TYPE");
            pending = ValidationUtils.isEqual(type, "FIELD_FORCE_PENDING_EXPENSE_CLAIM");
        }
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
        listView = findViewById(R.id.list);
        noDataText = findViewById(R.id.tv_no_data);
        addButton = findViewById(R.id.btn_add);
        approveButton = findViewById(R.id.btn_approve);
        rejectButton = findViewById(R.id.btn_reject);
    }

    @Override
    protected void onInitViews() {
        super.onInitViews();
        listView.setOnItemClickListener(this::onClaimClick);
        addButton.setOnClickListener(this::onAddClick);
        // Pending claims of the field force are for review, not for adding.
        setViewVisible(addButton, ValidationUtils.isEqual(type, "MY_EXPENSE_CLAIM"));
        approveButton.setOnClickListener(view -> approve(true));
        rejectButton.setOnClickListener(view -> approve(false));
        setViewVisible(approveButton, pending);
        setViewVisible(rejectButton, pending);
        if (pending) listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        new ExpenseClaimListTask(this, this).execute();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onResult(TaskResult taskResult) {
        if (taskResult != null && ValidationUtils.isEqual(taskResult.getTag(), BulkApprovalTask.requestCode)
                && taskResult.getResult() instanceof Boolean) {
            showToastResource((Boolean) taskResult.getResult() ? R.string.approve_successful : R.string.reject_successful);
            onRefresh();
            return;
        }
        if (taskResult == null || !ValidationUtils.isEqual(taskResult.getTag(), ExpenseClaimListTask.requestCode)) {
            return;
        }
        claims = new ArrayList<>();
        if (!(taskResult.getResult() instanceof EmptyResult)) {
            claims = (List<ExpenseClaimDTO>) taskResult.getResult();
        }
        List<String> rows = new ArrayList<>();
        for (ExpenseClaimDTO claim : claims) {
            double total = 0;
            if (claim.getDetailList() != null) {
                for (ExpenseClaimDetailDTO detail : claim.getDetailList()) {
                    if (detail != null && detail.getAmount() != null) total += detail.getAmount();
                }
            }
            rows.add(getResources().getString(R.string.expense_claim_list_row,
                    DateUtils.formatDate(claim.getExpenseDate()),
                    DialogUtils.formatAmount(this, total)));
        }
        listView.setAdapter(new ArrayAdapter<>(this, pending ? android.R.layout.simple_list_item_multiple_choice : android.R.layout.simple_list_item_1, rows));
        setViewVisible(noDataText, rows.isEmpty());
    }

    private void approve(boolean approved) {
        List<Long> ids = new ArrayList<>();
        SparseBooleanArray checked = listView.getCheckedItemPositions();
        for (int i = 0; i < claims.size(); i++) {
            if (checked != null && checked.get(i)) ids.add(claims.get(i).getId());
        }
        if (ids.isEmpty()) {
            showToastResource(R.string.expense_claim_validation_select);
            return;
        }
        BulkApprovalDTO dto = new BulkApprovalDTO();
        dto.setIdList(ids);
        dto.setIsApproved(approved);
        new BulkApprovalTask(this, this).approveBulk(dto);
    }

    private void onClaimClick(AdapterView<?> parent, View view, int position, long id) {
        // A pending claim's row is only checked for approval.
        if (pending) return;
        Intent intent = new Intent(this, ExpenseClaimAddActivity.class);
        intent.putExtra("TYPE", type);
        intent.putExtra("IS_EDITABLE", true);
        intent.putExtra("EXPENSE_CLAIM_KEY", claims.get(position));
        startActivityForResult(intent, 1001);
    }

    private void onAddClick(View view) {
        Intent intent = new Intent(this, ExpenseClaimAddActivity.class);
        intent.putExtra("TYPE", type);
        startActivityForResult(intent, 1001);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001) {
            onRefresh();
        }
    }
}
