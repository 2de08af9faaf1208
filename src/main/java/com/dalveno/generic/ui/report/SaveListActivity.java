/*
 * Shows the order menu entries from OrderMenu in a vertical RecyclerView with dividers, using
 * MenuListAdapter. bindViews finds the RecyclerView, and loadData configures it and sets the
 * adapter.
 */
package com.dalveno.generic.ui.report;

import android.os.Bundle;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;

import app.common.OrderMenu;

import com.dalveno.lovello.R;

import java.util.List;

import app.menu.MenuListAdapter;

import app.model.NavigationItem;

public class SaveListActivity extends BaseActivity {

    private RecyclerView recyclerView;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_save_list);
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        // Null until bindViews runs; setupRecyclerView needs it to be set.
        recyclerView = findViewById(R.id.recycler_view);
    }

    @Override
    protected void loadData() {
        super.loadData();
        setupRecyclerView();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    private void setupRecyclerView() {
        List<NavigationItem> orderItems = OrderMenu.buildOrderItems(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The divider follows the layout manager's orientation, so it draws horizontal lines
        // between the vertically stacked rows.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, layoutManager.getOrientation());
        // setHasFixedSize tells the RecyclerView that changes to its items do not alter its own
        // size, which lets it skip re-measuring itself.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(dividerItemDecoration);
        MenuListAdapter orderAdapter = new MenuListAdapter(this, orderItems);
        recyclerView.setAdapter(orderAdapter);
    }
}
