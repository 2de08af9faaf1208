/*
 * Shows a settings screen with GPS, mobile data and Wi-Fi status, the app name and version, the
 * last sync time, and buttons that open other screens, probe the server, upload stored app logs
 * and device events, or look for a newer app version. Uploads read the database handed out by the
 * view model on an io thread and pass the records to tasks that report back through onResult,
 * which routes each result by its tag. App logs go out in batches of 100, and three fields track
 * those batches so that only the last result shows a dialog. The view lookups in setupListeners
 * must run before onInitViews attaches click handlers, and onCreate sets the layout before
 * initScreen.
 */
package com.dalveno.generic.ui.settings;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import app.common.AppPreferences;
import app.common.ApiClientFactory;
import app.common.AppSessionHelper;

import app.api.FileUploadApi;

import applog.AppLogTask;

import io.reactivex.Observable;

import com.dalveno.generic.ui.DalveNoBaseActivity;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.AppLogDTO;
import com.dalveno.generic.dto.AppLogItemDTO;
import com.dalveno.generic.dto.microservice.GalroRexDto;
import com.dalveno.generic.dto.microservice.DeviceEventDto;
import com.dalveno.generic.response.CheckResponse;
import com.dalveno.generic.ui.profile.ChangePasswordActivity;
import com.dalveno.generic.ui.profile.MyLocationMapActivity;
import com.dalveno.generic.ui.sync.SyncActivity;
import com.dalveno.lovello.R;
import com.fasterxml.jackson.databind.ObjectMapper;

import app.galrorex.GalroRexLoader;

import io.reactivex.android.schedulers.AndroidSchedulers;

import util.DateUtils;
import util.DialogUtils;
import util.ValidationUtils;

import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;
import task.TokenRefresher;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.model.FlaggedValue;

import viewmodels.SettingsViewModel;

import io.reactivex.schedulers.Schedulers;

import entity.AppLogEntry;
import entity.DeviceEventData;

import exception.ValidationException;

import deviceevent.DeviceEventTask;

/**
 * Registers itself as the ResultListener of every task and loader it starts, so app log, device
 * event and version results all arrive in the one onResult method.
 */
public class SettingsActivity extends DalveNoBaseActivity implements ResultListener {

    private TextView versionCopyrightText;

    private TextView gpsStatusText;
    private CheckBox gpsCheckBox;

    private TextView mobileDataStatusText;
    private CheckBox mobileDataCheckBox;

    private TextView wifiStatusText;
    private CheckBox wifiCheckBox;

    private TextView lastSyncTimeText;

    private Button syncButton;
    private Button updateButton;
    private Button checkUpdateButton;
    private Button checkInternetButton;
    private Button checkLocationButton;
    private Button changePasswordButton;
    private Button uploadLogButton;
    private Button addEventButton;

    private TextView copyrightText;

    /**
     * Shared by both upload flows; it is created when an upload starts and dismissed by
     * showUploadMessage whenever a result or error dialog replaces it.
     */
    private ProgressDialog progressDialog;

    /**
     * Number of app log batches expected for the current upload, set in uploadAppLogs before any
     * batch task is started.
     */
    private int uploadBatchCount;
    /**
     * Results received so far for the current app log upload; onResult compares it with
     * uploadBatchCount and resets it to 0 once they match.
     */
    private int uploadedBatchCount;
    /**
     * Stays true from the first failed batch until the final batch's dialog has been shown, so one
     * failure turns the whole upload's message into an error.
     */
    private boolean uploadBatchFailed;

    /**
     * Created in setupHeader; supplies the database for uploads and marks records as uploaded
     * after the server accepts them.
     */
    private SettingsViewModel viewModel;


    ////////////////////////////////// LIFE CYCLE ///////////////////////////////

    protected void setupContentView() {
        setContentView(R.layout.activity_settings);
    }

    /**
     * Attaches click handlers to the button fields, which are assigned in setupListeners; if that
     * lookup has not run first, each setOnClickListener call here throws a NullPointerException.
     */
    @Override
    protected void onInitViews() {
        super.onInitViews();

        ////////////////////////////////BUTTONS////////////////////////////////
        syncButton.setOnClickListener(v -> onSyncClicked(v));

        checkInternetButton.setOnClickListener(v -> onCheckInternetClicked(v));

        checkLocationButton.setOnClickListener(v -> onCheckLocationClicked(v));

        changePasswordButton.setOnClickListener(v -> onChangePasswordClicked(v));

        uploadLogButton.setOnClickListener(v -> onUploadLogClicked(v));
        addEventButton.setOnClickListener(v -> onAddEventClicked(v));
        updateButton.setOnClickListener(v -> onUpdateClicked(v));
        checkUpdateButton.setOnClickListener(v -> onCheckUpdateClicked(v));
        ////////////////////////////////BUTTONS////////////////////////////////

    }

    @Override
    protected void setupHeader() {
        super.setupHeader();
        // ViewModelProvider scoped to this activity returns the same SettingsViewModel instance
        // across configuration changes instead of building a new one.
        viewModel = new ViewModelProvider(this).get(SettingsViewModel.class);
    }


    /**
     * Binds every view field from the layout set by setupContentView; the fields stay null until
     * this runs.
     */
    @Override
    protected void setupListeners() {
        super.setupListeners();
        syncButton = findViewById(R.id.btn_sync);
        updateButton = findViewById(R.id.btn_update);
        checkUpdateButton = findViewById(R.id.btn_check_update);
        versionCopyrightText = findViewById(R.id.tv_version_copyright);

        gpsStatusText = findViewById(R.id.tv_settings_gps);
        gpsCheckBox = findViewById(R.id.cb_settings_gps);

        mobileDataStatusText = findViewById(R.id.tv_settings_mobile_data);
        mobileDataCheckBox = findViewById(R.id.cb_settings_mobile_data);

        wifiStatusText = findViewById(R.id.tv_settings_wifi);
        wifiCheckBox = findViewById(R.id.cb_settings_wifi);

        lastSyncTimeText = findViewById(R.id.tv_settings_last_sync_time);

        checkInternetButton = findViewById(R.id.btn_check_internet);
        checkLocationButton = findViewById(R.id.btn_check_my_location);
        changePasswordButton = findViewById(R.id.btn_change_password);
        uploadLogButton = findViewById(R.id.btn_upload_log);
        addEventButton = findViewById(R.id.btn_add_event);

        copyrightText = findViewById(R.id.tv_copyright);
    }

    @Override
    public void onResult(TaskResult taskResult) {
        // Results with a tag other than the three handled below are ignored.
        if (taskResult == null) return;
        ////////////////// UPLOAD APP LOGS //////////////////
        if (ValidationUtils.isEqual(taskResult.getTag(), AppLogTask.taskCode)) {
            // Counted before anything is checked, so failed and empty results also count toward
            // the total; without this the count would never reach uploadBatchCount after a failure
            // and no dialog would appear.
            uploadedBatchCount++;
            try {
                // check for errors in the response object
                if (taskResult.getResult() instanceof EmptyResult) {
                    // An EmptyResult means the task got no response, so it jumps to the catch
                    // block and counts as a failed batch.
                    throw new Exception();
                } else if (taskResult.getResult() instanceof FlaggedValue) {
                    FlaggedValue item = (FlaggedValue) taskResult.getResult();
                    // A FlaggedValue whose value is not an AppLogDTO, or whose log list is empty,
                    // marks nothing and does not set the failure flag.
                    if (item != null && item.getValue() instanceof AppLogDTO) {
                        AppLogDTO result = (AppLogDTO) item.getValue();
                        if (result != null && ValidationUtils.isNotEmpty(result.getLogs())) {
                            List<Long> ids = new ArrayList<>();
                            for (AppLogItemDTO i : result.getLogs()) {
                                ids.add(i.getId());
                            }
                            // The flag carries the server's acceptance of the batch; only then are
                            // the batch's ids marked uploaded, otherwise the upload as a whole is
                            // reported as failed.
                            if (ValidationUtils.isTrue(item.isFlag())) {
                                viewModel.markAppLogsUploaded(ids);
                            } else {
                                uploadBatchFailed = true;
                            }
                        }
                    }
                }

                // Only the result that completes the count shows a dialog and resets the counter
                // for the next upload. The dialog reports an error if any batch failed.
                if (uploadedBatchCount == uploadBatchCount) {
                    uploadedBatchCount = 0;
                    showUploadMessage(uploadBatchFailed ? R.string.app_log_upload_error : R.string.app_log_uploaded_successfully);
                    uploadBatchFailed = false;
                }
            } catch (Exception e) {
                // Setting the flag matters when this is not the last batch, because a later
                // successful batch must still report an error; on the last batch the flag is
                // cleared right away because the error message is shown directly.
                uploadBatchFailed = true;
                if (uploadedBatchCount == uploadBatchCount) {
                    uploadedBatchCount = 0;
                    uploadBatchFailed = false;
                    showUploadMessage(R.string.app_log_upload_error);
                }
                e.printStackTrace();
            }
        }
        ////////////////// UPLOAD DEVICE EVENTS //////////////////
        else if (ValidationUtils.isEqual(taskResult.getTag(), DeviceEventTask.taskCode)) {
            try {
                // Stays false unless the response is a flagged DeviceEventDto with events and its
                // flag is set; every other outcome falls through to the error dialog in the catch
                // block.
                boolean uploaded = false;
                // check for errors in the response object
                if (taskResult.getResult() instanceof EmptyResult) {
                    throw new Exception();
                } else if (taskResult.getResult() instanceof FlaggedValue) {
                    FlaggedValue item = (FlaggedValue) taskResult.getResult();
                    if (item != null && item.getValue() instanceof DeviceEventDto) {
                        DeviceEventDto result = (DeviceEventDto) item.getValue();
                        if (result != null && ValidationUtils.isNotEmpty(result.getEvents())) {
                            List<Long> ids = new ArrayList<>();
                            for (DeviceEventDto.Event i : result.getEvents()) {
                                ids.add(i.getId());
                            }
                            if (ValidationUtils.isTrue(item.isFlag())) {
                                viewModel.markDeviceEventsUploaded(ids);
                                // All device events go out in one task, so a single accepted
                                // response ends the upload and shows the success dialog straight
                                // away.
                                showUploadMessage(R.string.app_log_uploaded_successfully);
                                uploaded = true;
                            }
                        }
                    }
                }
                if (!uploaded) {
                    throw new Exception();
                }

            } catch (Exception e) {
                showUploadMessage(R.string.app_log_upload_error);
                e.printStackTrace();
            }
        } else if (ValidationUtils.isEqual(taskResult.getTag(), GalroRexLoader.taskId)) {
            try {
                // check for errors in the response object
                if (taskResult.getResult() instanceof EmptyResult) {
                    throw new Exception();
                }
                // A result that is not a GalroRexDto throws a ClassCastException here; the catch
                // block only prints it, so the user sees neither the update button nor the
                // no-update toast.
                GalroRexDto item = (GalroRexDto) taskResult.getResult();
                String version = item.getAndroidAppVersion();
                // The fetched data is stored in the session before the version check, so it is
                // kept even when no update is offered.
                AppSessionHelper.saveGalroRex(this, item);
                handleAppVersion(version);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        /////////////////////////////////////////////////////////
    }

    @Override
    protected void setupFooter() {
        super.setupFooter();
        if (ValidationUtils.isProductionBuild()) {
            copyrightText.setVisibility(View.GONE);
        }

        versionCopyrightText.setText(String.format(getResources().getString(R.string.settings_version_copyright), getAppName(), getVersionName()));
        // The connection status is read here when the screen is built and again in
        // onWindowFocusChanged.
        refreshConnectionStatus();

        lastSyncTimeText.setText(String.format(
                getResources().getString(R.string.settings_last_sync),
                DateUtils.formatDateTime(AppPreferences.getLastSyncDate(this))));
    }

    @Override
    protected void setupExtras() {
        super.setupExtras();
    }

    @Override
    protected void onScreenReady() {
        super.onScreenReady();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Log tag and message are kept exactly as they are.
        Log.d("asdpt", "Settingsactivity on create");
        super.onCreate(savedInstanceState);
        // The layout must be set before initScreen, because the hooks it runs look up views with
        // findViewById.
        setupContentView();
        initScreen();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Re-reads GPS and network state each time the window gains or loses focus, so the check
        // boxes match the current device state.
        refreshConnectionStatus();
    }

    ////////////////////////////////// LIFE CYCLE ////////////////////////////

    private void refreshConnectionStatus() {
        // If the location service is unavailable, GPS is shown as off.
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        boolean isGpsConnected = false;
        if (locationManager != null) {
            isGpsConnected = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        }
        gpsStatusText.setText(String.format(
                getResources().getString(R.string.settings_gps),
                (isGpsConnected
                        ? getResources().getString(R.string.settings_status_on)
                        : getResources().getString(R.string.settings_status_off))
        ));
        gpsCheckBox.setChecked(isGpsConnected);

        // Each radio is reported as on only when the system returns info for it and that network
        // is connected; a missing connectivity service shows both as off.
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean isMobileDataConnected = false;
        boolean isWifiConnected = false;
        if (connectivityManager != null) {
            // devices without a radio of the given type return no network info
            NetworkInfo mobileNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo wifiNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            isMobileDataConnected = mobileNetworkInfo != null && mobileNetworkInfo.isConnected();
            isWifiConnected = wifiNetworkInfo != null && wifiNetworkInfo.isConnected();
        }
        mobileDataStatusText.setText(String.format(
                getResources().getString(R.string.settings_mobile_data),
                (isMobileDataConnected
                        ? getResources().getString(R.string.settings_status_on)
                        : getResources().getString(R.string.settings_status_off))
        ));
        mobileDataCheckBox.setChecked(isMobileDataConnected);

        wifiStatusText.setText(String.format(
                getResources().getString(R.string.settings_wifi),
                (isWifiConnected
                        ? getResources().getString(R.string.settings_status_on)
                        : getResources().getString(R.string.settings_status_off))
        ));
        wifiCheckBox.setChecked(isWifiConnected);
    }


    private void uploadAppLogs(AppDatabase appDatabase) {
        // Runs on an io thread from startAppLogUpload, so the DAO read happens off the main
        // thread.
        List<AppLogEntry> appLogEntries = appDatabase.appLogDao().getAll();
        if (ValidationUtils.isNotEmpty(appLogEntries)) {
            int total = appLogEntries.size();
            int batchSize = 100;
            // Batch count is the total divided by 100, rounded up, with at least one batch: 250
            // gives 2 with remainder 50, so 3; 100 gives 1 with remainder 0, so 1; 40 gives 0, so
            // 1.
            uploadBatchCount = total / batchSize;
            int remainder = total % batchSize;
            if (uploadBatchCount == 0) {
                uploadBatchCount = 1;
            } else if (remainder != 0) {
                uploadBatchCount += 1;
            }
            // split batches
            for (int i = 0; i < total; i = i + batchSize) {
                // Math.min cuts the last batch at the end of the list; for 250 entries the batches
                // run over 0 to 100, 100 to 200 and 200 to 250, the same three that
                // uploadBatchCount expects.
                List<AppLogEntry> sp = appLogEntries.subList(i, Math.min((i + batchSize), total));
                uploadAppLogBatch(sp);
            }
        } else {
            // This method runs on an io thread, so the "nothing to upload" dialog is posted to the
            // Android main thread, where dialogs have to be shown.
            Observable.just("").observeOn(AndroidSchedulers.mainThread()).subscribe(
                    v -> {
                        onNoAppLogsToUpload(v);
                    }
            );
        }
    }

    private void onNoAppLogsToUpload(String v) {
        showUploadMessage(R.string.app_log_no_log_upload);
    }

    private void uploadAppLogBatch(List<AppLogEntry> appLogEntries) {
        // Each batch gets its own AppLogTask with this activity as the listener, so every batch
        // produces its own onResult call.
        new AppLogTask(this, this).sendLogs(appLogEntries);
    }

    private void onAppLogsLoadError(Throwable throwable) {
        // Called from the io subscription's error handler; it moves to the main thread before
        // showing the upload error dialog.
        Observable.just("").observeOn(AndroidSchedulers.mainThread()).subscribe(
                v -> {
                    onAppLogUploadError(v);
                }
        );
    }

    private void onAppLogUploadError(String v) {
        showUploadMessage(R.string.app_log_upload_error);
    }

    private void checkInternetConnection() {
        // Probes the server with a Retrofit call; enqueue runs it in the background, and on
        // Android the callbacks below arrive on the main thread.
        FileUploadApi apiService = ApiClientFactory.createDefaultApiService(this).create(FileUploadApi.class);
        Call<CheckResponse> apiCall = apiService.checkService();
        showProgress();
        apiCall.enqueue(
                new Callback<CheckResponse>() {
                    @Override
                    public void onFailure(Call<CheckResponse> call, Throwable t) {
                        hideProgress();
                        showDialogText(R.string.dialog_title_error, String.format("%s: %s", getResources().getString(R.string.settings_internet_cant_connect), t.getMessage()));
                    }

                    @Override
                    public void onResponse(Call<CheckResponse> call, Response<CheckResponse> response) {
                        hideProgress();
                        // A 401 response refreshes the token and tells the user it was updated
                        // instead of reporting a connection result; an exception from the refresh
                        // is only printed.
                        if (response.code() == 401) {
                            try {
                                TokenRefresher.refresh(context, true);
                                showDialogResource(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (response.isSuccessful() || response.body() != null) {
                            handleCheckResponse(response.body());
                        } else {
                            try {
                                // An error response without a body is parsed from the error body
                                // into the same CheckResponse type, so the server's message
                                // reaches the error dialog. If parsing fails, the connection error is shown.
                                String json = response.errorBody().string();
                                ObjectMapper objectMapper = new ObjectMapper();
                                CheckResponse checkJsonResponse = objectMapper.readValue(json, CheckResponse.class);
                                handleCheckResponse(checkJsonResponse);
                            } catch (Exception e) {
                                showDialogText(R.string.dialog_title_error, String.format("%s: %s", getResources().getString(R.string.settings_internet_cant_connect), e.getMessage()));
                                e.printStackTrace();
                            }
                        }
                    }
                }
        );
    }

    /**
     * Any exception thrown by checkResponse, or a response with null data, ends up in the error
     * dialog with the connection error text followed by the exception's message; only a response
     * that passes both checks shows the success dialog.
     */
    private void handleCheckResponse(CheckResponse response) {
        try {
            checkResponse(response);
            if (response.getData() == null) {
                throw new ValidationException("Data");
            }
            // Otherwise show success
            showDialogResource(R.string.dialog_title_success, R.string.settings_internet_success);
        } catch (Exception ex) {
            showDialogText(R.string.dialog_title_error, String.format("%s: %s", getResources().getString(R.string.settings_internet_cant_connect), ex.getMessage()));
        }
    }

    private void uploadDeviceEvents(AppDatabase appDatabase) {
        // Unlike app logs, device events are sent as one list in a single task, so there is no
        // batch counting.
        List<DeviceEventData> eventDataList = appDatabase.eventLogDao().getAll();
        if (ValidationUtils.isNotEmpty(eventDataList)) {
            uploadDeviceEventList(eventDataList);
        } else {
            Observable.just("").observeOn(AndroidSchedulers.mainThread()).subscribe(
                    v -> {
                        onNoDeviceEventsToUpload(v);
                    }
            );
        }
    }

    private void uploadDeviceEventList(List<DeviceEventData> eventDataList) {
        new DeviceEventTask(this, this).sendEvents(eventDataList);
    }

    private void onDeviceEventsLoadError(Throwable throwable) {
        // Called from the io subscription's error handler; it moves to the main thread before
        // showing the error dialog.
        Observable.just("").observeOn(AndroidSchedulers.mainThread()).subscribe(
                v -> {
                    onDeviceEventUploadError(v);
                }
        );
    }

    private void onDeviceEventUploadError(String v) {
        showUploadMessage(R.string.app_log_upload_error);
    }

    private void onNoDeviceEventsToUpload(String v) {
        showUploadMessage(R.string.app_log_no_log_upload);
    }

    private void openMyLocation() {
        startActivity(new Intent(this, MyLocationMapActivity.class));
    }

    private void openSyncActivity() {
        startActivity(new Intent(this, SyncActivity.class));
    }

    /**
     * Shows a non-cancelable progress dialog before the work starts; it stays up until
     * showUploadMessage dismisses it.
     */
    @SuppressLint("CheckResult")
    private void startAppLogUpload() {
        progressDialog = ProgressDialog.show(this, "", getResources().getString(R.string.progress_dialog_message), true, false);
        // Observable.just evaluates viewModel.getDatabase() right away on the calling thread; only
        // the subscriber, which does the DAO read and starts the batches, runs on the io
        // scheduler.
        Observable.just(viewModel.getDatabase())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(
                        data -> {
                            uploadAppLogs(data);
                        },
                        throwable -> {
                            onAppLogsLoadError(throwable);
                        }
                );
    }

    private void checkAppVersion() {
        // Fetches app info in the background; its result comes back to onResult under
        // GalroRexLoader.taskId and is passed to handleAppVersion.
        GalroRexLoader appInfoLoader = new GalroRexLoader(this, this);
        appInfoLoader.execute();
    }

    @SuppressLint("CheckResult")
    private void startDeviceEventUpload() {
        progressDialog = ProgressDialog.show(this, "", getResources().getString(R.string.progress_dialog_message), true, false);
        // Same threading as startAppLogUpload: the database is taken on the main thread, and the
        // read and the upload start run on io.
        Observable.just(viewModel.getDatabase())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(data -> {
                            uploadDeviceEvents(data);
                        },
                        throwable -> {
                            onDeviceEventsLoadError(throwable);
                        });
    }

    private void handleAppVersion(String version) {
        if (version != null) {
            // The fetched version is compared with the fixed string "2.65.0"; only a result of
            // exactly 1 shows the update button and hides the check button.
            int result = ValidationUtils.compareVersion(version, "2.65.0");
            if (result == 1) {
                updateButton.setVisibility(View.VISIBLE);
                checkUpdateButton.setVisibility(View.GONE);
                return;
            }
        }
        // Reached when the version is null or the comparison returns anything other than 1.
        DialogUtils.showToast(SettingsActivity.this, R.string.settings_no_update_message);
    }

    private void showUploadMessage(int uploadedMessage) {
        // Dismissing here ends whichever upload progress dialog is showing before the message
        // dialog appears.
        if (progressDialog != null) progressDialog.dismiss();
        // Only the upload error message gets the error title; every other message, including "no
        // logs to upload", is shown under the success title.
        DialogUtils.showDialog(this, uploadedMessage == R.string.app_log_upload_error ? R.string.dialog_title_error : R.string.dialog_title_success, uploadedMessage);
    }

    ////////////////////////////////// EVENTS ////////////////////////////

    private void onCheckUpdateClicked(View v) {
        checkForAppUpdate();
    }

    private void onSyncClicked(View v) {
        openSyncActivity();
    }

    private void onCheckInternetClicked(View v) {
        checkInternetAndReport();
    }

    private void onCheckLocationClicked(View v) {
        openMyLocation();
    }

    private void onChangePasswordClicked(View v) {
        openChangePassword();
    }

    private void onUploadLogClicked(View v) {
        startAppLogUpload();
    }

    private void onAddEventClicked(View v) {
        startDeviceEventUpload();
    }

    private void onUpdateClicked(View v) {
        finishWithUpdateResult();
    }

    ////////////////////////////////// EVENTS ////////////////////////////

    //////////////////////////ACTION HELPER METHODS /////////////////////////////

    private void checkForAppUpdate() {
        checkAppVersion();
    }

    private void checkInternetAndReport() {
        // Check if Internet is connected or not and proceed if connected
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // The device's active network is checked first, so the server probe and its progress
        // dialog only start when the device reports a connection; otherwise a warning dialog is
        // shown.
        boolean isConnected = false;
        if (connectivityManager != null) {
            NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
            isConnected = (activeNetwork != null && activeNetwork.isConnected());
        }
        if (isConnected) {
            checkInternetConnection();
        } else {
            showDialogResource(R.string.dialog_title_warning, R.string.settings_internet_not_connected);
        }
    }

    private void openChangePassword() {
        startActivity(new Intent(this, ChangePasswordActivity.class));
    }

    private String getVersionName() {
        // Falls back to "--- ---" when the package lookup throws NameNotFoundException, and to
        // "---" when there is no PackageManager.
        String versionName = "--- ---";
        PackageManager manager = getPackageManager();
        if (manager != null) {
            try {
                PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
                versionName = info.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                // do nothing
            }
        } else {
            versionName = "---";
        }
        return versionName;
    }

    private String getAppName() {
        // "FieldApp" is kept only if reading the app name resource throws.
        String appName = "FieldApp";
        try {
            Resources resources = getResources();
            appName = resources.getString(R.string.app_name);
        } catch (Exception e) {
            // do nothing
        }
        return appName;
    }

    private void finishWithUpdateResult() {
        // Returns RESULT_OK with the UPDATE_APP extra set to true to the activity that started
        // this one, then closes this screen; reached only through the update button.
        Intent intent = new Intent();
        intent.putExtra("UPDATE_APP", true);
        setResult(RESULT_OK, intent);
        finish();
    }

    //////////////////////////ACTION HELPER METHODS /////////////////////////////
}
