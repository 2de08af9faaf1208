package app.db;

import androidx.room.Room;
import org.robolectric.RuntimeEnvironment;

import com.dalveno.generic.database.AppDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import entity.CacheEntry;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The key-value cache over shared_prefs: a key keeps only the value saved last.
 */
@RunWith(RobolectricTestRunner.class)
public class AppDatabase2Test {
    private AppDatabase database;

    @Before
    public void openDatabase() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase.class)
                .allowMainThreadQueries().build();
    }

    @After
    public void closeDatabase() {
        database.close();
        RxJavaPlugins.reset();
    }

    @Test
    public void savingAKeyAgainReplacesItsValue() {
        AppDatabase2 cache = AppDatabase2.getInstance(database);
        cache.saveEntry("IS_FORCE_SYNC_NECESSARY", "true");
        cache.saveEntry("IS_FORCE_SYNC_NECESSARY", "false");

        List<CacheEntry> values = new ArrayList<>();
        cache.getLiveEntry("IS_FORCE_SYNC_NECESSARY").observeForever(values::add);
        for (int i = 0; i < 50 && values.isEmpty(); i++) {
            shadowOf(getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }

        assertEquals("false", values.get(values.size() - 1).getValue());
        try (android.database.Cursor cursor = database.query("SELECT COUNT(*) FROM shared_prefs", null)) {
            cursor.moveToFirst();
            assertEquals(1, cursor.getInt(0));
        }
    }
}
