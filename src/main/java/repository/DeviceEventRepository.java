package repository;

import android.annotation.SuppressLint;

import com.dalveno.generic.database.AppDatabase;

import java.util.List;

import entity.DeviceEventData;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * Writes device events to the event log and removes the ones the server has taken.
 */
public class DeviceEventRepository {
    private final AppDatabase database;
    private static DeviceEventRepository instance;

    private DeviceEventRepository(final AppDatabase database) {
        this.database = database;
    }

    /**
     * Only the first call's database is kept; later arguments are ignored.
     */
    public static DeviceEventRepository getInstance(AppDatabase database) {
        if (DeviceEventRepository.instance == null) {
            synchronized (DeviceEventRepository.class) {
                if (DeviceEventRepository.instance == null) {
                    DeviceEventRepository.instance = new DeviceEventRepository(database);
                }
            }
        }
        return DeviceEventRepository.instance;
    }

    /**
     * Returns before the event is written.
     */
    @SuppressLint("CheckResult")
    public void insert(DeviceEventData event) {
        Observable.just(this.database)
                .subscribeOn(Schedulers.io())
                .subscribe(database -> database.eventLogDao().insert(event));
    }

    /**
     * Deletes the events with these ids, so they are not uploaded again. Returns before the delete
     * runs.
     */
    @SuppressLint("CheckResult")
    public void markProcessed(List<Long> eventIds) {
        Observable.just(this.database)
                .subscribeOn(Schedulers.io())
                .subscribe(database -> database.eventLogDao().deleteByIds(eventIds));
    }
}
