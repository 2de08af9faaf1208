package com.dalveno.generic.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import androidx.appcompat.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.widget.TextView;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.dalveno.generic.receiver.BackgroundPullerBroadcastReceiver;
import com.dalveno.generic.receiver.LocationBroadcastReceiver;
import com.dalveno.generic.service.LocationMonitoringService;
import com.dalveno.generic.workmanager.AppUpdateWorker;
import com.dalveno.generic.workmanager.BackgroundPullerWorker;
import com.dalveno.generic.workmanager.DeviceEventWorker;
import com.dalveno.generic.workmanager.LocationUpdateWorker;
import com.dalveno.generic.workmanager.NoticeWorker;
import com.dalveno.generic.workmanager.RefreshTokenWorker;
import com.dalveno.generic.workmanager.TeamPresenceSummaryWorker;
import com.dalveno.generic.workmanager.ZaltaRoListByDateAndUserWorker;
import com.dalveno.lovello.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.common.PermissionUtil;
import app.common.SettingsReader;
import enums.AchievementViewKey;
import enums.Permission;
import receivers.ConnectivityReceiver;
import receivers.LocationProviderReceiver;
import support.StandInRule;

/**
 * What the home screen sets going when a signed-in user reaches it: the background work, the
 * alarms, the receivers, and the check that location is on.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    @Before
    public void startWorkManager() {
        // The manifest starts WorkManager with the app; the test one takes its place.
        WorkManagerTestInitHelper.initializeTestWorkManager(standIn.application);
        shadowOf(standIn.application).grantPermissions(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
    }

    private ActivityController<HomeActivity> start() {
        return Robolectric.buildActivity(HomeActivity.class).setup();
    }

    @Test
    public void startUpSchedulesTheBackgroundWorkAndThePullAlarm() throws Exception {
        PermissionUtil.savePreference(standIn.application, Permission.PULL_FOR_NOTIFICATIONS.getName(), true);
        start();

        Map<String, Class<?>> expected = new LinkedHashMap<>();
        expected.put("app_update_worker", AppUpdateWorker.class);
        expected.put("background_puller", BackgroundPullerWorker.class);
        expected.put("device_event", DeviceEventWorker.class);
        expected.put("team_presence", TeamPresenceSummaryWorker.class);
        expected.put("refresh_token", RefreshTokenWorker.class);
        expected.put("notice", NoticeWorker.class);
        expected.put("location_update", LocationUpdateWorker.class);
        expected.put("tour_plan_reminder", ZaltaRoListByDateAndUserWorker.class);
        WorkManager workManager = WorkManager.getInstance(standIn.application);
        for (Map.Entry<String, Class<?>> work : expected.entrySet()) {
            List<WorkInfo> infos = workManager.getWorkInfosForUniqueWork(work.getKey()).get();
            assertEquals(work.getKey(), 1, infos.stream().filter(info -> info.getState() == WorkInfo.State.ENQUEUED).count());
            assertTrue(work.getKey(), infos.get(infos.size() - 1).getTags().contains(work.getValue().getName()));
        }

        ShadowAlarmManager alarms = shadowOf((AlarmManager) standIn.application.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm pull = alarms.getScheduledAlarms().get(0);
        assertEquals(15 * 60 * 1000L, pull.getIntervalMs());
        assertEquals(BackgroundPullerBroadcastReceiver.class.getName(),
                shadowOf(pull.operation).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void withoutThePullPermissionNoPullIsScheduled() throws Exception {
        start();

        assertTrue(WorkManager.getInstance(standIn.application).getWorkInfosForUniqueWork("background_puller").get().isEmpty());
        assertTrue(shadowOf((AlarmManager) standIn.application.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().isEmpty());
    }

    @Test
    public void trackingAroundTheClockStartsTheMonitoringServiceAndItsAlarm() {
        PermissionUtil.savePreference(standIn.application, Permission.ENABLE_LOCATION_TRACKING.getName(), true);
        SettingsReader.saveSetting(standIn.application, AchievementViewKey.TRACK_LOCATION_FOR_24_7.name(), "true", "BOOLEAN");
        start();

        Intent service = shadowOf(standIn.application).getNextStartedService();
        assertEquals(LocationMonitoringService.class.getName(), service.getComponent().getClassName());
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) standIn.application.getSystemService(Context.ALARM_SERVICE))
                .getScheduledAlarms().get(0);
        assertEquals(300000L, alarm.getIntervalMs());
        assertEquals(LocationBroadcastReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void theDeviceEventReceiversListenWhileTheScreenLives() {
        // The manifest's receivers count as registered too: look at the ones the screen adds.
        List<ShadowApplication.Wrapper> before = shadowOf(standIn.application).getRegisteredReceivers();
        ActivityController<HomeActivity> home = start();
        List<ShadowApplication.Wrapper> added = new ArrayList<>(shadowOf(standIn.application).getRegisteredReceivers());
        added.removeAll(before);

        assertEquals(3, added.size());
        assertTrue(added.stream().anyMatch(wrapper -> wrapper.broadcastReceiver instanceof ConnectivityReceiver
                && wrapper.intentFilter.hasAction("android.net.conn.CONNECTIVITY_CHANGE")));
        assertTrue(added.stream().anyMatch(wrapper -> wrapper.broadcastReceiver instanceof LocationProviderReceiver
                && wrapper.intentFilter.hasAction(LocationManager.PROVIDERS_CHANGED_ACTION)));
        assertTrue(added.stream().anyMatch(wrapper -> wrapper.intentFilter.hasAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE)));

        home.pause().stop().destroy();
        List<ShadowApplication.Wrapper> left = shadowOf(standIn.application).getRegisteredReceivers();
        assertFalse(added.stream().anyMatch(left::contains));
    }

    @Test
    public void aLocationSettingsCheckPlayServicesCanNotResolveAsksNothingAndARefusalWarns() {
        HomeActivity home = start().get();
        home.onWindowFocusChanged(true);
        StandInRule.waitFor(() -> false);

        // Play services answers here that the location API is not available: no resolution is
        // started for the check (request 2001).
        for (ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult(); started != null;
             started = shadowOf(home).getNextStartedActivityForResult()) {
            assertNotEquals(2001, started.requestCode);
        }
        home.onActivityResult(2001, Activity.RESULT_CANCELED, null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView message = dialog.findViewById(android.R.id.message);
        assertEquals(home.getString(R.string.dashboard_location_mandatory), message.getText().toString());
    }

    @Test
    public void signingOutStopsThePeriodicWorkTheStartEnqueuedAndClearsThePermissions() throws Exception {
        PermissionUtil.savePreference(standIn.application, Permission.VIEW_PJP.getName(), true);
        HomeActivity home = start().get();
        home.logout();

        assertFalse(PermissionUtil.hasPermission(standIn.application, Permission.VIEW_PJP));

        WorkManager workManager = WorkManager.getInstance(standIn.application);
        for (String name : List.of("notice", "location_update", "tour_plan_reminder", "device_event", "refresh_token")) {
            assertTrue(name, workManager.getWorkInfosForUniqueWork(name).get().stream()
                    .allMatch(info -> info.getState() == WorkInfo.State.CANCELLED));
        }
    }
}
