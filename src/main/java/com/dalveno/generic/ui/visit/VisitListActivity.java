/*
 * Lists visits fetched from the server for a date range and approval status, and lets users
 * allowed to approve do so, or reject, for several pending visits at once. Intent extras set the
 * visit target (distributor, customer or project), an optional single record whose history is
 * shown, and whether only pending visits appear. initData sets the default status and a seven-day
 * range. loadVisits builds search criteria from these fields and sends them with Retrofit.
 * handleResponse stores the returned list in visits and rebuilds the count and adapter. Results
 * from the filter screen, the details screen and bulk approval each lead back to a reload.
 */
package com.dalveno.generic.ui.visit;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.visit.VisitListAdapter;
import app.api.VisitApi;
import approval.BulkApprovalPresenter;
import base.BaseActivity;
import app.common.ApiClientFactory;
import app.common.PermissionUtil;
import entity.Site;
import exception.ValidationException;
import enums.ApprovalStatus;
import enums.Permission;
import constant.VisitType;
import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;
import task.TokenRefresher;
import util.DateUtils;
import util.DialogUtils;
import util.ValidationUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.dalveno.generic.dto.BulkApprovalDTO;
import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.VisitDTO;
import com.dalveno.generic.response.VisitListResponse;
import com.dalveno.generic.response.VisitListResponseData;
import com.dalveno.lovello.R;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Set;

/**
 * Implements ResultListener so the BulkApprovalPresenter created in submitApproval can report back
 * through onResult.
 */
public class VisitListActivity extends BaseActivity implements ResultListener {

	/**
	 * Screen mode from the VISIT_TYPE extra, such as PENDING_VISIT_LIST or a VISIT_HISTORY_FROM_*
	 * value; it picks the starting approval filter and pending mode.
	 */
	private String visitType = "";
	private boolean fromHistory = false;
	/**
	 * True only for PENDING_VISIT_LIST; together with APPROVE_VISIT permission it turns on row
	 * checkboxes and the approve and reject controls.
	 */
	private boolean pendingOnly = false;

	// Filters
	private String visitFor;
	/**
	 * readIntentExtras sets at most one of these three, from the history mode that matches
	 * visitFor; a non-null one narrows the search to that record's id.
	 */
	private DistributorDTO distributor;
	private CustomerDTO customer;
	private Site project;

	private ListView visitListView;
	private VisitListAdapter visitAdapter;

	private EditText searchEditText;
	private ImageView filterImage;

	private LinearLayout approvalLayout;
	private TextView visitCountView;
	private CheckBox selectAllCheckBox;
	private Button approveButton;
	private Button rejectButton;

	private String approveStatus;
	private Calendar startDate;
	private Calendar endDate;
	/**
	 * Last list received from the server; it is null until the first response is handled, and
	 * updateCount treats null as zero.
	 */
	private List<? extends VisitDTO> visits;

	@Override
	protected void setContentLayout() {
		setContentView(R.layout.activity_visit_list);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void readIntentExtras() {
		super.readIntentExtras();
		// With no extras, visitFor stays null, visitType stays empty and no record is set, so the
		// search uses the ALL status for every target.
		Bundle data = getIntent().getExtras();
		if (data == null) {
			return;
		}

		visitFor = data.getString("VISIT_FOR", "");
		visitType = data.getString("VISIT_TYPE", "");
		// A history mode takes effect only when it matches visitFor. For example,
		// VISIT_FOR_CUSTOMER with VISIT_HISTORY_FROM_DISTRIBUTOR sets no record, and the search
		// covers all customer visits.
		if (ValidationUtils.isEqual(visitFor, VisitType.VISIT_FOR_DISTRIBUTOR.getName())) {
			if (ValidationUtils.isEqual(visitType, "VISIT_HISTORY_FROM_DISTRIBUTOR")) {
				distributor = (DistributorDTO) data.getSerializable("DISTRIBUTOR_DETAILS_KEY");
				fromHistory = true;
			}
		} else if (ValidationUtils.isEqual(visitFor, VisitType.VISIT_FOR_CUSTOMER.getName())) {
			if (ValidationUtils.isEqual(visitType, "VISIT_HISTORY_FROM_CUSTOMER")) {
				customer = (CustomerDTO) data.getSerializable("CUSTOMER_DETAILS_KEY");
				fromHistory = true;
			}
		} else if (ValidationUtils.isEqual(visitFor, VisitType.VISIT_FOR_PROJECT.getName())) {
			if (ValidationUtils.isEqual(visitType, "VISIT_HISTORY_FROM_PROJECT")) {
				project = (Site) data.getSerializable("site");
				fromHistory = true;
			}
		}
		// Independent of visitFor: PENDING_VISIT_LIST turns on pending mode for any target.
		if (ValidationUtils.isEqual(visitType, "PENDING_VISIT_LIST")) {
			pendingOnly = true;
		}
	}

	@Override
	protected void bindListeners() {
		super.bindListeners();

		selectAllCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// isPressed limits select-all to a real touch, so a change to the box made from
				// code without a touch does not check or clear every row.
				if (buttonView.isPressed()) {
					if (visitAdapter == null)
						return;
					visitAdapter.selectAll(isChecked);
				}
			}
		});

		visitListView.setOnItemClickListener((parent, view, position, id) -> {
			onItemClick(parent, view, position, id);
		});
		searchEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (visitAdapter == null) {
					return;
				}
				// Each keystroke filters the current adapter through its Filter; no new request
				// goes to the server.
				visitAdapter.getFilter().filter(s.toString());
			}

			@Override
			public void afterTextChanged(Editable s) {}
		});
		filterImage.setOnClickListener(v -> onFilterClick(v));
		approveButton.setOnClickListener(v -> onApproveClick(v));
		rejectButton.setOnClickListener(v -> onRejectClick(v));
	}

	@Override
	protected void loadData() {
		super.loadData();
		loadVisits();
	}

	@Override
	protected void initData() {
		super.initData();
		// Unknown or empty visit types stay at ALL. For example, APPROVED_VISIT_LIST makes
		// approveStatus the enum name APPROVED.
		ApprovalStatus status = ApprovalStatus.ALL;
		if (ValidationUtils.isEqualIgnoreCase(visitType, "PENDING_VISIT_LIST"))
			status = ApprovalStatus.PENDING;
		else if (ValidationUtils.isEqualIgnoreCase(visitType, "APPROVED_VISIT_LIST"))
			status = ApprovalStatus.APPROVED;
		else if (ValidationUtils.isEqualIgnoreCase(visitType, "REJECTED_VISIT_LIST"))
			status = ApprovalStatus.REJECTED;
		else if (ValidationUtils.isEqualIgnoreCase(visitType, "VISIT_HISTORY_FROM_REPORT"))
			status = ApprovalStatus.ALL;
		else if (ValidationUtils.isEqualIgnoreCase(visitType, "VISIT_HISTORY_FROM_DISTRIBUTOR"))
			status = ApprovalStatus.ALL;
		else if (ValidationUtils.isEqualIgnoreCase(visitType, "VISIT_HISTORY_FROM_CUSTOMER"))
			status = ApprovalStatus.ALL;
		else if (ValidationUtils.isEqualIgnoreCase(visitType, "VISIT_HISTORY_FROM_PROJECT"))
			status = ApprovalStatus.ALL;

		approveStatus = status.name();
		// The default range runs from seven calendar days before now up to now, with both ends
		// keeping the current time of day.
		startDate = Calendar.getInstance();
		endDate = Calendar.getInstance();
		startDate.add(Calendar.DATE, -7);
	}

	@Override
	protected void bindViews() {
		super.bindViews();
		visitListView = findViewById(R.id.list_visit);
		searchEditText = findViewById(R.id.et_search);
		filterImage = findViewById(R.id.iv_filter);
		approvalLayout = findViewById(R.id.ll_approval);
		visitCountView = findViewById(R.id.tv_visit_count);
		selectAllCheckBox = findViewById(R.id.cb_visit_select_all);
		approveButton = findViewById(R.id.btn_approve);
		rejectButton = findViewById(R.id.btn_reject);
	}

	@Override
	public void onResult(TaskResult result) {
		if (result == null)
			return;
		// Only results tagged with BulkApprovalPresenter's request code are handled. An
		// EmptyResult counts as failure: the thrown exception skips the success dialog and the
		// reload, and the stack trace is only logged.
		if (ValidationUtils.isEqual(result.getTag(), BulkApprovalPresenter.requestCode)) {
			try {
				Object resultObj = result.getResult();
				if (resultObj instanceof EmptyResult) {
					throw new Exception();
				}
				DialogUtils.showDialog(this, R.string.dialog_title_success, R.string.operation_successful);
				loadVisits();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void updateViews() {
		super.updateViews();
		updateAdapter();
		updateCount();
	}

	@Override
	protected void updateVisibility() {
		super.updateVisibility();
		// Both approval views are driven by the APPROVE_VISIT permission and the pendingOnly flag;
		// updateCount can still hide the select-all box when the list is empty.
		setViewVisibilityByPermissionAndFlag(approvalLayout, Permission.APPROVE_VISIT, pendingOnly);
		setViewVisibilityByPermissionAndFlag(selectAllCheckBox, Permission.APPROVE_VISIT, pendingOnly);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Code 2003 comes from openDetails; it reaches the reload at the end only when the details
		// screen returns ACTION_OCCURRED set to true.
		if (requestCode == 2003) {
			if (resultCode != RESULT_OK || data == null) {
				return;
			}
			Bundle extras = data.getExtras();
			if (extras == null || !extras.getBoolean("ACTION_OCCURRED", false)) {
				return;
			}
		} else if (requestCode == 1001) {
			if (resultCode != RESULT_OK || data == null) {
				return;
			}
			Bundle extras = data.getExtras();
			if (extras == null) {
				return;
			}
			approveStatus = extras.getString("FILTER_APPROVE_STATUS");
			startDate = (Calendar) extras.getSerializable("FILTER_START_DATE");
			endDate = (Calendar) extras.getSerializable("FILTER_END_DATE");
		} else if (requestCode == 2002) {
			if (resultCode != RESULT_OK || data == null) {
				return;
			}
			Bundle extras = data.getExtras();
			if (extras == null) {
				return;
			}
			String command = extras.getString("COMMAND");
			if (ValidationUtils.isEqualIgnoreCase(command, "REFRESH")) {
				loadData();
			}
			if (extras.getBoolean("VISIT_NOT_STARTED", false)) {
				finish();
			}
			return;
		} else {
			// Any other request code is ignored.
			return;
		}
		// Reached only by 2003 with ACTION_OCCURRED and by 1001 with non-null extras.
		loadData();
	}

	private void openDetails(int position) {
		if (visitAdapter == null) {
			return;
		}
		Intent intent = new Intent(this, VisitDetailsActivity.class);
		intent.putExtra("VISIT_FOR", visitFor);
		// The item comes from the adapter, the same source the list view shows, rather than from
		// visits.
		VisitDTO visitDetails = visitAdapter.getItem(position);
		intent.putExtra("VISIT_DETAILS_KEY", visitDetails);
		startActivityForResult(intent, 2003);
	}

	private void openFilter() {
		Intent intent = new Intent(this, VisitListFilterActivity.class);
		// The current filter goes out so the filter screen can open with it preselected; the
		// chosen values come back under 1001.
		intent.putExtra("FILTER_APPROVE_STATUS", approveStatus);
		intent.putExtra("FILTER_START_DATE", startDate);
		intent.putExtra("FILTER_END_DATE", endDate);
		startActivityForResult(intent, 1001);
	}

	private void approveAll() {
		submitApproval(true);
	}

	private void rejectAll() {
		submitApproval(false);
	}

	/** Handles the visit list response */
	private void handleResponse(VisitListResponse visitListResponse) {
		try {
			// An exception from checkResponse, missing data or a null content list ends in an
			// error dialog with its message, and visits is left unchanged.
			checkResponse(visitListResponse);
			VisitListResponseData responseData = visitListResponse.getData();
			if (responseData == null)
				throw new ValidationException("Data");
			List<VisitDTO> visits = responseData.getContent();
			if (visits == null)
				throw new ValidationException("No Data");
			// An empty list still replaces visits after the no-data dialog, so the list on screen
			// is cleared.
			if (visits.size() == 0) {
				showDialogResource(R.string.dialog_title_success, R.string.common_no_data);
			}
			this.visits = visits;
			updateCount();
			updateAdapter();
		} catch (Exception e) {
			showDialogText(R.string.dialog_title_error, e.getMessage());
		}
	}

	/** Handles click event on visit list */
	private void onItemClick(AdapterView parent, View view, int position, long id) {
		openDetails(position);
	}

	/** Handles click event on filter button */
	private void onFilterClick(View view) {
		openFilter();
	}

	/** Handles click event on approve button */
	private void onApproveClick(View view) {
		approveAll();
	}

	/** Handles click event on reject button */
	private void onRejectClick(View view) {
		rejectAll();
	}

	/** Updates the count of visit */
	private void updateCount() {
		// The select-all box shows only in pending mode with at least one visit. For example, 5
		// pending visits show it with the count 5, and 0 visits hide it.
		Integer count = 0;
		if (visits != null)
			count = visits.size();

		if (count == 0 || !pendingOnly) {
			selectAllCheckBox.setVisibility(View.GONE);
		} else {
			selectAllCheckBox.setVisibility(View.VISIBLE);
		}
		visitCountView.setText(String.valueOf(count));
	}

	/** Updates the list adapter */
	private void updateAdapter() {
		// A new adapter is built on every call; its third argument turns on row checkboxes only
		// for users with approval permission in pending mode.
		if (PermissionUtil.hasPermission(this, Permission.APPROVE_VISIT) && pendingOnly) {
			visitAdapter = new VisitListAdapter(this, visits, true);
		} else {
			visitAdapter = new VisitListAdapter(this, visits, false);
		}
		visitListView.setAdapter(visitAdapter);
	}

	/** Loads visits */
	private void loadVisits() {
		// The criteria combine approveStatus, visitFor, the single record id if one is set, and
		// the date range formatted by DateUtils.
		VisitApi visitApi = ApiClientFactory.createDefaultApiService(this).create(VisitApi.class);

		SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
		searchCriteria.setApproveFilter(approveStatus);
		searchCriteria.setVisitFor(visitFor);
		if (distributor != null) {
			searchCriteria.setDistributorId(distributor.getId());
		}
		if (customer != null) {
			searchCriteria.setCustomerId(customer.getId());
		}
		if (project != null) {
			searchCriteria.setProjectId(project.getId());
		}
		searchCriteria.setFromDate(DateUtils.formatDate(startDate));
		searchCriteria.setToDate(DateUtils.formatDate(endDate));
		Call<VisitListResponse> call = visitApi.listVisits(searchCriteria);
		showProgress();
		// Both callbacks call hideProgress first, so the progress indicator closes on every
		// outcome.
		call.enqueue(new Callback<VisitListResponse>() {
			@Override
			public void onFailure(Call<VisitListResponse> call, Throwable t) {
				hideProgress();
				// This is a network error
				DialogUtils.showDialog(VisitListActivity.this, R.string.dialog_title_error,
						R.string.common_network_error_message);
			}

			@Override
			public void onResponse(Call<VisitListResponse> call, Response<VisitListResponse> response) {
				hideProgress();
				// On 401 the token is refreshed and a dialog reports it. The list is not requested
				// again here.
				if (response.code() == 401) {
					try {
						TokenRefresher.refresh(VisitListActivity.this.context, true);
						showDialogResource(R.string.dialog_title_error, R.string.common_refresh_token_updated);
					} catch (Exception ex) {
						ex.printStackTrace();
						DialogUtils.showDialog(VisitListActivity.this, R.string.dialog_title_error, ex.getMessage());
					}
					return;
				} else if (response.isSuccessful() || response.body() != null) {
					handleResponse(response.body());
					return;
				}
				// The error body is read as a visit list response so handleResponse can show the
				// server's message. If it cannot be parsed, the failure is logged and shown in the error
				// dialog.
				try {
					String errorJSON = response.errorBody().string();
					VisitListResponse data = new ObjectMapper().readValue(errorJSON, VisitListResponse.class);
					handleResponse(data);
				} catch (Exception e) {
					e.printStackTrace();
					showDialogText(R.string.dialog_title_error, e.getMessage());
				}
			}
		});
	}

	/** Submits visit approval/rejection */
	private void submitApproval(boolean approve) {
		// Ids come from the adapter's checked rows, and a null set sends nothing. The presenter
		// reports back through onResult, which reloads on success.
		Set<Long> checkedIds = visitAdapter.getCheckedIds();
		if (checkedIds == null)
			return;

		BulkApprovalDTO dto = new BulkApprovalDTO();
		dto.setIdList(new ArrayList<>(checkedIds));
		dto.setIsApproved(approve);
		BulkApprovalPresenter presenter = new BulkApprovalPresenter(this, this);
		presenter.approveBulk(dto);
	}
}
