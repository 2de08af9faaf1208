package app.db;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.CustomerTypeDTO;

import java.util.List;

import app.mapper.CustomerTypeMapper;
import entity.CustomerType;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * Process-wide holder for the customer types, stored as CustomerType rows.
 */
public class CustomerTypeCache {
    private final AppDatabase database;
    private static CustomerTypeCache instance;

    private CustomerTypeCache(final AppDatabase database) {
        this.database = database;
    }

    /**
     * Only the first call's database is kept; later arguments are ignored.
     */
    public static CustomerTypeCache getInstance(AppDatabase database) {
        if (CustomerTypeCache.instance == null) {
            synchronized (CustomerTypeCache.class) {
                if (CustomerTypeCache.instance == null) {
                    CustomerTypeCache.instance = new CustomerTypeCache(database);
                }
            }
        }
        return CustomerTypeCache.instance;
    }

    public LiveData<List<CustomerType>> getAll() {
        return database.customerTypeDao().getAll();
    }

    /**
     * The stored customer types give way to the given list, in one transaction. Returns before the write
     * runs.
     */
    @SuppressLint("CheckResult")
    public void saveCustomerTypes(List<CustomerTypeDTO> items) {
        Observable.just(this.database)
                .subscribeOn(Schedulers.io())
                .subscribe(database -> database.runInTransaction(() -> {
                    database.customerTypeDao().deleteAll();
                    database.customerTypeDao().insertAll(CustomerTypeMapper.toCustomerTypeList(items));
                }));
    }
}
