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
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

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

    /** Database work is refused on the main thread. */
    private static <T> T offMainThread(Callable<T> work) throws Exception {
        return Executors.newSingleThreadExecutor().submit(work).get();
    }

    @Before
    public void emptyTheEventLog() throws Exception {
        offMainThread(() -> {
            database.clearAllTables();
            return null;
        });
        AppPreferences.setLoggedIn(application, true);
    }

    private DeviceEventData recordedEvent() throws Exception {
        StandInRule.waitFor(() -> {
            try {
                return !offMainThread(() -> database.eventLogDao().getAll()).isEmpty();
            } catch (Exception e) {
                return false;
            }
        });
        List<DeviceEventData> events = offMainThread(() -> database.eventLogDao().getAll());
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
