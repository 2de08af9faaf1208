package com.dalveno.generic.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import app.common.ResultListener;
import app.dalveno.criteria.DealerSalesCriteria;
import app.model.NavigationItem;
import app.order2.PrimaryOrderListTask;
import app.orders.FenroBexListTask;

import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.FenroBexDTO;
import com.dalveno.generic.dto.OrderBaseDTO;
import com.dalveno.generic.ui.DalveNoBaseActivity;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.lovello.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import enums.ApprovalStatus;
import task.EmptyResult;
import task.TaskResult;
import util.DateUtils;
import util.DialogUtils;
import util.ValidationUtils;

/**
 * Lists the orders of the current month: distributor orders when IS_PRIMARY_ORDER is set, customer
 * orders otherwise. ORDER_TYPE PENDING_ORDER_HISTORY lists the pending ones and
 * ORDER_WAITING_FOR_INVOICE the approved ones not yet completed; DISTRIBUTOR_DETAILS_KEY narrows
 * the list to one distributor. A tapped order opens its details in the home screen.
 */
public class OrderListActivity extends DalveNoBaseActivity implements ResultListener {

    private String orderType;
    private boolean isPrimaryOrder;
    private boolean forDealerOrder;
    private DistributorDTO distributor;
    private List<? extends OrderBaseDTO> orders = new ArrayList<>();

    private ListView listView;
    private TextView noDataText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);
        initScreen();
    }

    @Override
    protected void onPreInit() {
        super.onPreInit();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            orderType = extras.getString("ORDER_TYPE");
            isPrimaryOrder = extras.getBoolean("IS_PRIMARY_ORDER", false);
            forDealerOrder = extras.getBoolean("FOR_DEALER_ORDER", false);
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
    protected void onInitViews() {
        super.onInitViews();
        listView.setOnItemClickListener(this::onOrderClick);
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        DealerSalesCriteria filter = new DealerSalesCriteria();
        Calendar today = Calendar.getInstance();
        filter.setStartDate(DateUtils.startOfMonth(today));
        filter.setEndDate(today);
        filter.setDistributor(distributor);
        if (ValidationUtils.isEqual(orderType, "PENDING_ORDER_HISTORY")) {
            filter.setName(ApprovalStatus.PENDING.getName());
        } else if (ValidationUtils.isEqual(orderType, "ORDER_WAITING_FOR_INVOICE")) {
            filter.setName(ApprovalStatus.APPROVED.getName());
            filter.setActive(false);
        } else {
            filter.setName(ApprovalStatus.ALL.getName());
        }
        if (isPrimaryOrder) {
            PrimaryOrderListTask task = new PrimaryOrderListTask(this, this);
            task.setFilter(filter);
            task.execute();
        } else {
            FenroBexListTask task = new FenroBexListTask(this, this);
            task.setFilter(filter);
            task.execute();
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onResult(TaskResult taskResult) {
        if (taskResult == null) {
            return;
        }
        if (!ValidationUtils.isEqual(taskResult.getTag(), PrimaryOrderListTask.taskId)
                && !ValidationUtils.isEqual(taskResult.getTag(), FenroBexListTask.requestCode)) {
            return;
        }
        orders = new ArrayList<>();
        if (!(taskResult.getResult() instanceof EmptyResult)) {
            orders = (List<? extends OrderBaseDTO>) taskResult.getResult();
        }
        List<String> rows = new ArrayList<>();
        for (OrderBaseDTO order : orders) {
            String name = "";
            if (order instanceof FenroBexDTO && ((FenroBexDTO) order).getCustomer() != null) {
                name = ((FenroBexDTO) order).getCustomer().getCustomerName();
            } else if (order.getDistributor() != null) {
                name = order.getDistributor().getName();
            }
            rows.add(getResources().getString(R.string.order_list_row,
                    ValidationUtils.toSafeString(DateUtils.formatDate(order.getCreatedAt())),
                    ValidationUtils.toSafeString(name),
                    DialogUtils.formatAmount(this, order.getTotalAmount()),
                    DialogUtils.getApprovalLabel(this, order.getIsApproved())));
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        setViewVisible(noDataText, rows.isEmpty());
    }

    private void onOrderClick(AdapterView<?> parent, View view, int position, long id) {
        OrderBaseDTO order = orders.get(position);
        Bundle arguments = new Bundle();
        arguments.putLong("ORDER_DATA_KEY", order.getId());
        arguments.putBoolean("IS_PRIMARY_ORDER", isPrimaryOrder);
        arguments.putBoolean("FOR_DEALER_ORDER", forDealerOrder);
        NavigationItem item = new NavigationItem(R.string.distributor_menu_order_list, R.drawable.ic_order_cart,
                R.id.dest_rtm_order_details, arguments);
        Bundle bundle = new Bundle();
        bundle.putBoolean("AS_MIDDLEWARE", true);
        bundle.putSerializable("MIDDLEWARE_BUNDLE", item);
        Intent intent = new Intent(this, HomeActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
