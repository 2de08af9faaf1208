/*
 * Stores and reads the category rows of one project through syncDao, keyed by project id.
 * saveProjectCategory maps the whole ProjectDTO to category entities on an RxJava io thread and
 * returns before insertForProject runs. getProjectCategories returns LiveData for the rows of a
 * given project id. MyProjectCache calls the save with the project's own id.
 */
package app.db;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.ProjectDTO;

import java.util.List;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.Observable;

import app.mapper.ProjectCategoryMapper;

import app.entity.ProjectCategoryEntity;

public class ProjectCategoryCache {

    private final AppDatabase database;
    private static ProjectCategoryCache instance;


    private ProjectCategoryCache(final AppDatabase database) {
        this.database = database;
    }

    public static ProjectCategoryCache getInstance(AppDatabase database) {
        if (ProjectCategoryCache.instance == null) {
            synchronized (ProjectCategoryCache.class) {
                if (ProjectCategoryCache.instance == null) {
                    ProjectCategoryCache.instance = new ProjectCategoryCache(database);
                }
            }
        }
        return ProjectCategoryCache.instance;
    }

    public LiveData<List<ProjectCategoryEntity>> getProjectCategories(Long projectId) {
        return database.syncDao().getByProjectId(projectId);
    }

    /**
     * projectId is passed apart from the DTO; MyProjectCache passes project.getId(), so the two
     * agree there. The mapping also runs on the io thread.
     */
    @SuppressLint("CheckResult")
    public void saveProjectCategory(Long projectId, ProjectDTO project) {
        Observable.just(this.database)
                .subscribeOn(Schedulers.io())
                .subscribe(database -> insertProjectCategory(projectId, project, database));
    }

    private static void insertProjectCategory(Long projectId, ProjectDTO project, AppDatabase database) {
        database.syncDao().insertForProject(projectId, ProjectCategoryMapper.toEntities(project));
    }

}
