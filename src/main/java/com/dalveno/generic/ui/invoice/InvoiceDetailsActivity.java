package com.dalveno.generic.ui.invoice;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import app.common.ResultListener;
import app.invoice2.CustomerInvoiceDetailsTask;

import com.dalveno.generic.dto.CustomerInvoiceDTO;
import com.dalveno.generic.dto.CustomerInvoiceDetailsDTO;
import com.dalveno.generic.dto.GarvoTecDTO;
import com.dalveno.generic.dto.OrderBaseDTO;
import com.dalveno.generic.ui.DalveNoBaseActivity;
import com.dalveno.lovello.R;

import java.util.ArrayList;
import java.util.List;

import task.EmptyResult;
import task.TaskResult;
import util.DateUtils;
import util.DialogUtils;
import util.ValidationUtils;

/**
 * Shows the invoice INVOICE_DETAILS_KEY: its date, party, total and paid amount. A customer invoice
 * is loaded again from the server to show its products.
 */
public class InvoiceDetailsActivity extends DalveNoBaseActivity implements ResultListener {

    private OrderBaseDTO invoice;

    private TextView dateText;
    private TextView partyText;
    private TextView totalText;
    private TextView paidText;
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_details);
        initScreen();
    }

    @Override
    protected void onPreInit() {
        super.onPreInit();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            invoice = (OrderBaseDTO) extras.getSerializable("INVOICE_DETAILS_KEY");
        }
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
        dateText = findViewById(R.id.tv_date);
        partyText = findViewById(R.id.tv_party);
        totalText = findViewById(R.id.tv_total);
        paidText = findViewById(R.id.tv_paid);
        listView = findViewById(R.id.list);
    }

    @Override
    protected void onInitData() {
        super.onInitData();
        showInvoice();
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        if (invoice instanceof CustomerInvoiceDTO && invoice.getId() != null) {
            new CustomerInvoiceDetailsTask(this, this).loadInvoice(invoice.getId());
        }
    }

    private void showInvoice() {
        if (invoice == null) {
            return;
        }
        String party = "";
        Double paidAmount = null;
        if (invoice instanceof CustomerInvoiceDTO) {
            CustomerInvoiceDTO customerInvoice = (CustomerInvoiceDTO) invoice;
            party = customerInvoice.getCustomer() != null ? customerInvoice.getCustomer().getCustomerName() : "";
            paidAmount = customerInvoice.getPaidAmount();
            List<String> rows = new ArrayList<>();
            if (customerInvoice.getCustomerInvoiceDetailList() != null) {
                for (CustomerInvoiceDetailsDTO detail : customerInvoice.getCustomerInvoiceDetailList()) {
                    rows.add(getResources().getString(R.string.invoice_line_row,
                            detail.getProduct() != null ? detail.getProduct().getName() : "",
                            DialogUtils.formatNumber(this, detail.getQuantity()),
                            DialogUtils.formatAmount(this, detail.getTotalAmount())));
                }
            }
            listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        } else {
            if (invoice.getDistributor() != null) {
                party = invoice.getDistributor().getName();
            }
            if (invoice instanceof GarvoTecDTO) {
                paidAmount = ((GarvoTecDTO) invoice).getPaidAmount();
            }
        }
        dateText.setText(ValidationUtils.toSafeString(DateUtils.formatDate(invoice.getCreatedAt())));
        partyText.setText(ValidationUtils.toSafeString(party));
        totalText.setText(getResources().getString(R.string.invoice_total,
                DialogUtils.formatAmount(this, invoice.getTotalAmount())));
        paidText.setText(getResources().getString(R.string.invoice_paid,
                DialogUtils.formatAmount(this, paidAmount)));
    }

    @Override
    public void onResult(TaskResult taskResult) {
        if (taskResult == null || !ValidationUtils.isEqual(taskResult.getTag(), CustomerInvoiceDetailsTask.requestCode)) {
            return;
        }
        if (taskResult.getResult() instanceof CustomerInvoiceDTO) {
            invoice = (CustomerInvoiceDTO) taskResult.getResult();
            showInvoice();
        }
    }
}
