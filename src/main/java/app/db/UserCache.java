package app.db;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.microservice.SubordinateListDto;

import java.util.ArrayList;
import java.util.List;

import app.entity.UserDetails;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * Process-wide holder for the organisation's users, stored as UserDetails rows.
 */
public class UserCache {
    private final AppDatabase database;
    private static UserCache instance;

    private UserCache(final AppDatabase database) {
        this.database = database;
    }

    /**
     * Only the first call's database is kept; later arguments are ignored.
     */
    public static UserCache getInstance(AppDatabase database) {
        if (UserCache.instance == null) {
            synchronized (UserCache.class) {
                if (UserCache.instance == null) {
                    UserCache.instance = new UserCache(database);
                }
            }
        }
        return UserCache.instance;
    }

    public LiveData<List<UserDetails>> getUsers() {
        return database.userDao().getAll();
    }

    /**
     * The users whose markets include the given market.
     */
    public LiveData<List<UserDetails>> getUsersByMarket(Long marketId) {
        return database.userDao().getByMarket(marketId == null ? null : marketId.toString());
    }

    /**
     * The stored users give way to the given list, in one transaction. Returns before the write
     * runs.
     */
    @SuppressLint("CheckResult")
    public void saveUsers(List<SubordinateListDto> items) {
        Observable.just(this.database)
                .subscribeOn(Schedulers.io())
                .subscribe(database -> database.runInTransaction(() -> {
                    database.userDao().deleteAll();
                    database.userDao().insertAll(toEntities(items));
                }));
    }

    private static List<UserDetails> toEntities(List<SubordinateListDto> items) {
        List<UserDetails> entities = new ArrayList<>();
        if (items != null) {
            for (SubordinateListDto dto : items) {
                if (dto != null) {
                    UserDetails entity = new UserDetails();
                    entity.setId(dto.getId());
                    entity.setName(dto.getName());
                    entity.setCode(dto.getCode());
                    entity.setAllMarketIdList(dto.getAllMarketIdList());
                    entities.add(entity);
                }
            }
        }
        return entities;
    }
}
