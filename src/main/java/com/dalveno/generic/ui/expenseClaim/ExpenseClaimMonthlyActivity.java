package com.dalveno.generic.ui.expenseClaim;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import app.approval.ExpenseClaimListTask;
import app.common.ResultListener;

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
 * The list is reloaded when a claim screen returns.
 */
public class ExpenseClaimMonthlyActivity extends DalveNoBaseActivity implements ResultListener {

    private String type;
    private List<ExpenseClaimDTO> claims = new ArrayList<>();

    private ListView listView;
    private TextView noDataText;
    private Button addButton;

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
        }
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
        listView = findViewById(R.id.list);
        noDataText = findViewById(R.id.tv_no_data);
        addButton = findViewById(R.id.btn_add);
    }

    @Override
    protected void onInitViews() {
        super.onInitViews();
        listView.setOnItemClickListener(this::onClaimClick);
        addButton.setOnClickListener(this::onAddClick);
        // Pending claims of the field force are for review, not for adding.
        setViewVisible(addButton, ValidationUtils.isEqual(type, "MY_EXPENSE_CLAIM"));
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        new ExpenseClaimListTask(this, this).execute();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onResult(TaskResult taskResult) {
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
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        setViewVisible(noDataText, rows.isEmpty());
    }

    private void onClaimClick(AdapterView<?> parent, View view, int position, long id) {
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
