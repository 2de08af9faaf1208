package app.db;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.VisitTypeDTO;

import java.util.List;

import app.mapper.VisitTypeFieldMapper;
import app.mapper.VisitTypeMapper;
import entity.DistanceItem;
import entity.VisitTypeField;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * Process-wide holder for the visit types and the fields of each, stored as DistanceItem and
 * VisitTypeField rows.
 */
public class VisitTypeCache {
    private final AppDatabase database;
    private static VisitTypeCache instance;

    private VisitTypeCache(final AppDatabase database) {
        this.database = database;
    }

    /**
     * Only the first call's database is kept; later arguments are ignored.
     */
    public static VisitTypeCache getInstance(AppDatabase database) {
        if (VisitTypeCache.instance == null) {
            synchronized (VisitTypeCache.class) {
                if (VisitTypeCache.instance == null) {
                    VisitTypeCache.instance = new VisitTypeCache(database);
                }
            }
        }
        return VisitTypeCache.instance;
    }

    public LiveData<List<DistanceItem>> getAll() {
        return database.visitTypeDao().getAll();
    }

    /**
     * Follows the visit type of this name, such as the order visit type; null while there is none.
     */
    public LiveData<DistanceItem> getByType(String type) {
        return database.visitTypeDao().getByName(type);
    }

    public LiveData<List<DistanceItem>> getForDistributor() {
        return database.visitTypeDao().getForDistributor();
    }

    public LiveData<List<DistanceItem>> getForCustomer() {
        return database.visitTypeDao().getForCustomer();
    }

    public LiveData<List<DistanceItem>> getForProject() {
        return database.visitTypeDao().getForProject();
    }

    public LiveData<List<DistanceItem>> getForOthers() {
        return database.visitTypeDao().getForOthers();
    }

    /**
     * The fields of the visit type, in their sequence.
     */
    public LiveData<List<VisitTypeField>> getByProjectId(Long visitTypeId) {
        return database.visitTypeFieldDao().getByVisitTypeId(visitTypeId);
    }

    /**
     * The visit type's first field of the given asset data type, or null.
     */
    public LiveData<VisitTypeField> getAssetLiveData(String assetType, Long visitTypeId) {
        return database.visitTypeFieldDao().getByDataType(visitTypeId, assetType);
    }

    /**
     * The stored visit types and their fields give way to the given list, in one transaction.
     * Returns before the write runs.
     */
    @SuppressLint("CheckResult")
    public void saveVisitTypes(List<VisitTypeDTO> items) {
        Observable.just(this.database)
                .subscribeOn(Schedulers.io())
                .subscribe(database -> database.runInTransaction(() -> {
                    database.visitTypeDao().deleteAll();
                    database.visitTypeDao().insertAll(VisitTypeMapper.toVisitTypeList(items));
                    database.visitTypeFieldDao().deleteAll();
                    database.visitTypeFieldDao().insertAll(VisitTypeFieldMapper.toVisitTypeFieldsList(items));
                }));
    }
}
