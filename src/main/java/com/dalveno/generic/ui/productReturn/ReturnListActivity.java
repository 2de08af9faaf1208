package com.dalveno.generic.ui.productReturn;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import app.common.ResultListener;
import app.dalveno.criteria.CustomerDistributorTextCriteria;
import app.returns.ReturnedProductListLoader;

import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.ReturnedProductDTO;
import com.dalveno.generic.ui.DalveNoBaseActivity;
import com.dalveno.lovello.R;

import java.util.ArrayList;
import java.util.List;

import enums.ApprovalStatus;
import task.TaskResult;
import util.DialogUtils;
import util.ValidationUtils;

/**
 * Lists the products returned by distributors, as ReturnedProductListLoader reads them: those of
 * DISTRIBUTOR_DETAILS_KEY when given, and only the pending ones when TYPE is PENDING_RETURN_LIST.
 */
public class ReturnListActivity extends DalveNoBaseActivity implements ResultListener {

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
        CustomerDistributorTextCriteria criteria = new CustomerDistributorTextCriteria();
        criteria.setDistributor(distributor);
        if (ValidationUtils.isEqual(type, "PENDING_RETURN_LIST")) {
            criteria.setCode(ApprovalStatus.PENDING.getName());
        }
        ReturnedProductListLoader loader = new ReturnedProductListLoader(this, this);
        loader.setFilter(criteria);
        loader.execute();
    }

    @Override
    public void onResult(TaskResult result) {
        if (result == null || !ValidationUtils.isEqual(result.getTag(), ReturnedProductListLoader.taskId)) return;
        List<String> rows = new ArrayList<>();
        if (result.getResult() instanceof List) {
            for (ReturnedProductDTO item : (List<ReturnedProductDTO>) result.getResult()) {
                rows.add(getResources().getString(R.string.return_list_row,
                        item.getProduct() != null ? item.getProduct().getName() : "",
                        item.getDistributor() != null ? item.getDistributor().getName() : "",
                        DialogUtils.formatNumber(this, item.getQuantity())));
            }
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        setViewVisible(noDataText, rows.isEmpty());
    }
}
