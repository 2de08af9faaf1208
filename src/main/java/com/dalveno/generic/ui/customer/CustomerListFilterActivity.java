/*
 * Lets the user edit a MarketDistributorCriteria filter: pick or clear a market and a distributor,
 * and, with asset permission, choose an active value from a spinner. The criteria arrives as the
 * "FILTER_DETAILS" extra and is returned under the same key. Market and distributor are chosen in
 * separate picker activities, whose results come back through onActivityResult under request codes
 * 1006 and 1012. Every change is written into the one shared filterDetails object, and each
 * refresh method redraws its row from that object.
 */
package com.dalveno.generic.ui.customer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import app.common.PermissionUtil;

import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.ui.distributor.DistributorListActivity;
import com.dalveno.generic.ui.market.MarketActivity;
import com.dalveno.lovello.R;

import util.DialogUtils;

import java.util.ArrayList;
import java.util.List;

import enums.OrderCalculator;
import enums.Permission;

import app.dalveno.criteria.MarketDistributorCriteria;

import base.BaseFilterActivity;

public class CustomerListFilterActivity extends BaseFilterActivity {

    private TextView marketText;
    private ImageView marketAddButton;
    private ImageView marketRemoveButton;

    private TextView distributorText;
    private ImageView distributorAddButton;
    private ImageView distributorRemoveButton;

    private Spinner hasAssetSpinner;
    private LinearLayout hasAssetLayout;


    /**
     * Holds the criteria being edited. initData always leaves it non-null, and it is the object
     * that onDone returns.
     */
    private MarketDistributorCriteria filterDetails;

    private void onMarketAddClick(View v) {
        startMarketPicker();
    }

    private void startDistributorPicker() {
        Intent intent = new Intent(this, DistributorListActivity.class);
        intent.putExtra("SELECT_ONLY", true);
        // 1012 is the request code onActivityResult matches to read the picked distributor back.
        startActivityForResult(intent, 1012);
    }
    /**
     * Removing the distributor and then redrawing brings the add button back in place of the
     * remove button.
     */
    private void clearDistributor() {
        if (filterDetails != null) {
            filterDetails.setDistributor(null);
        }
        refreshDistributorView();
    }

    private void startMarketPicker() {
        Intent intent = new Intent(this, MarketActivity.class);
        startActivityForResult(intent, 1006);
    }

    /**
     * Clears only the market; the distributor and active value in the criteria are left as they
     * are.
     */
    private void clearMarket() {
        if (filterDetails != null) {
            filterDetails.setMarket(null);
        }
        refreshMarketView();
    }

    private void onMarketRemoveClick(View view) {
        clearMarket();
    }
    private void onDistributorAddClick(View distributorAddButton) {
        startDistributorPicker();
    }
    private void onDistributorRemoveClick(View distributorRemoveButton) {
        clearDistributor();
    }
    /**
     * Shows the distributor's name, or whatever getDisplayText gives for null when none is set. It
     * then shows exactly one of the add and remove buttons, based on whether a distributor is set.
     */
    private void refreshDistributorView() {
        DistributorDTO distributor = null;
        String text = null;
        if (filterDetails != null) {
            distributor = filterDetails.getDistributor();
            text = distributor != null ? distributor.getName() : null;
        }
        distributorText.setText(DialogUtils.getDisplayText(this, text));
        setViewVisible(distributorAddButton, distributor == null);
        setViewVisible(distributorRemoveButton, distributor != null);
    }

    /**
     * Fills the spinner with the display names from OrderCalculator.getAll(), then preselects the
     * entry whose getValue() equals the criteria's active Boolean. For example, if the entries'
     * values were null, true, false and active were false, the loop would stop with pos at 2.
     */
    private void setupStatusSpinner() {
        List<OrderCalculator> calculators = OrderCalculator.getAll();
        List<String> displayNames = new ArrayList<>();
        for (OrderCalculator calculator : calculators) {
            displayNames.add(DialogUtils.getDisplayText(this, calculator.getDisplayName()));
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(
                this,
                android.R.layout.simple_spinner_dropdown_item,
                displayNames
        );
        hasAssetSpinner.setAdapter(adapter);
        // Falls back to the first entry when the criteria has no active value or no entry matches
        // it.
        int pos = 0;
        if (filterDetails != null) {
            Boolean value = filterDetails.getActive();
            if (value != null) {
                int i = 0;
                for (OrderCalculator calculator : calculators) {
                    // Entries with a null value are skipped because they can't match a non-null
                    // Boolean.
                    if ((calculator.getValue() != null) && calculator.getValue().equals(value)) {
                        pos = i;
                        break;
                    }
                    i++;
                }
            }
        }
        hasAssetSpinner.setSelection(pos);
        // The listener is attached after setSelection. Each selection, including one the spinner
        // reports for the preset position, writes that entry's value into the criteria, and a null
        // value clears the active filter.
        hasAssetSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapter, View v, int i, long id) {
                // filterDetails can't be null here because initData runs before the views are set
                // up.
                filterDetails.setActive(calculators.get(i).getValue());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    private void refreshMarketView() {
        MarketDTO market = null;
        String text = null;
        if (filterDetails != null) {
            market = filterDetails.getMarket();
            text = market != null ? filterDetails.getMarket().getMarketName() : null;
        }
        marketText.setText(DialogUtils.getDisplayText(this, text));
        setViewVisible(marketAddButton, market == null);
        setViewVisible(marketRemoveButton, market != null);
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_customer_list_filter);

    }

    @Override
    protected void onDone() {
        Intent data = new Intent();
        if (filterDetails == null) {
            filterDetails = new MarketDistributorCriteria();
        }
        data.putExtra("FILTER_DETAILS", filterDetails);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void initData() {
        super.initData();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            filterDetails = (MarketDistributorCriteria) extras.getSerializable("FILTER_DETAILS");
        }
        if (filterDetails == null) {
            filterDetails = new MarketDistributorCriteria();
        }
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        marketAddButton.setOnClickListener(view -> onMarketAddClick(view));
        marketRemoveButton.setOnClickListener(this::onMarketRemoveClick);
        distributorAddButton.setOnClickListener(this::onDistributorAddClick);
        distributorRemoveButton.setOnClickListener(this::onDistributorRemoveClick);
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        marketText = findViewById(R.id.tv_market);
        marketAddButton = findViewById(R.id.iv_market_add);
        marketRemoveButton = findViewById(R.id.iv_market_remove);

        distributorText = findViewById(R.id.tv_distributor);
        distributorAddButton = findViewById(R.id.iv_distributor_add);
        distributorRemoveButton = findViewById(R.id.iv_distributor_remove);

        hasAssetSpinner = findViewById(R.id.spinnerHasAsset);
        hasAssetLayout = findViewById(R.id.llHasAsset);
    }

    @Override
    protected void updateViews() {
        super.updateViews();
        refreshMarketView();
        refreshDistributorView();
        // Without VIEW_ASSET the asset row is left as the layout defines it and the spinner is
        // never filled, so the incoming active value is passed back unchanged.
        if (PermissionUtil.hasAnyPermission(this, Permission.VIEW_ASSET)) {
            hasAssetLayout.setVisibility(View.VISIBLE);
            setupStatusSpinner();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1006) {
            if ((resultCode == RESULT_OK) && (data != null)) {
                Bundle extras = data.getExtras();
                if (extras != null) {
                    // If the extra is missing, the cast gives null, and setMarket(null) clears the
                    // market just like the remove button does.
                    MarketDTO market = (MarketDTO) extras.getSerializable("MARKET_DETAILS_KEY");
                    if (filterDetails == null) {
                        filterDetails = new MarketDistributorCriteria();
                    }
                    filterDetails.setMarket(market);
                    refreshMarketView();
                }
            }
        } else if (requestCode == 1012) {
            if ((resultCode == RESULT_OK) && (data != null)) {
                Bundle extras = data.getExtras();
                if (extras != null) {
                    DistributorDTO distributorDTO = (DistributorDTO) extras.getSerializable("DISTRIBUTOR_DETAILS_KEY");
                    if (filterDetails == null) {
                        filterDetails = new MarketDistributorCriteria();
                    }
                    filterDetails.setDistributor(distributorDTO);
                    refreshDistributorView();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
