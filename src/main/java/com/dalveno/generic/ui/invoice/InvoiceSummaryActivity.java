package com.dalveno.generic.ui.invoice;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import app.common.ResultListener;
import app.dalveno.criteria.CustomerMarketPeriodCriteria;
import app.elvarix.ElvaRixListLoader;
import app.garvotec.GarvoTecListLoader;
import app.invoice.InvoiceListTask;
import app.model.FragmentTabAdapter;

import com.dalveno.generic.dto.OrderBaseDTO;
import com.dalveno.generic.response.ElvaRixListResponseData;
import com.dalveno.generic.response.RetailerToElvaRixListResponseData;
import com.dalveno.generic.ui.DalveNoBaseActivity;
import com.dalveno.lovello.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import enums.ApprovalStatus;
import invoice.CustomerInvoiceListLoader;
import order.ui.InvoiceListViewModel;
import task.EmptyResult;
import task.TaskResult;
import util.ValidationUtils;

/**
 * Shows today's invoice summary as the tabs of the activity-scoped InvoiceListViewModel. The extras
 * FOR_DEALER_ORDER (the view model's retailer view) and IS_PRIMARY (its dealer view) pick the
 * invoices: customer, distributor, retailer-to-dealer or dealer. The invoices are loaded with the
 * loader of that kind and handed to the model, which groups them in its tab.
 */
public class InvoiceSummaryActivity extends DalveNoBaseActivity implements ResultListener {

    private InvoiceListViewModel viewModel;

    private TabLayout tabLayout;
    private ViewPager2 viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_summary);
        initScreen();
    }

    @Override
    protected void onPreInit() {
        super.onPreInit();
        viewModel = new ViewModelProvider(this).get(InvoiceListViewModel.class);
        viewModel.setRetailerView(getIntent().getBooleanExtra("FOR_DEALER_ORDER", false));
        viewModel.setDealerView(getIntent().getBooleanExtra("IS_PRIMARY", false));
        CustomerMarketPeriodCriteria filter = new CustomerMarketPeriodCriteria();
        Calendar today = Calendar.getInstance();
        filter.setStartDate(today);
        filter.setEndDate(today);
        filter.setName(ApprovalStatus.ALL.getName());
        viewModel.setListener(filter);
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);
    }

    @Override
    protected void onInitViews() {
        super.onInitViews();
        new FragmentTabAdapter(this, viewModel.getTabs()).attach(tabLayout, viewPager);
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        CustomerMarketPeriodCriteria filter = viewModel.getListener();
        boolean retailerView = viewModel.getRetailerView();
        boolean dealerView = viewModel.getDealerView();
        if (retailerView && dealerView) {
            ElvaRixListLoader loader = new ElvaRixListLoader(this, this);
            loader.setFilter(filter);
            loader.execute();
        } else if (retailerView) {
            InvoiceListTask task = new InvoiceListTask(this, this);
            task.setFilter(filter);
            task.execute();
        } else if (dealerView) {
            GarvoTecListLoader loader = new GarvoTecListLoader(this, this);
            loader.setFilter(filter);
            loader.execute();
        } else {
            CustomerInvoiceListLoader loader = new CustomerInvoiceListLoader(this, this);
            loader.setFilter(filter);
            loader.execute();
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onResult(TaskResult taskResult) {
        if (taskResult == null || taskResult.getResult() instanceof EmptyResult) {
            return;
        }
        Object result = taskResult.getResult();
        if (ValidationUtils.isEqual(taskResult.getTag(), ElvaRixListLoader.requestId)) {
            viewModel.setOrders(new ArrayList<OrderBaseDTO>(((ElvaRixListResponseData) result).getContent()));
        } else if (ValidationUtils.isEqual(taskResult.getTag(), InvoiceListTask.requestId)) {
            viewModel.setOrders(new ArrayList<OrderBaseDTO>(((RetailerToElvaRixListResponseData) result).getContent()));
        } else if (ValidationUtils.isEqual(taskResult.getTag(), GarvoTecListLoader.taskId)
                || ValidationUtils.isEqual(taskResult.getTag(), CustomerInvoiceListLoader.tag)) {
            viewModel.setOrders((List<OrderBaseDTO>) result);
        }
    }
}
