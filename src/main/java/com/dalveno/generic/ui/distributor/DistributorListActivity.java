package com.dalveno.generic.ui.distributor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import app.dao.DistributorRepository;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.ui.DalveNoBaseActivity;
import com.dalveno.lovello.R;

import java.util.ArrayList;
import java.util.List;

import distributor.ui.DistributorAdapter;
import util.ValidationUtils;

/**
 * Lists the distributors kept on the device: those of CUSTOMER_DETAILS_KEY when a customer is
 * given, all of them otherwise, narrowed to the market MARKET_ID when given. With SELECT_ONLY the
 * tapped distributor goes back to the caller under DISTRIBUTOR_DETAILS_KEY; otherwise its details
 * open.
 */
public class DistributorListActivity extends DalveNoBaseActivity {

    private boolean selectOnly;
    private CustomerDTO customer;
    private Long marketId;
    private List<DistributorDTO> distributors = new ArrayList<>();

    private ListView listView;
    private TextView noDataText;
    private DistributorAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_distributor_list);
        initScreen();
    }

    @Override
    protected void onPreInit() {
        super.onPreInit();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            selectOnly = extras.getBoolean("SELECT_ONLY", false);
            customer = (CustomerDTO) extras.getSerializable("CUSTOMER_DETAILS_KEY");
            if (extras.containsKey("MARKET_ID")) {
                marketId = extras.getLong("MARKET_ID");
            }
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
        listView.setOnItemClickListener(this::onDistributorClick);
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        DistributorRepository repository = new DistributorRepository(this);
        List<DistributorDTO> stored = customer != null ? repository.getByCustomer(customer) : repository.getAll();
        distributors = new ArrayList<>();
        for (DistributorDTO distributor : stored) {
            if (marketId == null || isInMarket(distributor, marketId)) {
                distributors.add(distributor);
            }
        }
        adapter = new DistributorAdapter(this, distributors);
        listView.setAdapter(adapter);
        setViewVisible(noDataText, distributors.isEmpty());
    }

    private boolean isInMarket(DistributorDTO distributor, Long id) {
        if (ValidationUtils.isEmpty(distributor.getMarketList())) {
            return false;
        }
        for (MarketDTO market : distributor.getMarketList()) {
            if (market != null && ValidationUtils.isEqual(market.getId(), id)) {
                return true;
            }
        }
        return false;
    }

    private void onDistributorClick(AdapterView<?> parent, View view, int position, long id) {
        DistributorDTO distributor = adapter.getItem(position);
        if (selectOnly) {
            Intent intent = new Intent();
            intent.putExtra("DISTRIBUTOR_DETAILS_KEY", distributor);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            Intent intent = new Intent(this, DistributorDetailsActivity.class);
            intent.putExtra("DISTRIBUTOR_DETAILS_KEY", distributor);
            startActivity(intent);
        }
    }
}
