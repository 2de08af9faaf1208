/*
 * Handles each intent on the IntentService worker thread, taking one location fix and passing it
 * to LocationCache. The fix is read from the intent's extras under a location key. Only when the
 * intent has no extras at all does it fall back to the last location from the application's Google
 * API client, which must be connected and needs fine or coarse permission. Any exception is caught
 * and logged, so a failed intent ends quietly.
 */
package com.dalveno.generic.service;

import android.Manifest;
import android.app.IntentService;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;

import androidx.core.content.ContextCompat;

import app.common.LocationCache;

import com.dalveno.generic.DalveNoApplication;
import com.google.android.gms.location.LocationServices;

public class LocationUpdateService extends IntentService {

    private static String TAG = LocationUpdateService.class.getName();

    public LocationUpdateService() {
        // The name given to the super constructor is used for the worker thread.
        super("Biz-Motion");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {

            long timeNow = System.currentTimeMillis();
            Location location=null;

            // Null both when there is no intent and when the intent has no extras; either case
            // takes the fallback branch.
            Bundle extras = (null != intent) ? intent.getExtras() : null;
            DalveNoApplication app = (DalveNoApplication)this.getApplication();

            // Get Location update if available in the intent
            if (null != extras) {
                // Extras without this key yield null here, and the fallback is not tried.
                location = (Location)extras.get("com.google.android.location.LOCATION");
                Log.d(TAG, "Location: " + (location == null ? "null" : location.toString()));



            }
            // Else, get the last known location from the Google API client.
            else if (null != app.getGoogleApiClient()
                    && app.getGoogleApiClient().isConnected()) {

                Log.d(TAG, "Going with last location");
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                        ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

                    location = LocationServices.FusedLocationApi.getLastLocation(app.getGoogleApiClient());
                }

                if (null != location) {
                    Log.d(TAG, "Location: " + location.toString());

                }
            }
            // Only a non-null fix updates the cache; otherwise the intent is dropped.
            if (null != location) {
                LocationCache.updateFromLocation(location);
            }
        }
        catch (Exception e) {
            Log.d(TAG, "Failed to upload last location", e);
        }
    }
}
