package com.dalveno.generic.ui.requisition;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import app.api.SampleRequisitionApi;
import app.common.ApiClientFactory;
import app.dao.ProductRepository;

import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.dto.SampleRequisitionDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.ui.DalveNoBaseActivity;
import com.dalveno.lovello.R;

import java.util.ArrayList;
import java.util.List;

import entity.Site;
import exception.ValidationException;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import task.TokenRefresher;
import util.ValidationUtils;

/**
 * Requests a quantity of one product as samples, for DISTRIBUTOR_DETAILS_KEY or, with
 * IS_FOR_PROJECT, for the project "site". On success the caller gets RESULT_OK with REFRESH.
 */
public class SampleRequisitionAddActivity extends DalveNoBaseActivity {

    private DistributorDTO distributor;
    private Site project;
    private boolean forProject;
    private List<ProductDTO> products = new ArrayList<>();

    private Spinner productSpinner;
    private EditText quantityEdit;
    private EditText remarksEdit;
    private Button submitButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sample_requisition_add);
        initScreen();
    }

    @Override
    protected void onPreInit() {
        super.onPreInit();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            distributor = (DistributorDTO) extras.getSerializable("DISTRIBUTOR_DETAILS_KEY");
            project = (Site) extras.getSerializable("site");
            forProject = extras.getBoolean("IS_FOR_PROJECT", false);
        }
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
        productSpinner = findViewById(R.id.spinner_product);
        quantityEdit = findViewById(R.id.et_quantity);
        remarksEdit = findViewById(R.id.et_remarks);
        submitButton = findViewById(R.id.btn_submit);
    }

    @Override
    protected void onInitViews() {
        super.onInitViews();
        submitButton.setOnClickListener(this::onSubmitClick);
    }

    @Override
    protected void onInitData() {
        super.onInitData();
        products = new ProductRepository(this).getAll();
        List<String> names = new ArrayList<>();
        for (ProductDTO product : products) {
            names.add(product.getName());
        }
        productSpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, names));
    }

    private void onSubmitClick(View view) {
        int position = productSpinner.getSelectedItemPosition();
        if (position < 0 || position >= products.size()) {
            showToastResource(R.string.order_add_validation_product);
            return;
        }
        Double quantity = null;
        try {
            quantity = Double.valueOf(quantityEdit.getText().toString());
        } catch (NumberFormatException e) {
            // stays null and is reported below
        }
        if (quantity == null || quantity <= 0) {
            showToastResource(R.string.return_validation_quantity);
            return;
        }
        SampleRequisitionDTO requisition = new SampleRequisitionDTO();
        requisition.setProduct(products.get(position));
        requisition.setQuantity(quantity);
        requisition.setRemarks(ValidationUtils.normalize(remarksEdit.getText().toString()));
        SampleRequisitionApi api = ApiClientFactory.createApiService(this).create(SampleRequisitionApi.class);
        Call<BaseAddResponse> call;
        if (forProject) {
            requisition.setProjectId(project != null ? project.getId() : null);
            call = api.addProjectSampleRequisition(requisition);
        } else {
            requisition.setDistributor(distributor);
            call = api.addDistributorSampleRequisition(requisition);
        }
        showProgress();
        call.enqueue(new Callback<BaseAddResponse>() {
            @Override
            public void onFailure(Call<BaseAddResponse> call, Throwable t) {
                hideProgress();
                showDialogResource(R.string.dialog_title_error, R.string.common_network_error_message);
            }

            @Override
            public void onResponse(Call<BaseAddResponse> call, Response<BaseAddResponse> response) {
                hideProgress();
                if (response.code() == 401) {
                    TokenRefresher.refresh(context, true);
                    showDialogResource(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                    return;
                }
                try {
                    checkResponse(response.body());
                    if (response.body().getData() == null || response.body().getData().getId() == null) {
                        throw new ValidationException("Id");
                    }
                    showRefreshDialogResource(R.string.dialog_title_success, R.string.sample_requisition_add_success);
                } catch (Exception e) {
                    showDialogText(R.string.dialog_title_error, e.getMessage());
                }
            }
        });
    }
}
