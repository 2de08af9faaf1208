package receiver;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;

import com.dalveno.generic.database.AppDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.stream.Collectors;

import support.StandInRule;

/**
 * The location monitoring service logs the GPS state whenever a location provider changes.
 */
@RunWith(RobolectricTestRunner.class)
public class ProviderReceiverTest {

    @Test
    public void aProviderChangeLogsWhetherGpsIsOn() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        AppDatabase database = AppDatabase.getInstance(application);
        LocationManager locationManager = (LocationManager) application.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);

        new ProviderReceiver().onReceive(application, new Intent(LocationManager.PROVIDERS_CHANGED_ACTION));

        String line = "Location Monitoring service: Location provider changed, GPS off";
        StandInRule.waitFor(() -> logLines(database).contains(line));
        assertTrue(logLines(database).contains(line));
    }

    private static List<String> logLines(AppDatabase database) {
        try {
            return StandInRule.offMainThread(() -> database.appLogDao().getAll().stream().map(entry -> entry.getLogInfo()).collect(Collectors.toList()));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
