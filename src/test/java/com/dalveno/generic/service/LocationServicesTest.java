package com.dalveno.generic.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.location.Location;

import com.dalveno.generic.dto.LocationPointDTO;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.common.LocationCache;
import dao.LocationRepository;
import receiver.ProviderReceiver;
import support.StandInRule;

/**
 * The two services that take the device's location: the monitoring service keeps each fix for
 * upload; the update service keeps the latest fix for the screens.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationServicesTest {
    private final Application application = RuntimeEnvironment.getApplication();

    private static Location fix(double latitude, double longitude) {
        Location location = new Location("fused");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(12f);
        location.setTime(System.currentTimeMillis());
        return location;
    }

    @Test
    public void monitoringRunsInTheForegroundAndKeepsEachFix() throws Exception {
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);

        // The manifest's receivers count as registered too: look at the ones the service adds.
        List<ShadowApplication.Wrapper> before = shadowOf(application).getRegisteredReceivers();
        ServiceController<LocationMonitoringService> controller = Robolectric.buildService(LocationMonitoringService.class).create();
        LocationMonitoringService service = controller.get();
        List<ShadowApplication.Wrapper> added = new ArrayList<>(shadowOf(application).getRegisteredReceivers());
        added.removeAll(before);
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals("Keep running the app to ensure functionality",
                notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(1, added.size());
        assertTrue(added.get(0).broadcastReceiver instanceof ProviderReceiver);

        // Play services can't deliver fixes here: hand the service's own callback two of them.
        Field callbackField = LocationMonitoringService.class.getDeclaredField("locationCallback");
        callbackField.setAccessible(true);
        LocationCallback callback = (LocationCallback) callbackField.get(service);
        callback.onLocationResult(LocationResult.create(Arrays.asList(fix(23.81, 90.41), fix(23.82, 90.42))));

        LocationRepository repository = new LocationRepository(application);
        StandInRule.waitFor(() -> repository.getPendingPoints().size() == 2);
        List<LocationPointDTO.PointDTO> points = repository.getPendingPoints();
        assertEquals(2, points.size());
        // Addresses are looked up side by side, so the points are kept in the order the lookups end.
        assertEquals(23.81 + 23.82, points.get(0).getLatitude() + points.get(1).getLatitude(), 1e-9);
        JsonObject stored = new Gson().toJsonTree(points.get(1)).getAsJsonObject();
        assertEquals(12.0, stored.get("accuracy").getAsDouble(), 0);

        controller.destroy();
        assertFalse(shadowOf(application).getRegisteredReceivers().contains(added.get(0)));
    }

    @Test
    public void updateServiceKeepsTheFixItIsHanded() {
        LocationCache.lastLatLng = null;
        Intent intent = new Intent(application, LocationUpdateService.class)
                .putExtra("com.google.android.location.LOCATION", fix(23.81, 90.41));

        Robolectric.buildService(LocationUpdateService.class, intent).create().startCommand(0, 1);
        StandInRule.waitFor(() -> LocationCache.lastLatLng != null);

        assertEquals(23.81, LocationCache.lastLatLng.latitude, 0);
        assertEquals(90.41, LocationCache.lastLatLng.longitude, 0);
    }
}
