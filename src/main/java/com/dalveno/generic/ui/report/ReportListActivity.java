/*
 * Lists the report menu entries from ReportMenuBuilder in a ListView through ReportAdapter, so
 * tapping a row starts that entry's target activity.
 */
package com.dalveno.generic.ui.report;

import android.os.Bundle;
import android.widget.ListView;

import base.BaseActivity;

import app.common.ReportMenuBuilder;

import com.dalveno.lovello.R;

import java.util.List;

import app.model.NavigationItem;

public class ReportListActivity extends BaseActivity {

    private ListView listView;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_report_list);
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        listView = findViewById(R.id.list);
    }

    @Override
    protected void loadData() {
        super.loadData();
        // listView comes from bindViews, so that must have run before this.
        setupAdapter();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    private void setupAdapter() {
        // A null result becomes an empty list inside ReportAdapter, which leaves the list blank.
        List<NavigationItem> items = ReportMenuBuilder.buildReportMenu(this);
        ReportAdapter adapter = new ReportAdapter(this, items);
        listView.setAdapter(adapter);
    }
}
