package com.dalveno.generic.ui.stock;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import app.common.ResultListener;
import app.returns.ProductSerialListLoader;

import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.ProductAndSerialDTO;
import com.dalveno.generic.ui.DalveNoBaseActivity;
import com.dalveno.lovello.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import task.EmptyResult;
import task.TaskResult;
import util.ValidationUtils;

/**
 * Looks up the products behind product serials in the main stock of DISTRIBUTOR_DETAILS_KEY.
 * Several serials may be entered, separated by commas.
 */
public class ProductSerialBasedStockListActivity extends DalveNoBaseActivity implements ResultListener {

    private DistributorDTO distributor;

    private EditText serialEdit;
    private Button searchButton;
    private ListView listView;
    private TextView noDataText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_serial_based_stock_list);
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
        serialEdit = findViewById(R.id.et_serial);
        searchButton = findViewById(R.id.btn_search);
        listView = findViewById(R.id.list);
        noDataText = findViewById(R.id.tv_no_data);
    }

    @Override
    protected void onInitViews() {
        super.onInitViews();
        searchButton.setOnClickListener(this::onSearchClick);
    }

    private void onSearchClick(View view) {
        List<String> serials = new ArrayList<>();
        for (String serial : Arrays.asList(serialEdit.getText().toString().split(","))) {
            if (ValidationUtils.hasText(serial)) serials.add(serial.trim());
        }
        if (serials.isEmpty()) {
            showToastResource(R.string.product_serial_validation);
            return;
        }
        new ProductSerialListLoader(this, this)
                .loadProductsBySerials(serials, distributor != null ? distributor.getId() : null);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onResult(TaskResult taskResult) {
        if (taskResult == null || !ValidationUtils.isEqual(taskResult.getTag(), ProductSerialListLoader.requestTag)) {
            return;
        }
        List<String> rows = new ArrayList<>();
        if (!(taskResult.getResult() instanceof EmptyResult)) {
            for (ProductAndSerialDTO item : (List<ProductAndSerialDTO>) taskResult.getResult()) {
                rows.add(getResources().getString(R.string.product_serial_row,
                        item.getProduct() != null ? item.getProduct().getName() : "",
                        item.getSerialList() != null ? ValidationUtils.join(item.getSerialList()) : ""));
            }
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        setViewVisible(noDataText, rows.isEmpty());
    }
}
