/*
 * Filter screen for the visit list. It receives the current approval status and date range, shows
 * the status in a spinner and the dates in a date-range fragment, and returns the chosen values
 * with RESULT_OK. The fragment reports changes through onDateRangeSelected, which replaces
 * startDate and endDate. onDone maps the spinner position back through statusList to the status
 * name it returns.
 */
package com.dalveno.generic.ui.visit;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import base.BaseFilterActivity;
import enums.ApprovalStatus;
import util.DialogUtils;
import util.ValidationUtils;

import com.dalveno.generic.ui.fragment.filter.FilterDateRangeFragment;
import com.dalveno.lovello.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class VisitListFilterActivity extends BaseFilterActivity implements FilterDateRangeFragment.DateRangeListener {

	private Spinner statusSpinner;
	private List<ApprovalStatus> statusList;
	private String selectedStatus;
	private Calendar startDate;
	private Calendar endDate;

	private FilterDateRangeFragment dateRangeFragment;

	@Override
	protected void setContentLayout() {
		setContentView(R.layout.activity_visit_list_filter);
	}

	@Override
	protected void onDone() {
		Intent intent = new Intent();
		// The status extra is added only for a position inside statusList; otherwise the result
		// carries no status. The dates are always sent, changed or not.
		if (statusSpinner != null) {
			int position = statusSpinner.getSelectedItemPosition();
			if (ValidationUtils.isNotEmpty(statusList) && position >= 0 && position < statusList.size()) {
				String apiStatus = statusList.get(position).getName();
				intent.putExtra("FILTER_APPROVE_STATUS", apiStatus);
			}
		}
		intent.putExtra("FILTER_START_DATE", startDate);
		intent.putExtra("FILTER_END_DATE", endDate);
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	protected void readIntentExtras() {
		super.readIntentExtras();
		Bundle data = getIntent().getExtras();
		if (data == null) {
			return;
		}
		selectedStatus = data.getString("FILTER_APPROVE_STATUS");
		// These start as the caller's values and are replaced only when the date-range fragment
		// reports a new selection.
		startDate = (Calendar) data.getSerializable("FILTER_START_DATE");
		endDate = (Calendar) data.getSerializable("FILTER_END_DATE");
	}

	@Override
	protected void loadData() {
		super.loadData();
		if (dateRangeFragment != null) {
			dateRangeFragment.setDateRange(startDate, endDate);
		}
	}

	@Override
	protected void initData() {
		super.initData();
		// This order sets the spinner positions. onDone maps the selected position back through
		// this list, so both must stay aligned.
		this.statusList = new ArrayList<>();
		statusList.add(ApprovalStatus.ALL);
		statusList.add(ApprovalStatus.PENDING);
		statusList.add(ApprovalStatus.APPROVED);
		statusList.add(ApprovalStatus.REJECTED);
	}

	@Override
	protected void bindViews() {
		super.bindViews();
		statusSpinner = findViewById(R.id.spinner_approve_status);
		dateRangeFragment = (FilterDateRangeFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_filter_date_range);
	}

	@Override
	protected void updateViews() {
		super.updateViews();
		populateSpinner();
	}

	private void populateSpinner() {
		// The spinner shows display labels while selection is matched on names; both lists come
		// from the same statusList, so positions line up.
		List<String> fullList = ApprovalStatus.getDisplayList(statusList);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_dropdown_item, fullList);
		statusSpinner.setAdapter(adapter);
		List<String> statusNameList = ApprovalStatus.getNameList(statusList);
		// The incoming selectedStatus is looked up among the status names. For example, the name
		// of PENDING selects position 1.
		int index = DialogUtils.indexOf(statusNameList, selectedStatus);
		statusSpinner.setSelection(index);
	}

	@Override
	public void onDateRangeSelected(Calendar fromDate, Calendar toDate) {
		// The dates are only stored here and are returned when onDone runs.
		this.startDate = fromDate;
		this.endDate = toDate;
	}

}
