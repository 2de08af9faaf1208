/*
 * Stores product brand DTOs as BonusItem rows and converts between those rows and UserRef filter
 * models. Saves run on an RxJava io thread and return at once. Reads are LiveData queries on
 * productBrandDao, either for all rows or for the active subset. The static helpers turn a list of
 * rows into UserRef models, and turn the first selected UserRef back into a row that keeps only
 * its id and name.
 */
package app.db;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.ProductBrandDTO;

import java.util.ArrayList;
import java.util.List;

import app.model.UserRef;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.Observable;

import app.mapper.ProductMapper;

import util.ValidationUtils;

import entity.BonusItem;

public class ProductBrandCache {
    private final AppDatabase database;
    private static ProductBrandCache instance;

    public ProductBrandCache(final AppDatabase database) {
        this.database = database;
    }

    /**
     * Only the first call's database is used; later calls return that instance whatever they pass.
     */
    public static ProductBrandCache getInstance(AppDatabase database) {
        if (ProductBrandCache.instance == null) {
            synchronized (ProductBrandCache.class) {
                if (ProductBrandCache.instance == null) {
                    ProductBrandCache.instance = new ProductBrandCache(database);
                }
            }
        }
        return ProductBrandCache.instance;
    }


    /**
     * Returns before the insert runs. The Disposable is dropped and no error consumer is attached,
     * so a failure goes to RxJava's global handler.
     */
    @SuppressLint("CheckResult")
    public void saveProductBrands(List<ProductBrandDTO> brands) {
        Observable.just(this.database)
                .subscribeOn(Schedulers.io())
                .subscribe(database -> insertProductBrands(brands, database));
    }

    private static void insertProductBrands(List<ProductBrandDTO> brands, AppDatabase database) {
        database.productBrandDao().insertAll(ProductMapper.toBrandEntities(brands));
    }

    public LiveData<List<BonusItem>> getProductBrands() {
        return database.productBrandDao().getAll();
    }

    public LiveData<List<BonusItem>> getActiveProductBrands() {
        return database.productBrandDao().getActive();
    }

    /**
     * A null list gives null and an empty list gives an empty list. A null element maps to a null
     * entry, so [brandA, null] becomes [refA, null].
     */
    public static List<UserRef> toBrandModels(List<BonusItem> list) {
        List<UserRef> models = null;
        if (list != null) {
            models = new ArrayList<>();
            for (BonusItem brand : list) {
                models.add(ProductBrandCache.toBrandModel(brand));
            }
        }
        return models;
    }

    public static UserRef toBrandModel(BonusItem brand) {
        UserRef model = null;
        if (brand != null) {
            model = new UserRef(brand.getId(), brand.getName());
        }
        return model;
    }

    // Builds an entity from the first selected filter item, or null when nothing is selected.
    public static BonusItem firstToBrandEntity(List<UserRef> filterBrands) {
        // A null first element also ends in a null result.
        UserRef brand = ValidationUtils.isNotEmpty(filterBrands) ? filterBrands.get(0) : null;
        BonusItem entity = null;
        if (brand != null) {
            entity = new BonusItem();
            entity.setId(brand.getId());
            entity.setName(brand.getName());
            entity.setId(brand.getId());
        }
        return entity;
    }
}
