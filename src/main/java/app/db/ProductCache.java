/*
 * Keeps product rows as CartItem entities in the local database. Clearing, bulk saving and single
 * saving each hand the database to an RxJava Observable subscribed on Schedulers.io(), then return
 * before the DAO call runs, so a read made right after may not see the write yet. Reads are
 * LiveData queries on productDao that update as those writes complete. Rows can be read by id, as
 * a whole, by several ids, or by filter, with both an active-only and a general filtered form.
 */
package app.db;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.ProductDTO;

import java.util.List;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.Observable;

import app.mapper.ProductMapper2;

import entity.CartItem;

public class ProductCache {
    private final AppDatabase database;
    private static ProductCache instance;


    private ProductCache(final AppDatabase database) {
        this.database = database;
    }

    /**
     * Creates the instance once; later calls return it and ignore the database argument.
     */
    public static ProductCache getInstance(AppDatabase database) {
        if (ProductCache.instance == null) {
            synchronized (ProductCache.class) {
                if (ProductCache.instance == null) {
                    ProductCache.instance = new ProductCache(database);
                }
            }
        }
        return ProductCache.instance;
    }

    /**
     * Returns at once, and the delete runs later on an io thread. No error consumer is attached,
     * so a failure goes to RxJava's global handler.
     */
    @SuppressLint("CheckResult")
    public void clearProducts() {
        Observable.just(this.database)
                .subscribeOn(Schedulers.io())
                .subscribe(ProductCache::deleteAllProducts);
    }

    private static void deleteAllProducts(AppDatabase database) {
        database.productDao().deleteAll();
    }

    public LiveData<CartItem> getProduct(Long id) {
        return database.productDao().getById(id);
    }

    public LiveData<List<CartItem>> getAllProducts() {
        return database.productDao().getAll();
    }

    /**
     * All four ids go to the DAO unchanged, nulls included; the DAO query decides how a null id
     * filters.
     */
    public LiveData<List<CartItem>> getProductsByIds(Long id, Long ownerId, Long groupId, Long lineId) {
        return database.productDao().getByIds(id, ownerId, groupId, lineId);
    }

    public LiveData<List<CartItem>> getFilteredProducts(Long ownerId, Long typeId, Long cropId, Long catId, Boolean isActive, Boolean viewLiked) {
        return database.productDao().getFiltered(ownerId, typeId, cropId, catId, isActive, viewLiked);
    }

    /**
     * Takes the same filters as getFilteredProducts but calls the DAO's active query, and isActive
     * is still passed through.
     */
    public LiveData<List<CartItem>> getActiveFilteredProducts(Long ownerId, Long typeId, Long cropId, Long catId, Boolean isActive, Boolean viewLiked) {
        return database.productDao().getActiveFiltered(ownerId, typeId, cropId, catId, isActive, viewLiked);
    }


    @SuppressLint("CheckResult")
    public void saveProducts(List<ProductDTO> items) {
        Observable.just(this.database)
                .subscribeOn(Schedulers.io())
                .subscribe(database -> insertProducts(items, database));
    }

    private static void insertProducts(List<ProductDTO> items, AppDatabase database) {
        database.productDao().insertAll(ProductMapper2.toCartItems(items));
    }

    @SuppressLint("CheckResult")
    public void saveProduct(ProductDTO product) {
        // A null product schedules nothing.
        if (product != null) {
            Observable.just(this.database)
                    .subscribeOn(Schedulers.io())
                    .subscribe(database -> insertProduct(product, database));
        }
    }

    private static void insertProduct(ProductDTO product, AppDatabase database) {
        database.productDao().save(product.getId(), ProductMapper2.toCartItem(product));
    }


}
