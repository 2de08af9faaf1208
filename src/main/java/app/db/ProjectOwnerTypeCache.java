/*
 * Caches project owner types as ProjectFilter rows through jalsaTroDao. saveProjectOwnerTypes maps
 * the DTO list and inserts it on an RxJava io thread, returning before the write happens.
 * getProjectOwnerTypes returns LiveData over all stored rows, which updates once such a write
 * lands.
 */
package app.db;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.microservice.ProjectOwnerTypeDto;

import java.util.List;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.Observable;

import app.mapper.ProjectOwnerTypeMapper;

import app.entity.ProjectFilter;

public class ProjectOwnerTypeCache {

    private final AppDatabase database;
    private static ProjectOwnerTypeCache instance;


    private ProjectOwnerTypeCache(final AppDatabase database) {
        this.database = database;
    }

    /**
     * Creates the instance once; later calls return it and ignore the database argument.
     */
    public static ProjectOwnerTypeCache getInstance(AppDatabase database) {
        if (ProjectOwnerTypeCache.instance == null) {
            synchronized (ProjectOwnerTypeCache.class) {
                if (ProjectOwnerTypeCache.instance == null) {
                    ProjectOwnerTypeCache.instance = new ProjectOwnerTypeCache(database);
                }
            }
        }
        return ProjectOwnerTypeCache.instance;
    }


    /**
     * The Disposable is dropped and no error consumer is attached, so failures go to RxJava's
     * global handler.
     */
    @SuppressLint("CheckResult")
    public void saveProjectOwnerTypes(List<ProjectOwnerTypeDto> items) {
        Observable.just(this.database)
                .subscribeOn(Schedulers.io())
                .subscribe(database -> insertProjectOwnerTypes(items, database));
    }

    private static void insertProjectOwnerTypes(List<ProjectOwnerTypeDto> items, AppDatabase database) {
        database.jalsaTroDao().insertAll(ProjectOwnerTypeMapper.toEntities(items));
    }

    public LiveData<List<ProjectFilter>> getProjectOwnerTypes() {
        return database.jalsaTroDao().getAll();
    }
}
