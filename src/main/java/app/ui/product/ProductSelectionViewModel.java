/*
 * Holds the state behind the product selection dialog: a products LiveData fed from ProductCache,
 * plus the filter flag and date that the dialog sets from its arguments. loadProducts asks the
 * cache for active products with every criterion null and the flag argument false. It mirrors each
 * result into products, so the dialog can observe products before loading starts.
 */
package app.ui.product;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;

import app.db.ProductCache;

import java.util.Calendar;
import java.util.List;

import entity.CartItem;

public class ProductSelectionViewModel extends AndroidViewModel {

    private AppDatabase database;
    private MediatorLiveData<List<CartItem>> products;

    private boolean filterEnabled;
    private Calendar filterDate;

    public ProductSelectionViewModel(@NonNull Application application) {
        super(application);
        this.products = new MediatorLiveData<>();
        // The Application must be a DalveNoApplication, or this cast throws.
        this.database = ((DalveNoApplication) application).getDatabase();
    }

    public LiveData<List<CartItem>> getProducts() {
        return products;
    }

    public boolean isFilterEnabled() {
        return filterEnabled;
    }

    public void loadProducts() {
        ProductCache cache = ProductCache.getInstance(this.database);
        LiveData<List<CartItem>> liveData = cache.getActiveFilteredProducts(null, null, null, null, false, null);
        // postValue lets the cache's LiveData deliver from any thread.
        this.products.addSource(liveData, products::postValue);
    }

    public void setFilterEnabled(boolean filterEnabled) {
        this.filterEnabled = filterEnabled;
    }

    public void setFilterDate(Calendar filterDate) {
        this.filterDate = filterDate;
    }
}
