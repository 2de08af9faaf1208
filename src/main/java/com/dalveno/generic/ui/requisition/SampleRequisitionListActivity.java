package com.dalveno.generic.ui.requisition;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import app.api.SampleRequisitionApi;
import app.common.ApiClientFactory;

import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.SampleRequisitionDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.SampleRequisitionListResponse;
import com.dalveno.generic.response.SampleRequisitionListResponseData;
import com.dalveno.generic.ui.DalveNoBaseActivity;
import com.dalveno.lovello.R;

import java.util.ArrayList;
import java.util.List;

import entity.Site;
import enums.ApprovalStatus;
import exception.ValidationException;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import task.TokenRefresher;
import util.DateUtils;
import util.DialogUtils;

/**
 * Lists sample requisitions: those of DISTRIBUTOR_DETAILS_KEY or of the project "site" when given,
 * and only the pending ones when REQUISITION_HISTORY_FROM_PENDING is set.
 */
public class SampleRequisitionListActivity extends DalveNoBaseActivity {

    private DistributorDTO distributor;
    private Site project;
    private boolean pendingOnly;

    private ListView listView;
    private TextView noDataText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sample_requisition_list);
        initScreen();
    }

    @Override
    protected void onPreInit() {
        super.onPreInit();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            distributor = (DistributorDTO) extras.getSerializable("DISTRIBUTOR_DETAILS_KEY");
            project = (Site) extras.getSerializable("site");
            pendingOnly = extras.getBoolean("REQUISITION_HISTORY_FROM_PENDING", false);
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
        if (project != null) {
            criteria.setProjectId(project.getId());
        }
        if (pendingOnly) {
            criteria.setApproveFilter(ApprovalStatus.PENDING.getName());
        }
        Call<SampleRequisitionListResponse> call = ApiClientFactory.createApiService(this)
                .create(SampleRequisitionApi.class)
                .listSampleRequisitions(criteria);
        showProgress();
        call.enqueue(new Callback<SampleRequisitionListResponse>() {
            @Override
            public void onFailure(Call<SampleRequisitionListResponse> call, Throwable t) {
                hideProgress();
                showDialogResource(R.string.dialog_title_error, R.string.common_network_error_message);
            }

            @Override
            public void onResponse(Call<SampleRequisitionListResponse> call, Response<SampleRequisitionListResponse> response) {
                hideProgress();
                if (response.code() == 401) {
                    TokenRefresher.refresh(context, true);
                    showDialogResource(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                    return;
                }
                handleRequisitions(response.body());
            }
        });
    }

    private void handleRequisitions(SampleRequisitionListResponse response) {
        List<String> rows = new ArrayList<>();
        try {
            checkResponse(response);
            SampleRequisitionListResponseData data = response.getData();
            if (data == null) throw new ValidationException("Data");
            if (data.getContent() == null) throw new ValidationException("List");
            for (SampleRequisitionDTO item : data.getContent()) {
                rows.add(getResources().getString(R.string.sample_requisition_list_row,
                        DateUtils.formatDate(item.getCreatedAt()),
                        item.getProduct() != null ? item.getProduct().getName() : "",
                        DialogUtils.formatNumber(this, item.getQuantity()),
                        DialogUtils.getApprovalLabel(this, item.getIsApproved())));
            }
        } catch (Exception e) {
            showDialogText(R.string.dialog_title_error, e.getMessage());
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        setViewVisible(noDataText, rows.isEmpty());
    }
}
