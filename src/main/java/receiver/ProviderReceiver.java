package receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;

import app.db.AppLogger;

import com.dalveno.generic.DalveNoApplication;

/**
 * Registered by the location monitoring service; writes to the app log whether GPS is on after
 * each location provider change, so gaps in the recorded points can be explained.
 */
public class ProviderReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gpsOn = locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        DalveNoApplication application = (DalveNoApplication) context.getApplicationContext();
        AppLogger.getInstance(application.getDatabase()).log("Location Monitoring service: Location provider changed, GPS " + (gpsOn ? "on" : "off"));
    }
}
