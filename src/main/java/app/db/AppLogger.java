package app.db;

import android.annotation.SuppressLint;

import com.dalveno.generic.database.AppDatabase;

import java.util.Calendar;

import entity.AppLogEntry;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * Writes lines to the app log table, each stamped with the time it was logged.
 */
public class AppLogger {
    private final AppDatabase database;
    private static AppLogger instance;

    private AppLogger(final AppDatabase database) {
        this.database = database;
    }

    /**
     * Only the first call's database is kept; later arguments are ignored.
     */
    public static AppLogger getInstance(AppDatabase database) {
        if (AppLogger.instance == null) {
            synchronized (AppLogger.class) {
                if (AppLogger.instance == null) {
                    AppLogger.instance = new AppLogger(database);
                }
            }
        }
        return AppLogger.instance;
    }

    /**
     * Returns before the line is written; the time is taken at the call.
     */
    @SuppressLint("CheckResult")
    public void log(String message) {
        AppLogEntry entry = new AppLogEntry();
        entry.setTimeOfLog(Calendar.getInstance());
        entry.setLogInfo(message);
        Observable.just(this.database)
                .subscribeOn(Schedulers.io())
                .subscribe(database -> database.appLogDao().insert(entry));
    }
}
