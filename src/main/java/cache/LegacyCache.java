package cache;

import android.annotation.SuppressLint;

import com.dalveno.generic.database.AppDatabase;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * Empties every table of the database, as on a first sync.
 */
public class LegacyCache {
    private final AppDatabase database;
    private static LegacyCache instance;

    private LegacyCache(final AppDatabase database) {
        this.database = database;
    }

    /**
     * Only the first call's database is kept; later arguments are ignored.
     */
    public static LegacyCache getInstance(AppDatabase database) {
        if (LegacyCache.instance == null) {
            synchronized (LegacyCache.class) {
                if (LegacyCache.instance == null) {
                    LegacyCache.instance = new LegacyCache(database);
                }
            }
        }
        return LegacyCache.instance;
    }

    /**
     * Empties every table; the tables themselves stay. Returns before the delete runs.
     */
    @SuppressLint("CheckResult")
    public void clear() {
        Observable.just(this.database)
                .subscribeOn(Schedulers.io())
                .subscribe(AppDatabase::clearAllTables);
    }
}
