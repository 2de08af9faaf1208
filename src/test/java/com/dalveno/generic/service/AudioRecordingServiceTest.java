package com.dalveno.generic.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import app.common.AppPreferences;
import enums.RecordingState;
import util.PreferenceUtils;

/**
 * The visit recording as the distributor screen starts and stops it (the microphone is Robolectric's).
 */
@RunWith(RobolectricTestRunner.class)
public class AudioRecordingServiceTest {

    @Test
    public void theRecordingOfTheRunningVisitIsKeptUnderItsTransactionId() {
        Application application = RuntimeEnvironment.getApplication();
        PreferenceUtils.putString(application, "PREF_ENGAGEMENT", "4,Distributor,23.8,90.4,2025-03-05 10:00:00,TX-77");
        AppPreferences.setAudioRecordingState(application, RecordingState.CONTINUOUS.name());
        ServiceController<AudioRecordingService> controller = Robolectric.buildService(AudioRecordingService.class,
                new Intent(application, AudioRecordingService.class).setAction("START_AUDIO_RECORDING_SERVICE")).create().startCommand(0, 1);

        assertNotNull(shadowOf(controller.get()).getLastForegroundNotification());
        String path = PreferenceUtils.getString(application, "TX-77", null);
        assertTrue(path, path.startsWith(application.getFilesDir().getAbsolutePath()) && path.endsWith(".m4a"));

        controller.withIntent(new Intent(application, AudioRecordingService.class).setAction("STOP_AUDIO_RECORDING_SERVICE")).startCommand(0, 2);

        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
        assertEquals(RecordingState.NOT_STARTED.name(), AppPreferences.getAudioRecordingState(application));
    }
}
