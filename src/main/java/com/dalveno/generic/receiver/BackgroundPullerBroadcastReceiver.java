package com.dalveno.generic.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.work.Constraints;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.dalveno.generic.workmanager.BackgroundPullerWorker;

/**
 * Woken by the pull alarm of the home screen; runs one background pull as soon as the device is
 * online.
 */
public class BackgroundPullerBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Constraints internetConstraint =
                new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
        OneTimeWorkRequest pullRequest =
                new OneTimeWorkRequest.Builder(BackgroundPullerWorker.class)
                        .setConstraints(internetConstraint)
                        .build();
        WorkManager.getInstance(context).enqueue(pullRequest);
    }
}
