package com.dalveno.generic.ui.zaltaRo;

import android.content.Intent;
import android.os.Bundle;

import app.model.NavigationItem;

import com.dalveno.generic.ui.DalveNoBaseActivity;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.lovello.R;

/**
 * Opens the monthly plan of the signed-in user for editing, which lives in the home screen.
 */
public class ZaltaRoManageActivity extends DalveNoBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(this, HomeActivity.class);
        NavigationItem item = new NavigationItem(R.string.dashboard_menu_tour_plan, R.drawable.ic_tour_plan, R.id.dest_monthly_route_plan, getIntent().getExtras());
        Bundle bundle = new Bundle();
        bundle.putBoolean("AS_MIDDLEWARE", true);
        bundle.putSerializable("MIDDLEWARE_BUNDLE", item);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }
}
