package com.dalveno.generic.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.db.AppLogger;

import com.dalveno.generic.DalveNoApplication;

/**
 * Woken every five minutes by the location alarm; starts the location monitoring service again,
 * in case the system has stopped it. A service that still runs only gets another start command.
 */
public class LocationBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        DalveNoApplication application = (DalveNoApplication) context.getApplicationContext();
        AppLogger.getInstance(application.getDatabase()).log("LocationBroadcastReceiver: Location monitoring service start");
        application.startLocationMonitoring();
    }
}
