package viewmodels;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Gives the settings screen the local database its uploads read from, and removes the app logs
 * and device events the server has taken.
 */
public class SettingsViewModel extends AndroidViewModel {

    private final AppDatabase database;

    public SettingsViewModel(@NonNull Application application) {
        super(application);
        database = ((DalveNoApplication) application).getDatabase();
    }

    public AppDatabase getDatabase() {
        return database;
    }

    /**
     * Deletes the uploaded log entries off the main thread; returns before they are deleted.
     */
    @SuppressLint("CheckResult")
    public void markAppLogsUploaded(List<Long> ids) {
        Observable.just(database)
                .subscribeOn(Schedulers.io())
                .subscribe(db -> db.appLogDao().deleteByIds(ids), Throwable::printStackTrace);
    }

    /**
     * Deletes the uploaded device events off the main thread; returns before they are deleted.
     */
    @SuppressLint("CheckResult")
    public void markDeviceEventsUploaded(List<Long> ids) {
        Observable.just(database)
                .subscribeOn(Schedulers.io())
                .subscribe(db -> db.eventLogDao().deleteByIds(ids), Throwable::printStackTrace);
    }
}
