package com.dalveno.generic.akijFlour.ui.order;

import android.content.Intent;
import android.os.Bundle;

import app.model.NavigationItem;

import com.dalveno.generic.ui.DalveNoBaseActivity;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.lovello.R;

/**
 * Opens the selling price order lists, which live in the home screen. The extras (ORDER_TYPE,
 * IS_PRIMARY_ORDER, FOR_DEALER_ORDER, ...) are handed on as they came.
 */
public class OrderListActivity extends DalveNoBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(this, HomeActivity.class);
        NavigationItem item = new NavigationItem(R.string.navigation_order_tab_holder, R.drawable.ic_order_cart, R.id.dest_order_tab_holder, getIntent().getExtras());
        Bundle bundle = new Bundle();
        bundle.putBoolean("AS_MIDDLEWARE", true);
        bundle.putSerializable("MIDDLEWARE_BUNDLE", item);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }
}
