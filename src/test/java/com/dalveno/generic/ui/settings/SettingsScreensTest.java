package com.dalveno.generic.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.ui.sync.SyncActivity;
import com.dalveno.lovello.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.Map;

import entity.AppLogEntry;
import entity.DeviceEventData;

import support.StandInRule;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void checkingTheConnectionAsksTheServerAndReportsSuccess() {
        standIn.server.answer("fmcgws/check", Map.of("status", "UP"));
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        activity.findViewById(R.id.btn_check_internet).performClick();
        StandInRule.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);

        assertEquals("/fmcgws/check", standIn.server.received().get(0).getPath());
        TextView message = ((AlertDialog) ShadowDialog.getLatestDialog()).findViewById(android.R.id.message);
        assertEquals(activity.getString(R.string.settings_internet_success), message.getText().toString());
    }

    @Test
    public void uploadLogSendsTheStoredEntriesAndDropsThemOnceTaken() throws Exception {
        AppDatabase database = AppDatabase.getInstance(standIn.application);
        StandInRule.offMainThread(() -> {
            database.clearAllTables();
            database.appLogDao().insert(entry("opened visit"));
            database.appLogDao().insert(entry("synced"));
            return null;
        });
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        activity.findViewById(R.id.btn_upload_log).performClick();

        assertEquals(activity.getString(R.string.app_log_uploaded_successfully), dialogMessage());
        assertEquals("synced", standIn.sent(0).getAsJsonArray("Logs").get(1).getAsJsonObject().get("LogInfo").getAsString());
        StandInRule.waitFor(() -> logCount(database) == 0);
        assertEquals(0, logCount(database));
    }

    @Test
    public void addEventSendsTheStoredEventsAndDropsTheOnesTheServerKept() throws Exception {
        AppDatabase database = AppDatabase.getInstance(standIn.application);
        StandInRule.offMainThread(() -> {
            database.clearAllTables();
            database.eventLogDao().insert(event("GPS_OFF"));
            database.eventLogDao().insert(event("GPS_ON"));
            return null;
        });
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        activity.findViewById(R.id.btn_add_event).performClick();

        assertEquals(activity.getString(R.string.app_log_uploaded_successfully), dialogMessage());
        assertEquals(2, standIn.server.records("hrws/api/device-event").size());
        StandInRule.waitFor(() -> eventCount(database) == 0);
        assertEquals(0, eventCount(database));
    }

    private static String dialogMessage() {
        StandInRule.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    private static int logCount(AppDatabase database) {
        try {
            return StandInRule.offMainThread(() -> database.appLogDao().getAll().size());
        } catch (Exception e) {
            return -1;
        }
    }

    private static int eventCount(AppDatabase database) {
        try {
            return StandInRule.offMainThread(() -> database.eventLogDao().getAll().size());
        } catch (Exception e) {
            return -1;
        }
    }

    private static AppLogEntry entry(String info) {
        AppLogEntry entry = new AppLogEntry();
        entry.setLogInfo(info);
        entry.setTimeOfLog(Calendar.getInstance());
        return entry;
    }

    private static DeviceEventData event(String name) {
        DeviceEventData event = new DeviceEventData();
        event.setEvent(name);
        event.setTimeOfEvent(Calendar.getInstance());
        return event;
    }

    @Test
    public void theSyncButtonOpensTheSyncScreen() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        activity.findViewById(R.id.btn_sync).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SyncActivity.class.getName(), next.getComponent().getClassName());
    }
}
