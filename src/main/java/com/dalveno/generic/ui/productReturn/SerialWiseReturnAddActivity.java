package com.dalveno.generic.ui.productReturn;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import app.common.ResultListener;
import app.returns.ReturnAdviceLoader;
import app.returns.ReturnSubmitLoader;

import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.dto.ReturnedProductDTO;
import com.dalveno.generic.ui.DalveNoBaseActivity;
import com.dalveno.lovello.R;

import java.util.ArrayList;
import java.util.List;

import task.EmptyResult;
import task.TaskResult;
import util.ValidationUtils;

/**
 * Returns products of DISTRIBUTOR_DETAILS_KEY by their serials: one product, chosen from the
 * products the distributor may return, and its serials, separated by commas. On success the
 * caller gets RESULT_OK with REFRESH.
 */
public class SerialWiseReturnAddActivity extends DalveNoBaseActivity implements ResultListener {

    private DistributorDTO distributor;
    private List<ProductDTO> products = new ArrayList<>();

    private Spinner productSpinner;
    private EditText serialEdit;
    private Button submitButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_serial_wise_return_add);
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
        productSpinner = findViewById(R.id.spinner_product);
        serialEdit = findViewById(R.id.et_serial);
        submitButton = findViewById(R.id.btn_submit);
    }

    @Override
    protected void onInitViews() {
        super.onInitViews();
        submitButton.setOnClickListener(this::onSubmitClick);
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        ReturnAdviceLoader loader = new ReturnAdviceLoader(this, this);
        loader.setDistributor(distributor);
        loader.execute();
    }

    private void onSubmitClick(View view) {
        int position = productSpinner.getSelectedItemPosition();
        if (position < 0 || position >= products.size()) {
            showToastResource(R.string.order_add_validation_product);
            return;
        }
        ReturnedProductDTO returnedProduct = new ReturnedProductDTO();
        returnedProduct.setDistributor(distributor);
        returnedProduct.setProduct(products.get(position));
        List<String> serials = new ArrayList<>();
        for (String serial : serialEdit.getText().toString().split(",")) {
            if (ValidationUtils.hasText(serial)) serials.add(serial.trim());
        }
        if (serials.isEmpty()) {
            showToastResource(R.string.product_serial_validation);
            return;
        }
        returnedProduct.setSerialList(serials);
        returnedProduct.setQuantity((double) serials.size());
        new ReturnSubmitLoader(this, this).submitReturn(returnedProduct);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onResult(TaskResult taskResult) {
        if (taskResult == null) {
            return;
        }
        if (ValidationUtils.isEqual(taskResult.getTag(), ReturnAdviceLoader.requestTag)) {
            products = new ArrayList<>();
            if (!(taskResult.getResult() instanceof EmptyResult)) {
                products = (List<ProductDTO>) taskResult.getResult();
            }
            List<String> names = new ArrayList<>();
            for (ProductDTO product : products) {
                names.add(product.getName());
            }
            productSpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, names));
        } else if (ValidationUtils.isEqual(taskResult.getTag(), ReturnSubmitLoader.requestTag)) {
            // The loader shows its own error dialog; only a success flag means the return was taken.
            if (taskResult.getResult() instanceof Boolean) {
                showRefreshDialogResource(R.string.dialog_title_success, R.string.return_add_success);
            }
        }
    }
}
