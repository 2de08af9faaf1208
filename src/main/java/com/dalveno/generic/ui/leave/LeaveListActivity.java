package com.dalveno.generic.ui.leave;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import app.api.UserLeaveApi;
import app.common.ApiClientFactory;
import app.common.AppSessionHelper;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.UserLeaveDTO;
import com.dalveno.generic.response.UserLeaveListResponse;
import com.dalveno.generic.response.UserLeaveListResponseData;
import com.dalveno.generic.ui.DalveNoBaseActivity;
import com.dalveno.lovello.R;

import java.util.ArrayList;
import java.util.List;

import enums.ApprovalStatus;
import exception.ValidationException;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import task.TokenRefresher;
import util.DateUtils;
import util.DialogUtils;
import util.ValidationUtils;

/**
 * Lists leaves. TYPE FIELD_FORCE_LEAVE_LIST shows the pending leaves of the field force; any other
 * type shows the signed-in user's own leaves.
 */
public class LeaveListActivity extends DalveNoBaseActivity {

    private String type;

    private ListView listView;
    private TextView noDataText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_list);
        initScreen();
    }

    @Override
    protected void onPreInit() {
        super.onPreInit();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            type = extras.getString("TYPE");
        }
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
        listView = findViewById(R.id.list);
        noDataText = findViewById(R.id.tv_no_data);
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        if (ValidationUtils.isEqual(type, "FIELD_FORCE_LEAVE_LIST")) {
            criteria.setSubordinatesOnly(true);
            criteria.setApproveFilter(ApprovalStatus.PENDING.getName());
        } else {
            criteria.setUserId(AppSessionHelper.getUserId(this));
        }
        Call<UserLeaveListResponse> call = ApiClientFactory.createApiService(this)
                .create(UserLeaveApi.class)
                .listUserLeaves(criteria);
        showProgress();
        call.enqueue(new Callback<UserLeaveListResponse>() {
            @Override
            public void onFailure(Call<UserLeaveListResponse> call, Throwable t) {
                hideProgress();
                showDialogResource(R.string.dialog_title_error, R.string.common_network_error_message);
            }

            @Override
            public void onResponse(Call<UserLeaveListResponse> call, Response<UserLeaveListResponse> response) {
                hideProgress();
                if (response.code() == 401) {
                    TokenRefresher.refresh(context, true);
                    showDialogResource(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                    return;
                }
                handleLeaves(response.body());
            }
        });
    }

    private void handleLeaves(UserLeaveListResponse response) {
        List<String> rows = new ArrayList<>();
        try {
            checkResponse(response);
            UserLeaveListResponseData data = response.getData();
            if (data == null) throw new ValidationException("Data");
            if (data.getContent() == null) throw new ValidationException("List");
            for (UserLeaveDTO item : data.getContent()) {
                rows.add(getResources().getString(R.string.leave_list_row,
                        ValidationUtils.toSafeString(item.getLeaveType()),
                        DateUtils.formatDate(item.getFromDate()),
                        DateUtils.formatDate(item.getToDate()),
                        DialogUtils.getApprovalLabel(this, item.getIsApproved())));
            }
        } catch (Exception e) {
            showDialogText(R.string.dialog_title_error, e.getMessage());
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        setViewVisible(noDataText, rows.isEmpty());
    }
}
