/*
 * Stores product group DTOs as ProductBrand rows and converts between those rows and UserRef
 * filter models. Saves run on an RxJava io thread and return before the insert happens. Reads are
 * LiveData queries on productGroupDao, for all rows or only active ones. The static helpers map
 * rows to UserRef models for display, and map the first selected UserRef back to a row that
 * carries only its id and name.
 */
package app.db;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.ProductGroupDTO;

import java.util.ArrayList;
import java.util.List;

import app.model.UserRef;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.Observable;

import app.mapper.ProductGroupMapper;

import util.ValidationUtils;

import entity.ProductBrand;

public class ProductGroupCache {
    private final AppDatabase database;
    private static ProductGroupCache instance;

    public ProductGroupCache(final AppDatabase database) {
        this.database = database;
    }

    /**
     * Only the first call's database is used; later calls return that instance whatever they pass.
     */
    public static ProductGroupCache getInstance(AppDatabase database) {
        if (ProductGroupCache.instance == null) {
            synchronized (ProductGroupCache.class) {
                if (ProductGroupCache.instance == null) {
                    ProductGroupCache.instance = new ProductGroupCache(database);
                }
            }
        }
        return ProductGroupCache.instance;
    }


    /**
     * The Disposable is dropped and no error consumer is attached, so a failed insert goes to
     * RxJava's global handler, not to the caller.
     */
    @SuppressLint("CheckResult")
    public void saveProductGroups(List<ProductGroupDTO> groups) {
        Observable.just(this.database)
                .subscribeOn(Schedulers.io())
                .subscribe(database -> insertProductGroups(groups, database));
    }

    private static void insertProductGroups(List<ProductGroupDTO> groups, AppDatabase database) {
        database.productGroupDao().insertAll(ProductGroupMapper.toEntities(groups));
    }

    public LiveData<List<ProductBrand>> getProductGroups() {
        return database.productGroupDao().getAll();
    }

    public LiveData<List<ProductBrand>> getActiveProductGroups() {
        return database.productGroupDao().getActive();
    }


    /**
     * A null list gives null and an empty list gives an empty list. A null element maps to a null
     * entry, so [groupA, null] becomes [refA, null].
     */
    public static List<UserRef> toGroupModels(List<ProductBrand> list) {
        List<UserRef> models = null;
        if (list != null) {
            models = new ArrayList<>();
            for (ProductBrand brand : list) {
                models.add(ProductGroupCache.toGroupModel(brand));
            }
        }
        return models;
    }

    public static UserRef toGroupModel(ProductBrand brand) {
        UserRef model = null;
        if (brand != null) {
            model = new UserRef(brand.getId(), brand.getName());
        }
        return model;
    }

    // Builds an entity from the first selected filter item, or null when nothing is selected.
    public static ProductBrand firstToGroupEntity(List<UserRef> filterGroups) {
        // A null first element also ends in a null result.
        UserRef group = ValidationUtils.isNotEmpty(filterGroups) ? filterGroups.get(0) : null;
        ProductBrand entity = null;
        if (group != null) {
            entity = new ProductBrand();
            entity.setId(group.getId());
            entity.setName(group.getName());
            entity.setId(group.getId());
        }
        return entity;
    }
}
