package com.dalveno.generic.ui.tracking;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.TextView;

import com.dalveno.lovello.R;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;

import app.entity.UserDetails;
import support.StandInRule;

/**
 * The maps themselves can't be drawn here (no map service); the screens are tested for what they
 * ask the server and what they tell the user about the answer.
 */
@RunWith(RobolectricTestRunner.class)
public class TrackingScreensTest {
    @Rule public StandInRule standIn = new StandInRule();

    @Test
    public void theTrackingMapAsksForTheTimelineOfTheUserAndDayItIsGiven() {
        standIn.server.answer("hrws/api/timeLine/user-timeline", Map.of("content", List.of(
                Map.of("deviceName", "Tab 1", "timeLinePoints", List.of(Map.of("latitude", 23.80, "longitude", 90.36, "durationInSeconds", 600))),
                Map.of("deviceName", "Tab 2", "timeLinePoints", List.of(Map.of("latitude", 23.79, "longitude", 90.41, "durationInSeconds", 0))))));
        UserDetails user = new UserDetails();
        user.setId(12L);
        user.setName("Rafiq Hasan");
        Intent intent = new Intent(standIn.application, TrackingMapActivity.class)
                .putExtra("CALENDAR_KEY", new GregorianCalendar(2024, Calendar.JUNE, 3))
                .putExtra("USER_DETAILS_KEY", user);

        Robolectric.buildActivity(TrackingMapActivity.class, intent).setup();
        StandInRule.waitFor(() -> !standIn.server.received().isEmpty());

        JsonObject sent = standIn.sent(0);
        assertEquals(12, sent.get("userId").getAsInt());
        assertEquals("2024-06-03", sent.get("date").getAsString());
    }

    @Test
    public void theCurrentLocationMapSaysSoWhenNoDeviceHasReported() {
        standIn.server.answer("hrws/api/timeLine/last-locations", Map.of("content", List.of()));

        SyvaNorCurrentLocationMapActivity screen = Robolectric.buildActivity(SyvaNorCurrentLocationMapActivity.class).setup().get();
        StandInRule.waitFor(() -> ShadowDialog.getLatestDialog() != null && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));

        assertEquals("/hrws/api/timeLine/last-locations", standIn.server.received().get(0).getPath());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(screen.getString(R.string.common_no_data), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }
}
