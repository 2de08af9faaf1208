package com.dalveno.generic.ui.transaction;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import app.common.ResultListener;
import app.dalveno.criteria.DistributorDateCriteria;

import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.DistributorTransactionDTO;
import com.dalveno.generic.ui.DalveNoBaseActivity;
import com.dalveno.lovello.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import distributor.DistributorTransactionLoader;
import task.EmptyResult;
import task.TaskResult;
import util.DateUtils;
import util.DialogUtils;
import util.ValidationUtils;

/**
 * Lists the account transactions of DISTRIBUTOR_DETAILS_KEY for the current month.
 */
public class AccountTransactionListActivity extends DalveNoBaseActivity implements ResultListener {

    private DistributorDTO distributor;

    private ListView listView;
    private TextView noDataText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_transaction_list);
        initScreen();
    }

    @Override
    protected void onPreInit() {
        super.onPreInit();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            distributor = (DistributorDTO) extras.getSerializable("DISTRIBUTOR_DETAILS_KEY");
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
        DistributorDateCriteria filter = new DistributorDateCriteria();
        filter.setDistributor(distributor);
        Calendar today = Calendar.getInstance();
        filter.setStartDate(DateUtils.startOfMonth(today));
        filter.setEndDate(today);
        DistributorTransactionLoader loader = new DistributorTransactionLoader(this, this);
        loader.setFilter(filter);
        loader.execute();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onResult(TaskResult taskResult) {
        if (taskResult == null || !ValidationUtils.isEqual(taskResult.getTag(), DistributorTransactionLoader.requestId)) {
            return;
        }
        List<String> rows = new ArrayList<>();
        if (!(taskResult.getResult() instanceof EmptyResult)) {
            List<DistributorTransactionDTO> transactions = (List<DistributorTransactionDTO>) taskResult.getResult();
            for (DistributorTransactionDTO transaction : transactions) {
                if (transaction == null) continue;
                rows.add(getResources().getString(R.string.account_transaction_row,
                        DateUtils.formatDate(transaction.getTransactionDate()),
                        ValidationUtils.toSafeString(transaction.getDescription()),
                        DialogUtils.formatAmount(this, transaction.getAmount())));
            }
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        setViewVisible(noDataText, rows.isEmpty());
    }
}
