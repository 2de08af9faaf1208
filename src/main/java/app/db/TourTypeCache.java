package app.db;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.TourTypeDTO;

import java.util.ArrayList;
import java.util.List;

import entity.TourType;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * Process-wide holder for the tour types, stored as TourType rows.
 */
public class TourTypeCache {
    private final AppDatabase database;
    private static TourTypeCache instance;

    private TourTypeCache(final AppDatabase database) {
        this.database = database;
    }

    /**
     * Only the first call's database is kept; later arguments are ignored.
     */
    public static TourTypeCache getInstance(AppDatabase database) {
        if (TourTypeCache.instance == null) {
            synchronized (TourTypeCache.class) {
                if (TourTypeCache.instance == null) {
                    TourTypeCache.instance = new TourTypeCache(database);
                }
            }
        }
        return TourTypeCache.instance;
    }

    public LiveData<List<TourType>> getAllLive() {
        return database.tourTypeDao().getAll();
    }

    /**
     * The stored tour types give way to the given list, in one transaction. Returns before the write
     * runs.
     */
    @SuppressLint("CheckResult")
    public void saveTourTypes(List<TourTypeDTO> items) {
        Observable.just(this.database)
                .subscribeOn(Schedulers.io())
                .subscribe(database -> database.runInTransaction(() -> {
                    database.tourTypeDao().deleteAll();
                    database.tourTypeDao().insertAll(toEntities(items));
                }));
    }

    private static List<TourType> toEntities(List<TourTypeDTO> items) {
        List<TourType> entities = new ArrayList<>();
        if (items != null) {
            for (TourTypeDTO dto : items) {
                if (dto != null) {
                    TourType entity = new TourType();
                    entity.setId(dto.getId());
                    entity.setName(dto.getName());
                    entities.add(entity);
                }
            }
        }
        return entities;
    }
}
