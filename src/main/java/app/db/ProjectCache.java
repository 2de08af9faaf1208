/*
 * Stores project statuses as ProjectEntity rows through projectStatusDao and exposes them as
 * LiveData. Bulk save and clear run on an RxJava io thread and return at once, while saveProject
 * writes one row on whatever thread calls it. toEntities builds the rows by copying the id, name
 * and initial state from each status DTO.
 */
package app.db;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.microservice.ProjectStatusDto;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.Observable;

import app.entity.ProjectEntity;

public class ProjectCache {
    private final AppDatabase database;
    private static ProjectCache instance;


    public ProjectCache(final AppDatabase database) {
        this.database = database;
    }

    /**
     * Creates the instance once; later calls return it and ignore the database they pass.
     */
    public static ProjectCache getInstance(AppDatabase database) {
        if (ProjectCache.instance == null) {
            synchronized (ProjectCache.class) {
                if (ProjectCache.instance == null) {
                    ProjectCache.instance = new ProjectCache(database);
                }
            }
        }
        return ProjectCache.instance;
    }

    /**
     * Returns before the delete runs. No error consumer is attached, so a failure goes to RxJava's
     * global handler.
     */
    @SuppressLint("CheckResult")
    public void clearProjects() {
        Observable.just(this.database)
                .subscribeOn(Schedulers.io())
                .subscribe(ProjectCache::deleteAllProjects);
    }

    private static void deleteAllProjects(AppDatabase database) {
        database.projectStatusDao().deleteAll();
    }

    public LiveData<List<ProjectEntity>> getProjects() {
        return database.projectStatusDao().observeAll();
    }

    /**
     * Unlike the other writes here, this runs at once on the caller's thread, so the caller
     * chooses that thread.
     */
    public void saveProject(ProjectEntity project) {
        database.projectStatusDao().insert(project);
    }

    /**
     * Stores the project statuses as ProjectEntity rows. Returns before the insert runs on the io
     * scheduler.
     */
    @SuppressLint("CheckResult")
    public void saveProjectStatuses(List<ProjectStatusDto> statuses) {
        Observable.just(this.database)
                .subscribeOn(Schedulers.io())
                .subscribe(database -> database.projectStatusDao().insertAll(toEntities(statuses)));
    }

    /**
     * A null list gives an empty list rather than null, and null elements are skipped, so [s1,
     * null, s2] yields two entities.
     */
    private static List<ProjectEntity> toEntities(List<ProjectStatusDto> statuses) {
        List<ProjectEntity> entities = new ArrayList<>();
        if (statuses != null) {
            for (ProjectStatusDto status : statuses) {
                if (status != null) {
                    ProjectEntity entity = new ProjectEntity();
                    entity.setId(status.getId());
                    entity.setName(status.getName());
                    entity.setInitialState(status.getInitialState());
                    entities.add(entity);
                }
            }
        }
        return entities;
    }
}
