/*
 * Keeps project rows as Site entities in the local database. Reads return LiveData straight from
 * siteDao, so observers see later writes as they land. Each save or clear wraps the database in
 * Observable.just, subscribes on Schedulers.io() and returns before the DAO call runs.
 * saveMyProject also passes one project to the owner and category caches, which write their own
 * rows under the same project id.
 */
package app.db;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.ProjectDTO;
import com.dalveno.generic.dto.microservice.MyProjectListDto;

import java.util.List;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.Observable;

import app.mapper.MyProjectMapper;

import entity.Site;

public class MyProjectCache {

    private final AppDatabase database;
    private static MyProjectCache instance;

    private MyProjectCache(final AppDatabase database) {
        this.database = database;
    }

    /**
     * Creates the single instance on the first call; later calls return that instance and ignore
     * the database they pass.
     */
    public static MyProjectCache getInstance(AppDatabase database) {
        if (MyProjectCache.instance == null) {
            synchronized (MyProjectCache.class) {
                if (MyProjectCache.instance == null) {
                    MyProjectCache.instance = new MyProjectCache(database);
                }
            }
        }
        return MyProjectCache.instance;
    }

    /**
     * The Disposable is dropped and no error consumer is given, so a failing delete goes to
     * RxJava's global error handler instead of back to the caller.
     */
    @SuppressLint("CheckResult")
    public void clearMyProjects() {
        Observable.just(this.database)
                .subscribeOn(Schedulers.io())
                .subscribe(MyProjectCache::deleteAllMyProjects);
    }

    private static void deleteAllMyProjects(AppDatabase database) {
        database.siteDao().deleteAll();
    }

    public LiveData<Site> getMyProject(Long id) {
        return database.siteDao().observeById(id);
    }

    public LiveData<List<Site>> getFilteredMyProjects(Boolean viewLiked, Boolean viewBookmarked, Long categoryId, Long typeId, Long stateId, Long cityId) {
        // A null city id becomes an empty string, so 42 is passed as "42" and null as "". The
        // other filters go to the DAO unchanged, nulls included.
        String city = cityId == null ? "" : cityId.toString();
        return database.siteDao().observeFiltered(viewLiked, viewBookmarked, categoryId, typeId, stateId, city);
    }

    public LiveData<List<Site>> getAllMyProjects() {
        return database.siteDao().observeApproved();
    }

    @SuppressLint("CheckResult")
    public void saveMyProjects(List<MyProjectListDto> items) {
        Observable.just(this.database)
                .subscribeOn(Schedulers.io())
                .subscribe(database -> insertMyProjects(items, database));
    }

    private static void insertMyProjects(List<MyProjectListDto> items, AppDatabase database) {
        database.siteDao().insertAll(MyProjectMapper.toEntities(items));
    }


    public LiveData<Integer> getMyProjectCount() {
        return database.siteDao().observeUnapprovedCount();
    }

    @SuppressLint("CheckResult")
    public void saveMyProject(ProjectDTO project) {
        if (project != null) {
            Observable.just(this.database)
                    .subscribeOn(Schedulers.io())
                    .subscribe(database -> insertMyProject(project, database));

            // These two saves are scheduled on their own subscriptions, apart from the site write
            // above, and nothing here orders the three writes.
            ProjectOwnerCache ownerCache = ProjectOwnerCache.getInstance(this.database);
            ownerCache.saveProjectOwner(project.getId(), project);
            ProjectCategoryCache categoryCache = ProjectCategoryCache.getInstance(this.database);
            categoryCache.saveProjectCategory(project.getId(), project);
        }
    }

    private static void insertMyProject(ProjectDTO project, AppDatabase database) {
        database.siteDao().replace(project.getId(), MyProjectMapper.toEntity(project));
    }
}
