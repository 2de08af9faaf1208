package com.dalveno.generic.ui.map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static support.StandInRule.shown;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.lovello.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.model.NavigationItem;
import support.StandInRule;

@RunWith(RobolectricTestRunner.class)
public class MapScreensTest {
    @Rule public StandInRule standIn = new StandInRule();

    @Test
    public void theMapOfADistributorOffersDirectionsToIt() {
        // As the distributor details screen asks the home screen for the map of a distributor.
        Bundle location = new Bundle();
        location.putDouble("LATITUDE", 23.8069);
        location.putDouble("LONGITUDE", 90.3687);
        location.putBoolean("SHOW_DIRECTION_AT_MAP", true);
        Bundle extras = new Bundle();
        extras.putBoolean("AS_MIDDLEWARE", true);
        extras.putSerializable("MIDDLEWARE_BUNDLE", new NavigationItem(R.string.navigation_view_location, R.drawable.ic_location, R.id.dest_map, location));
        Intent intent = new Intent(standIn.application, HomeActivity.class).putExtras(extras);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        StandInRule.waitFor(() -> shown(home) instanceof MapFragment && shown(home).getView() != null);

        View direction = shown(home).requireView().findViewById(R.id.btn_direction);
        assertEquals(View.VISIBLE, direction.getVisibility());
        direction.performClick();

        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals("google.navigation:q=23.806900,90.368700", next.getData().toString());
    }
}
