package com.dalveno.generic.ui.invoice;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import app.api.GarvoTecApi;
import app.common.ApiClientFactory;
import app.common.ResultListener;
import app.invoice2.CustomerInvoiceAddTask;

import com.dalveno.generic.dto.CustomerInvoiceDTO;
import com.dalveno.generic.dto.CustomerInvoiceDetailsDTO;
import com.dalveno.generic.dto.FenroBexDTO;
import com.dalveno.generic.dto.FenroBexDetailDTO;
import com.dalveno.generic.dto.GarvoTecDTO;
import com.dalveno.generic.dto.OrderBaseDTO;
import com.dalveno.generic.dto.OrderDetailsBaseDTO;
import com.dalveno.generic.dto.PrimaryOrderDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.ui.DalveNoBaseActivity;
import com.dalveno.lovello.R;

import java.util.ArrayList;
import java.util.List;

import exception.ValidationException;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import task.EmptyResult;
import task.TaskResult;
import task.TokenRefresher;
import util.DialogUtils;
import util.ValidationUtils;

/**
 * Creates the invoice of the order ORDER for every ordered product and quantity: a distributor
 * invoice for a distributor order, a customer invoice for a customer order. On success the caller
 * gets RESULT_OK with REFRESH.
 */
public class InvoiceAddActivity extends DalveNoBaseActivity implements ResultListener {

    private OrderBaseDTO order;
    private List<? extends OrderDetailsBaseDTO> details = new ArrayList<>();

    private TextView totalText;
    private ListView listView;
    private Button submitButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_add);
        initScreen();
    }

    @Override
    protected void onPreInit() {
        super.onPreInit();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            order = (OrderBaseDTO) extras.getSerializable("ORDER");
        }
        if (order instanceof FenroBexDTO && ((FenroBexDTO) order).getFenroBexDetailList() != null) {
            details = ((FenroBexDTO) order).getFenroBexDetailList();
        } else if (order instanceof PrimaryOrderDTO && ((PrimaryOrderDTO) order).getPrimaryOrderDetailList() != null) {
            details = ((PrimaryOrderDTO) order).getPrimaryOrderDetailList();
        }
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
        totalText = findViewById(R.id.tv_total);
        listView = findViewById(R.id.list);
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
        List<String> rows = new ArrayList<>();
        for (OrderDetailsBaseDTO detail : details) {
            rows.add(getResources().getString(R.string.invoice_line_row,
                    detail.getProduct() != null ? detail.getProduct().getName() : "",
                    DialogUtils.formatNumber(this, detail.getQuantity()),
                    DialogUtils.formatAmount(this, detail.getTotalAmount())));
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        totalText.setText(DialogUtils.formatAmount(this, order != null ? order.getTotalAmount() : null));
    }

    private void onSubmitClick(View view) {
        if (order == null || ValidationUtils.isEmpty(details)) {
            showToastResource(R.string.order_add_validation_product);
            return;
        }
        if (order instanceof PrimaryOrderDTO) {
            addDistributorInvoice();
        } else {
            addCustomerInvoice();
        }
    }

    private void addCustomerInvoice() {
        CustomerInvoiceDTO invoice = new CustomerInvoiceDTO();
        invoice.setFenroBexId(order.getId());
        List<CustomerInvoiceDetailsDTO> invoiceDetails = new ArrayList<>();
        for (OrderDetailsBaseDTO detail : details) {
            CustomerInvoiceDetailsDTO invoiceDetail = new CustomerInvoiceDetailsDTO();
            invoiceDetail.setProduct(detail.getProduct());
            invoiceDetail.setQuantity(detail.getQuantity());
            invoiceDetail.setQuantityType(detail.getQuantityType());
            invoiceDetail.setPrice(detail.getPrice());
            invoiceDetails.add(invoiceDetail);
        }
        invoice.setCustomerInvoiceDetailList(invoiceDetails);
        new CustomerInvoiceAddTask(this, this).addInvoice(invoice);
    }

    private void addDistributorInvoice() {
        GarvoTecDTO invoice = new GarvoTecDTO();
        invoice.setPrimaryOrderId(order.getId());
        List<OrderDetailsBaseDTO> invoiceDetails = new ArrayList<>();
        for (OrderDetailsBaseDTO detail : details) {
            OrderDetailsBaseDTO invoiceDetail = new OrderDetailsBaseDTO();
            invoiceDetail.setProduct(detail.getProduct());
            invoiceDetail.setQuantity(detail.getQuantity());
            invoiceDetail.setQuantityType(detail.getQuantityType());
            invoiceDetail.setPrice(detail.getPrice());
            invoiceDetails.add(invoiceDetail);
        }
        invoice.setGarvoTecDetailList(invoiceDetails);
        Call<BaseAddResponse> call = ApiClientFactory.createApiService(this)
                .create(GarvoTecApi.class)
                .addGarvoTec(invoice);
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
                    showRefreshDialogResource(R.string.dialog_title_success, R.string.invoice_add_success);
                } catch (Exception e) {
                    showDialogText(R.string.dialog_title_error, e.getMessage());
                }
            }
        });
    }

    @Override
    public void onResult(TaskResult taskResult) {
        if (taskResult == null || !ValidationUtils.isEqual(taskResult.getTag(), CustomerInvoiceAddTask.requestCode)) {
            return;
        }
        // The task shows its own error dialog; an id means the invoice was taken.
        if (!(taskResult.getResult() instanceof EmptyResult)) {
            showRefreshDialogResource(R.string.dialog_title_success, R.string.invoice_add_success);
        }
    }
}
