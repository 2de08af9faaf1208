package com.dalveno.generic.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import app.common.AppPreferences;

import com.dalveno.lovello.R;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import enums.RecordingState;
import util.DateUtils;
import util.PreferenceUtils;
import util.ValidationUtils;

/**
 * Foreground service that records the audio of a running visit into a file of the app. The file
 * path is kept in the preferences under the transaction id of the visit (field 5 of
 * PREF_ENGAGEMENT), where the visit submit looks for the recording to upload.
 */
public class AudioRecordingService extends Service {
    private static final String TAG = AudioRecordingService.class.getSimpleName();
    private static final String CHANNEL_ID = "channel_audio_recording";

    private MediaRecorder recorder;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = (intent != null) ? intent.getAction() : null;
        if (ValidationUtils.isEqual(action, "START_AUDIO_RECORDING_SERVICE")) {
            startForeground(2, buildNotification());
            startRecording();
        } else if (ValidationUtils.isEqual(action, "STOP_AUDIO_RECORDING_SERVICE")) {
            stopRecording();
            stopForeground(true);
            stopSelf();
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        stopRecording();
        super.onDestroy();
    }

    private Notification buildNotification() {
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel channel = new NotificationChannel(
                    CHANNEL_ID,
                    "Audio Recording Channel",
                    NotificationManager.IMPORTANCE_DEFAULT);
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(getString(R.string.audio_recording_notification))
                .setSmallIcon(R.drawable.logo_company)
                .setOngoing(true)
                .build();
    }

    private void startRecording() {
        // A second start command while recording keeps the running recording.
        if (recorder != null) {
            return;
        }
        File file = new File(getFilesDir(), "visit_audio_" + DateUtils.getTimestamp() + ".m4a");
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(file.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "Audio recording could not start", e);
            recorder.release();
            recorder = null;
            AppPreferences.setAudioRecordingState(this, RecordingState.NOT_STARTED.name());
            stopSelf();
            return;
        }
        String transactionId = getTransactionId();
        if (transactionId != null) {
            PreferenceUtils.putString(this, transactionId, file.getAbsolutePath());
        }
    }

    private void stopRecording() {
        if (recorder == null) {
            return;
        }
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            Log.e(TAG, "Audio recording stopped without data", e);
        }
        recorder.release();
        recorder = null;
        AppPreferences.setAudioRecordingState(this, RecordingState.NOT_STARTED.name());
    }

    /**
     * The transaction id of the running visit, or null when no visit is stored.
     */
    private String getTransactionId() {
        String prefValue = PreferenceUtils.getString(this, "PREF_ENGAGEMENT", null);
        if (prefValue == null) {
            return null;
        }
        List<String> items = Arrays.asList(prefValue.split(","));
        return items.size() > 5 ? items.get(5) : null;
    }
}
