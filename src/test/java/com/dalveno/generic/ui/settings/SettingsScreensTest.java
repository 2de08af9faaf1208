package com.dalveno.generic.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dalveno.generic.ui.sync.SyncActivity;
import com.dalveno.lovello.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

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
    public void theSyncButtonOpensTheSyncScreen() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        activity.findViewById(R.id.btn_sync).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SyncActivity.class.getName(), next.getComponent().getClassName());
    }
}
