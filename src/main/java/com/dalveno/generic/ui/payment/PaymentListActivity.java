package com.dalveno.generic.ui.payment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import app.api.DistributorPaymentApi;
import app.common.ApiClientFactory;

import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.DistributorPaymentDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.DistributorPaymentListResponse;
import com.dalveno.generic.response.DistributorPaymentListResponseData;
import com.dalveno.generic.ui.DalveNoBaseActivity;
import com.dalveno.lovello.R;

import java.util.ArrayList;
import java.util.List;

import enums.ApprovalStatus;
import exception.ValidationException;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import task.TokenRefresher;
import util.DialogUtils;
import util.ValidationUtils;

/**
 * Lists distributor payments: those of DISTRIBUTOR_DETAILS_KEY when given, and only the pending
 * ones when PAYMENT_TYPE is PENDING_PAYMENT_HISTORY. A tapped payment opens its details.
 */
public class PaymentListActivity extends DalveNoBaseActivity {

    private String paymentType;
    private DistributorDTO distributor;
    private List<DistributorPaymentDTO> payments = new ArrayList<>();

    private ListView listView;
    private TextView noDataText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_list);
        initScreen();
    }

    @Override
    protected void onPreInit() {
        super.onPreInit();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            paymentType = extras.getString("PAYMENT_TYPE");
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
        listView.setOnItemClickListener(this::onPaymentClick);
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        if (distributor != null) {
            criteria.setDistributorId(distributor.getId());
        }
        if (ValidationUtils.isEqual(paymentType, "PENDING_PAYMENT_HISTORY")) {
            criteria.setApproveFilter(ApprovalStatus.PENDING.getName());
        }
        Call<DistributorPaymentListResponse> call = ApiClientFactory.createApiService(this)
                .create(DistributorPaymentApi.class)
                .listDistributorPayments(criteria);
        showProgress();
        call.enqueue(new Callback<DistributorPaymentListResponse>() {
            @Override
            public void onFailure(Call<DistributorPaymentListResponse> call, Throwable t) {
                hideProgress();
                showDialogResource(R.string.dialog_title_error, R.string.common_network_error_message);
            }

            @Override
            public void onResponse(Call<DistributorPaymentListResponse> call, Response<DistributorPaymentListResponse> response) {
                hideProgress();
                if (response.code() == 401) {
                    TokenRefresher.refresh(context, true);
                    showDialogResource(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                    return;
                }
                handlePayments(response.body());
            }
        });
    }

    private void handlePayments(DistributorPaymentListResponse response) {
        try {
            checkResponse(response);
            DistributorPaymentListResponseData data = response.getData();
            if (data == null) throw new ValidationException("Data");
            if (data.getContent() == null) throw new ValidationException("List");
            payments = data.getContent();
        } catch (Exception e) {
            payments = new ArrayList<>();
            showDialogText(R.string.dialog_title_error, e.getMessage());
        }
        List<String> rows = new ArrayList<>();
        for (DistributorPaymentDTO payment : payments) {
            rows.add(getResources().getString(R.string.payment_list_row,
                    payment.getDistributor() != null ? payment.getDistributor().getName() : "",
                    DialogUtils.formatAmount(this, payment.getAmount()),
                    DialogUtils.getApprovalLabel(this, payment.getIsApproved())));
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        setViewVisible(noDataText, rows.isEmpty());
    }

    private void onPaymentClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, PaymentDetailsActivity.class);
        intent.putExtra("IS_PRIMARY", true);
        intent.putExtra("FOR_DEALER_ORDER", false);
        intent.putExtra("PAYMENT_DETAILS_KEY", payments.get(position));
        startActivityForResult(intent, 1003);
    }
}
