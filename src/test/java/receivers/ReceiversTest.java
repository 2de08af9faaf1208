package receivers;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.location.LocationManager;

import com.dalveno.generic.database.AppDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.common.AppPreferences;
import entity.DeviceEventData;
import support.StandInRule;

/**
 * The receivers the home screen registers record each change as a device event.
 */
@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {
    private final Application application = RuntimeEnvironment.getApplication();
    private final AppDatabase database = AppDatabase.getInstance(application);

    @Before
    public void emptyTheEventLog() throws Exception {
        StandInRule.offMainThread(() -> {
            database.clearAllTables();
            return null;
        });
        AppPreferences.setLoggedIn(application, true);
    }

    private DeviceEventData recordedEvent() throws Exception {
        StandInRule.waitFor(() -> {
            try {
                return !StandInRule.offMainThread(() -> database.eventLogDao().getAll()).isEmpty();
            } catch (Exception e) {
                return false;
            }
        });
        List<DeviceEventData> events = StandInRule.offMainThread(() -> database.eventLogDao().getAll());
        assertEquals(1, events.size());
        return events.get(0);
    }

    @Test
    public void aConnectivityChangeIsRecorded() throws Exception {
        new ConnectivityReceiver().onReceive(application, new Intent("android.net.conn.CONNECTIVITY_CHANGE"));

        DeviceEventData event = recordedEvent();
        assertEquals("Connectivity changed", event.getEvent());
        assertEquals(true, event.isLogin());
    }

    @Test
    public void aLocationProviderChangeIsRecorded() throws Exception {
        new LocationProviderReceiver().onReceive(application, new Intent(LocationManager.PROVIDERS_CHANGED_ACTION));

        assertEquals("Location provider changed", recordedEvent().getEvent());
    }
}
