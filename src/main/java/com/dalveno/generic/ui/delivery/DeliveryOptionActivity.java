package com.dalveno.generic.ui.delivery;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import app.common.ResultListener;
import app.dalveno.criteria.MarketPeriodCriteria;

import com.dalveno.generic.dto.DealerDeliveryChallanDTO;
import com.dalveno.generic.ui.DalveNoBaseActivity;
import com.dalveno.lovello.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import delivery.challan.DeliveryListTask;
import enums.ApprovalStatus;
import task.EmptyResult;
import task.TaskResult;
import util.DateUtils;
import util.ValidationUtils;

/**
 * Lists the dealer delivery challans of the current month; with TYPE DELIVERY_LIST_FROM_PENDING_MENU
 * only the pending ones. A tapped challan opens its details, and the list is reloaded when they
 * close.
 */
public class DeliveryOptionActivity extends DalveNoBaseActivity implements ResultListener {

    private String type;
    private List<DealerDeliveryChallanDTO> challans = new ArrayList<>();

    private ListView listView;
    private TextView noDataText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_option);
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
    protected void onInitViews() {
        super.onInitViews();
        listView.setOnItemClickListener(this::onChallanClick);
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        MarketPeriodCriteria filter = new MarketPeriodCriteria();
        Calendar today = Calendar.getInstance();
        filter.setStartDate(DateUtils.startOfMonth(today));
        filter.setEndDate(today);
        if (ValidationUtils.isEqual(type, "DELIVERY_LIST_FROM_PENDING_MENU")) {
            filter.setName(ApprovalStatus.PENDING.getName());
        }
        DeliveryListTask task = new DeliveryListTask(this, this);
        task.setFilter(filter);
        task.execute();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onResult(TaskResult taskResult) {
        if (taskResult == null || !ValidationUtils.isEqual(taskResult.getTag(), DeliveryListTask.requestId)) {
            return;
        }
        challans = new ArrayList<>();
        if (!(taskResult.getResult() instanceof EmptyResult)) {
            challans = (List<DealerDeliveryChallanDTO>) taskResult.getResult();
        }
        List<String> rows = new ArrayList<>();
        for (DealerDeliveryChallanDTO challan : challans) {
            rows.add(getResources().getString(R.string.delivery_list_row,
                    DateUtils.formatDate(challan.getCreatedAt()),
                    challan.getDealer() != null ? challan.getDealer().getName() : "",
                    ValidationUtils.toSafeString(challan.getDeliveryStatus())));
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        setViewVisible(noDataText, rows.isEmpty());
    }

    private void onChallanClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, DeliveryDetailsActivity.class);
        intent.putExtra("IS_PRIMARY", true);
        intent.putExtra("FOR_DEALER_ORDER", true);
        intent.putExtra("DELIVERY_DETAILS_KEY", challans.get(position));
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
