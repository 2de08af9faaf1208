package app.db;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.VisitStatusDTO;

import java.util.List;

import app.mapper.VisitStatusMapper;
import entity.VisitStatus;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * Process-wide holder for the visit statuses, stored as VisitStatus rows, by whom they are for.
 */
public class VisitStatusCache {
    private final AppDatabase database;
    private static VisitStatusCache instance;

    private VisitStatusCache(final AppDatabase database) {
        this.database = database;
    }

    /**
     * Only the first call's database is kept; later arguments are ignored.
     */
    public static VisitStatusCache getInstance(AppDatabase database) {
        if (VisitStatusCache.instance == null) {
            synchronized (VisitStatusCache.class) {
                if (VisitStatusCache.instance == null) {
                    VisitStatusCache.instance = new VisitStatusCache(database);
                }
            }
        }
        return VisitStatusCache.instance;
    }

    public LiveData<List<VisitStatus>> getForDistributor() {
        return database.visitStatusDao().getForDistributor();
    }

    public LiveData<List<VisitStatus>> getForCustomer() {
        return database.visitStatusDao().getForCustomer();
    }

    public LiveData<List<VisitStatus>> getForProject() {
        return database.visitStatusDao().getForProject();
    }

    public LiveData<List<VisitStatus>> getForOthers() {
        return database.visitStatusDao().getForOthers();
    }

    /**
     * The stored statuses give way to the given list, in one transaction. Returns before the write
     * runs.
     */
    @SuppressLint("CheckResult")
    public void saveVisitStatuses(List<VisitStatusDTO> items) {
        Observable.just(this.database)
                .subscribeOn(Schedulers.io())
                .subscribe(database -> database.runInTransaction(() -> {
                    database.visitStatusDao().deleteAll();
                    database.visitStatusDao().insertAll(VisitStatusMapper.toVisitStatusList(items));
                }));
    }
}
