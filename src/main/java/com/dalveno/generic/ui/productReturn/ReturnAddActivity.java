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
 * Returns a quantity of one product of DISTRIBUTOR_DETAILS_KEY, chosen from the products the
 * distributor may return. On success the caller gets RESULT_OK with REFRESH.
 */
public class ReturnAddActivity extends DalveNoBaseActivity implements ResultListener {

    private DistributorDTO distributor;
    private List<ProductDTO> products = new ArrayList<>();

    private Spinner productSpinner;
    private EditText quantityEdit;
    private Button submitButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_return_add);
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
        quantityEdit = findViewById(R.id.et_quantity);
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
        Double quantity = null;
        try {
            quantity = Double.valueOf(quantityEdit.getText().toString());
        } catch (NumberFormatException e) {
            // stays null and is reported below
        }
        if (quantity == null || quantity <= 0) {
            showToastResource(R.string.return_validation_quantity);
            return;
        }
        returnedProduct.setQuantity(quantity);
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
