package com.dalveno.generic.ui.notice;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import app.api.NoticeApi;
import app.common.ApiClientFactory;

import com.dalveno.generic.dto.microservice.NoticeDto;
import com.dalveno.generic.response.GenericMicroserviceResponse;
import com.dalveno.generic.ui.DalveNoBaseActivity;
import com.dalveno.lovello.R;

import java.util.ArrayList;
import java.util.List;

import exception.ValidationException;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import task.TokenRefresher;
import util.DateUtils;
import util.ValidationUtils;

/**
 * Lists the notices published to the user; a tapped notice shows its text.
 */
public class NoticeListActivity extends DalveNoBaseActivity {

    private List<NoticeDto> notices = new ArrayList<>();

    private ListView listView;
    private TextView noDataText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_list);
        initScreen();
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
        listView = findViewById(R.id.list);
        noDataText = findViewById(R.id.tv_no_data);
    }

    @Override
    protected void onInitViews() {
        super.onInitViews();
        listView.setOnItemClickListener(this::onNoticeClick);
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        Call<GenericMicroserviceResponse<List<NoticeDto>>> call = ApiClientFactory.createAuthenticatedService(this)
                .create(NoticeApi.class)
                .listNotices();
        showProgress();
        call.enqueue(new Callback<GenericMicroserviceResponse<List<NoticeDto>>>() {
            @Override
            public void onFailure(Call<GenericMicroserviceResponse<List<NoticeDto>>> call, Throwable t) {
                hideProgress();
                showDialogResource(R.string.dialog_title_error, R.string.common_network_error_message);
            }

            @Override
            public void onResponse(Call<GenericMicroserviceResponse<List<NoticeDto>>> call,
                                   Response<GenericMicroserviceResponse<List<NoticeDto>>> response) {
                hideProgress();
                if (response.code() == 401) {
                    TokenRefresher.refresh(context, true);
                    showDialogResource(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                    return;
                }
                handleNotices(response.body());
            }
        });
    }

    private void handleNotices(GenericMicroserviceResponse<List<NoticeDto>> response) {
        List<String> rows = new ArrayList<>();
        try {
            checkResponse(response);
            if (response.getData() == null) throw new ValidationException("List");
            notices = response.getData();
            for (NoticeDto notice : notices) {
                rows.add(getResources().getString(R.string.notice_list_row,
                        ValidationUtils.toSafeString(DateUtils.formatDate(notice.getPublishedAt())),
                        ValidationUtils.toSafeString(notice.getTitle())));
            }
        } catch (Exception e) {
            notices = new ArrayList<>();
            showDialogText(R.string.dialog_title_error, e.getMessage());
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        setViewVisible(noDataText, rows.isEmpty());
    }

    private void onNoticeClick(AdapterView<?> parent, View view, int position, long id) {
        NoticeDto notice = notices.get(position);
        showMessageDialog(notice.getTitle(), notice.getDescription());
    }
}
