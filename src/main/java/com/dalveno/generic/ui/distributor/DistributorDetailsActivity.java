package com.dalveno.generic.ui.distributor;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import adapter.MenuAdapter;

import api.DistributorApi;

import distributor.DistributorBalanceLoader;

import base.BaseActivity;

import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;
import task.TokenRefresher;

import com.dalveno.generic.dto.ApproveDTO;
import com.dalveno.generic.dto.BaseEntityDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.DistributorTypeDTO;
import com.dalveno.generic.dto.EngagementDTO;
import com.dalveno.generic.dto.LocationDTO;
import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.response.DistributorBalanceResponseData;
import com.dalveno.generic.response.DistributorDetailsResponse;
import com.dalveno.generic.response.DistributorDetailsResponseData;
import com.dalveno.generic.service.AudioRecordingService;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.customer.CustomerDetailsActivity;
import com.dalveno.generic.ui.customer.CustomerListActivity;
import com.dalveno.generic.ui.customer.UpdateLocationAndImageActivity;
import com.dalveno.generic.ui.visit.VisitListActivity;
import com.dalveno.generic.ui.order.OrderListActivity;
import com.dalveno.generic.ui.payment.PaymentAddActivity;
import com.dalveno.generic.ui.payment.PaymentListActivity;
import com.dalveno.generic.ui.productReturn.ReturnAddActivity;
import com.dalveno.generic.ui.productReturn.ReturnListActivity;
import com.dalveno.generic.ui.productReturn.SerialWiseReturnAddActivity;
import com.dalveno.generic.ui.requisition.SampleRequisitionAddActivity;
import com.dalveno.generic.ui.requisition.SampleRequisitionListActivity;
import com.dalveno.generic.ui.stock.ProductSerialBasedStockListActivity;
import com.dalveno.generic.ui.stock.StockAdjustActivity;
import com.dalveno.generic.ui.stock.StockListActivity;
import com.dalveno.generic.ui.stock.StockSetActivity;
import com.dalveno.generic.ui.transaction.AccountTransactionListActivity;
import com.dalveno.generic.ui.visit.VisitAddActivity;
import com.dalveno.generic.workmanager.VisitWorker;
import com.dalveno.lovello.R;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import enums.AchievementViewKey;
import enums.Permission;
import enums.RecordingState;
import constant.VisitType;

import app.dao.CustomerRepository;
import app.dao.DistributorRepository;
import app.dao.OfflineEngagementRepository;

import engagement.AddEngagementPresenter;

import exception.ValidationException;

import app.common.ApiClientFactory;
import app.common.AppPreferences;
import app.common.AppSessionHelper;
import app.common.PermissionUtil;
import app.common.SettingsReader;

import entity.DistanceItem;

import app.model.IntentNavigationItem;
import app.model.NavigationItem;

import app.visit.EngagementForm;
import app.visit.EngagementPreference;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.DateUtils;
import util.DialogUtils;
import util.ImageTransform;
import util.PreferenceUtils;
import util.ValidationUtils;

import distributor.ui.DistributorListViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * Distributor details activity
 */

public class DistributorDetailsActivity
        extends BaseActivity
        implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener, ResultListener {

    /**
     * Request code for the audio and storage permission request, matched in
     * onRequestPermissionsResult.
     */
    private static int permissionRequestCode = 7866;
    private final int checkSettingsRequestCode = 104;
    private DistributorDTO distributor;
    private DistributorListViewModel viewModel;
    private boolean showActionsAfterCheckIn;
    private boolean createPaymentFromInvoice;
    private RecyclerView menuRecyclerView;
    private double checkInLatitude;
    private double checkInLongitude;
    private double checkOutLatitude;
    private double checkOutLongitude;
    private GoogleApiClient googleApiClient;
    private LocationRequest locationRequest;
    private LinearLayout engagementAddLayout;
    private ImageView engagementStopImage;
    private ImageView engagementStartImage;
    private Chronometer visitChronometer;
    private TextView solnoToTv;
    private TextView marketTv;
    private LinearLayout detailsLayout;
    /**
     * The initializer of currentLongitude also assigns currentLatitude, so both start at 0.0
     * rather than null until the first location fix.
     */
    private Double currentLatitude, currentLongitude = currentLatitude = 0.0;
    private boolean locationSettingsPending = false;
    private TextView engagementButton;
    private EngagementDTO engagement;
    private LocationDTO checkInLocation;
    private LocationDTO checkOutLocation;
    private long engagementDuration;
    private CardView engagementStartCard;
    private CardView engagementStopCard;
    private boolean visitSummaryEnabled;
    private TextView customerNameTv;
    private TextView addressTv;
    private TextView customerCodeTv;
    private ImageView customerImage;
    private TextView customerMobileTv;
    private TextView customerTypeTv;
    private TextView shopOwnerNameTv;
    private TextView distanceTv;
    private boolean saveEngagement;
    private boolean fromScanCode;
    private TextView checkBalanceChip;
    private boolean engagementStarted = false;
    private String space = " ";
    private boolean recordAudioDuringEngagement;

    private Intent buildProductSerialStockIntent() {
        Intent intent = new Intent(this, ProductSerialBasedStockListActivity.class);
        intent.putExtra("TYPE", "DISTRIBUTOR_STOCK_LIST");
        intent.putExtra("DISTRIBUTOR_DETAILS_KEY", distributor);
        return intent;
    }

    private Intent buildStockSetIntent() {
        Intent intent = new Intent(this, StockSetActivity.class);
        intent.putExtra("TYPE", "STOCK_SET");
        intent.putExtra("DISTRIBUTOR_DETAILS_KEY", distributor);
        return intent;
    }

    private Intent buildUpdateLocationIntent() {
        Intent intent = new Intent(this, UpdateLocationAndImageActivity.class);
        intent.putExtra("COMMAND", "UPDATE_DISTRIBUTOR_LOCATION_AND_IMAGE");
        intent.putExtra("DISTRIBUTOR_DETAILS_KEY", distributor);
        return intent;
    }

    /**
     * Skips null entries and joins names with ", ", so North and East give "North, East". A null
     * or empty list gives an empty string.
     */
    private String joinMarketNames(List<MarketDTO> marketList) {
        StringBuilder result = new StringBuilder();
        if (ValidationUtils.isNotEmpty(marketList)) {
            for (MarketDTO marketDTO : marketList) {
                if (marketDTO == null) continue;
                String marketName = String.format("%s", DialogUtils.getDisplayText(this, marketDTO.getMarketName()));
                if (result.length() > 0) result.append(", ");
                result.append(marketName);
            }
        }
        return result.toString();
    }

    public void startAudioRecording() {
        //Clear Data
        AppPreferences.clearVisitState(this);
        if (hasAudioPermissions()) {
            //Start service from here
            AppPreferences.setAudioRecordingState(this, RecordingState.CONTINUOUS.name());
            notifyRecordingMode(RecordingState.CONTINUOUS.name());
            //Save visit data in the shared preference first
            //Then start the service
            AppPreferences.setVisitFor(this, VisitType.VISIT_FOR_DISTRIBUTOR.getName());
            AppPreferences.setVisitDetails(this, distributor);
            Intent intent = new Intent(this, AudioRecordingService.class);
            intent.setAction("START_AUDIO_RECORDING_SERVICE");
            // From Android 8.0 the service is started as a foreground service and must then call
            // startForeground promptly. Earlier versions use a plain start.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ContextCompat.startForegroundService(this, intent);
            } else {
                startService(intent);
            }
        } else {
            requestAudioPermissions();
        }
    }

    private void notifyRecordingMode(String recordingState) {

    }

    /**
     * Returns null when nothing is stored. The value is split on commas, so no stored field may
     * contain a comma. The returned list is fixed-size.
     */
    private List<String> getEngagementPreference() {
        return EngagementPreference.read(this);
    }

    private void requestDistributorBalance() {
        DistributorBalanceLoader loader = new DistributorBalanceLoader(this, this);
        loader.loadBalance(distributor.getId());
    }

    /**
     * Any validation failure ends in an error dialog and leaves the current distributor untouched.
     * On success the server copy replaces the in-memory one and the screen is rebound before the
     * local database is updated.
     */
    private void handleDetailsResponse(DistributorDetailsResponse response) {
        try {
            checkResponse(response);
            DistributorDetailsResponseData data = response.getData();
            if (data == null) throw new ValidationException("Data");
            DistributorDTO dtoFromApi = data.getDistributor();
            if (dtoFromApi == null) throw new ValidationException("Distributor");
            distributor = dtoFromApi;
            updateViews();
            updateEngagementButtons(viewModel.getDistributors().getValue());
            new DistributorRepository(this).update(dtoFromApi);
        } catch (Exception ex) {
            showDialogText(R.string.dialog_title_error, ex.getMessage());
        }
    }

    private void startEngagement() {
        if (ValidationUtils.isEmptyLocation(currentLatitude, currentLongitude)) {
            showToastResource(R.string.user_attendance_location_validation);
        } else {
            if (validateEngagementStart()) {
                showEngagementRunningView();
                visitChronometer.setBase(SystemClock.elapsedRealtime());
                checkInLongitude = currentLongitude;
                checkInLatitude = currentLatitude;
                //Store data to preference
                String uuid = UUID.randomUUID().toString();
                // The wall-clock start time is stored, so restoreEngagementState can rebuild the
                // chronometer base after a restart.
                Long epoch = System.currentTimeMillis();
                saveEngagementPreference(epoch, uuid, null);
                startChronometer();
                setupMenuGrid();
            }
        }
        // Set whether or not the start succeeded, so the scan-code auto-start in onLocationChanged
        // is attempted at most once per activity instance.
        engagementStarted = true;
    }

    private void stopEngagement() {
        if (ValidationUtils.isEmptyLocation(currentLatitude, currentLongitude)) {
            showToastResource(R.string.user_attendance_location_validation);
        } else {
            if (validateVisitCompletion()) {
                prepareVisitSubmit();
            }
        }
    }

    private void dialDistributor() {
        if (distributor.getMobile() != null) {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + distributor.getMobile()));
            startActivity(intent);
        }
    }

    private void startAudioRecordingAfterPermission() {
        startAudioRecording();
    }

    /**
     * Requests high-accuracy updates every 10 seconds. This runs from onResumeHook, so a new
     * client is built and connected on each resume.
     */
    private void initLocationClient() {
        locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(10000L);
        locationRequest.setFastestInterval(10000L);
        googleApiClient = new GoogleApiClient.Builder(this)
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();
        googleApiClient.connect();
    }

    /**
     * The unique work name with REPLACE keeps a single periodic sync schedule however many visits
     * are saved offline. 15 minutes is the smallest interval WorkManager allows for periodic work,
     * and each run waits for a network connection.
     */
    private void scheduleVisitSync(Context context) {
        PeriodicWorkRequest workRequest = new PeriodicWorkRequest.Builder(VisitWorker.class, 15, TimeUnit.MINUTES)
                .setConstraints(new Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build())
                .build();
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                "visit_add_worker",
                ExistingPeriodicWorkPolicy.REPLACE,
                workRequest
        );
    }

    /**
     * True only when field 1 of the stored visit equals this distributor's id. Field 1 must be
     * numeric, because parseLong here is not guarded and a non-numeric value throws to the caller.
     */
    private boolean hasPendingVisit() {
        Long visitId = ValidationUtils.isNotEmpty(getEngagementPreference()) ?
                Long.parseLong(getEngagementPreference().get(1)) : null;
        return visitId != null && ValidationUtils.isEqual(visitId, distributor.getId());
    }

    private void onDialClick(View view) {
        dialDistributor();
    }

    /**
     * Method to execute when starting engagement
     *
     * @param view Starting button view
     */
    private void onStartClick(View view) {
        startEngagement();
    }

    private void onStopClick(View view) {
        stopEngagement();
    }

    private void onBalanceClick(View view) {
        requestDistributorBalance();
    }

    private static void dismissDialog(AlertDialog alert, View v) {
        alert.dismiss();
    }

    private void onSubmitConfirmed(DialogInterface dialog, int which) {
        finishEngagement();
    }

    private void onDiscardConfirmed(DialogInterface dialog, int which) {
        discardEngagement();
    }

    private void requestAudioPermissions() {
        String audioPermission = Manifest.permission.RECORD_AUDIO;
        String storagePermission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        //Ask for permission
        ActivityCompat.requestPermissions(this, new String[]{audioPermission, storagePermission}, permissionRequestCode);
    }

    /**
     * Updates button visibility which is provide to add {@link EngagementDTO}
     *
     * @param items The {@link List} of {@link DistanceItem} which will be provide
     */
    private void updateEngagementButtons(List<DistanceItem> items) {
        // Takes the smallest non-null, non-zero distance in the list as the allowed distance.
        // Double.MAX_VALUE stays as the marker for no limit found. Example: distances null, 0, 150
        // and 80 give 80.
        if (ValidationUtils.isNotEmpty(items)) {
            double smallestAmount = Double.MAX_VALUE;
            for (int i = 0; i < items.size(); i++) {
                Double tempAmount = items.get(i).getMaxAllowedDistance();
                if (tempAmount != null && tempAmount != 0 && smallestAmount > tempAmount) {
                    smallestAmount = tempAmount;
                }
            }
            viewModel.setSelectedAmount(smallestAmount);
            boolean visible = PermissionUtil.hasPermission(this, Permission.CREATE_DISTRIBUTOR_ENGAGEMENT);
            // With a distance limit in force, a distributor without stored coordinates cannot be
            // checked against it, so the engagement controls are hidden.
            if (smallestAmount != Double.MAX_VALUE) {
                if (ValidationUtils.isEmptyLocation(distributor.getLatitude(), distributor.getLongitude()) || !visible) {
                    visible = false;
                }
            }
            // When any visit is stored, the controls stay visible only if that visit belongs to
            // this distributor, so only one visit runs at a time.
            if (ValidationUtils.isEmpty(getEngagementPreference())) {
                visible = visible && true;
            } else visible = visible && hasPendingVisit();
            setViewVisible(engagementAddLayout, visible);
            BaseEntityDTO engagementTargetDto = AppPreferences.getVisitDistributor(this);
            if (engagementTargetDto != null) {
                ValidationUtils.isEqual(engagementTargetDto.getId(), distributor.getId());
            }
        }
    }

    private void restoreEngagementState() {
        try {
            List<String> list = getEngagementPreference();
            if (ValidationUtils.isNotEmpty(list)) {
                showEngagementRunningView();
                Long epoch = Long.valueOf(list.get(2));
                visitChronometer.setBase(SystemClock.elapsedRealtime() - (System.currentTimeMillis() - epoch));
                startChronometer();
                // Field 3 holds longitude and field 4 latitude, matching the write order in
                // saveEngagementPreference.
                checkInLongitude = Double.valueOf(list.get(3));
                checkInLatitude = Double.valueOf(list.get(4));
                setupMenuGrid();
            } else {
                showEngagementStartView();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void updateDistance() {
        Double deLatitude = null;
        Double deLongitude = null;
        if (distributor != null && distributor.getLatitude() != null && distributor.getLongitude() != null) {
            deLatitude = distributor.getLatitude();
            deLongitude = distributor.getLongitude();
        }
        Double diffLatitude = deLatitude;
        Double diffLongitude = deLongitude;
        // Distance Comparer Logic
        Double distance = ValidationUtils.calculateDistance(diffLatitude, currentLatitude, diffLongitude, currentLongitude);
        if (distance != null) {
            viewModel.setAmount(distance);
            Boolean beyondLimit = null;
            boolean setTextColorToGreen;
            Double selectedAmount = viewModel.getSelectedAmount();
            // Three cases. With a configured limit, the text is shown in red once the distance
            // reaches the limit. With no limit but known distributor coordinates, a fixed
            // threshold of 100 m applies and the text is green. Without distributor coordinates
            // the text is hidden.
            if (selectedAmount != null && selectedAmount != Double.MAX_VALUE) {
                if (!ValidationUtils.isEmptyLocation(diffLatitude, diffLongitude)) {
                    beyondLimit = distance >= selectedAmount;
                }
                setTextColorToGreen = false;
            } else if (!ValidationUtils.isEmptyLocation(diffLatitude, diffLongitude)) {
                beyondLimit = distance >= 100;
                setTextColorToGreen = beyondLimit;
            } else {
                beyondLimit = Boolean.FALSE;
                setTextColorToGreen = false;
            }
            if (ValidationUtils.isNotTrue(beyondLimit)) {
                distanceTv.setVisibility(View.GONE);
            } else {
                distanceTv.setVisibility(View.VISIBLE);
                if (setTextColorToGreen) {
                    distanceTv.setTextColor(getResources().getColor(R.color.colorGreen));
                } else {
                    distanceTv.setTextColor(getResources().getColor(R.color.colorRed));
                }
            }
            String amount;
            int formatId;
            // Distances above 1000 m are shown as whole kilometres, truncated, so 2,750 m displays
            // as 2 km. Up to 1000 m the raw double is shown in metres.
            if (distance > 1000) {
                amount = Integer.toString((int) (distance / 1000));
                formatId = R.string.distance_in_km;
            } else {
                amount = Double.toString(distance);
                formatId = R.string.distance_in_meter;
            }
            distanceTv.setText(DialogUtils.formatString(this, formatId, amount));
        }
    }

    private void setupMenuGrid() {
        //Initiate Recycler View
        int columns = 3;
        menuRecyclerView.setHasFixedSize(true);
        GridLayoutManager layoutMgr = new GridLayoutManager(this, columns);
        menuRecyclerView.setLayoutManager(layoutMgr);
        //Initiate Adapter
        MenuAdapter menuAdapter = new MenuAdapter(
                this, this, buildMenuItems()
        );
        menuRecyclerView.setAdapter(menuAdapter);
    }

    /**
     * Shown when the stored visit belongs to another customer, distributor or project. VIEW routes
     * by field 0 to that entity's screen. If the entity is missing locally or the type is unknown,
     * nothing opens.
     */
    private void showPendingVisitSnackbar() {
        if (!hasPendingVisit()) {
            Snackbar.make(detailsLayout,
                    getResources().getText(R.string.snackbar_visit_remaining),
                    Snackbar.LENGTH_INDEFINITE)
                    .setAction("VIEW", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            List<String> list = getEngagementPreference();
                            String visitFor = list.get(0);
                            Long id = Long.valueOf(list.get(1));
                            ApproveDTO dto;
                            Intent intent;
                            if (ValidationUtils.isEqual(visitFor, VisitType.VISIT_FOR_CUSTOMER.getName())) {
                                dto = new CustomerRepository(getApplicationContext()).findById(id);
                                if (dto == null) return;
                                intent = new Intent(getApplicationContext(), CustomerDetailsActivity.class);
                                intent.putExtra("CUSTOMER_DETAILS_KEY", dto);
                            } else if (ValidationUtils.isEqual(visitFor, VisitType.VISIT_FOR_DISTRIBUTOR.getName())) {
                                dto = new DistributorRepository(getApplicationContext()).findById(id);
                                if (dto == null) return;
                                intent = new Intent(getApplicationContext(), DistributorDetailsActivity.class);
                                intent.putExtra("DISTRIBUTOR_DETAILS_KEY", dto);
                            } else if (ValidationUtils.isEqual(visitFor, VisitType.VISIT_FOR_PROJECT.getName())) {
                                // Project visits open HomeActivity as a middleware host.
                                // AS_MIDDLEWARE plus a NavigationItem in MIDDLEWARE_BUNDLE tell it
                                // which destination to open and with which arguments.
                                intent = new Intent(getApplicationContext(), HomeActivity.class);
                                intent.putExtra("site_id", id);
                                Bundle bundle = new Bundle();
                                bundle.putLong("site_id", id);
                                NavigationItem nav = new NavigationItem(R.string.navigation_site_details, R.drawable.ic_project, R.id.dest_site_details, bundle);
                                {
                                    Bundle nb = new Bundle();
                                    nb.putBoolean("AS_MIDDLEWARE", true);
                                    nb.putSerializable("MIDDLEWARE_BUNDLE", nav);
                                    intent.putExtras(nb);
                                }
                            } else {
                                return;
                            }
                            startActivity(intent);
                        }
                    })
                    .show();
        }
    }

    private void fetchDistributorDetails() {
        if (distributor != null && distributor.getId() != null) {
            DistributorApi apiService = ApiClientFactory.createApiService(this).create(DistributorApi.class);
            Call<DistributorDetailsResponse> apiCall = apiService.getDistributorDetails(distributor.getId());
            showProgress();
            apiCall.enqueue(new Callback<DistributorDetailsResponse>() {
                @Override
                public void onFailure(Call<DistributorDetailsResponse> apiCall, Throwable t) {
                    hideProgress();
                    DialogUtils.showDialog(DistributorDetailsActivity.this, R.string.dialog_title_error, R.string.common_network_error_message);
                }

                @Override
                public void onResponse(Call<DistributorDetailsResponse> apiCall, Response<DistributorDetailsResponse> apiResponse) {
                    hideProgress();
                    // A 401 refreshes the token and tells the user; the request itself is not
                    // repeated.
                    if (apiResponse.code() == 401) {
                        try {
                            TokenRefresher.refresh(context, true);
                            showDialogResource(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            DialogUtils.showDialog(DistributorDetailsActivity.this, R.string.dialog_title_error, ex.getMessage());
                        }
                    } else if (apiResponse.isSuccessful() || apiResponse.body() != null) {
                        handleDetailsResponse(apiResponse.body());
                    } else {
                        // The error body is parsed into the same response type with Jackson, so
                        // handleDetailsResponse can show the server's message.
                        String errorJsonString;
                        try {
                            errorJsonString = apiResponse.errorBody().string();
                            ObjectMapper mapper = new ObjectMapper();
                            DistributorDetailsResponse response = mapper.readValue(errorJsonString, DistributorDetailsResponse.class);
                            handleDetailsResponse(response);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            showDialogText(R.string.dialog_title_error, ex.getMessage());
                        }
                    }
                }
            });
        }
    }

    /**
     * The result comes back through onRequestResult, which clears the stored visit only on a
     * non-empty result. A failed submit therefore leaves the visit in place to be tried again.
     */
    private void submitEngagementOnline(EngagementDTO engagement) {
        engagement.setAgeBeforeRequest(0L);
        engagement.setVisitFor(VisitType.VISIT_FOR_DISTRIBUTOR.getName());
        AddEngagementPresenter presenter = new AddEngagementPresenter(this, this);
        presenter.addEngagement(engagement);
    }

    private void finishEngagement() {
        long engagementStartTime = 0;
        long engagementStopTime = 0;
        String transaction = null;
        try {
            List<String> list = getEngagementPreference();
            transaction = list.get(5);
            engagementStartTime = Long.parseLong(list.get(2));
            engagementStopTime = Long.parseLong(list.get(6));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Duration in whole seconds, truncated: a start of 1,000,000 ms and an end of 1,095,500 ms
        // give 95. If the preference cannot be read, both times stay 0 and the duration is 0.
        engagementDuration = (engagementStopTime - engagementStartTime) / 1000;
        // Stop chronometer
        visitChronometer.stop();
        //Update Engagement
        checkOutLongitude = currentLongitude;
        checkOutLatitude = currentLatitude;
        if (engagement == null) {
            engagement = new EngagementDTO();
        }
        engagement.setDistributor(distributor);
        engagement.setDuration(engagementDuration);
        engagement.setUser(AppSessionHelper.getUser(this));
        Calendar calendar = Calendar.getInstance();
        // Check-in time is derived from now minus the duration rather than read from field 2, so
        // check-in and check-out are exactly the duration apart.
        calendar.setTimeInMillis(System.currentTimeMillis() - engagementDuration * 1000);
        engagement.setCheckInTime(DateUtils.formatDateTime(calendar));
        calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        String checkOutTime = DateUtils.formatDateTime(calendar);
        engagement.setCheckOutTime(checkOutTime);
        // Set transaction id - if exists
        if (ValidationUtils.hasText(transaction)) {
            engagement.setXid(transaction);
        }
        // Set in checkInLocation
        if (checkInLocation == null) {
            checkInLocation = new LocationDTO();
        }
        checkInLocation.setLatitude(checkInLatitude);
        checkInLocation.setLongitude(checkInLongitude);
        engagement.setCheckInLocation(checkInLocation);
        // Set out checkInLocation
        if (checkOutLocation == null) {
            checkOutLocation = new LocationDTO();
        }
        checkOutLocation.setLatitude(checkOutLatitude);
        checkOutLocation.setLongitude(checkOutLongitude);
        engagement.setCheckOutLocation(checkOutLocation);
        // Save locally or submit to the server
        if (saveEngagement) {
            saveEngagementOffline(engagement);
        } else {
            submitEngagementOnline(engagement);
        }
    }

    private void checkLocationSettings() {
        // Prevents several settings checks from stacking up. The flag is cleared on SUCCESS, or in
        // onWindowFocusChanged when focus returns, for example after the resolution dialog closes.
        if (locationSettingsPending) {
            //No need to continue;
            return;
        }
        locationSettingsPending = true;
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest);
        builder.setAlwaysShow(true);
        PendingResult<LocationSettingsResult> result =
                LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(LocationSettingsResult result) {
                Status status = result.getStatus();
                final int statusCode = status.getStatusCode();
                switch (statusCode) {
                    case LocationSettingsStatusCodes.SUCCESS:
                        // All location settings are satisfied.
                        locationSettingsPending = false;
                        break;
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        // Location settings are not satisfied.
                        // But could be fixed by showing the user a dialog.
                        try {
                            // Show the dialog by calling startResolutionForResult()
                            status.startResolutionForResult(DistributorDetailsActivity.this, checkSettingsRequestCode);
                        } catch (IntentSender.SendIntentException e) {
                            e.printStackTrace();
                        }
                        break;
                    // Leaves locationSettingsPending set, so no further check runs until the
                    // window regains focus.
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        // Location settings are not satisfied.
                        // However, we have no way
                        // to fix the settings so we won't show the dialog.
                        break;
                }
            }
        });
    }

    /**
     * Stores the engagement as JSON in the form's visitFor field and the visit type in remarks. A
     * stored end time goes into projectId, and customerId gets a random value from 0 to 30. The
     * visit preference is removed only after the insert, so a failure before that point keeps the
     * visit.
     */
    private void saveEngagementOffline(EngagementDTO engagement) {
        Gson gson = new Gson();
        String engagementJson = gson.toJson(engagement);
        EngagementForm form = new EngagementForm();
        form.setVisitFor(engagementJson);
        form.setRemarks(VisitType.VISIT_FOR_DISTRIBUTOR.getName());
        if (getPendingVisitId() != null) {
            form.setProjectId(getPendingVisitId());
        }
        form.setCustomerId((long) Math.abs(new Random().nextInt(31)));
        OfflineEngagementRepository repository = new OfflineEngagementRepository(this);
        repository.insert(form);
        showDialogResource(R.string.dialog_title_success, R.string.submit_successful);
        scheduleVisitSync(this);
        PreferenceUtils.remove(this, "PREF_ENGAGEMENT");
    }

    /**
     * Removes the stored visit without creating an engagement.
     */
    private void discardEngagement() {
        PreferenceUtils.remove(this, "PREF_ENGAGEMENT");
        showEngagementStartView();
    }

    private void showEngagementRunningView() {
        //Update views visibility
        engagementStartCard.setVisibility(View.GONE);
        engagementStopCard.setVisibility(View.VISIBLE);
    }

    /**
     * Item order here is the grid order. When SHOW_ACTIONS_OF_DISTRIBUTOR_AFTER_CHECK_IN is
     * enabled, the actions gated by visitRunning need a stored visit, and any stored visit counts,
     * not only one for this distributor.
     */
    private List<IntentNavigationItem> buildMenuItems() {
        List<IntentNavigationItem> items = new ArrayList<>();
        boolean visitRunning = true;
        if (showActionsAfterCheckIn) visitRunning = ValidationUtils.isNotEmpty(getEngagementPreference());
        if (PermissionUtil.hasPermission(this, Permission.VIEW_CUSTOMER)) {
            items.add(new IntentNavigationItem(
                    getString(R.string.dashboard_menu_customer),
                    R.drawable.ic_customer,
                    buildCustomerListIntent()));
        }
        if (visitRunning && PermissionUtil.hasPermission(this, Permission.CREATE_PRIMARY_ORDER)) {
            items.add(new IntentNavigationItem(
                    getResources().getString(R.string.distributor_menu_add_order),
                    R.drawable.ic_order_add_icon_new,
                    buildAddOrderIntent()));
        }
        if (PermissionUtil.hasPermission(this, Permission.VIEW_PRIMARY_ORDER)) {
            items.add(new IntentNavigationItem(
                    getResources().getString(R.string.distributor_menu_order_list),
                    R.drawable.ic_order_cart,
                    buildOrderListIntent()));
        }
        if (!ValidationUtils.isEmptyLocation(distributor.getLatitude(), distributor.getLongitude())) {
            items.add(new IntentNavigationItem(
                    getResources().getString(R.string.distributor_menu_view_location),
                    R.drawable.ic_location,
                    buildMapIntent()));
        }
        if (ValidationUtils.isEmptyLocation(distributor.getLatitude(), distributor.getLongitude()) &&
                (PermissionUtil.hasPermission(this, Permission.EDIT_DISTRIBUTOR)
                        || PermissionUtil.hasPermission(this, Permission.UPDATE_DISTRIBUTOR_LOCATION))) {
            {
                // Started with request code 1111, so onActivityResult reloads the details after
                // the location or image changes.
                IntentNavigationItem item = new IntentNavigationItem(
                        getResources().getString(R.string.distributor_menu_update_location),
                        R.drawable.ic_update_image,
                        buildUpdateLocationIntent(), 1111);
                items.add(item);
            }
        }
        // Hidden when payments are to be created from invoices instead.
        if (visitRunning &&
                PermissionUtil.hasPermission(this, Permission.ADD_DISTRIBUTOR_PAYMENT) &&
                !createPaymentFromInvoice) {
            items.add(new IntentNavigationItem(
                    getResources().getString(R.string.distributor_menu_add_payment),
                    R.drawable.ic_payment,
                    buildPaymentAddIntent()));
        }
        if (PermissionUtil.hasPermission(this, Permission.VIEW_DISTRIBUTOR_PAYMENT)) {
            items.add(new IntentNavigationItem(
                    getResources().getString(R.string.distributor_menu_payment_list),
                    R.drawable.ic_payment_list_new_icon,
                    buildPaymentListIntent()));
        }
        if (visitRunning &&
                PermissionUtil.hasPermission(this, Permission.CREATE_DISTRIBUTOR_RETURN)) {
            items.add(new IntentNavigationItem(
                    getResources().getString(R.string.common_menu_return),
                    R.drawable.ic_return,
                    buildReturnAddIntent()));
        }
        if (visitRunning) {
            if (PermissionUtil.hasPermission(this, Permission.CREATE_DISTRIBUTOR_RETURN_BY_SERIAL)) {
                items.add(new IntentNavigationItem(getResources().getString(R.string.common_menu_return),
                        R.drawable.ic_return, buildSerialReturnAddIntent()));
            }
        }
        if (visitRunning && PermissionUtil.hasEitherPermission(this, Permission.VIEW_DISTRIBUTOR_RETURN,
                Permission.VIEW_DISTRIBUTOR_RETURN_BY_SERIAL)) {
            items.add(new IntentNavigationItem(getResources().getString(R.string.title_activity_return_list),
                    R.drawable.ic_return, buildReturnListIntent()));
        }
        if (visitRunning) {
            if (PermissionUtil.hasPermission(this, Permission.SET_DISTRIBUTOR_STOCK)) {
                items.add(new IntentNavigationItem(getResources().getString(R.string.distributor_menu_stock_set),
                        R.drawable.ic_stock_new_icon, buildStockSetIntent()));
            }
        }
        if (PermissionUtil.hasPermission(this, Permission.ADJUST_DISTRIBUTOR_STOCK)) {
            items.add(new IntentNavigationItem(getResources().getString(R.string.distributor_menu_stock_adjustment),
                    R.drawable.ic_stock_list, buildStockAdjustIntent()));
        }
        if (PermissionUtil.hasPermission(this, Permission.VIEW_DISTRIBUTOR_STOCK)) {
            items.add(new IntentNavigationItem(getResources().getString(R.string.distributor_menu_stock_list),
                    R.drawable.ic_stock_list, buildStockListIntent()));
        }
        if (PermissionUtil.hasPermission(this, Permission.VIEW_PRODUCT_SERIAL_INFO_OF_DISTRIBUTOR_MAIN_STOCK)) {
            items.add(new IntentNavigationItem(getResources().getString(R.string.distributor_menu_stock_product_info),
                    R.drawable.ic_stock_list, buildProductSerialStockIntent()));
        }
        if (PermissionUtil.hasPermission(this, Permission.VIEW_DISTRIBUTOR_ENGAGEMENT)) {
            items.add(new IntentNavigationItem(getResources().getString(R.string.menu_engagement_list),
                    R.drawable.ic_visit, buildEngagementListIntent()));
        }
        if (PermissionUtil.hasPermission(this, Permission.VIEW_DISTRIBUTOR_ACCOUNT_TRANSACTIONS)) {
            items.add(new IntentNavigationItem(getResources().getString(R.string.menu_account_transaction_list),
                    R.drawable.ic_payment_list_new_icon, buildAccountTransactionIntent()));
        }
        if (PermissionUtil.hasPermission(this, Permission.CREATE_SAMPLE_REQUISITION_FOR_DISTRIBUTOR)) {
            items.add(new IntentNavigationItem(getResources().getString(R.string.menu_sample_requisition_add),
                    R.drawable.ic_stock_list, buildSampleRequisitionAddIntent()));
        }
        if (PermissionUtil.hasPermission(this, Permission.VIEW_SAMPLE_REQUISITIONS_FOR_DISTRIBUTOR)) {
            items.add(new IntentNavigationItem(getResources().getString(R.string.menu_sample_requisition_list),
                    R.drawable.ic_stock_list, buildSampleRequisitionListIntent()));
        }
        if (PermissionUtil.hasPermission(this, Permission.GENERATE_DISTRIBUTOR_VISIT_QR_CODE)) {
            IntentNavigationItem item = new IntentNavigationItem(
                    getResources().getString(R.string.customer_menu_generate_qr),
                    R.drawable.ic_qr,
                    buildQrPreviewIntent()
            );
            item.setVisible(true);
            items.add(item);
        }
        if (PermissionUtil.hasPermission(this, Permission.VIEW_SERVICE_INCOME)) {
            IntentNavigationItem item = new IntentNavigationItem(
                    getResources().getString(R.string.service_income),
                    R.drawable.ic_service,
                    buildServiceIncomeIntent()
            );
            item.setVisible(true);
            items.add(item);
        }
        return items;
    }

    @Override
    protected void observeViewModel() {
        observeViewModel(viewModel.getDistributors());
    }

    private void startChronometer() {
        //Chronometer
        visitChronometer.setFormat("%s");
        visitChronometer.start();
    }

    /**
     * Returns field 6, the end time written by prepareVisitSubmit. While the visit is still
     * running that field holds "null", parsing fails and the catch leaves the result null. So a
     * non-null value means the visit was stopped but not yet submitted.
     */
    private Long getPendingVisitId() {
        List<String> list = getEngagementPreference();
        Long engagementStartTime = null;
        try {
            engagementStartTime = ValidationUtils.isNotEmpty(list) ? Long.parseLong(list.get(6)) : null;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return engagementStartTime;
    }

    private void showEngagementStartView() {
        // Stop chronometer
        visitChronometer.stop();
        //Update views visibility
        engagementStartCard.setVisibility(View.VISIBLE);
        engagementStopCard.setVisibility(View.GONE);
    }

    private Intent buildAccountTransactionIntent() {
        Intent intent = new Intent(this, AccountTransactionListActivity.class);
        intent.putExtra("IS_PRIMARY", true);
        intent.putExtra("DISTRIBUTOR_DETAILS_KEY", distributor);
        return intent;
    }

    /**
     * Stores the running visit as one comma-separated string with seven fields in fixed positions:
     * 0 visit type, 1 distributor id, 2 start time in ms, 3 longitude, 4 latitude, 5 transaction
     * uuid, 6 end time. Readers index into it by position, so the field order must not change. A
     * null argument is written as the text "null".
     */
    private void saveEngagementPreference(Long epoch, String uuid, Long pendingId) {
        EngagementPreference.save(this, VisitType.VISIT_FOR_DISTRIBUTOR.getName(), distributor.getId(), epoch,
                checkInLongitude, checkInLatitude, uuid, pendingId);
    }

    private Intent buildPaymentAddIntent() {
        Intent intent = new Intent(this, PaymentAddActivity.class);
        intent.putExtra("IS_PRIMARY_ORDER", true);
        intent.putExtra("DISTRIBUTOR_DETAILS_KEY", distributor);
        return intent;
    }

    /**
     * Opens the cart destination inside HomeActivity through the same middleware bundle used by
     * the other HomeActivity intents.
     */
    private Intent buildAddOrderIntent() {
        Intent intent = new Intent(this, HomeActivity.class);
        Bundle b = new Bundle();
        b.putSerializable("DISTRIBUTOR_DETAILS_KEY", distributor);
        b.putBoolean("IS_PRIMARY", true);
        NavigationItem nav = new NavigationItem(R.string.customer_menu_add_order, R.drawable.ic_create_order_icon, R.id.dest_cart, b);
        {
            Bundle nb = new Bundle();
            nb.putBoolean("AS_MIDDLEWARE", true);
            nb.putSerializable("MIDDLEWARE_BUNDLE", nav);
            intent.putExtras(nb);
        }
        return intent;
    }

    private void showBalanceDialog(DistributorBalanceResponseData responseData) {
        if (responseData != null) {
            // Use a Builder to easily customize the dialog
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.RoundedAlertDialog);
            // Get the layout inflater
            LayoutInflater inflater = LayoutInflater.from(this);
            // Inflate and set the layout for the dialog
            View dialogView = inflater.inflate(R.layout.balance_dialog_layout, null);
            TextView dueTextView = dialogView.findViewById(R.id.tv_due);
            TextView balanceTextView = dialogView.findViewById(R.id.tv_balance);
            TextView creditLimitTextView = dialogView.findViewById(R.id.tv_credit_limit);
            LinearLayout creditLimitLayout = dialogView.findViewById(R.id.ll_credit_limit);
            TextView okTextView = dialogView.findViewById(R.id.tv_ok);
            if (responseData.getBalance() != null) {
                // A negative balance is labelled as due and shown as its absolute value, so -2500
                // shows as due 2500.
                int textResource = responseData.getBalance() < 0 ? R.string.customer_due : R.string.customer_balance;
                dueTextView.setText(getResources().getText(textResource));
                balanceTextView.setText(DialogUtils.formatString(this, R.string.common_taka_tv, ValidationUtils.formatAmount(Math.abs(responseData.getBalance()))));
            }
            // The credit limit row is shown only when a limit exists and credit checking is on.
            if (responseData.getCreditLimit() != null) {
                if (responseData.getCheckCredit() != null && responseData.getCheckCredit()) {
                    creditLimitLayout.setVisibility(View.VISIBLE);
                    creditLimitTextView.setText(DialogUtils.formatString(this, R.string.common_taka_tv, ValidationUtils.formatAmount(responseData.getCreditLimit())));
                }
            }
            builder.setView(dialogView);
            // Set the buttons for the dialog
            builder.setCancelable(true)
                    .setPositiveButton(null, null);
            // Create the AlertDialog object and show it
            AlertDialog alert = builder.create();
            alert.show();
            okTextView.setOnClickListener(v -> {
                dismissDialog(alert, v);
            });
        }
    }

    private Intent buildCustomerListIntent() {
        Intent intent = new Intent(this, CustomerListActivity.class);
        intent.putExtra("DISTRIBUTOR_DETAILS_KEY", distributor);
        return intent;
    }

    private void showSubmitVisitSnackbar() {
        // Hides the stop control so the visit can only go on through SUBMIT. The snackbar stays
        // until it is acted on.
        engagementStopCard.setVisibility(View.GONE);
        Snackbar.make(detailsLayout,
                getResources().getString(R.string.snackbar_submit_visit),
                Snackbar.LENGTH_INDEFINITE)
                .setAction("SUBMIT", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (validateVisitCompletion()) {
                            submitVisit();
                        }
                    }
                })
                .show();
    }

    private Intent buildEngagementListIntent() {
        Intent intent = new Intent(this, VisitListActivity.class);
        intent.putExtra("IS_PRIMARY", true);
        intent.putExtra("VISIT_FOR", VisitType.VISIT_FOR_DISTRIBUTOR.getName());
        intent.putExtra("VISIT_TYPE", "VISIT_HISTORY_FROM_DISTRIBUTOR");
        intent.putExtra("DISTRIBUTOR_DETAILS_KEY", distributor);
        return intent;
    }

    /**
     * Writes the end time into field 6 before submitting, because finishEngagement computes the
     * duration from fields 2 and 6. An end time already stored is kept, so stopping again after a
     * cancelled submit does not move it. Otherwise the current time is used.
     */
    private void prepareVisitSubmit() {
        String transactionId = "";
        List<String> list = getEngagementPreference();
        Long startTimeUnix = null;
        Long endTimeUnix = null;
        try {
            if (ValidationUtils.isNotEmpty(list)) {
                startTimeUnix = Long.parseLong(list.get(2));
                transactionId = list.get(5);
                endTimeUnix = Long.parseLong(list.get(6));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (endTimeUnix == null) {
            endTimeUnix = System.currentTimeMillis();
        }
        saveEngagementPreference(startTimeUnix, transactionId, endTimeUnix);
        submitVisit();
    }

    private Intent buildOrderListIntent() {
        Intent intent = new Intent(this, OrderListActivity.class);
        intent.putExtra("IS_PRIMARY_ORDER", true);
        intent.putExtra("ORDER_TYPE", "ORDER_HISTORY_FROM_DISTRIBUTOR");
        intent.putExtra("DISTRIBUTOR_DETAILS_KEY", distributor);
        return intent;
    }

    /**
     * With visit summaries enabled, the summary screen takes over and its result arrives under
     * 2004. Otherwise a confirmation leads to finishEngagement.
     */
    private void submitVisit() {
        if (visitSummaryEnabled) {
            Intent intent = new Intent(this, VisitAddActivity.class);
            intent.putExtra("DISTRIBUTOR_DETAILS_KEY", distributor);
            intent.putExtra("VISIT_FOR", VisitType.VISIT_FOR_DISTRIBUTOR.getName());
            startActivityForResult(intent, 2004);
        } else {
            showYesNoDialog(R.string.dialog_title_warning, getString(R.string.engagement_add_submit_confirm), this::onSubmitConfirmed, null);
        }
        engagementStarted = true;
    }

    private Intent buildPaymentListIntent() {
        Intent intent = new Intent(this, PaymentListActivity.class);
        intent.putExtra("PAYMENT_TYPE", "PAYMENT_HISTORY_FROM_DISTRIBUTOR");
        intent.putExtra("IS_PRIMARY", true);
        intent.putExtra("DISTRIBUTOR_DETAILS_KEY", distributor);
        return intent;
    }

    private void observeViewModel(LiveData<List<DistanceItem>> itemsLiveData) {
        itemsLiveData.observe(this, this::updateEngagementButtons);
    }

    private Intent buildQrPreviewIntent() {
        Intent intent = new Intent(this, HomeActivity.class);
        Bundle b = new Bundle();
        b.putSerializable("DISTRIBUTOR_DETAILS_KEY", distributor);
        NavigationItem nav = new NavigationItem(R.string.customer_menu_generate_qr, R.drawable.ic_qr, R.id.dest_distributor_qr_preview, b);
        {
            Bundle nb = new Bundle();
            nb.putBoolean("AS_MIDDLEWARE", true);
            nb.putSerializable("MIDDLEWARE_BUNDLE", nav);
            intent.putExtras(nb);
        }
        return intent;
    }

    private boolean validateVisitCompletion() {
        if (ValidationUtils.isEmptyLocation(currentLatitude, currentLongitude)) {
            // Don't need to submit when location is not detected
            showToastResource(R.string.user_attendance_location_validation);
            return false;
        }
        // Both values are truncated to int before comparing, so a limit of 50.9 and a distance of
        // 50.7 both become 50 and pass. The limit applies only when visit summaries are enabled,
        // and a visit beyond it can only be discarded, not submitted.
        if (viewModel.getAmount().get() != null && viewModel.getSelectedAmount() != null) {
            int selectedAmount = viewModel.getSelectedAmount().intValue();
            int calculatedAmount = viewModel.getAmount().get().intValue();
            if (calculatedAmount > selectedAmount && visitSummaryEnabled) {
                showYesNoDialog(R.string.dialog_title_warning,
                        getString(R.string.visit_discard_confirm),
                        this::onDiscardConfirmed, null);
                return false;
            }
        }
        return true;
    }

    private Intent buildReturnAddIntent() {
        Intent intent = new Intent(this, ReturnAddActivity.class);
        intent.putExtra("IS_PRIMARY", true);
        intent.putExtra("DISTRIBUTOR_DETAILS_KEY", distributor);
        return intent;
    }

    private boolean validateEngagementStart() {
        if (ValidationUtils.isEmptyLocation(currentLatitude, currentLongitude)) {
            showToastResource(R.string.user_attendance_location_validation);
        } else {
            // Same truncated comparison as in validateVisitCompletion. The message shows the limit
            // as a whole number.
            if (viewModel.getAmount().get() != null && viewModel.getSelectedAmount() != null) {
                int selectedAmount = viewModel.getSelectedAmount().intValue();
                int calculatedAmount = viewModel.getAmount().get().intValue();
                if (calculatedAmount > selectedAmount && visitSummaryEnabled) {
                    String msg = String.format(getResources()
                                    .getString(R.string.max_allowed_distance_validation),
                            viewModel.getSelectedAmount().intValue());
                    showToast(msg);
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    private Intent buildReturnListIntent() {
        Intent intent = new Intent(this, ReturnListActivity.class);
        intent.putExtra("IS_PRIMARY", true);
        intent.putExtra("DISTRIBUTOR_DETAILS_KEY", distributor);
        return intent;
    }

    private Intent buildSampleRequisitionAddIntent() {
        Intent intent = new Intent(this, SampleRequisitionAddActivity.class);
        intent.putExtra("IS_PRIMARY_ORDER", true);
        intent.putExtra("DISTRIBUTOR_DETAILS_KEY", distributor);
        return intent;
    }

    private Intent buildSampleRequisitionListIntent() {
        Intent intent = new Intent(this, SampleRequisitionListActivity.class);
        intent.putExtra("IS_PRIMARY_ORDER", true);
        intent.putExtra("ORDER_TYPE", "ORDER_HISTORY_FROM_DISTRIBUTOR");
        intent.putExtra("DISTRIBUTOR_DETAILS_KEY", distributor);
        return intent;
    }

    private Intent buildSerialReturnAddIntent() {
        Intent intent = new Intent(this, SerialWiseReturnAddActivity.class);
        intent.putExtra("IS_PRIMARY", true);
        intent.putExtra("DISTRIBUTOR_DETAILS_KEY", distributor);
        return intent;
    }

    private Intent buildServiceIncomeIntent() {
        Intent intent = new Intent(this, HomeActivity.class);
        Bundle b = new Bundle();
        b.putLong("DISTRIBUTOR_DETAILS_KEY", distributor.getId());
        b.putBoolean("FROM_DISTRIBUTOR_DETAILS", true);
        NavigationItem nav = new NavigationItem(R.string.service_income, R.drawable.ic_service, R.id.dest_service_income_list, b);
        {
            Bundle nb = new Bundle();
            nb.putBoolean("AS_MIDDLEWARE", true);
            nb.putSerializable("MIDDLEWARE_BUNDLE", nav);
            intent.putExtras(nb);
        }
        return intent;
    }

    private Intent buildMapIntent() {
        Intent intent = new Intent(this, HomeActivity.class);
        Bundle b = new Bundle();
        if (distributor.getLatitude() != null && distributor.getLongitude() != null) {
            b.putDouble("LATITUDE", distributor.getLatitude());
            b.putDouble("LONGITUDE", distributor.getLongitude());
            b.putBoolean("SHOW_DIRECTION_AT_MAP", true);
        }
        NavigationItem nav = new NavigationItem(R.string.navigation_view_location, R.drawable.ic_location, R.id.dest_map, b);
        {
            Bundle nb = new Bundle();
            nb.putBoolean("AS_MIDDLEWARE", true);
            nb.putSerializable("MIDDLEWARE_BUNDLE", nav);
            intent.putExtras(nb);
        }
        return intent;
    }

    private Intent buildStockAdjustIntent() {
        Intent intent = new Intent(this, StockAdjustActivity.class);
        intent.putExtra("TYPE", "STOCK_ADJUST");
        intent.putExtra("DISTRIBUTOR_DETAILS_KEY", distributor);
        return intent;
    }

    private Intent buildStockListIntent() {
        Intent intent = new Intent(this, StockListActivity.class);
        intent.putExtra("TYPE", "DISTRIBUTOR_STOCK_LIST");
        intent.putExtra("DISTRIBUTOR_DETAILS_KEY", distributor);
        return intent;
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_distributor_details);
    }

    /**
     * Method to check desired permissions are enabled or not
     *
     * @return true if both storage and audio recording permissions are granted else false
     */
    public boolean hasAudioPermissions() {
        String storagePermission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        int storagePermissionStatus = ContextCompat.checkSelfPermission(this, storagePermission);
        String audioPermission = Manifest.permission.RECORD_AUDIO;
        int audioPermissionStatus = ContextCompat.checkSelfPermission(this, audioPermission);
        return storagePermissionStatus == PackageManager.PERMISSION_GRANTED && audioPermissionStatus == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    protected void onResumeHook() {
        super.onResumeHook();
        if (fromScanCode) {
            showProgress();
        }
        initLocationClient();
    }

    @Override
    protected void onPauseHook() {
        super.onPauseHook();
        // Reloading the list lets the observer recompute the distance limit and the engagement
        // controls.
        viewModel.loadDistributors();
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        customerMobileTv.setOnClickListener(DistributorDetailsActivity.this::onDialClick);
        engagementStartImage.setOnClickListener(DistributorDetailsActivity.this::onStartClick);
        engagementStopImage.setOnClickListener(DistributorDetailsActivity.this::onStopClick);
        checkBalanceChip.setOnClickListener(DistributorDetailsActivity.this::onBalanceClick);
    }

    @Override
    protected void loadPermissions() {
        super.loadPermissions();
        showActionsAfterCheckIn = SettingsReader.isEnabled(this, AchievementViewKey.SHOW_ACTIONS_OF_DISTRIBUTOR_AFTER_CHECK_IN);
        createPaymentFromInvoice = SettingsReader.isEnabled(this, AchievementViewKey.CREATE_DISTRIBUTOR_PAYMENT_FROM_INVOICE);
        visitSummaryEnabled = SettingsReader.isEnabled(this, AchievementViewKey.VISIT_SUMMARY_CAN_BE_ADDED_WITH_ENGAGEMENT);
        saveEngagement = SettingsReader.isEnabled(this, AchievementViewKey.SAVE_ENGAGEMENT, false);
        recordAudioDuringEngagement = SettingsReader.isEnabled(this, AchievementViewKey.RECORD_AUDIO_DURING_ENGAGEMENT, false);
    }

    @Override
    protected void readIntentExtras() {
        super.readIntentExtras();
        Bundle b = getIntent().getExtras();
        Long distributorId = null;
        if (b != null) {
            distributor = (DistributorDTO) b.getSerializable("DISTRIBUTOR_DETAILS_KEY");
            // Bundle.getLong returns 0 when the key is absent, hence the check for 0 below. A
            // given id wins over the serialized distributor and reloads it from the local
            // database.
            distributorId = b.getLong("DISTRIBUTOR_ID_KEY");
            fromScanCode = b.getBoolean("FROM_SCAN_CODE_MENU", false);
        }
        if (distributorId != null && distributorId != 0) {
            DistributorRepository repository = new DistributorRepository(this);
            distributor = repository.findById(distributorId);
        }
        // Falls back to an empty DTO so later code can dereference distributor; its fields may
        // still be null.
        if (distributor == null) distributor = new DistributorDTO();
    }

    @Override
    protected void initViewModel() {
        super.initViewModel();
        viewModel = new ViewModelProvider(this).get(DistributorListViewModel.class);
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        customerNameTv = findViewById(R.id.tv_customer_name);
        addressTv = findViewById(R.id.tv_address);
        customerCodeTv = findViewById(R.id.tv_customer_code);
        customerImage = findViewById(R.id.iv_customer);
        customerMobileTv = findViewById(R.id.tv_customer_mobile);
        customerTypeTv = findViewById(R.id.tv_customer_type_name);
        shopOwnerNameTv = findViewById(R.id.shop_owner_name_tv);
        marketTv = findViewById(R.id.tv_market);
        solnoToTv = findViewById(R.id.tv_market_level);
        engagementAddLayout = findViewById(R.id.ll_engagement_add);
        engagementStartCard = findViewById(R.id.ll_engagement_start);
        visitChronometer = findViewById(R.id.chronometer_visit);
        engagementStopCard = findViewById(R.id.ll_engagement_stop);
        menuRecyclerView = findViewById(R.id.recycler_view);
        distanceTv = findViewById(R.id.tv_distance);
        engagementStartImage = findViewById(R.id.iv_engagement_start);
        engagementStopImage = findViewById(R.id.iv_engagement_stop);
        detailsLayout = findViewById(R.id.ll_details_layout);
        checkBalanceChip = findViewById(R.id.chip_check_balance);
    }

    @Override
    public void onResult(TaskResult result) {
        // A null result is ignored. Other keys fall through without action.
        if (result == null) return;
        if (ValidationUtils.isEqual(result.getTag(), AddEngagementPresenter.requestKey)) {
            try {
                // An EmptyResult is treated as failure by jumping to the catch. That skips
                // clearing the preference and the success dialog.
                if (result.getResult() instanceof EmptyResult) throw new Exception();
                // Remove data from preference
                PreferenceUtils.remove(this, "PREF_ENGAGEMENT");
                showDialogResource(R.string.dialog_title_success, R.string.submit_successful);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (ValidationUtils.isEqual(result.getTag(), DistributorBalanceLoader.requestId)) {
            try {
                if (result.getResult() instanceof EmptyResult) throw new Exception();
                DistributorBalanceResponseData data = (DistributorBalanceResponseData) result.getResult();
                showBalanceDialog(data);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    protected void updateViews() {
        super.updateViews();
        {
            if (ValidationUtils.hasText(distributor.getName())) {
                customerNameTv.setText(String.format("%s", distributor.getName()));
            }
        }
        addressTv.setText(String.format(getResources().getString(R.string.distributor_address_tv), distributor.getAddress()));
        customerCodeTv.setText(String.format(getResources().getString(R.string.distributor_code_tv), distributor.getCode()));
        Picasso.get()
                .load(ValidationUtils.getImageUrl(distributor.getImage()))
                .placeholder(getResources().getDrawable(R.drawable.ic_distributor))
                .error(getResources().getDrawable(R.drawable.ic_distributor))
                .transform(new ImageTransform())
                .into(customerImage);
        customerMobileTv.setText(distributor.getMobile() == null ? getResources().getString(R.string.dummy_string) : distributor.getMobile());
        DistributorTypeDTO distributorTypeDTO = distributor.getDistributorType();
        String type = distributorTypeDTO != null ? distributorTypeDTO.getName() : null;
        customerTypeTv.setText(DialogUtils.formatString(this, "%s", type));
        shopOwnerNameTv.setText(DialogUtils.formatString(this, "%s", distributor.getOwnerName()));
        marketTv.setText(joinMarketNames(distributor.getMarketList()));
        // Reads the level of the first market only. The distributor must have at least one market
        // with a level, or this line throws.
        solnoToTv.setText(DialogUtils.formatString(this, "%s", distributor.getMarketList().get(0).getSolnoTo().getSolnoToName()));
        if (ValidationUtils.isNotEmpty(getEngagementPreference())) showPendingVisitSnackbar();
        // The grid is built here and rebuilt by restoreEngagementState when a visit is running.
        // The distance is updated last so it uses the coordinates just bound.
        setupMenuGrid();
        restoreEngagementState();
        updateDistance();
    }

    @Override
    protected void updateVisibility() {
        super.updateVisibility();
        setViewVisible(checkBalanceChip, PermissionUtil.hasPermission(this, Permission.CHECK_DISTRIBUTOR_BALANCE));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 2004 is the visit summary screen started in submitVisit. Any OK result with extras
        // closes this screen. VISIT_COMPLETED is returned only to a scan-code caller, and only for
        // a REFRESH command.
        if (requestCode == 2004) {
            if (resultCode == RESULT_OK && data != null) {
                Bundle extras = data.getExtras();
                if (extras != null) {
                    String command = extras.getString("COMMAND");
                    if (ValidationUtils.isEqual(command, "REFRESH") && fromScanCode) {
                        // Send result
                        Intent intent = new Intent();
                        intent.putExtra("VISIT_COMPLETED", true);
                        setResult(RESULT_OK, intent);
                    }
                    finish();
                }
            }
        }
        if (requestCode == 1111) {
            // Refresh required
            fetchDistributorDetails();
        }
    }

    @Override
    public void onBackPressed() {
        // Leaving is blocked while this distributor has a stored visit; only a warning is shown.
        if (hasPendingVisit()) {
            showDialogText(R.string.dialog_title_warning, getResources().getString(R.string.visit_add_exit_confirm));
        } else {
            finish();
        }
    }

    @Override
    public void onConnected(Bundle bundle) {
        // Updates are requested only when a location permission is granted. Without one no fix
        // arrives and the current coordinates keep their initial 0.0.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, this);
        }
    }

    @Override
    public void onConnectionFailed(final ConnectionResult result) {
    }

    @Override
    public void onConnectionSuspended(int cause) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item id 0 is the sync action matched in onOptionsItemSelected, which reloads details
        // from the server.
        int groupIdSave = 0;
        menu.add(groupIdSave, groupIdSave, groupIdSave, getResources().getString(R.string.common_sync))
                .setIcon(R.drawable.baseline_sync_white_36)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        // Set color of icons in toolbar menu
        Drawable save = menu.getItem(groupIdSave).getIcon();
        if (save != null) {
            save.setColorFilter(ContextCompat.getColor(this, R.color.colorBlack), PorterDuff.Mode.SRC_IN);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onLocationChanged(@NonNull Location location) {
        try {
            currentLatitude = location.getLatitude();
            currentLongitude = location.getLongitude();
            // When opened from a QR scan, the visit starts on the first location fix. This also
            // dismisses the progress dialog shown in onResumeHook.
            if (fromScanCode && !engagementStarted) {
                hideProgress();
                startEngagement();
            }
            updateDistance();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 0) {
            fetchDistributorDetails();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == permissionRequestCode && grantResults.length > 0) {
            // Indexes follow the request order in requestAudioPermissions: audio first, storage
            // second.
            boolean audioPermission = grantResults[0] == PackageManager.PERMISSION_GRANTED;
            boolean filePermission = grantResults[1] == PackageManager.PERMISSION_GRANTED;

            if (audioPermission && filePermission) {
                Toast.makeText(this, "Permission Granted", Toast.LENGTH_LONG).show();
                // Start recording automatically after a permission grant
                startAudioRecordingAfterPermission();
            } else {
                Toast.makeText(this, "Permission Denied", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // A stored end time for this distributor means the visit was stopped but not
            // submitted, so only the submit action is offered. Otherwise the running or idle state
            // is restored.
            if (getPendingVisitId() != null) {
                if (hasPendingVisit()) {
                    showSubmitVisitSnackbar();
                } else {
                    restoreEngagementState();
                }
            } else {
                restoreEngagementState();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Focus returning means any settings dialog has closed, so the guard is cleared and the
        // settings are checked again. On focus loss while a check is in flight,
        // checkLocationSettings returns early.
        if (hasFocus && locationSettingsPending) {
            locationSettingsPending = false;
        }
        checkLocationSettings();
    }
}
