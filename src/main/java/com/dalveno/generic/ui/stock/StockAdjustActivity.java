package com.dalveno.generic.ui.stock;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import app.common.ResultListener;
import app.dao.ProductRepository;
import app.selnotra.SelnoTraTransactionAddTask;

import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.dto.SelnoTraTransactionDTO;
import com.dalveno.generic.ui.DalveNoBaseActivity;
import com.dalveno.lovello.R;

import java.util.ArrayList;
import java.util.List;

import task.EmptyResult;
import task.TaskResult;
import util.ValidationUtils;

/**
 * Adjusts the stock of one product of DISTRIBUTOR_DETAILS_KEY by the quantity entered, which may
 * be negative (TYPE STOCK_ADJUST). On success the caller gets RESULT_OK with REFRESH.
 */
public class StockAdjustActivity extends DalveNoBaseActivity implements ResultListener {

    private DistributorDTO distributor;
    private String type;
    private List<ProductDTO> products = new ArrayList<>();

    private Spinner productSpinner;
    private EditText quantityEdit;
    private Button submitButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_adjust);
        initScreen();
    }

    @Override
    protected void onPreInit() {
        super.onPreInit();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            distributor = (DistributorDTO) extras.getSerializable("DISTRIBUTOR_DETAILS_KEY");
            type = extras.getString("TYPE", "STOCK_ADJUST");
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
    protected void onInitData() {
        super.onInitData();
        products = new ProductRepository(this).getAll();
        List<String> names = new ArrayList<>();
        for (ProductDTO product : products) {
            names.add(product.getName());
        }
        productSpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, names));
    }

    private void onSubmitClick(View view) {
        int position = productSpinner.getSelectedItemPosition();
        if (position < 0 || position >= products.size()) {
            showToastResource(R.string.order_add_validation_product);
            return;
        }
        Double quantity = null;
        try {
            quantity = Double.valueOf(quantityEdit.getText().toString());
        } catch (NumberFormatException e) {
            // stays null and is reported below
        }
        if (quantity == null) {
            showToastResource(R.string.return_validation_quantity);
            return;
        }
        SelnoTraTransactionDTO transaction = new SelnoTraTransactionDTO();
        transaction.setDistributor(distributor);
        transaction.setProduct(products.get(position));
        transaction.setQuantity(quantity);
        transaction.setTransactionType(type);
        new SelnoTraTransactionAddTask(this, this).submit(transaction);
    }

    @Override
    public void onResult(TaskResult taskResult) {
        if (taskResult == null || !ValidationUtils.isEqual(taskResult.getTag(), SelnoTraTransactionAddTask.taskId)) {
            return;
        }
        // The task shows its own error dialog; any other result means the stock was written.
        if (!(taskResult.getResult() instanceof EmptyResult)) {
            showRefreshDialogResource(R.string.dialog_title_success, R.string.stock_update_success);
        }
    }
}
