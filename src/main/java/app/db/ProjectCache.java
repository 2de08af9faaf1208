package app.db;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import com.dalveno.generic.database.AppDatabase;

import java.util.List;

import app.scheduler.SchedulerProvider;

import app.task.DatabaseTask;

import app.entity.ProjectEntity;

public class ProjectCache {
    private final AppDatabase database;
    private static ProjectCache instance;


    public ProjectCache(final AppDatabase database) {
        this.database = database;
    }

    /**
     * Only the first call's database is kept; later arguments are ignored.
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
     * Returns before the delete runs on the io scheduler.
     */
    @SuppressLint("CheckResult")
    public void clearProjects() {
        DatabaseTask.of(this.database)
                .subscribeOn(SchedulerProvider.io())
                .subscribe(ProjectCache::deleteAllProjects);
    }

    private static void deleteAllProjects(AppDatabase database) {
        database.projectDao().deleteAll();
    }

    public LiveData<List<ProjectEntity>> getProjects() {
        return database.projectDao().getAll();
    }

    /**
     * Runs the insert on the caller's thread, unlike clearProjects, so the caller waits until the
     * DAO returns.
     */
    public void saveProject(ProjectEntity project) {
        database.projectDao().insert(project);
    }

}
