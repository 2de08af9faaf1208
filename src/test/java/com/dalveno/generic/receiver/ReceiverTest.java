package com.dalveno.generic.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.work.NetworkType;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.dalveno.generic.service.LocationMonitoringService;
import com.dalveno.generic.workmanager.BackgroundPullerWorker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The alarms of the home screen wake these receivers.
 */
@RunWith(RobolectricTestRunner.class)
public class ReceiverTest {
    private final Application application = RuntimeEnvironment.getApplication();

    @Test
    public void pullAlarmEnqueuesABackgroundPullThatWaitsForTheNetwork() throws Exception {
        WorkManagerTestInitHelper.initializeTestWorkManager(application);

        new BackgroundPullerBroadcastReceiver().onReceive(application, new Intent(application, BackgroundPullerBroadcastReceiver.class));

        List<WorkInfo> pulls = WorkManager.getInstance(application).getWorkInfosByTag(BackgroundPullerWorker.class.getName()).get();
        assertEquals(1, pulls.size());
        assertEquals(WorkInfo.State.ENQUEUED, pulls.get(0).getState());
        assertEquals(NetworkType.CONNECTED, pulls.get(0).getConstraints().getRequiredNetworkType());
    }

    @Test
    public void locationAlarmStartsTheMonitoringServiceAgain() {
        new LocationBroadcastReceiver().onReceive(application, new Intent(application, LocationBroadcastReceiver.class));

        Intent started = shadowOf(application).getNextStartedService();
        assertEquals(LocationMonitoringService.class.getName(), started.getComponent().getClassName());
    }
}
