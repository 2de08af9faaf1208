package app.db;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import com.dalveno.generic.database.AppDatabase;

import java.util.Calendar;
import java.util.List;

import entity.CacheEntry;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * Process-wide key-value store over the shared_prefs table: each key holds one CacheEntry with the
 * time it was written. Reads return LiveData; writes run on the io scheduler.
 */
public class AppDatabase2 {
    private final AppDatabase database;
    private static AppDatabase2 instance;

    private AppDatabase2(final AppDatabase database) {
        this.database = database;
    }

    /**
     * Only the first call's database is kept; later calls get that instance and their argument is
     * ignored.
     */
    public static AppDatabase2 getInstance(AppDatabase database) {
        if (AppDatabase2.instance == null) {
            synchronized (AppDatabase2.class) {
                if (AppDatabase2.instance == null) {
                    AppDatabase2.instance = new AppDatabase2(database);
                }
            }
        }
        return AppDatabase2.instance;
    }

    /**
     * Follows the entry stored under the key; the value is null while there is none.
     */
    public LiveData<CacheEntry> getLiveEntry(String key) {
        return database.sharedPrefDao().getByKey(key);
    }

    public LiveData<List<CacheEntry>> getLiveEntries(List<String> keys) {
        return database.sharedPrefDao().getByKeys(keys);
    }

    /**
     * Stores the entry in place of any entry under the same key. Returns before the write runs.
     */
    @SuppressLint("CheckResult")
    public void save(CacheEntry entry) {
        Observable.just(this.database)
                .subscribeOn(Schedulers.io())
                .subscribe(database -> database.sharedPrefDao().replace(entry));
    }

    /**
     * Stores the value under the key, stamped with the current time.
     */
    public void saveEntry(String key, String value) {
        CacheEntry entry = new CacheEntry();
        entry.setKey(key);
        entry.setValue(value);
        entry.setTime(Calendar.getInstance());
        save(entry);
    }

    @SuppressLint("CheckResult")
    public void deleteEntry(String key) {
        Observable.just(this.database)
                .subscribeOn(Schedulers.io())
                .subscribe(database -> database.sharedPrefDao().deleteByKey(key));
    }

    @SuppressLint("CheckResult")
    public void clearAll() {
        Observable.just(this.database)
                .subscribeOn(Schedulers.io())
                .subscribe(database -> database.sharedPrefDao().deleteAll());
    }

    /**
     * Deletes the entries written before today began; entries with no time stay.
     */
    @SuppressLint("CheckResult")
    public void clearStale() {
        Calendar startOfToday = Calendar.getInstance();
        startOfToday.set(Calendar.HOUR_OF_DAY, 0);
        startOfToday.set(Calendar.MINUTE, 0);
        startOfToday.set(Calendar.SECOND, 0);
        startOfToday.set(Calendar.MILLISECOND, 0);
        Observable.just(this.database)
                .subscribeOn(Schedulers.io())
                .subscribe(database -> database.sharedPrefDao().deleteOlderThan(startOfToday));
    }
}
