/*
 * Caches project types as ProjectTypeEntity rows through siteTypeDao. saveProjectTypes maps the
 * DTO list and inserts it on an RxJava io thread, returning before the write runs. getProjectTypes
 * returns LiveData over every stored row, which updates after that write completes.
 */
package app.db;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.microservice.ProjectTypeDto;

import java.util.List;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.Observable;

import app.mapper.ProjectTypeMapper;

import app.entity.ProjectTypeEntity;

public class ProjectTypeCache {

    private final AppDatabase database;
    private static ProjectTypeCache instance;


    private ProjectTypeCache(final AppDatabase database) {
        this.database = database;
    }

    /**
     * Creates the instance once; later calls return it and ignore the database argument.
     */
    public static ProjectTypeCache getInstance(AppDatabase database) {
        if (ProjectTypeCache.instance == null) {
            synchronized (ProjectTypeCache.class) {
                if (ProjectTypeCache.instance == null) {
                    ProjectTypeCache.instance = new ProjectTypeCache(database);
                }
            }
        }
        return ProjectTypeCache.instance;
    }

    @SuppressLint("CheckResult")
    public void saveProjectTypes(List<ProjectTypeDto> items) {
        Observable.just(this.database)
                .subscribeOn(Schedulers.io())
                .subscribe(database -> insertProjectTypes(items, database));
    }

    /**
     * Runs on the io thread, so the mapping by ProjectTypeMapper also happens off the caller's
     * thread.
     */
    private static void insertProjectTypes(List<ProjectTypeDto> items, AppDatabase database) {
        database.siteTypeDao().insertAll(ProjectTypeMapper.toEntities(items));
    }

    public LiveData<List<ProjectTypeEntity>> getProjectTypes() {
        return database.siteTypeDao().getAll();
    }
}
