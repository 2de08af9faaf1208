package app.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.PowerManager;

import java.util.Calendar;

import entity.DeviceEventData;
import util.DeviceInfo;

/**
 * Builds the device event records kept in the event log.
 */
public class DeviceEventMapper {

    /**
     * A record of the event, now, with the state of the device: signed in or not, GPS, mobile
     * data, Wi-Fi, battery saver and whether the app is in front.
     */
    public static DeviceEventData buildDeviceEventRecord(Context context, String event) {
        DeviceEventData deviceEvent = new DeviceEventData();
        deviceEvent.setTimeOfEvent(Calendar.getInstance());
        deviceEvent.setEvent(event);
        boolean loggedIn = AppPreferences.isLoggedIn(context);
        deviceEvent.setLogin(loggedIn);
        deviceEvent.setLogOut(!loggedIn);
        deviceEvent.setGpsOn(DeviceInfo.isGpsEnabled(context));
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo mobileNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo wifiNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            deviceEvent.setMobileDataON(mobileNetworkInfo != null && mobileNetworkInfo.isConnected());
            deviceEvent.setWifiON(wifiNetworkInfo != null && wifiNetworkInfo.isConnected());
        }
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        deviceEvent.setBatterySaverOn(powerManager != null && powerManager.isPowerSaveMode());
        deviceEvent.setAppForeground(AppPreferences.isAppInForeground(context));
        return deviceEvent;
    }
}
