package com.dalveno.generic.ui.productReturn;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import app.api.DistributorReturnApi;
import app.common.ApiClientFactory;

import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.DistributorReturnDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.DistributorReturnListResponse;
import com.dalveno.generic.response.DistributorReturnListResponseData;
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
 * Lists distributor returns: those of DISTRIBUTOR_DETAILS_KEY when given, and only the pending
 * ones when TYPE is PENDING_RETURN_LIST.
 */
public class ReturnListActivity extends DalveNoBaseActivity {

    private String type;
    private DistributorDTO distributor;

    private ListView listView;
    private TextView noDataText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_return_list);
        initScreen();
    }

    @Override
    protected void onPreInit() {
        super.onPreInit();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            type = extras.getString("TYPE");
            distributor = (DistributorDTO) extras.getSerializable("DISTRIBUTOR_DETAILS_KEY");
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
        if (distributor != null) {
            criteria.setDistributorId(distributor.getId());
        }
        if (ValidationUtils.isEqual(type, "PENDING_RETURN_LIST")) {
            criteria.setApproveFilter(ApprovalStatus.PENDING.getName());
        }
        Call<DistributorReturnListResponse> call = ApiClientFactory.createApiService(this)
                .create(DistributorReturnApi.class)
                .listDistributorReturns(criteria);
        showProgress();
        call.enqueue(new Callback<DistributorReturnListResponse>() {
            @Override
            public void onFailure(Call<DistributorReturnListResponse> call, Throwable t) {
                hideProgress();
                showDialogResource(R.string.dialog_title_error, R.string.common_network_error_message);
            }

            @Override
            public void onResponse(Call<DistributorReturnListResponse> call, Response<DistributorReturnListResponse> response) {
                hideProgress();
                if (response.code() == 401) {
                    TokenRefresher.refresh(context, true);
                    showDialogResource(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                    return;
                }
                handleReturns(response.body());
            }
        });
    }

    private void handleReturns(DistributorReturnListResponse response) {
        List<String> rows = new ArrayList<>();
        try {
            checkResponse(response);
            DistributorReturnListResponseData data = response.getData();
            if (data == null) throw new ValidationException("Data");
            if (data.getContent() == null) throw new ValidationException("List");
            for (DistributorReturnDTO item : data.getContent()) {
                rows.add(getResources().getString(R.string.return_list_row,
                        DateUtils.formatDate(item.getCreatedAt()),
                        item.getDistributor() != null ? item.getDistributor().getName() : "",
                        DialogUtils.formatAmount(this, item.getAmount()),
                        DialogUtils.getApprovalLabel(this, item.getIsApproved())));
            }
        } catch (Exception e) {
            showDialogText(R.string.dialog_title_error, e.getMessage());
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        setViewVisible(noDataText, rows.isEmpty());
    }
}
