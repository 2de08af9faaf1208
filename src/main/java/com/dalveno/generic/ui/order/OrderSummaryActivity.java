package com.dalveno.generic.ui.order;

import android.os.Bundle;

import app.order4.OrderSummaryFragment;

import com.dalveno.generic.ui.DalveNoBaseActivity;
import com.dalveno.lovello.R;

/**
 * Shows the order summary. The summary itself is the order summary fragment, which gets this
 * screen's extras (IS_PRIMARY, MERGED_RETAILER_ORDER, TYPE, ORDER_TYPE) as its arguments.
 */
public class OrderSummaryActivity extends DalveNoBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_summary);
        initScreen();
    }

    @Override
    protected void onInitData() {
        super.onInitData();
        // After a recreation the fragment manager has brought the fragment back already.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null) {
            OrderSummaryFragment fragment = new OrderSummaryFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragment_container, fragment)
                    .commit();
        }
    }
}
