package com.dalveno.generic.ui.payment;

import android.os.Bundle;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.PermissionUtil;
import app.menu.MenuListAdapter;
import app.model.ActivityNavigationItem;
import app.model.NavigationItem;

import com.dalveno.generic.ui.DalveNoBaseActivity;
import com.dalveno.lovello.R;

import java.util.ArrayList;
import java.util.List;

import enums.Permission;

/**
 * Offers the payment lists the user may view. PAYMENT_TYPE is handed on to the list.
 */
public class PaymentOptionActivity extends DalveNoBaseActivity {

    private Bundle extras;
    private RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_option);
        initScreen();
    }

    @Override
    protected void onPreInit() {
        super.onPreInit();
        extras = getIntent().getExtras();
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
        recyclerView = findViewById(R.id.recycler_view);
    }

    @Override
    protected void onInitData() {
        super.onInitData();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, layoutManager.getOrientation()));
        recyclerView.setAdapter(new MenuListAdapter(this, buildItems()));
    }

    /**
     * The extras this screen was opened with are handed on to the list, with the flags of the
     * chosen entry on top.
     */
    private Bundle buildBundle() {
        Bundle bundle = new Bundle();
        if (extras != null) {
            bundle.putAll(extras);
        }
        return bundle;
    }

    private List<NavigationItem> buildItems() {
        List<NavigationItem> items = new ArrayList<>();
        if (PermissionUtil.hasPermission(this, Permission.VIEW_DISTRIBUTOR_PAYMENT)) {
            Bundle bundle = buildBundle();
            bundle.putBoolean("IS_PRIMARY", true);
            NavigationItem item = new ActivityNavigationItem(getString(R.string.distributor_menu_payment_list),
                    R.drawable.ic_payment_list, PaymentListActivity.class, bundle);
            item.setVisible(true);
            items.add(item);
        }
        return items;
    }
}
