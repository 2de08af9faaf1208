package com.dalveno.generic.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import app.model.NavigationItem;
import app.model.SavedOrder;

import com.dalveno.generic.ui.DalveNoBaseActivity;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.lovello.R;

import java.util.ArrayList;
import java.util.List;

import repository.SavedOrderRepository;
import util.DateUtils;
import util.DialogUtils;
import util.ValidationUtils;

/**
 * Lists the orders saved on the device and not yet sent, distributor orders when IS_PRIMARY_ORDER
 * is set and customer orders otherwise. A tapped order opens in the order editor of the home
 * screen. The list is read again each time the screen comes back.
 */
public class SavedOrderListActivity extends DalveNoBaseActivity {

    private boolean isPrimaryOrder;
    private boolean forDealerOrder;
    private List<SavedOrder> orders = new ArrayList<>();

    private ListView listView;
    private TextView noDataText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_order_list);
        initScreen();
    }

    @Override
    protected void onPreInit() {
        super.onPreInit();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            isPrimaryOrder = extras.getBoolean("IS_PRIMARY_ORDER", false);
            forDealerOrder = extras.getBoolean("FOR_DEALER_ORDER", false);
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
        listView.setOnItemClickListener(this::onOrderClick);
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadOrders();
    }

    private void loadOrders() {
        orders = new SavedOrderRepository(this).getOrders(isPrimaryOrder, forDealerOrder);
        List<String> rows = new ArrayList<>();
        for (SavedOrder order : orders) {
            String name = "";
            if (order.getCustomer() != null) {
                name = order.getCustomer().getCustomerName();
            } else if (order.getDistributor() != null) {
                name = order.getDistributor().getName();
            }
            rows.add(getResources().getString(R.string.saved_order_list_row,
                    ValidationUtils.toSafeString(order.getSavedOn() != null ? DateUtils.formatDateTime(order.getSavedOn()) : null),
                    ValidationUtils.toSafeString(name),
                    DialogUtils.formatAmount(this, order.getAmount())));
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        setViewVisible(noDataText, rows.isEmpty());
    }

    private void onOrderClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle arguments = new Bundle();
        arguments.putSerializable("ORDER", orders.get(position));
        arguments.putBoolean("IS_PRIMARY_ORDER", isPrimaryOrder);
        NavigationItem item = new NavigationItem(R.string.saved_order_edit, R.drawable.ic_order_cart,
                R.id.orderEditFragment, arguments);
        Bundle bundle = new Bundle();
        bundle.putBoolean("AS_MIDDLEWARE", true);
        bundle.putSerializable("MIDDLEWARE_BUNDLE", item);
        Intent intent = new Intent(this, HomeActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
