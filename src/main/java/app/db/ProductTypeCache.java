package app.db;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.microservice.ProductTypeDto;

import java.util.ArrayList;
import java.util.List;

import app.model.UserRef;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.Observable;

import util.ValidationUtils;

import entity.ChannelFilter;

/**
 * Process-wide holder for product type rows, stored as ChannelFilter entities, plus conversions to
 * and from UserRef.
 */
public class ProductTypeCache {
    private final AppDatabase database;
    private static ProductTypeCache instance;

    public ProductTypeCache(final AppDatabase database) {
        this.database = database;
    }

    /**
     * Only the first call's database is kept; later arguments are ignored.
     */
    public static ProductTypeCache getInstance(AppDatabase database) {
        if (ProductTypeCache.instance == null) {
            synchronized (ProductTypeCache.class) {
                if (ProductTypeCache.instance == null) {
                    ProductTypeCache.instance = new ProductTypeCache(database);
                }
            }
        }
        return ProductTypeCache.instance;
    }

    /**
     * Returns before the insert runs on the io scheduler; the subscription is discarded, so the
     * write cannot be cancelled.
     */
    @SuppressLint("CheckResult")
    public void saveProductTypes(List<ProductTypeDto> types) {
        Observable.just(this.database)
                .subscribeOn(Schedulers.io())
                .subscribe(database -> insertProductTypes(types, database));
    }

    private static void insertProductTypes(List<ProductTypeDto> types, AppDatabase database) {
        database.productTypeDao().insertAll(toTypeEntities(types));
    }

    public LiveData<List<ChannelFilter>> getProductTypes() {
        return database.productTypeDao().getAll();
    }

    public LiveData<List<ChannelFilter>> getActiveProductTypes() {
        return database.productTypeDao().getActive();
    }

    /**
     * Copies id and name of each type; a null list gives an empty list and null types are skipped.
     */
    private static List<ChannelFilter> toTypeEntities(List<ProductTypeDto> types) {
        List<ChannelFilter> entities = new ArrayList<>();
        if (types != null) {
            for (ProductTypeDto type : types) {
                if (type != null) {
                    ChannelFilter entity = new ChannelFilter();
                    entity.setId(type.getId());
                    entity.setName(type.getName());
                    entities.add(entity);
                }
            }
        }
        return entities;
    }

    /**
     * A null list gives null, not an empty list, and each null element becomes a null entry.
     */
    public static List<UserRef> toTypeModels(List<ChannelFilter> list) {
        List<UserRef> models = null;
        if (list != null) {
            models = new ArrayList<>();
            for (ChannelFilter type : list) {
                models.add(ProductTypeCache.toTypeModel(type));
            }
        }
        return models;
    }

    /**
     * Copies only id and name; a null row gives null.
     */
    public static UserRef toTypeModel(ChannelFilter type) {
        UserRef model = null;
        if (type != null) {
            model = new UserRef(type.getId(), type.getName());
        }
        return model;
    }

    // Builds an entity from the first selected filter item, or null when nothing is selected.
    public static ChannelFilter firstToTypeEntity(List<UserRef> filterTypes) {
        UserRef type = ValidationUtils.isNotEmpty(filterTypes) ? filterTypes.get(0) : null;
        ChannelFilter entity = null;
        if (type != null) {
            entity = new ChannelFilter();
            entity.setId(type.getId());
            entity.setName(type.getName());
        }
        return entity;
    }
}
