package com.dalveno.generic;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.work.Configuration;
import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.service.LocationMonitoringService;
import com.dalveno.generic.service.LocationUpdateService;
import com.dalveno.generic.workmanager.DeviceEventWorker;
import com.dalveno.generic.workmanager.LocationUpdateWorker;
import com.dalveno.generic.workmanager.NoticeWorker;
import com.dalveno.generic.workmanager.ZaltaRoListByDateAndUserWorker;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.squareup.picasso.Picasso;

import java.util.concurrent.TimeUnit;

/**
 * The application: gives access to the database, keeps the location client and request that the
 * home screens share, and schedules the app's periodic background work.
 */
public class DalveNoApplication extends Application implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, Configuration.Provider {
    private static final String TAG = DalveNoApplication.class.getSimpleName();
    private static final int CONNECTION_RESOLUTION_REQUEST_CODE = 9000;

    private static DalveNoApplication instance;

    private GoogleApiClient googleApiClient;
    private LocationRequest locationRequest;
    private PendingIntent locationUpdatesIntent;
    private Activity currentActivity;
    /**
     * Set by startLocationUpdates; updates are requested as soon as the client is connected.
     */
    private boolean locationUpdatesWanted;

    public static DalveNoApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Picasso's singleton can be set once per process.
        boolean firstInProcess = instance == null;
        instance = this;
        if (firstInProcess) Picasso.setSingletonInstance(new Picasso.Builder(this).build());
    }

    /** WorkManager starts on first use with the default configuration. */
    @NonNull
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().build();
    }

    public AppDatabase getDatabase() {
        return AppDatabase.getInstance(this);
    }

    /**
     * The screen that resolves a failed connection of the location client.
     */
    public void attachActivity(Activity activity) {
        this.currentActivity = activity;
    }

    public void initGoogleApiClient() {
        if (googleApiClient != null) return;
        googleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
    }

    public void connectGoogleApiClient() {
        if (googleApiClient != null && !googleApiClient.isConnected() && !googleApiClient.isConnecting()) {
            googleApiClient.connect();
        }
    }

    public GoogleApiClient getGoogleApiClient() {
        return googleApiClient;
    }

    /**
     * High accuracy, every three minutes.
     */
    public void createLocationRequest() {
        locationRequest = LocationRequest.create();
        locationRequest.setInterval(3 * 60 * 1000);
        locationRequest.setFastestInterval(3 * 60 * 1000);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    /**
     * The shared request; created on first use where no screen has created it yet (HomeActivity
     * checks the location settings against it before any update starts).
     */
    public LocationRequest getLocationRequest() {
        if (locationRequest == null) createLocationRequest();
        return locationRequest;
    }

    /**
     * Location fixes go to LocationUpdateService, which keeps the latest in LocationCache.
     */
    public void startLocationUpdates() {
        locationUpdatesWanted = true;
        requestLocationUpdates();
    }

    public void stopLocationUpdates() {
        locationUpdatesWanted = false;
        if (googleApiClient != null && googleApiClient.isConnected() && locationUpdatesIntent != null) {
            LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, locationUpdatesIntent);
        }
    }

    private void requestLocationUpdates() {
        if (googleApiClient == null || !googleApiClient.isConnected() || locationRequest == null) return;
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        Intent intent = new Intent(this, LocationUpdateService.class);
        // Location updates fill in the intent, so it must stay mutable from API 31.
        locationUpdatesIntent = PendingIntent.getService(this, 3003, intent,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT);
        LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, locationUpdatesIntent);
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        if (locationUpdatesWanted) {
            requestLocationUpdates();
        }
    }

    @Override
    public void onConnectionSuspended(int cause) {
        Log.d(TAG, "Location client suspended: " + cause);
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        Log.d(TAG, "Location client failed: " + connectionResult.getErrorCode());
        if (connectionResult.hasResolution() && currentActivity != null) {
            try {
                connectionResult.startResolutionForResult(currentActivity, CONNECTION_RESOLUTION_REQUEST_CODE);
            } catch (IntentSender.SendIntentException e) {
                Log.e(TAG, "Location client resolution failed", e);
            }
        }
    }

    /**
     * Starts the foreground service that records location points.
     */
    public void startLocationMonitoring() {
        ContextCompat.startForegroundService(this, new Intent(this, LocationMonitoringService.class));
    }

    public void stopLocationMonitoring() {
        stopService(new Intent(this, LocationMonitoringService.class));
    }

    /**
     * Polls notices every 15 minutes. This and the other periodic jobs started here are tagged
     * notice_has_update, the tag signing out cancels.
     */
    public void startPullScheduler() {
        PeriodicWorkRequest request = new PeriodicWorkRequest.Builder(NoticeWorker.class, 15, TimeUnit.MINUTES)
                .setConstraints(connectedConstraint())
                .addTag("notice_has_update")
                .build();
        WorkManager.getInstance(this).enqueueUniquePeriodicWork("notice", ExistingPeriodicWorkPolicy.KEEP, request);
    }

    /**
     * Uploads the stored location points every 15 minutes.
     */
    public void startSyncScheduler() {
        PeriodicWorkRequest request = new PeriodicWorkRequest.Builder(LocationUpdateWorker.class, 15, TimeUnit.MINUTES)
                .setConstraints(connectedConstraint())
                .addTag("notice_has_update")
                .build();
        WorkManager.getInstance(this).enqueueUniquePeriodicWork("location_update", ExistingPeriodicWorkPolicy.KEEP, request);
    }

    /**
     * Keeps the day's tour plan for reminders, every 15 minutes.
     */
    public void startReminderScheduler() {
        PeriodicWorkRequest request = new PeriodicWorkRequest.Builder(ZaltaRoListByDateAndUserWorker.class, 15, TimeUnit.MINUTES)
                .setConstraints(connectedConstraint())
                .addTag("notice_has_update")
                .build();
        WorkManager.getInstance(this).enqueueUniquePeriodicWork("tour_plan_reminder", ExistingPeriodicWorkPolicy.KEEP, request);
    }

    /**
     * Uploads the recorded device events every 15 minutes, under the same unique name the home
     * screen uses, so the two never run side by side.
     */
    public void startEventScheduler() {
        PeriodicWorkRequest request = new PeriodicWorkRequest.Builder(DeviceEventWorker.class, 15, TimeUnit.MINUTES)
                .setConstraints(connectedConstraint())
                .build();
        WorkManager.getInstance(this).enqueueUniquePeriodicWork("device_event", ExistingPeriodicWorkPolicy.KEEP, request);
    }

    private static Constraints connectedConstraint() {
        return new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
    }
}
