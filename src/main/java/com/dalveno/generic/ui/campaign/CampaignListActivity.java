package com.dalveno.generic.ui.campaign;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import app.campaign.CampaignListTask;
import app.common.ResultListener;

import com.dalveno.generic.dto.CampaignDTO;
import com.dalveno.generic.ui.DalveNoBaseActivity;
import com.dalveno.lovello.R;

import java.util.ArrayList;
import java.util.List;

import task.EmptyResult;
import task.TaskResult;
import util.ValidationUtils;

/**
 * Lists the running campaigns with the number of offers each holds.
 */
public class CampaignListActivity extends DalveNoBaseActivity implements ResultListener {

    private boolean isPrimary;
    private boolean forDealerOrder;

    private ListView listView;
    private TextView noDataText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_campaign_list);
        initScreen();
    }

    @Override
    protected void onPreInit() {
        super.onPreInit();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            isPrimary = extras.getBoolean("IS_PRIMARY", false);
            forDealerOrder = extras.getBoolean("FOR_DEALER_ORDER", false);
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
        new CampaignListTask(this, this).execute();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onResult(TaskResult taskResult) {
        if (taskResult == null || !ValidationUtils.isEqual(taskResult.getTag(), CampaignListTask.requestCode)) {
            return;
        }
        List<String> rows = new ArrayList<>();
        if (!(taskResult.getResult() instanceof EmptyResult)) {
            List<CampaignDTO> campaigns = (List<CampaignDTO>) taskResult.getResult();
            for (CampaignDTO campaign : campaigns) {
                if (campaign == null) continue;
                rows.add(getResources().getString(R.string.campaign_list_row, campaign.getName(),
                        ValidationUtils.size(campaign.getOrderOfferList())));
            }
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        setViewVisible(noDataText, rows.isEmpty());
    }
}
