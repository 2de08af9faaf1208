package app.customer;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;

import app.db.ProductBrandCache;
import app.db.ProductCache;
import app.db.ProductLineCache;
import app.db.CustomerTypeCache;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

import entity.BonusItem;
import entity.CartItem;
import entity.CustomerType;
import entity.ProductFilter;

/** View model of {@link ZeroInvoicedFilterSheet}. Provides the
 * lists the sheet's spinners and pickers need. */
public class FilterViewModel2 extends AndroidViewModel {
  private final MutableLiveData<FilterModel> filterModel = new MutableLiveData<>();

  private final LiveData<List<CustomerType>> regions;

  private final LiveData<List<BonusItem>> products;

  private final LiveData<List<ProductFilter>> zones;

  private final LiveData<List<CartItem>> brands;

  public LiveData<List<CustomerType>> getRegions() {
    return regions;
  }

  /** Backs the product picker ({@link ZeroInvoicedFilterSheet#openProductPicker}) */
  public LiveData<List<BonusItem>> getProducts() {
    return products;
  }

  /** Observed for the zone spinner ({@link ZeroInvoicedFilterSheet#populateZoneSpinner}) */
  public LiveData<List<ProductFilter>> getZones() {
    return zones;
  }

  /** Backs the brand picker ({@link ZeroInvoicedFilterSheet#openBrandPicker}) */
  public LiveData<List<CartItem>> getBrands() {
    return brands;
  }

  public LiveData<FilterModel> getFilterModel() {
    return filterModel;
  }

  public void setFilterModel(FilterModel filterModel) {
    this.filterModel.setValue(filterModel);
  }

  /**
   * The application must be a DalveNoApplication, or the cast throws. The lists are obtained
   * once here, each from the cache that holds its entity type.
   */
  public FilterViewModel2(Application application) {
    super(application);
    DalveNoApplication dalveNoApplication = ((DalveNoApplication) (application));
    AppDatabase database = dalveNoApplication.getDatabase();
    regions = CustomerTypeCache.getInstance(database).getAll();
    products = ProductBrandCache.getInstance(database).getProductBrands();
    brands = ProductCache.getInstance(database).getAllProducts();
    zones = ProductLineCache.getInstance(database).getProductLines();
  }
}
