package com.dalveno.generic.ui.order;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import app.alsalor.AlsaLorByBrandLoader;
import app.alsalor.AlsaLorByProductLoader;
import app.alsalor.AlsaLorByRetailerLoader;
import app.alsalor.OrderProductSummaryLoader;
import app.common.ResultListener;
import app.dalveno.criteria.DealerSalesCriteria;
import app.model.FragmentTab;
import app.model.FragmentTabAdapter;
import app.order2.DealerOrderListTask;
import app.order2.PrimaryOrderListTask;
import app.order4.AlsaLorByBrandFragment;
import app.order4.AlsaLorByProductFragment;
import app.order4.OrderSummaryFragment;
import app.order4.OrderSummaryViewModel;
import app.order4.OrderedProductSummaryFragment;
import app.orders.FenroBexListTask;
import app.retailer.orders.AlsaLorListTask;

import com.dalveno.generic.dto.AlsaLorByBrandDto;
import com.dalveno.generic.dto.DealerOrderDTO;
import com.dalveno.generic.dto.OrderBaseDTO;
import com.dalveno.generic.dto.OrderedProductSummaryDTO;
import com.dalveno.generic.dto.microservice.AlsaLorByProductDto;
import com.dalveno.generic.dto.microservice.AlsaLorByRetailerDto;
import com.dalveno.generic.response.RetailerToDealerOrderListResponseData;
import com.dalveno.generic.ui.DalveNoBaseActivity;
import com.dalveno.lovello.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import enums.ApprovalStatus;
import model.OrderSummary;
import task.EmptyResult;
import task.TaskResult;
import util.ValidationUtils;

/**
 * Shows the order summary of today as the tabs of the activity-scoped OrderSummaryViewModel. The
 * extras TYPE (summary mode), IS_PRIMARY, MERGED_RETAILER_ORDER and FOR_DEALER_ORDER set the model's modes, which
 * pick the tabs; each tab's list is loaded here with the model's filter and handed to the model.
 */
public class OrderSummaryActivity extends DalveNoBaseActivity implements ResultListener {

    private OrderSummaryViewModel viewModel;

    private TabLayout tabLayout;
    private ViewPager2 viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_summary);
        initScreen();
    }

    @Override
    protected void onPreInit() {
        super.onPreInit();
        viewModel = new ViewModelProvider(this).get(OrderSummaryViewModel.class);
        // The mode setters rebuild the tabs, so the summary mode goes first.
        viewModel.setSummaryMode(getIntent().getIntExtra("TYPE", 3));
        viewModel.setCombinedMode(getIntent().getBooleanExtra("MERGED_RETAILER_ORDER", false));
        viewModel.setPrimaryMode(getIntent().getBooleanExtra("IS_PRIMARY", false));
        viewModel.setDealerMode(getIntent().getBooleanExtra("FOR_DEALER_ORDER", false));
        // The tabs' loads and the report download read this filter.
        DealerSalesCriteria filter = new DealerSalesCriteria();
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
        List<FragmentTab> tabs = viewModel.getTabs();
        new FragmentTabAdapter(this, tabs).attach(tabLayout, viewPager);
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        DealerSalesCriteria filter = viewModel.getListener();
        for (FragmentTab tab : viewModel.getTabs()) {
            Fragment fragment = tab.getFragment();
            if (fragment instanceof OrderSummaryFragment) {
                new AlsaLorByRetailerLoader(this, this).fetch(filter);
            } else if (fragment instanceof AlsaLorByProductFragment) {
                new AlsaLorByProductLoader(this, this).loadByProduct(filter);
            } else if (fragment instanceof AlsaLorByBrandFragment) {
                new AlsaLorByBrandLoader(this, this).loadByBrand(filter);
            } else if (fragment instanceof OrderedProductSummaryFragment) {
                OrderProductSummaryLoader loader = new OrderProductSummaryLoader(this, this);
                loader.setFilter(filter);
                loader.loadProductSummary(viewModel.getPrimaryMode(),
                        viewModel.getDealerMode() || viewModel.getCombinedMode());
            } else if (viewModel.getDealerMode() && viewModel.getPrimaryMode()) {
                DealerOrderListTask task = new DealerOrderListTask(this, this);
                task.setFilter(filter);
                task.execute();
            } else if (viewModel.getDealerMode()) {
                AlsaLorListTask task = new AlsaLorListTask(this, this);
                task.setFilter(filter);
                task.execute();
            } else if (viewModel.getPrimaryMode()) {
                // The user, customer and distributor tabs show the model's grouping of the orders.
                PrimaryOrderListTask task = new PrimaryOrderListTask(this, this);
                task.setFilter(filter);
                task.execute();
            } else {
                FenroBexListTask task = new FenroBexListTask(this, this);
                task.setFilter(filter);
                task.execute();
            }
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onResult(TaskResult taskResult) {
        if (taskResult == null || taskResult.getResult() instanceof EmptyResult) {
            return;
        }
        Object result = taskResult.getResult();
        if (ValidationUtils.isEqual(taskResult.getTag(), AlsaLorByRetailerLoader.taskId)) {
            viewModel.setOrderByRetailer((List<AlsaLorByRetailerDto>) result);
        } else if (ValidationUtils.isEqual(taskResult.getTag(), AlsaLorByProductLoader.requestId)) {
            viewModel.setOrderByProduct((List<AlsaLorByProductDto>) result);
        } else if (ValidationUtils.isEqual(taskResult.getTag(), AlsaLorByBrandLoader.requestId)) {
            viewModel.setOrderByBrand((List<AlsaLorByBrandDto>) result);
        } else if (ValidationUtils.isEqual(taskResult.getTag(), OrderProductSummaryLoader.requestId)) {
            viewModel.buildProductSummaries((List<OrderedProductSummaryDTO>) result);
        } else if (ValidationUtils.isEqual(taskResult.getTag(), PrimaryOrderListTask.taskId)
                || ValidationUtils.isEqual(taskResult.getTag(), FenroBexListTask.requestCode)) {
            viewModel.setOrderList((List<OrderBaseDTO>) result);
        } else if (ValidationUtils.isEqual(taskResult.getTag(), AlsaLorListTask.requestTag)) {
            viewModel.setOrderList(new ArrayList<>(((RetailerToDealerOrderListResponseData) result).getContent()));
        } else if (ValidationUtils.isEqual(taskResult.getTag(), DealerOrderListTask.taskId)) {
            viewModel.setCustomerSummaries(summariesByDealer((List<DealerOrderDTO>) result));
        }
    }

    /**
     * One summary a dealer, as the dealer tab reads them: its orders counted and their totals added.
     */
    private static List<OrderSummary> summariesByDealer(List<DealerOrderDTO> orders) {
        Map<Long, OrderSummary> summaries = new LinkedHashMap<>();
        for (DealerOrderDTO order : orders) {
            if (order == null || order.getDealer() == null) continue;
            OrderSummary summary = summaries.get(order.getDealer().getId());
            if (summary == null) {
                summary = new OrderSummary();
                summary.setDealer(order.getDealer());
                summaries.put(order.getDealer().getId(), summary);
            }
            summary.setCount(summary.getCount() + 1);
            summary.setAmount(summary.getAmount() + (order.getTotalAmount() != null ? order.getTotalAmount() : 0d));
        }
        return new ArrayList<>(summaries.values());
    }
}
