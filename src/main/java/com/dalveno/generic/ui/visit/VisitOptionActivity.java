/*
 * Menu screen that passes its VISIT_TYPE extra on to VisitListActivity together with a visit
 * target: distributor, customer or project, one per button. The visibility of each button depends
 * on the VIEW_VISIT permission and on whether the matching app feature is enabled.
 */
package com.dalveno.generic.ui.visit;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import base.BaseActivity;
import app.common.FeatureAccess;
import enums.AppFeature;
import enums.Permission;
import constant.VisitType;

import com.dalveno.lovello.R;

public class VisitOptionActivity extends BaseActivity {

	private String visitType;
	private Button distributorButton;
	private Button customerButton;
	private Button projectButton;

	@Override
	protected void setContentLayout() {
		setContentView(R.layout.activity_visit_option);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void readIntentExtras() {
		super.readIntentExtras();
		Bundle data = getIntent().getExtras();
		if (data == null) {
			return;
		}
		// Passed on unchanged, so the list screen decides the mode; it stays null when no extras
		// arrived.
		visitType = data.getString("VISIT_TYPE");
	}

	@Override
	protected void bindListeners() {
		super.bindListeners();
		distributorButton.setOnClickListener((view) -> {
			onDistributorClick(view);
		});
		customerButton.setOnClickListener((view) -> {
			onCustomerClick(view);
		});
		projectButton.setOnClickListener((view) -> {
			onProjectClick(view);
		});
	}

	@Override
	protected void bindViews() {
		super.bindViews();
		distributorButton = findViewById(R.id.btn_distributor_visit);
		customerButton = findViewById(R.id.btn_customer_visit);
		projectButton = findViewById(R.id.btn_project_visit);
	}

	private void onDistributorClick(View view) {
		openDistributorVisits();
	}

	private void onCustomerClick(View view) {
		openCustomerVisits();
	}

	private void onProjectClick(View view) {
		openProjectVisits();
	}

	private void openDistributorVisits() {
		openVisitList(VisitType.VISIT_FOR_DISTRIBUTOR.getName());
	}

	private void openCustomerVisits() {
		openVisitList(VisitType.VISIT_FOR_CUSTOMER.getName());
	}

	private void openProjectVisits() {
		openVisitList(VisitType.VISIT_FOR_PROJECT.getName());
	}

	/**
	 * Started without a request code, so nothing comes back to this screen.
	 */
	private void openVisitList(String visitFor) {
		Intent intent = new Intent(this, VisitListActivity.class);
		intent.putExtra("VISIT_FOR", visitFor);
		intent.putExtra("VISIT_TYPE", visitType);
		startActivity(intent);
	}

	@Override
	protected void updateVisibility() {
		super.updateVisibility();
		// Each button depends on the same VIEW_VISIT permission, with its own feature check as the
		// flag.
		setViewVisibilityByPermissionAndFlag(distributorButton, Permission.VIEW_VISIT,
				FeatureAccess.isFeatureEnabled(this, AppFeature.DISTRIBUTOR));
		setViewVisibilityByPermissionAndFlag(customerButton, Permission.VIEW_VISIT,
				FeatureAccess.isFeatureEnabled(this, AppFeature.CUSTOMER));
		setViewVisibilityByPermissionAndFlag(projectButton, Permission.VIEW_VISIT,
				FeatureAccess.isFeatureEnabled(this, AppFeature.PROJECT));
	}

}
