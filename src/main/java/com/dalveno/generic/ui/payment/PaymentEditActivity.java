package com.dalveno.generic.ui.payment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import app.api.CustomerPaymentApi;
import app.api.DistributorPaymentApi;
import app.common.ApiClientFactory;

import com.dalveno.generic.dto.CustomerPaymentDTO;
import com.dalveno.generic.dto.DistributorPaymentDTO;
import com.dalveno.generic.dto.PaymentDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.ui.DalveNoBaseActivity;
import com.dalveno.lovello.R;

import exception.ValidationException;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import task.TokenRefresher;
import util.ValidationUtils;

/**
 * Edits the amount and receipt number of the distributor or customer payment PAYMENT_DETAILS_KEY.
 * On success the caller gets RESULT_OK with REFRESH.
 */
public class PaymentEditActivity extends DalveNoBaseActivity {

    private PaymentDTO payment;

    private EditText amountEdit;
    private EditText receiptNumberEdit;
    private Button submitButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_edit);
        initScreen();
    }

    @Override
    protected void onPreInit() {
        super.onPreInit();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            payment = (PaymentDTO) extras.getSerializable("PAYMENT_DETAILS_KEY");
        }
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
        amountEdit = findViewById(R.id.et_amount);
        receiptNumberEdit = findViewById(R.id.et_receipt_number);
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
        if (payment != null) {
            if (payment.getAmount() != null) {
                amountEdit.setText(ValidationUtils.toPlainString(payment.getAmount()));
            }
            receiptNumberEdit.setText(ValidationUtils.toSafeString(payment.getReceiptNumber()));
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
        if (payment == null) {
            return;
        }
        payment.setAmount(amount);
        payment.setReceiptNumber(ValidationUtils.normalize(receiptNumberEdit.getText().toString()));
        Retrofit apiService = ApiClientFactory.createApiService(this);
        Call<BaseAddResponse> call;
        if (payment instanceof DistributorPaymentDTO) {
            call = apiService.create(DistributorPaymentApi.class).editDistributorPayment((DistributorPaymentDTO) payment);
        } else if (payment instanceof CustomerPaymentDTO) {
            call = apiService.create(CustomerPaymentApi.class).editCustomerPayment((CustomerPaymentDTO) payment);
        } else {
            return;
        }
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
                    showRefreshDialogResource(R.string.dialog_title_success, R.string.payment_edit_success);
                } catch (Exception e) {
                    showDialogText(R.string.dialog_title_error, e.getMessage());
                }
            }
        });
    }
}
