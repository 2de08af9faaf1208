package com.dalveno.generic.ui.market;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import app.db.MarketCache;
import app.entity.Market;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.dto.SolnoToDTO;
import com.dalveno.generic.ui.DalveNoBaseActivity;
import com.dalveno.lovello.R;

import java.util.ArrayList;
import java.util.List;

import util.ValidationUtils;

/**
 * Lists the markets kept on the device; the tapped market goes back to the caller under
 * MARKET_DETAILS_KEY.
 */
public class MarketActivity extends DalveNoBaseActivity {

    private List<Market> markets = new ArrayList<>();

    private ListView listView;
    private TextView noDataText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_market);
        initScreen();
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
        listView.setOnItemClickListener(this::onMarketClick);
    }

    @Override
    protected void onInitData() {
        super.onInitData();
        MarketCache.getInstance(((DalveNoApplication) getApplication()).getDatabase())
                .getAll()
                .observe(this, this::showMarkets);
    }

    private void showMarkets(List<Market> list) {
        markets = list != null ? list : new ArrayList<>();
        List<String> rows = new ArrayList<>();
        for (Market market : markets) {
            rows.add(getResources().getString(R.string.market_list_row,
                    ValidationUtils.toSafeString(market.getSolnoToName()),
                    ValidationUtils.toSafeString(market.getName())));
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        setViewVisible(noDataText, rows.isEmpty());
    }

    private void onMarketClick(AdapterView<?> parent, View view, int position, long id) {
        Market market = markets.get(position);
        MarketDTO marketDTO = new MarketDTO();
        marketDTO.setId(market.getId());
        marketDTO.setMarketName(market.getName());
        marketDTO.setMarketCode(market.getCode());
        SolnoToDTO level = new SolnoToDTO();
        level.setId(market.getSolnoToId());
        level.setSolnoToName(market.getSolnoToName());
        marketDTO.setSolnoTo(level);
        Intent intent = new Intent();
        intent.putExtra("MARKET_DETAILS_KEY", marketDTO);
        setResult(RESULT_OK, intent);
        finish();
    }
}
