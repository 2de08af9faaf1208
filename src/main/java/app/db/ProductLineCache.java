/*
 * Stores product line DTOs as ProductFilter rows and converts between those rows and UserRef
 * filter models. Saves are handed to an RxJava io thread and return at once. Reads are LiveData
 * queries on productLineDao, for every row or only active ones. The static helpers turn rows into
 * UserRef models, and turn the first selected UserRef back into a row that keeps just its id and
 * name.
 */
package app.db;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.microservice.ProductLineDto;

import java.util.ArrayList;
import java.util.List;

import app.model.UserRef;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.Observable;

import util.ValidationUtils;

import entity.ProductFilter;

import app.mapper.ProductLineMapper;

public class ProductLineCache {
    private final AppDatabase database;
    private static ProductLineCache instance;

    public ProductLineCache(final AppDatabase database) {
        this.database = database;
    }

    /**
     * Only the first call's database is used; later calls return that instance whatever they pass.
     */
    public static ProductLineCache getInstance(AppDatabase database) {
        if (ProductLineCache.instance == null) {
            synchronized (ProductLineCache.class) {
                if (ProductLineCache.instance == null) {
                    ProductLineCache.instance = new ProductLineCache(database);
                }
            }
        }
        return ProductLineCache.instance;
    }

    /**
     * Returns before the insert runs. No error consumer is attached, so a failure goes to RxJava's
     * global handler.
     */
    @SuppressLint("CheckResult")
    public void saveProductLines(List<ProductLineDto> groups) {
        Observable.just(this.database)
                .subscribeOn(Schedulers.io())
                .subscribe(database -> insertProductLines(groups, database));
    }

    private static void insertProductLines(List<ProductLineDto> groups, AppDatabase database) {
        database.productLineDao().insertAll(ProductLineMapper.toEntities(groups));
    }

    public LiveData<List<ProductFilter>> getProductLines() {
        return database.productLineDao().getAll();
    }

    public LiveData<List<ProductFilter>> getActiveProductLines() {
        return database.productLineDao().getActive();
    }


    /**
     * A null list gives null and an empty list gives an empty list. A null element maps to a null
     * entry, so [lineA, null] becomes [refA, null].
     */
    public static List<UserRef> toLineModels(List<ProductFilter> list) {
        List<UserRef> models = null;
        if (list != null) {
            models = new ArrayList<>();
            for (ProductFilter brand : list) {
                models.add(ProductLineCache.toLineModel(brand));
            }
        }
        return models;
    }

    public static UserRef toLineModel(ProductFilter brand) {
        UserRef model = null;
        if (brand != null) {
            model = new UserRef(brand.getId(), brand.getName());
        }
        return model;
    }

    // Builds an entity from the first selected filter item, or null when nothing is selected.
    public static ProductFilter firstToLineEntity(List<UserRef> filterLines) {
        // A null first element also ends in a null result.
        UserRef group = ValidationUtils.isNotEmpty(filterLines) ? filterLines.get(0) : null;
        ProductFilter entity = null;
        if (group != null) {
            entity = new ProductFilter();
            entity.setId(group.getId());
            entity.setName(group.getName());
            entity.setId(group.getId());
        }
        return entity;
    }
}
