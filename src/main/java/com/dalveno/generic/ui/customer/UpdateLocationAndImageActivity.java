package com.dalveno.generic.ui.customer;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import api.DistributorApi;
import app.common.ApiClientFactory;
import app.common.PhotoManager;
import app.common.PhotoManagerListener;

import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.ui.DalveNoBaseActivity;
import com.dalveno.lovello.R;
import com.google.android.gms.location.LocationServices;

import exception.ValidationException;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import task.TokenRefresher;
import util.ValidationUtils;

/**
 * Sets the location and the shop image of DISTRIBUTOR_DETAILS_KEY (COMMAND
 * UPDATE_DISTRIBUTOR_LOCATION_AND_IMAGE): the device's last known location and a photo taken
 * here. On success the caller gets RESULT_OK with REFRESH.
 */
public class UpdateLocationAndImageActivity extends DalveNoBaseActivity implements PhotoManagerListener {

    private DistributorDTO distributor;
    private Double latitude;
    private Double longitude;
    private String image;
    private PhotoManager photoManager;

    private TextView locationText;
    private ImageView shopImage;
    private Button captureButton;
    private Button submitButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_location_and_image);
        initScreen();
    }

    @Override
    protected void onPreInit() {
        super.onPreInit();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            distributor = (DistributorDTO) extras.getSerializable("DISTRIBUTOR_DETAILS_KEY");
        }
        photoManager = new PhotoManager(this, this);
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
        locationText = findViewById(R.id.tv_location);
        shopImage = findViewById(R.id.iv_shop);
        captureButton = findViewById(R.id.btn_capture);
        submitButton = findViewById(R.id.btn_submit);
    }

    @Override
    protected void onInitViews() {
        super.onInitViews();
        captureButton.setOnClickListener(this::onCaptureClick);
        submitButton.setOnClickListener(this::onSubmitClick);
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationServices.getFusedLocationProviderClient(this)
                    .getLastLocation()
                    .addOnSuccessListener(this::onLocation);
        }
    }

    private void onLocation(Location location) {
        if (location == null) {
            return;
        }
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        locationText.setText(getResources().getString(R.string.update_location_tv, latitude, longitude));
    }

    private void onCaptureClick(View view) {
        photoManager.capturePhoto();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 901 && resultCode == RESULT_OK) {
            photoManager.processCapturedImage();
        }
    }

    @Override
    public void onBitmapReady(Bitmap photo) {
        shopImage.setImageBitmap(photo);
    }

    @Override
    public void onImageEncoded(String encodedImage, String mimeType, String fileName) {
        image = encodedImage;
    }

    private void onSubmitClick(View view) {
        if (ValidationUtils.isEmptyLocation(latitude, longitude)) {
            showToastResource(R.string.user_attendance_location_validation);
            return;
        }
        if (ValidationUtils.isEmpty(image)) {
            showToastResource(R.string.customer_validation_image);
            return;
        }
        if (distributor == null) {
            return;
        }
        distributor.setLatitude(latitude);
        distributor.setLongitude(longitude);
        distributor.setImage(image);
        Call<BaseAddResponse> call = ApiClientFactory.createApiService(this)
                .create(DistributorApi.class)
                .updateLocationAndImage(distributor);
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
                    showRefreshDialogResource(R.string.dialog_title_success, R.string.update_location_success);
                } catch (Exception e) {
                    showDialogText(R.string.dialog_title_error, e.getMessage());
                }
            }
        });
    }
}
