/*
 * Gathers the data a product filter screen observes: four lookup lists read once from their
 * caches, the chosen filter parameters, and a product list that follows the latest query. Each
 * getter hands out the LiveData object itself. loadFilteredProducts turns a SalesReportViewModel
 * into up to four ids and rewires products to the matching ProductCache query. Observers of
 * getProducts therefore keep one object while its source changes.
 */
package app.ui.product;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;

import app.dalveno.criteria.SalesReportViewModel;
import app.db.ProductBrandCache;
import app.db.ProductTypeCache;
import app.db.ProductCache;
import app.db.ProductGroupCache;
import app.db.ProductLineCache;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

import entity.BonusItem;
import entity.CartItem;
import entity.ChannelFilter;
import entity.ProductBrand;
import entity.ProductFilter;

public class ProductFilterViewModel extends AndroidViewModel {

    private LiveData<List<BonusItem>> categories;
    private LiveData<List<ProductBrand>> brands;
    private LiveData<List<ProductFilter>> groups;
    private LiveData<List<ChannelFilter>> types;

    private ProductCache productCache;
    /**
     * Filter choice shared with observers; setFilterParams writes it with setValue, so it has to
     * be called on the main thread.
     */
    private MutableLiveData<SalesReportViewModel> filterParams;
    /**
     * Stays the same object for the view model's life so observers subscribe once, while the query
     * feeding it changes with each load.
     */
    private MediatorLiveData<List<CartItem>> products;
    /**
     * The query currently feeding products, kept so the next load can detach it.
     */
    private LiveData<List<CartItem>> productsSource;

    public ProductFilterViewModel(@NonNull Application application) {
        super(application);
        this.products = new MediatorLiveData<>();
        // The Application must be a DalveNoApplication, or this cast throws.
        AppDatabase database = ((DalveNoApplication) this.getApplication()).getDatabase();
        this.productCache = ProductCache.getInstance(database);
        this.categories = ProductBrandCache.getInstance(database).getProductBrands();
        this.brands = ProductGroupCache.getInstance(database).getProductGroups();
        this.groups = ProductLineCache.getInstance(database).getProductLines();
        this.types = ProductTypeCache.getInstance(database).getProductTypes();
        this.filterParams = new MutableLiveData<>();
    }

    /**
     * Exposed as LiveData, so callers can only change it through setFilterParams.
     */
    public LiveData<SalesReportViewModel> getFilterParams() {
        return filterParams;
    }

    public LiveData<List<CartItem>> getProducts() {
        return products;
    }

    public LiveData<List<BonusItem>> getCategories() {
        return categories;
    }

    public LiveData<List<ProductBrand>> getBrands() {
        return brands;
    }

    public LiveData<List<ProductFilter>> getGroups() {
        return groups;
    }

    public LiveData<List<ChannelFilter>> getTypes() {
        return types;
    }

    public void loadFilteredProducts(SalesReportViewModel filter) {
        // Default filter values
        Long distributorId = null;
        // Each id stays null when the filter or its matching part is absent, and that null is
        // passed to the query as is.
        Long dealerId = null;
        Long productId = null;
        Long channelId = null;
        // Set filter values
        if (filter != null) {
            if (filter.getDistributorFilter() != null) {
                distributorId = filter.getDistributorFilter().getId();
            }
            if (filter.getProductFilter() != null) {
                productId = filter.getProductFilter().getId();
            }
            if (filter.getDealerFilter() != null) {
                dealerId = filter.getDealerFilter().getId();
            }
            if (filter.getChannelFilter() != null) {
                channelId = filter.getChannelFilter().getId();
            }
        }
        // Load products
        LiveData<List<CartItem>> liveData = this.productCache.getProductsByIds(dealerId, distributorId, productId, channelId);
        // Detaching the previous query means only the newest one posts into products; otherwise
        // any later change from an earlier query would still overwrite the current result.
        if (this.productsSource != null) {
            this.products.removeSource(this.productsSource);
        }
        this.productsSource = liveData;
        // postValue lets the source deliver from any thread, and the mediator only forwards values
        // while products has an active observer.
        this.products.addSource(liveData, products::postValue);
    }

    public void setFilterParams(SalesReportViewModel filter) {
        this.filterParams.setValue(filter);
    }
}
