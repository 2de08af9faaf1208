/*
 * Stores and reads a project's owner rows, which are ProductLine entities, through syncDao by
 * project id. saveProjectOwner maps the ProjectDTO to owner entities on an RxJava io thread and
 * returns before the DAO replace runs. getProjectOwners observes the rows for one project as
 * LiveData. MyProjectCache calls the save each time it saves a non-null project.
 */
package app.db;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.ProjectDTO;

import java.util.List;

import app.mapper.ProjectMapper;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.Observable;

import app.entity.ProductLine;

public class ProjectOwnerCache {

    private final AppDatabase database;
    private static ProjectOwnerCache instance;


    private ProjectOwnerCache(final AppDatabase database) {
        this.database = database;
    }

    public static ProjectOwnerCache getInstance(AppDatabase database) {
        if (ProjectOwnerCache.instance == null) {
            synchronized (ProjectOwnerCache.class) {
                if (ProjectOwnerCache.instance == null) {
                    ProjectOwnerCache.instance = new ProjectOwnerCache(database);
                }
            }
        }
        return ProjectOwnerCache.instance;
    }

    public LiveData<List<ProductLine>> getProjectOwners(Long projectId) {
        return database.syncDao().observeById(projectId);
    }

    @SuppressLint("CheckResult")
    public void saveProjectOwner(Long projectId, ProjectDTO project) {
        Observable.just(this.database)
                .subscribeOn(Schedulers.io())
                .subscribe(database -> insertProjectOwner(projectId, project, database));
    }

    /**
     * This runs inside the io subscription, so the mapping by ProjectMapper also happens off the
     * caller's thread.
     */
    private static void insertProjectOwner(Long projectId, ProjectDTO project, AppDatabase database) {
        database.syncDao().replace(projectId, ProjectMapper.toOwnerEntities(project));
    }

}
