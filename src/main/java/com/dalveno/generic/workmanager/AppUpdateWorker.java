/*
 * Checks in the background whether a newer Android app version is published, and posts at most one
 * update notification for each new version. doWork starts a GalroRexLoader with this worker as its
 * listener and does not wait for it. The loader's result arrives in onResult, which compares the
 * fetched version with the cached GalroRexDto, caches the fetched one and may call
 * showUpdateNotification. The preference PREF_IS_NOTIFICATION_THROWN carries state between runs,
 * so a notification already shown is not repeated for the same version.
 */
package com.dalveno.generic.workmanager;

import android.app.PendingIntent;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.navigation.NavDeepLinkBuilder;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.galrorex.GalroRexLoader;
import app.common.AppSessionHelper;
import common.NotificationChannels;

import com.dalveno.generic.dto.microservice.GalroRexDto;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.lovello.R;

import util.PreferenceUtils;
import util.ValidationUtils;

import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;

public class AppUpdateWorker extends Worker implements ResultListener {
    private Context context;

    public AppUpdateWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        this.context = context;
    }

    @NonNull
    @Override
    public Result doWork() {
        GalroRexLoader loader = new GalroRexLoader(context, this);
        loader.setCancelable(false);
        loader.execute();
        // Success is reported as soon as the loader is started, so a failed fetch never makes
        // WorkManager retry this work.
        return Result.success();
    }

    private void showUpdateNotification() {
        // Tapping the notification opens HomeActivity at the dest_dashboard_v3 destination of
        // navigation_graph.
        PendingIntent pendingIntent = new NavDeepLinkBuilder(context)
                .setComponentName(HomeActivity.class)
                .setGraph(R.navigation.navigation_graph)
                .setDestination(R.id.dest_dashboard_v3)
                .createPendingIntent();

        // setAutoCancel(true) removes the notification once it is tapped, and priority 0 is the
        // default notification priority.
        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(context, "BACKGROUND_PULLER")
                        .setSmallIcon(R.drawable.outline_notifications_24)
                        .setContentTitle("Check Update")
                        .setContentText("New Update is available. Please check in setting page")
                        .setPriority(0)
                        .setVibrate(new long[]{1000L})
                        .setContentIntent(pendingIntent).setAutoCancel(true);
        NotificationChannels.createChannels(context);
        // The id is the current time cut to an int, so separate notifications usually get
        // different ids instead of replacing each other.
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        // Show the notification
        notificationManager.notify((int) System.currentTimeMillis(), builder.build());
    }

    @Override
    public void onResult(TaskResult result) {
        if (result == null) return;
        Integer taskId = result.getTag();
        if (ValidationUtils.isEqual(taskId, GalroRexLoader.taskId)) {
            try {
                // An EmptyResult jumps to the catch, which leaves both the cached DTO and the flag
                // unchanged.
                if (result.getResult() instanceof EmptyResult) throw new Exception();
                GalroRexDto galroRex = (GalroRexDto) result.getResult();
                String newVersion = galroRex.getAndroidAppVersion();
                GalroRexDto savedGalroRex = AppSessionHelper.getGalroRex(context);
                boolean showingNotification = false;
                // The stored flag says whether a notification was already shown for the cached
                // version.
                showingNotification = PreferenceUtils.getBoolean(context, "PREF_IS_NOTIFICATION_THROWN", false);
                if (savedGalroRex != null) {
                    int compareWithStoredVersion = ValidationUtils.compareVersion(newVersion, savedGalroRex.getAndroidAppVersion());
                    // If compareVersion yields 1 for the fetched version against the cached one,
                    // the flag is cleared so the new release can notify again. For example, a
                    // cached 2.66.0 with the flag true and a fetched 2.67.0 gives false here.
                    if (compareWithStoredVersion == 1) showingNotification = false;
                }

                // The fetched DTO replaces the cached one before the threshold check, so the next
                // run compares against this version.
                AppSessionHelper.saveGalroRex(context, galroRex);
                int compared = ValidationUtils.compareVersion(newVersion, "2.65.0");
                // A notification is posted only for a version ranked above 2.65.0 that has not
                // been notified yet. Fetching 2.67.0 again on the next run finds the flag true and
                // stays silent.
                if (compared == 1 && !showingNotification) {
                    showUpdateNotification();
                    showingNotification = true;
                }

                PreferenceUtils.putBoolean(context,
                        "PREF_IS_NOTIFICATION_THROWN", showingNotification
                );
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
