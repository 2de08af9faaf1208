/*
 * Keeps the last known position and the wall-clock time it was stored in static fields shared
 * across the process; a null Location leaves both unchanged.
 */
package app.common;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;

public class LocationCache {

    public static LatLng lastLatLng;
    public static long lastUpdateTime;

    public static void updateFromLocation(Location location) {
        if (location != null) {
            storeLatLng(new LatLng(location.getLatitude(), location.getLongitude()));
        }
    }

    public static void storeLatLng(LatLng latLng) {
        lastLatLng = latLng;
        // Time is stamped on every store, even when latLng is null.
        lastUpdateTime = System.currentTimeMillis();
    }
}
