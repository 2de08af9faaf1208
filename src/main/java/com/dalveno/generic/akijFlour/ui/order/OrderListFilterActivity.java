package com.dalveno.generic.akijFlour.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import base.BaseFilterActivity;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.DealerDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.ui.distributor.DistributorListActivity;
import com.dalveno.generic.ui.market.MarketActivity;
import com.dalveno.lovello.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import enums.ApprovalStatus;
import util.DialogUtils;
import util.ValidationUtils;

/**
 * Edits the approval status, market and distributor of the order list filter. Every filter the
 * list passed in goes back under the same key on done, the ones not edited here unchanged.
 */
public class OrderListFilterActivity extends BaseFilterActivity {

    private static final int MARKET_REQUEST_CODE = 1006;
    private static final int DISTRIBUTOR_REQUEST_CODE = 1012;

    private String approveStatus;
    private String orderType;
    private Calendar startDate;
    private Calendar endDate;
    private MarketDTO market;
    private String paymentType;
    private DistributorDTO distributor;
    private DealerDTO dealer;
    private CustomerDTO customer;
    private List<ApprovalStatus> statusList;

    private Spinner statusSpinner;
    private TextView marketText;
    private TextView distributorText;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_order_list_filter);
    }

    @Override
    protected void readIntentExtras() {
        super.readIntentExtras();
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            return;
        }
        approveStatus = extras.getString("FILTER_APPROVE_STATUS");
        orderType = extras.getString("FILTER_ORDER_TYPE");
        startDate = (Calendar) extras.getSerializable("FILTER_START_DATE");
        endDate = (Calendar) extras.getSerializable("FILTER_END_DATE");
        market = (MarketDTO) extras.getSerializable("FILTER_MARKET");
        paymentType = extras.getString("FILTER_PAYMENT_TYPE");
        distributor = (DistributorDTO) extras.getSerializable("FILTER_DISTRIBUTOR");
        dealer = (DealerDTO) extras.getSerializable("FILTER_DEALER");
        customer = (CustomerDTO) extras.getSerializable("FILTER_CUSTOMER");
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        statusSpinner = findViewById(R.id.spinner_approve_status);
        marketText = findViewById(R.id.tv_market);
        distributorText = findViewById(R.id.tv_distributor);
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        marketText.setOnClickListener(this::onMarketClick);
        distributorText.setOnClickListener(this::onDistributorClick);
    }

    @Override
    protected void initData() {
        super.initData();
        // onDone maps the selected position back through this list, so both keep this order.
        statusList = new ArrayList<>();
        statusList.add(ApprovalStatus.ALL);
        statusList.add(ApprovalStatus.PENDING);
        statusList.add(ApprovalStatus.APPROVED);
        statusList.add(ApprovalStatus.REJECTED);
    }

    @Override
    protected void updateViews() {
        super.updateViews();
        statusSpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item,
                ApprovalStatus.getDisplayList(statusList)));
        statusSpinner.setSelection(Math.max(0, DialogUtils.indexOf(ApprovalStatus.getNameList(statusList), approveStatus)));
        refreshMarketView();
        refreshDistributorView();
    }

    private void refreshMarketView() {
        marketText.setText(market != null ? ValidationUtils.toSafeString(market.getMarketName())
                : getString(R.string.order_filter_select_market));
    }

    private void refreshDistributorView() {
        distributorText.setText(distributor != null ? ValidationUtils.toSafeString(distributor.getName())
                : getString(R.string.order_filter_select_distributor));
    }

    private void onMarketClick(View view) {
        startActivityForResult(new Intent(this, MarketActivity.class), MARKET_REQUEST_CODE);
    }

    private void onDistributorClick(View view) {
        Intent intent = new Intent(this, DistributorListActivity.class);
        intent.putExtra("SELECT_ONLY", true);
        startActivityForResult(intent, DISTRIBUTOR_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null || data.getExtras() == null) {
            return;
        }
        if (requestCode == MARKET_REQUEST_CODE) {
            market = (MarketDTO) data.getExtras().getSerializable("MARKET_DETAILS_KEY");
            refreshMarketView();
        } else if (requestCode == DISTRIBUTOR_REQUEST_CODE) {
            distributor = (DistributorDTO) data.getExtras().getSerializable("DISTRIBUTOR_DETAILS_KEY");
            refreshDistributorView();
        }
    }

    @Override
    protected void onDone() {
        int position = statusSpinner.getSelectedItemPosition();
        if (position >= 0 && position < statusList.size()) {
            approveStatus = statusList.get(position).getName();
        }
        Intent intent = new Intent();
        intent.putExtra("FILTER_APPROVE_STATUS", approveStatus);
        intent.putExtra("FILTER_ORDER_TYPE", orderType);
        intent.putExtra("FILTER_START_DATE", startDate);
        intent.putExtra("FILTER_END_DATE", endDate);
        intent.putExtra("FILTER_MARKET", market);
        intent.putExtra("FILTER_PAYMENT_TYPE", paymentType);
        intent.putExtra("FILTER_DISTRIBUTOR", distributor);
        intent.putExtra("FILTER_DEALER", dealer);
        intent.putExtra("FILTER_CUSTOMER", customer);
        setResult(RESULT_OK, intent);
        finish();
    }
}
