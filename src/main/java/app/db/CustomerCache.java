package app.db;

import android.annotation.SuppressLint;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.microservice.MyRetailerListDto;

import java.util.List;

import app.mapper.RetailerMarketMapper;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * Process-wide holder for the markets of each retailer, stored as RetailerMarket rows.
 */
public class CustomerCache {
    private final AppDatabase database;
    private static CustomerCache instance;

    private CustomerCache(final AppDatabase database) {
        this.database = database;
    }

    /**
     * Only the first call's database is kept; later arguments are ignored.
     */
    public static CustomerCache getInstance(AppDatabase database) {
        if (CustomerCache.instance == null) {
            synchronized (CustomerCache.class) {
                if (CustomerCache.instance == null) {
                    CustomerCache.instance = new CustomerCache(database);
                }
            }
        }
        return CustomerCache.instance;
    }

    /**
     * Adds one row per retailer and market; pages of a sync are added one after another. Returns
     * before the insert runs.
     */
    @SuppressLint("CheckResult")
    public void saveCustomers(List<MyRetailerListDto> retailers) {
        Observable.just(this.database)
                .subscribeOn(Schedulers.io())
                .subscribe(database -> database.customerMarketDao().insertAll(RetailerMarketMapper.toRetailerMarketsList(retailers)));
    }

    @SuppressLint("CheckResult")
    public void clearCustomers() {
        Observable.just(this.database)
                .subscribeOn(Schedulers.io())
                .subscribe(database -> database.customerMarketDao().deleteAll());
    }
}
