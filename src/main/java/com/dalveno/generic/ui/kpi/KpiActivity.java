package com.dalveno.generic.ui.kpi;

import android.content.Intent;
import android.os.Bundle;

import app.model.NavigationItem;

import com.dalveno.generic.ui.DalveNoBaseActivity;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.lovello.R;

/**
 * Opens the user KPI report, which lives in the home screen.
 */
public class KpiActivity extends DalveNoBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(this, HomeActivity.class);
        NavigationItem item = new NavigationItem(R.string.dashboard_menu_kpi, R.drawable.ic_target, R.id.dest_user_kpi, getIntent().getExtras());
        Bundle bundle = new Bundle();
        bundle.putBoolean("AS_MIDDLEWARE", true);
        bundle.putSerializable("MIDDLEWARE_BUNDLE", item);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }
}
