package com.dalveno.generic.ui.dashboard;

import android.Manifest;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import app.common.AppFlags;
import app.common.AppPreferences;
import app.common.AppSessionHelper;
import app.common.DashboardMenu2;
import app.common.PermissionUtil;
import app.model.NavigationItem;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.receiver.LocationBroadcastReceiver;
import com.dalveno.generic.service.LocationMonitoringService;
import com.dalveno.generic.ui.DalveNoBaseActivity;
import com.dalveno.generic.ui.login.LoginActivity;
import com.dalveno.generic.ui.notice.NoticeListActivity;
import com.dalveno.generic.ui.profile.ProfileInfoActivity;
import com.dalveno.generic.workmanager.BackgroundPullerWorker;
import com.dalveno.lovello.R;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.squareup.picasso.Picasso;

import util.DateUtils;
import util.DialogUtils;
import util.ImageTransform;
import util.PreferenceUtils;
import util.ValidationUtils;

import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;

import notice.NoticeUpdateManager;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import enums.Permission;

import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

/**
 * Home screen with the profile header and menu grid. It also starts location tracking with a
 * 5-minute alarm, schedules the notice puller and shows attendance and notice reminders.
 */
public class DashboardActivity extends DalveNoBaseActivity implements ResultListener {
    private boolean noticeDialogShown = false;
    private boolean locationRequestPending = false;
    private ImageView userPhotoView;
    private TextView nameView;
    private TextView designationView;
    private LinearLayout profileLayout;
    private ImageView signOutView;
    private GridView menuGrid;
    /**
     * Identifies the location-settings resolution result in onActivityResult.
     */
    private final int locationRequestCode = 101;

    private AlarmManager alarmManager;
    private PendingIntent locationPendingIntent;
    private DalveNoApplication app;

    @Override
    protected void setupListeners() {
        super.setupListeners();
        userPhotoView = findViewById(R.id.iv_user_profile);
        nameView = findViewById(R.id.tv_name);
        designationView = findViewById(R.id.tv_designation);
        profileLayout = findViewById(R.id.ll_profile);
        signOutView = findViewById(R.id.iv_sign_out);
        menuGrid = findViewById(R.id.gridView);
    }

    /**
     * Initializes the screen by setting up necessary components and configurations.
     */
    @Override
    protected void initScreen() {
        super.initScreen();
        // Reset here so the new-notice dialog can appear once per initScreen.
        noticeDialogShown = false;
        // This assigns app, which requestLocationSettings and onActivityResult dereference, so it
        // must run before they can be reached.
        setupLocationAndAlarm();
        schedulePuller();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set first, so later view lookups find the dashboard views.
        setContentView(R.layout.activity_dashboard);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        initScreen();
    }

    @Override
    protected void onInitViews() {
        super.onInitViews();
        profileLayout.setOnClickListener(this::onProfileClick);
        signOutView.setOnClickListener(this::onSignOutClick);
        signOutView.setOnLongClickListener(this::onSignOutLongClick);
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
    }

    /**
     * Called when the activity result is returned. Handles the result based on the request code and result code.
     *
     * @param requestCode The integer request code originally supplied to startActivityForResult()
     * @param resultCode  The integer result code returned by the child activity
     * @param data        An Intent object which contains the result data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == locationRequestCode) {
            switch (resultCode) {
                case RESULT_OK: {
                    // RESULT_OK means the user enabled location through the resolution dialog.
                    // Either fine or coarse permission is enough to request the last location.
                    app.onConnected(null);
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                            || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                        LocationServices.FusedLocationApi.getLastLocation(app.getGoogleApiClient());
                    }
                    break;
                }
                case RESULT_CANCELED: {
                    // Location is required for this screen, so declining closes it.
                    showResourceErrorAndFinish(R.string.dialog_title_warning, R.string.dashboard_location_mandatory);
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Called when the window focus state changes. Clears the pending flag when the window gains focus
     * and checks the location settings.
     *
     * @param hasFocus true if the window has focus, false if it loses focus.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Focus returns after the resolution dialog closes. Clearing the flag then lets the check
        // below run again. A focus loss keeps the flag, so the call returns early while a check is
        // still open.
        if(hasFocus && locationRequestPending){
            locationRequestPending = false;
        }
        requestLocationSettings();
    }

    /**
     * Refreshes the user info and menu, and shows the attendance and notice reminders.
     */
    @Override
    protected void setupFooter() {
        super.setupFooter();
        refreshUserInfo();
        showMenuGrid();
        checkAttendanceReminder();
        showNewNoticeDialog();
    }

    @Override
    public void onResult(TaskResult result) {
        if (result == null) {
            return;
        }
        if (ValidationUtils.isEqual(result.getTag(), NoticeUpdateManager.KEY)) {
            try {
                // An EmptyResult is treated as a failed update: the throw skips the flag and the
                // dialog.
                if (result.getResult() instanceof EmptyResult) {
                    throw new Exception();
                }
                // Only a Boolean true marks new notices. Other data still tries the dialog, which
                // shows only if the flag was already set.
                if (result.getResult() instanceof Boolean && ValidationUtils.isTrue((Boolean) result.getResult())) {
                    AppFlags.setHasUpdate(this, true);
                }
                showNewNoticeDialog();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Asks the user to confirm the logout.
     */
    private void showLogoutDialog() {
        showYesNoDialogResource(R.string.dialog_title_warning
                , R.string.dashboard_logout_message, this::performLogout, null);
    }

    /**
     * Sets up the location components and a repeating alarm.
     *
     * <p>
     * This method creates a pending intent for a location broadcast receiver and uses the
     * AlarmManager to schedule a repeating alarm that triggers the receiver every 5 minutes.
     * </p>
     */
    private void setupLocationAndAlarm() {
        // Order matters: the client is built and connected, the activity registered, and the
        // request created before updates start and before requestLocationSettings reads
        // getLocationRequest.
        app = (DalveNoApplication) getApplication();
        app.initGoogleApiClient();
        app.connectGoogleApiClient();
        app.attachActivity(this);
        app.createLocationRequest();
        app.startLocationUpdates();
        alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

        // Create intent for the location broadcast receiver
        Intent locationIntent = new Intent(this, LocationBroadcastReceiver.class);

        // Create pending intent for the location broadcast receiver
        locationPendingIntent = PendingIntent.getBroadcast(this, 3001, locationIntent
                , Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE : 0);

        // Set repeating alarm every 5 minutes
        if (alarmManager != null) {
            // Starts at once and repeats every 5 × 60000 = 300000 ms. ELAPSED_REALTIME_WAKEUP
            // fires during sleep, and since API 19 setRepeating timing is inexact.
            alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                    SystemClock.elapsedRealtime(), 5 * 60000, locationPendingIntent);
        }
    }

    private void schedulePuller(){
        if(PermissionUtil.hasPermission(this, Permission.PULL_FOR_NOTIFICATIONS)) {
            int REPEAT_INTERVAL = 15;
            PeriodicWorkRequest workRequest = new PeriodicWorkRequest.Builder(BackgroundPullerWorker.class, REPEAT_INTERVAL, TimeUnit.MINUTES)
                    .setConstraints(new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                    .build();
            // The unique name with REPLACE means a repeated initScreen swaps the schedule instead
            // of adding a second puller. It runs only with permission and a connected network.
            WorkManager.getInstance(this).enqueueUniquePeriodicWork("background_puller", ExistingPeriodicWorkPolicy.REPLACE, workRequest);
        }
    }

    /**
     * Handles the logout process when the logout button is confirmed.
     *
     * @param dialogInterface The dialog interface that was clicked.
     * @param whichButton     The button identifier (DialogInterface.BUTTON_POSITIVE).
     */
    private void performLogout(DialogInterface dialogInterface, int whichButton) {
        // Teardown order: location updates, alarm, tracking service (via the STOP_SERVICE action),
        // tagged work, then stored preferences, before going to login.
        if(app != null){
            app.stopLocationUpdates();
        }
        // Cancel the alarm
        alarmManager.cancel(locationPendingIntent);
        // Stop the location tracking service
        Intent serviceIntent = new Intent(this, LocationMonitoringService.class);
        serviceIntent.setAction("STOP_SERVICE");
        startService(serviceIntent);
        WorkManager.getInstance(this).cancelUniqueWork("background_puller");
        WorkManager.getInstance(this).cancelAllWorkByTag("notice_has_update");
        PreferenceUtils.clear(this);
        goToLogin();
    }

    /**
     * Opens the user's profile page when the profile button is clicked.
     *
     * @param view The view that was clicked.
     */
    private void onProfileClick(View view) {
        openProfile();
    }

    /**
     * Shows a dialog to confirm the sign-out process when the sign-out button is clicked.
     *
     * @param view The view that was clicked.
     */
    private void onSignOutClick(View view) {
        showLogoutDialog();
    }

    /**
     * Handles the long click action on the sign-out button. Currently returns true without any implementation.
     *
     * @param view The view that was long-clicked.
     * @return true to consume the long click event.
     */
    private boolean onSignOutLongClick(View view) {
        return true;
    }

    /**
     * Opens the user's profile page if the attendance dialog's "OK" button is clicked.
     *
     * @param dialog The dialog interface that was clicked.
     * @param which  The button identifier (DialogInterface.BUTTON_POSITIVE).
     */
    private void onAttendanceDialogOk(DialogInterface dialog, int which) {
        openProfile();
    }
    /**
     * Opens the user's notice list if the notice dialog's "OK" button is clicked.
     *
     * @param dialog The dialog interface that was clicked.
     * @param which  The button identifier (DialogInterface.BUTTON_POSITIVE).
     */
    private void onNoticeDialogOk(DialogInterface dialog, int which) {
        openNoticeList();
    }

    private void openNoticeList(){
        // The flag is cleared before opening the list, so the new-notice dialog does not return on
        // the next check.
        AppFlags.setHasUpdate(this, false);
        Intent noticeIntent = new Intent(this, NoticeListActivity.class);
        startActivity(noticeIntent);
    }

    /**
     * Checks if the user has submitted their attendance for today. If not, shows a dialog prompting them to do so.
     */
    private void checkAttendanceReminder() {
        if(!PermissionUtil.hasPermission(this, Permission.SUBMIT_ATTENDANCE)){
            return;
        }
        // Stays 0 when nothing is stored or the first field does not parse.
        long attendanceTime = 0;
        String timeString = AppPreferences.getAttendanceTime(this);
        if (timeString != null) {
            try {
                // The stored value is comma-separated; only the number before the first comma is
                // used as the attendance time in milliseconds.
                String[] timeSplit = timeString.split(",");
                try {
                    attendanceTime = Long.valueOf(timeSplit[0]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Calendar calendar = DateUtils.toCalendar(attendanceTime);
        Calendar today = Calendar.getInstance();
        boolean isTodayAttendance = DateUtils.isSameDay(today, calendar);
        if (!isTodayAttendance) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.dialog_title_message)
                    .setMessage(R.string.attendance_submit_request)
                    .setCancelable(true)
                    .setPositiveButton(R.string.action_dialog_ok, this::onAttendanceDialogOk)
                    .setNegativeButton(R.string.action_dialog_later, null)
                    .create().show();
        }
    }

    /**
     * Displays the menu grid with navigation items.
     */
    private void showMenuGrid() {
        List<NavigationItem> navigationItems = DashboardMenu2.buildDashboardItems(this);
        MenuGridAdapter adapter = new MenuGridAdapter(this, navigationItems);
        menuGrid.setAdapter(adapter);
    }

    /**
     * Updates the profile photo, name, and designation in the header.
     */
    private void refreshUserInfo() {
        loadUserPhoto();
        String name = AppSessionHelper.getUserName(this);
        if (name != null) {
            nameView.setText(name);
        }
        String designation = AppSessionHelper.getDesignation(this);
        if (designation != null) {
            designationView.setText(designation);
        }
    }

    private void showNewNoticeDialog(){
        // At most once per initScreen, even if several update results arrive.
        if(AppFlags.hasUpdate(this) && !noticeDialogShown) {
            DialogUtils.showConfirmDialog(this, R.string.dialog_title_message
                    , R.string.new_notice_available
                    , this::onNoticeDialogOk, null);
            noticeDialogShown = true;
        }
    }

    /**
     * Loads the user's profile photo and displays it in the image view.
     */
    private void loadUserPhoto() {
        // Exceptions from loading are swallowed so a bad photo URL leaves the header usable with
        // the rest of the info.
        try {
            Picasso.get()
                    .load(AppSessionHelper.getPhotoUrl(this))
                    .placeholder(getResources().getDrawable(R.drawable.ic_user))
                    .error(getResources().getDrawable(R.drawable.ic_user))
                    .transform(new ImageTransform())
                    .into(userPhotoView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the user to enable location settings if they are not already enabled.
     */
    private void requestLocationSettings() {
        // The flag is set before the asynchronous check and cleared on SUCCESS or on the next
        // focus gain. For any other status it stays set until focus returns.
        if(locationRequestPending) {
            return;
        }
        locationRequestPending = true;
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(app.getLocationRequest());
        // Shows the settings dialog without a "never" option.
        builder.setAlwaysShow(true);
        PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(app.getGoogleApiClient(),
                builder.build());
        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(LocationSettingsResult result) {
                final Status status = result.getStatus();
                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.SUCCESS:
                        locationRequestPending = false;
                        break;
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        try {
                            // The user's choice arrives in onActivityResult with
                            // locationRequestCode.
                            status.startResolutionForResult(DashboardActivity.this, locationRequestCode);
                        } catch (IntentSender.SendIntentException e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        });
    }

    /**
     * Navigates to the login screen and finishes the current activity.
     */
    private void goToLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Opens the user's profile information activity.
     */
    private void openProfile() {
        Intent profileIntent = new Intent(this, ProfileInfoActivity.class);
        startActivity(profileIntent);
    }
}
