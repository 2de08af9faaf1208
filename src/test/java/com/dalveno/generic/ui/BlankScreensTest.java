package com.dalveno.generic.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dalveno.lovello.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import support.StandInRule;

@RunWith(RobolectricTestRunner.class)
public class BlankScreensTest {

    @Test
    public void theLocationOffWarningClosesTheScreenOnOk() {
        BlankActivity activity = Robolectric.buildActivity(BlankActivity.class).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();

        String expected = String.format(activity.getString(R.string.location_gps_turned_off), activity.getString(R.string.app_name));
        assertEquals(expected, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandInRule.waitFor(activity::isFinishing);
        assertTrue(activity.isFinishing());
    }
}
