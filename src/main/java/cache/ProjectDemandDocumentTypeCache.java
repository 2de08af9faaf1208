package cache;

import android.annotation.SuppressLint;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.database.entity.BrareZaDocumentTypeEntity;
import com.dalveno.generic.dto.microservice.BrareZaDocumentTypeDto;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * Process-wide holder for the project demand document types, stored as BrareZaDocumentTypeEntity rows.
 */
public class ProjectDemandDocumentTypeCache {
    private final AppDatabase database;
    private static ProjectDemandDocumentTypeCache instance;

    private ProjectDemandDocumentTypeCache(final AppDatabase database) {
        this.database = database;
    }

    /**
     * Only the first call's database is kept; later arguments are ignored.
     */
    public static ProjectDemandDocumentTypeCache getInstance(AppDatabase database) {
        if (ProjectDemandDocumentTypeCache.instance == null) {
            synchronized (ProjectDemandDocumentTypeCache.class) {
                if (ProjectDemandDocumentTypeCache.instance == null) {
                    ProjectDemandDocumentTypeCache.instance = new ProjectDemandDocumentTypeCache(database);
                }
            }
        }
        return ProjectDemandDocumentTypeCache.instance;
    }

    /**
     * The stored document types give way to the given list, in one transaction. Returns before the write
     * runs.
     */
    @SuppressLint("CheckResult")
    public void saveBrareZaDocumentTypes(List<BrareZaDocumentTypeDto> items) {
        Observable.just(this.database)
                .subscribeOn(Schedulers.io())
                .subscribe(database -> database.runInTransaction(() -> {
                    database.brareZaDocumentTypeDao().deleteAll();
                    database.brareZaDocumentTypeDao().insertAll(toEntities(items));
                }));
    }

    private static List<BrareZaDocumentTypeEntity> toEntities(List<BrareZaDocumentTypeDto> items) {
        List<BrareZaDocumentTypeEntity> entities = new ArrayList<>();
        if (items != null) {
            for (BrareZaDocumentTypeDto dto : items) {
                if (dto != null) {
                    BrareZaDocumentTypeEntity entity = new BrareZaDocumentTypeEntity();
                    entity.setId(dto.getId());
                    entity.setName(dto.getName());
                    entities.add(entity);
                }
            }
        }
        return entities;
    }
}
