package com.dalveno.generic.ui.payment;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import app.api.DistributorPaymentApi;
import app.bank.BankListTask;
import app.bankaccount.BankAdapter;
import app.common.ApiClientFactory;
import app.common.ResultListener;
import app.payment.PaymentCategoryLoader;

import com.dalveno.generic.dto.BankDTO;

import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.DistributorPaymentDTO;
import com.dalveno.generic.dto.PaymentCategoryDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.ui.DalveNoBaseActivity;
import com.dalveno.lovello.R;

import exception.ValidationException;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import task.TaskResult;
import task.TokenRefresher;
import util.ValidationUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds a payment of DISTRIBUTOR_DETAILS_KEY, with the issuer bank picked from BankListTask's banks
 * and the category from PaymentCategoryLoader's (the first row picks none).
 * On success the caller gets RESULT_OK with REFRESH.
 */
public class PaymentAddActivity extends DalveNoBaseActivity implements ResultListener {

    private DistributorDTO distributor;
    private BankDTO issuerBank;
    private List<PaymentCategoryDTO> categories = new ArrayList<>();

    private TextView distributorText;
    private EditText amountEdit;
    private EditText receiptNumberEdit;
    private EditText referenceNoEdit;
    private AutoCompleteTextView issuerBankText;
    private Spinner categorySpinner;
    private Button submitButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_add);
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
        distributorText = findViewById(R.id.tv_distributor);
        amountEdit = findViewById(R.id.et_amount);
        receiptNumberEdit = findViewById(R.id.et_receipt_number);
        referenceNoEdit = findViewById(R.id.et_reference_no);
        issuerBankText = findViewById(R.id.actv_issuer_bank);
        categorySpinner = findViewById(R.id.sp_category);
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
        if (distributor != null) {
            distributorText.setText(ValidationUtils.toSafeString(distributor.getName()));
        }
        new BankListTask(this, this).execute();
        new PaymentCategoryLoader(this, this).execute();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onResult(TaskResult taskResult) {
        if (taskResult != null && ValidationUtils.isEqual(taskResult.getTag(), BankListTask.requestCode)
                && taskResult.getResult() instanceof List) {
            BankAdapter adapter = new BankAdapter(this, (List<BankDTO>) taskResult.getResult());
            issuerBankText.setAdapter(adapter);
            issuerBankText.setOnItemClickListener((parent, view, position, id) -> {
                issuerBank = adapter.getItem(position);
                issuerBankText.setText(issuerBank.getName(), false);
            });
        } else if (taskResult != null && ValidationUtils.isEqual(taskResult.getTag(), PaymentCategoryLoader.requestId)
                && taskResult.getResult() instanceof List) {
            categories = (List<PaymentCategoryDTO>) taskResult.getResult();
            List<String> names = new ArrayList<>();
            names.add(getString(R.string.payment_category));
            for (PaymentCategoryDTO category : categories) names.add(category.getName());
            categorySpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, names));
        }
    }

    private void onSubmitClick(View view) {
        Double amount = null;
        try {
            amount = Double.valueOf(amountEdit.getText().toString());
        } catch (NumberFormatException e) {
            // stays null and is reported below
        }
        if (amount == null || amount <= 0) {
            showToastResource(R.string.payment_validation_amount);
            return;
        }
        DistributorPaymentDTO payment = new DistributorPaymentDTO();
        payment.setDistributor(distributor);
        payment.setIssuerBank(issuerBank);
        int categoryRow = categorySpinner.getSelectedItemPosition();
        payment.setCategory(categoryRow > 0 ? categories.get(categoryRow - 1) : null);
        payment.setAmount(amount);
        payment.setReceiptNumber(ValidationUtils.normalize(receiptNumberEdit.getText().toString()));
        payment.setReferenceNo(ValidationUtils.normalize(referenceNoEdit.getText().toString()));
        Call<BaseAddResponse> call = ApiClientFactory.createApiService(this)
                .create(DistributorPaymentApi.class)
                .addDistributorPayment(payment);
        showProgress();
        call.enqueue(new Callback<BaseAddResponse>() {
            @Override
            public void onFailure(Call<BaseAddResponse> call, Throwable t) {
                hideProgress();
                showDialogResource(R.string.dialog_title_error, R.string.common_network_error_message);
            }

            @Override
            public void onResponse(Call<BaseAddResponse> call, Response<BaseAddResponse> response) {
                hideProgress();
                if (response.code() == 401) {
                    TokenRefresher.refresh(context, true);
                    showDialogResource(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                    return;
                }
                try {
                    checkResponse(response.body());
                    if (response.body().getData() == null || response.body().getData().getId() == null) {
                        throw new ValidationException("Id");
                    }
                    showRefreshDialogResource(R.string.dialog_title_success, R.string.payment_add_success);
                } catch (Exception e) {
                    showDialogText(R.string.dialog_title_error, e.getMessage());
                }
            }
        });
    }
}
