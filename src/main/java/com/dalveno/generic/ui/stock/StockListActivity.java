package com.dalveno.generic.ui.stock;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import app.common.ResultListener;
import app.stock.ProductStockLoader;

import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.ProductStockDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.ui.DalveNoBaseActivity;
import com.dalveno.lovello.R;

import java.util.ArrayList;
import java.util.List;

import task.EmptyResult;
import task.TaskResult;
import util.DialogUtils;
import util.ValidationUtils;

/**
 * Lists the current stock of each product held by DISTRIBUTOR_DETAILS_KEY.
 */
public class StockListActivity extends DalveNoBaseActivity implements ResultListener {

    private DistributorDTO distributor;

    private ListView listView;
    private TextView noDataText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_list);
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
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        if (distributor != null) {
            criteria.setDistributorId(distributor.getId());
        }
        new ProductStockLoader(this, this).fetchProductStock(criteria);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onResult(TaskResult taskResult) {
        if (taskResult == null || !ValidationUtils.isEqual(taskResult.getTag(), ProductStockLoader.requestId)) {
            return;
        }
        List<String> rows = new ArrayList<>();
        if (!(taskResult.getResult() instanceof EmptyResult)) {
            for (ProductStockDTO stock : (List<ProductStockDTO>) taskResult.getResult()) {
                rows.add(getResources().getString(R.string.stock_list_row,
                        stock.getProduct() != null ? stock.getProduct().getName() : "",
                        DialogUtils.formatNumber(this, stock.getQuantity())));
            }
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        setViewVisible(noDataText, rows.isEmpty());
    }
}
