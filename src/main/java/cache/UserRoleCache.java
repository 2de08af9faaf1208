package cache;

import android.annotation.SuppressLint;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.microservice.UserRoleDto;

import java.util.List;

import app.mapper.UserRoleMapper;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * Process-wide holder for the user roles, stored as TimeFilter rows.
 */
public class UserRoleCache {
    private final AppDatabase database;
    private static UserRoleCache instance;

    private UserRoleCache(final AppDatabase database) {
        this.database = database;
    }

    /**
     * Only the first call's database is kept; later arguments are ignored.
     */
    public static UserRoleCache getInstance(AppDatabase database) {
        if (UserRoleCache.instance == null) {
            synchronized (UserRoleCache.class) {
                if (UserRoleCache.instance == null) {
                    UserRoleCache.instance = new UserRoleCache(database);
                }
            }
        }
        return UserRoleCache.instance;
    }

    /**
     * The stored roles give way to the given list, in one transaction. Returns before the write
     * runs.
     */
    @SuppressLint("CheckResult")
    public void saveUserRoles(List<UserRoleDto> items) {
        Observable.just(this.database)
                .subscribeOn(Schedulers.io())
                .subscribe(database -> database.runInTransaction(() -> {
                    database.userRoleDao().deleteAll();
                    database.userRoleDao().insertAll(UserRoleMapper.toUserRoleList(items));
                }));
    }
}
