/*
 * Runs location tracking for as long as the service is alive. onCreate builds the logger,
 * registers a receiver for location-provider change broadcasts, and on API 26 and above posts an
 * ongoing notification on its own channel and enters the foreground. It then starts tracking if
 * fine or coarse location permission is held. Tracking sends a three-minute, high-accuracy request
 * whose callback runs on the main looper; each non-null fix goes to an asynchronous address
 * lookup, and the lookup's reply writes a point record and the last-update time. onStartCommand
 * acts only on a STOP_SERVICE action, and onDestroy cancels the update request and unregisters the
 * receiver.
 */
package com.dalveno.generic.service;

import app.common.AppPreferences;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;


import receiver.ProviderReceiver;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.LocationPointDTO;
import com.dalveno.generic.ui.MainActivity;
import com.dalveno.lovello.R;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;

import app.db.AppLogger;

import utils.AddressResolver;
import util.DateUtils;
import util.DeviceInfo;
import util.ValidationUtils;

import dao.LocationRepository;

/**
 * Foreground service that requests fused location updates and stores each fix, with its resolved
 * address, through LocationRepository. Everything is set up in onCreate, so repeated start commands
 * do not register the receiver or the request twice.
 */
public class LocationMonitoringService extends Service {
    /**
     * Tag for Logcat lines only; the logger calls write to a separate log kept through the
     * application's database.
     */
    private static final String TAG = LocationMonitoringService.class.getSimpleName();

    /**
     * Stays null when neither location permission was held at onCreate, which is why onDestroy
     * checks it before removing updates.
     */
    private FusedLocationProviderClient fusedLocationClient;
    /**
     * The same callback instance must be passed to removeLocationUpdates, or the request is not
     * cancelled.
     */
    private LocationCallback locationCallback;
    /**
     * Kept so onDestroy can unregister it, then cleared so a second unregister cannot happen.
     */
    private ProviderReceiver providerReceiver;
    private AppLogger logger;
    private long lastUpdateTime = 0;
    LocationRequest locationRequest;
    private Double defaultAccuracy = 0.00;
    private Double lastAccuracy = defaultAccuracy;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service only runs as a started service.
        logger.log("Location Monitoring service: onBind called");
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "onCreate()");
        // Create the logger
        logger = AppLogger.getInstance(((DalveNoApplication) getApplication()).getDatabase());

        logger.log("Location Monitoring service: onCreate called");
        // Register broadcast event handling
        registerProviderReceiver();
        // Below API 26 no channel is made and startForeground is never called, so the service runs
        // as a plain started service.
        if (Build.VERSION.SDK_INT  >= 26) {
            String CHANNEL_ID = "channel_biz_motion_location";
            NotificationChannel channel = new NotificationChannel(
                    CHANNEL_ID,
                    "Location Notification Channel",
                    NotificationManager.IMPORTANCE_DEFAULT
            );


            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
            Intent intent = new Intent(this, MainActivity.class);
            // Tapping the notification clears any existing task and starts MainActivity as a fresh
            // root.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // From API 31 a PendingIntent must declare whether it is mutable, so FLAG_IMMUTABLE is
            // passed there and no flags before.
            PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
                    intent, (Build.VERSION.SDK_INT  >= 31) ? PendingIntent.FLAG_IMMUTABLE : 0);
            // The text is picked once, at creation; nothing in this class updates the notification
            // afterwards.
            String content = AppPreferences.isInSubmittedToday(getApplicationContext()) ? "Connected" : "Keep running the app to ensure functionality";
            Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                    .setContentTitle(getString(R.string.app_name))
                    .setContentText(content)
                    .setSmallIcon(R.drawable.logo_company)
                    .setContentIntent(contentIntent)
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                    .setOngoing(true)
                    .build();
            // The notification id must be non-zero for startForeground.
            startForeground(1, notification);
        }
        // Runs on every API level, after the foreground promotion where that applies.
        startLocationTracking();
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy()");
        logger.log("Location Monitoring service: onDestroy called");
        if (fusedLocationClient != null) {
            fusedLocationClient.removeLocationUpdates(locationCallback);
        }
        // Unregister provider receiver
        if (providerReceiver != null){
            unregisterReceiver(providerReceiver);
            providerReceiver = null;
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(TAG, "onStartCommand()");
        logger.log("Location Monitoring service: onStartCommand called");
        // The intent is null when the system restarts the service after START_STICKY, and that
        // case keeps the service running.
        if (intent != null){
            String action  = intent.getAction();
            // Any other action, or none, falls through and keeps tracking.
            if (ValidationUtils.isEqual(action, "STOP_SERVICE")){
                logger.log("Location Monitoring service: Stop service command executed");
                stopForeground(true);
                // stopSelf leads to onDestroy, which removes the location updates and the
                // receiver.
                stopSelf();
                return START_NOT_STICKY;
            }
        }
        // If the process is killed, the system recreates the service, and onCreate registers the
        // receiver and the request again.
        return START_STICKY;
    }

    private void createLocationCallback() {
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                if (locationResult == null) {
                    logger.log("Location Monitoring service: Location result null");
                    return;
                }
                logger.log("Location Monitoring service: Location callback received ");
                // One result can carry several batched fixes; each is looked up and saved
                // separately.
                for (Location location : locationResult.getLocations()) {
                    Log.d(TAG, "BizApp onLocationResult(): " + (location == null ? "null" : location.toString()));
                    resolveAddress(location);
                }
            }
        };

    }

    private void createLocationRequest() {
        locationRequest = LocationRequest.create();
        // 3*60*1000 = 180000 ms, which is three minutes. The fastest interval has the same value,
        // so fixes that other apps request are not delivered any faster than that.
        locationRequest.setInterval(3*60*1000);
        locationRequest.setFastestInterval(3*60*1000);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }


    private void startLocationTracking() {
        // If neither permission is granted, nothing is requested and fusedLocationClient stays
        // null.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
            // The request and the callback must exist before requestLocationUpdates passes them to
            // the client.
            createLocationRequest();
            createLocationCallback();
            requestLocationUpdates();
        }

    }

    private void requestLocationUpdates() {
        // The permission test is repeated so that the update call itself sits behind it.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // Callbacks are delivered on the main thread.
            fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper());
        }
    }

    /**
     * Builds one point from the fix and the resolved address and inserts it through a repository
     * created for this call only.
     */
    private void saveLocation(Location location, Context context, String address) {
        LocationPointDTO.PointDTO p = new LocationPointDTO.PointDTO();
        p.setLatitude(location.getLatitude());
        p.setLongitude(location.getLongitude());
        // The fix accuracy is a float in metres, widened to a double for the point.
        p.setAccuracy((double) location.getAccuracy());
        p.setBatteryStatus(DeviceInfo.getBatteryStatus(context));
        // The stored time is when the fix was taken, formatted from its epoch milliseconds.
        p.setLocationTime(DateUtils.formatDateTime(location.getTime()));
        p.setAddress(address);
        logger.log("Location Monitoring service: Lat =  " + location.getLatitude() +  " & Lon =   " + location.getLongitude() + "  saved to db");
        // This records when the save happened, not when the fix was taken.
        AppPreferences.setLastLocationUpdateTime(context, System.currentTimeMillis());
        LocationRepository locationPointDao = new LocationRepository(context);
        locationPointDao.insert(p);
    }

    private void registerProviderReceiver() {
        providerReceiver = new ProviderReceiver();
        // Listens for location being switched on or off as well as the generic provider-changed
        // action.
        IntentFilter intentFilter = new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION);
        intentFilter.addAction(Intent.ACTION_PROVIDER_CHANGED);
        // From API 33 the export flag is passed. RECEIVER_NOT_EXPORTED blocks broadcasts from
        // other apps, while system broadcasts such as provider changes still arrive.
        if (Build.VERSION.SDK_INT  >= 33) {
            registerReceiver(providerReceiver, intentFilter, RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(providerReceiver, intentFilter);
        }
    }

    private void resolveAddress(Location location){
        // The application context is what saveLocation receives for battery status, preferences
        // and the repository.
        Context context = getApplicationContext();
        if (location != null) {
            // The save happens only when the lookup calls back, so a fix is stored only after its
            // address is known.
            AddressResolver.lookupAddress(context, location.getLatitude(), location.getLongitude(), address -> {
                saveLocation(location, context, address);
            });
        }
    }
}
