package cache;

import android.annotation.SuppressLint;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.database.entity.CyvoRixEntity;
import com.dalveno.generic.dto.microservice.CyvoRixDto;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * Process-wide holder for the project consultants, stored as CyvoRixEntity rows.
 */
public class ProjectConsultantCache {
    private final AppDatabase database;
    private static ProjectConsultantCache instance;

    private ProjectConsultantCache(final AppDatabase database) {
        this.database = database;
    }

    /**
     * Only the first call's database is kept; later arguments are ignored.
     */
    public static ProjectConsultantCache getInstance(AppDatabase database) {
        if (ProjectConsultantCache.instance == null) {
            synchronized (ProjectConsultantCache.class) {
                if (ProjectConsultantCache.instance == null) {
                    ProjectConsultantCache.instance = new ProjectConsultantCache(database);
                }
            }
        }
        return ProjectConsultantCache.instance;
    }

    /**
     * The stored consultants give way to the given list, in one transaction. Returns before the write
     * runs.
     */
    @SuppressLint("CheckResult")
    public void saveProjectConsultants(List<CyvoRixDto> items) {
        Observable.just(this.database)
                .subscribeOn(Schedulers.io())
                .subscribe(database -> database.runInTransaction(() -> {
                    database.cyvoRixDao().deleteAll();
                    database.cyvoRixDao().insertAll(toEntities(items));
                }));
    }

    private static List<CyvoRixEntity> toEntities(List<CyvoRixDto> items) {
        List<CyvoRixEntity> entities = new ArrayList<>();
        if (items != null) {
            for (CyvoRixDto dto : items) {
                if (dto != null) {
                    CyvoRixEntity entity = new CyvoRixEntity();
                    entity.setId(dto.getId());
                    entity.setName(dto.getName());
                    entities.add(entity);
                }
            }
        }
        return entities;
    }
}
