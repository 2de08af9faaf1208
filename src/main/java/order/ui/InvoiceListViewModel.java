/*
 * Supplies the invoice summary screen: it loads a stored invoice list, groups it into per-entity
 * counts and totals, builds per-product quantity rows, and decides which tabs to show. The
 * retailerView and dealerView flags together pick the order type to parse, the entity to group by
 * and the entity tab. Results are published through four LiveData streams with postValue.
 * setDealerView and setRetailerView each recompute the summary permission and rebuild the tabs.
 * setViewType does neither, so set the view type before the flags for it to count. loadInvoices or
 * setOrders must run after the flags, because grouping reads them at that moment.
 */
package order.ui;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.common.PermissionUtil;
import app.common.ProductUtils;

import app.dalveno.criteria.CustomerMarketPeriodCriteria;

import app.dao.ProductRepository;

import app.model.FragmentTab;
import app.model.SalesEntry;

import com.dalveno.generic.dto.CustomerInvoiceDTO;
import com.dalveno.generic.dto.ElvaRixDTO;
import com.dalveno.generic.dto.GarvoTecDTO;
import com.dalveno.generic.dto.OrderBaseDTO;
import com.dalveno.generic.dto.OrderedProductSummaryDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.dto.RetailerToElvaRixDTO;
import com.dalveno.lovello.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import util.PreferenceUtils;
import util.ValidationUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import enums.Permission;
import enums.QuantityType;

public class InvoiceListViewModel extends AndroidViewModel {

  /**
   * One stream per summary tab. The Invoice*SummaryFragment classes created in buildTabs are the
   * tabs these streams are for.
   */
  private final MutableLiveData<List<SalesEntry>> distributorSummaries = new MutableLiveData<>();
  private final MutableLiveData<List<SalesEntry>> customerSummaries = new MutableLiveData<>();
  private final MutableLiveData<List<SalesEntry>> dealerSummaries = new MutableLiveData<>();
  private final MutableLiveData<List<SalesEntry>> productSummaries = new MutableLiveData<>();
  /**
   * Only the values 1 and 2 make buildTabs add the product tab. It is read only when the tabs are
   * built.
   */
  private int viewType;
  private boolean dealerView;
  private boolean retailerView;
  private boolean summaryPermitted;
  private List<FragmentTab> tabs;
  private CustomerMarketPeriodCriteria listener;
  /**
   * The last list from loadInvoices or setOrders; buildSummaries groups this list.
   */
  private List<OrderBaseDTO> orders;

  public InvoiceListViewModel(Application application) {
    super(application);
    // At this point the fields still hold their Java defaults: viewType 0 and every flag false.
    // The first tab list is therefore a single customer tab, until a flag setter rebuilds it.
    buildTabs(application.getApplicationContext());
  }

  /**
   * Makes one row per non-null product summary and posts the rows to productSummaries. An empty
   * input posts an empty list.
   */
  public void buildProductSummaries(List<OrderedProductSummaryDTO> orderedProductSummaries) {
    List<SalesEntry> summaries = new ArrayList<>();
    // A local product copy, looked up by id, replaces the summary's product when one is found.
    // That copy is also what decides the quantity type.
    ProductRepository productRepository = new ProductRepository(getApplication().getApplicationContext());
    if (ValidationUtils.isNotEmpty(orderedProductSummaries)) {
      for (OrderedProductSummaryDTO orderedProductSummary : orderedProductSummaries) {
        if (orderedProductSummary == null) continue;
        SalesEntry entry = new SalesEntry();
        entry.setProduct(orderedProductSummary.getProduct());
        ProductDTO product = null;
        if (orderedProductSummary.getProduct() != null) {
          product = productRepository.findById(orderedProductSummary.getProduct().getId());
        }
        if (product != null) entry.setProduct(product);
        // The quantity type depends on the product and both view flags. Volume, unit or pack
        // selects the matching field of the summary. Any other result keeps the summary's plain
        // quantity.
        String quantityType = ProductUtils.getOrderQuantityType(product, dealerView, retailerView);
        Double quantity = orderedProductSummary.getQuantity();
        if (ValidationUtils.isEqual(quantityType, QuantityType.VOLUME.getName())) {
          quantity = orderedProductSummary.getVolume();
        } else if (ValidationUtils.isEqual(quantityType, QuantityType.UNIT.getName())) {
          quantity = orderedProductSummary.getUnit();
        } else if (ValidationUtils.isEqual(quantityType, QuantityType.PACK.getName())) {
          quantity = orderedProductSummary.getPack();
        }
        entry.setQuantity(quantity);
        entry.setAmount(orderedProductSummary.getAmount());
        summaries.add(entry);
      }
    }
    setProductSummaries(summaries);
  }

  /**
   * Groups the orders into a map keyed by entity id, picked by the flags. Retailer with dealer
   * groups ElvaRix dealers. Retailer alone groups RetailerToElvaRix customers. Dealer alone groups
   * each order's distributor. Neither groups CustomerInvoice customers. Each of the four lists is
   * posted, and the three not being filled stay empty.
   */
  private void buildSummaries() {
    Map<Long, SalesEntry> distributorSummaries = new HashMap<>();
    Map<Long, SalesEntry> dealerSummaries = new HashMap<>();
    Map<Long, SalesEntry> customerSummaries = new HashMap<>();
    Map<Long, SalesEntry> customerSummariesForRetailer = new HashMap<>();
    if (ValidationUtils.isNotEmpty(orders)) {
      for (OrderBaseDTO order : orders) {
        // The try sits inside the loop, so a failure on one order, such as a null dealer, customer
        // or distributor, only stops that order and the loop goes on to the next one.
        try {
          if (order == null) continue;
          if (retailerView) {
            if(dealerView) {
              // An order of another type gets a null id and is grouped under the null key, which
              // HashMap accepts, in an entry with no dealer set.
              Long id = order instanceof ElvaRixDTO ? ((ElvaRixDTO) order).getDealer().getId() : null;
              SalesEntry entry = dealerSummaries.get(id);
              if (entry == null) {
                entry = new SalesEntry();
                if (order instanceof ElvaRixDTO) entry.setDealer(((ElvaRixDTO)order).getDealer());
              }
              // Each order adds one to its group's count and its total to the group's amount. Two
              // invoices of 100.0 and 50.0 for the same dealer add 2 and 150.0 to that dealer's
              // entry.
              entry.setQuantity(entry.getQuantity() + 1);
              entry.setAmount(entry.getAmount() + order.getTotalAmount());
              dealerSummaries.put(id, entry);
            } else {
              Long id = order instanceof RetailerToElvaRixDTO ? ((RetailerToElvaRixDTO) order).getCustomer().getId() : null;
              SalesEntry entry = customerSummariesForRetailer.get(id);
              if (entry == null) {
                entry = new SalesEntry();
                if (order instanceof RetailerToElvaRixDTO)
                  entry.setCustomer(((RetailerToElvaRixDTO) order).getCustomer());
              }
              entry.setQuantity(entry.getQuantity() + 1);
              entry.setAmount(entry.getAmount() + order.getTotalAmount());
              customerSummariesForRetailer.put(id, entry);
            }
          } else {
            if (dealerView) {
              // Distributor grouping reads getDistributor on every order type, so it needs no type
              // check.
              Long id = order.getDistributor().getId();
              SalesEntry entry = distributorSummaries.get(id);
              if (entry == null) {
                entry = new SalesEntry();
                entry.setDistributor(order.getDistributor());
              }
              entry.setQuantity(entry.getQuantity() + 1);
              entry.setAmount(entry.getAmount() + order.getTotalAmount());
              distributorSummaries.put(id, entry);
            } else {
              Long id = order instanceof CustomerInvoiceDTO ? ((CustomerInvoiceDTO) order).getCustomer().getId() : null;
              SalesEntry entry = customerSummaries.get(id);
              if (entry == null) {
                entry = new SalesEntry();
                if (order instanceof CustomerInvoiceDTO) entry.setCustomer(((CustomerInvoiceDTO)order).getCustomer());
              }
              entry.setQuantity(entry.getQuantity() + 1);
              entry.setAmount(entry.getAmount() + order.getTotalAmount());
              customerSummaries.put(id, entry);
            }
          }
          } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
    // The values are copied into new lists, so observers never hold the local maps.
    setDistributorSummaries(new ArrayList<>(distributorSummaries.values()));
    setDealerSummaries(new ArrayList<>(dealerSummaries.values()));
    // Only the retailer-without-dealer case posts the retailer customer map. Every other case
    // posts the plain customer map, which is empty unless neither flag is set.
    List<SalesEntry> customerSummaryList = retailerView && !dealerView
            ? new ArrayList<>(customerSummariesForRetailer.values())
            : new ArrayList<>(customerSummaries.values());
    setCustomerSummaries(customerSummaryList);
  }

  /**
   * All four branches read the same preference key. Only the Gson target type differs, and it has
   * to match the order type that buildSummaries expects for the same flags.
   */
  public void loadInvoices() {
    String suffix = null;
    Type type = null;
    Gson gson = new Gson();
    if (retailerView) {
      if (dealerView) {
        suffix = PreferenceUtils.getString(getApplication().getApplicationContext(), "INVOICE_LIST", null);
        type = new TypeToken<ArrayList<ElvaRixDTO>>() {}.getType();
      } else {
        suffix = PreferenceUtils.getString(getApplication().getApplicationContext(), "INVOICE_LIST", null);
        type = new TypeToken<ArrayList<RetailerToElvaRixDTO>>() {}.getType();
      }
    } else {
      if (dealerView) {
        suffix = PreferenceUtils.getString(getApplication().getApplicationContext(), "INVOICE_LIST", null);
        type = new TypeToken<ArrayList<GarvoTecDTO>>() {}.getType();
      } else {
        suffix = PreferenceUtils.getString(getApplication().getApplicationContext(), "INVOICE_LIST", null);
        type = new TypeToken<ArrayList<CustomerInvoiceDTO>>() {}.getType();
      }
    }
    // Gson returns null when the stored string is null. The grouping step then posts empty lists.
    orders = gson.fromJson(suffix, type);
    buildSummaries();
  }

  /**
   * Starts a fresh tab list each time. The optional product tab comes first, then exactly one
   * entity tab chosen by the flags, for example a dealer tab when both retailerView and dealerView
   * are true.
   */
  private void buildTabs(Context context) {
    tabs = new ArrayList<>();
    // The product tab needs the summary permission computed by loadSummaryPermission. That
    // permission is only refreshed by the flag setters, so the tab reflects the last flag change.
    if ((viewType == 1 && summaryPermitted) || (viewType == 2 && summaryPermitted)) {
      FragmentTab productTab = new FragmentTab(context.getResources().getString(R.string.product), new InvoiceProductSummaryFragment());
      tabs.add(productTab);
    }
    FragmentTab entityTab = null;
    if (retailerView) {
      if (dealerView) {
        entityTab = new FragmentTab(context.getResources().getString(R.string.dealer), new InvoiceDealerSummaryFragment());
      } else {
        entityTab = new FragmentTab(context.getResources().getString(R.string.customer), new InvoiceCustomerSummaryFragment());
      }
    } else {
      if (dealerView) {
        entityTab = new FragmentTab(context.getResources().getString(R.string.distributor), new InvoiceDistributorSummaryFragment());
      } else {
        entityTab = new FragmentTab(context.getResources().getString(R.string.customer), new InvoiceCustomerSummaryFragment());
      }
    }
    tabs.add(entityTab);
  }

  public CustomerMarketPeriodCriteria getListener() {
    return listener;
  }

  public LiveData<List<SalesEntry>> getCustomerSummaries() {
    return customerSummaries;
  }

  public LiveData<List<SalesEntry>> getDealerSummaries() {
    return dealerSummaries;
  }

  public LiveData<List<SalesEntry>> getDistributorSummaries() {
    return distributorSummaries;
  }

  public LiveData<List<SalesEntry>> getProductSummaries() {
    return productSummaries;
  }

  public List<FragmentTab> getTabs() {
    return tabs;
  }

  public int getViewType() {
    return viewType;
  }

  public boolean getRetailerView() {
    return retailerView;
  }

  public boolean getSummaryPermitted() {
    return summaryPermitted;
  }

  public boolean getDealerView() {
    return dealerView;
  }

  /**
   * postValue hands the value to the main thread, so the setters can be called from any thread. If
   * several posts come before it runs, observers get only the last one.
   */
  public void setDistributorSummaries(List<SalesEntry> summaries) {
    this.distributorSummaries.postValue(summaries);
  }

  public void setDealerSummaries(List<SalesEntry> summaries) {
    this.dealerSummaries.postValue(summaries);
  }

  public void setCustomerSummaries(List<SalesEntry> summaries) {
    this.customerSummaries.postValue(summaries);
  }

  public void setProductSummaries(List<SalesEntry> summaries) {
    this.productSummaries.postValue(summaries);
  }

  /**
   * Also recomputes the permission and rebuilds the tabs. Fragments held by an older tab list are
   * not reused.
   */
  public void setDealerView(boolean dealerView) {
    this.dealerView = dealerView;
    reload();
  }

  public void setRetailerView(boolean retailerView) {
    this.retailerView = retailerView;
    reload();
  }

  /**
   * Picks one product-summary permission for each of the four flag combinations, the same four
   * cases that pick the entity tab.
   */
  private void loadSummaryPermission(Context context) {
    Permission key;
    if (retailerView) {
      key = dealerView
              ? Permission.DEALER_INVOICED_PRODUCT_SUMMARY
              : Permission.RETAILER_TO_DEALER_INVOICED_PRODUCT_SUMMARY;
    } else {
      key = dealerView
              ? Permission.DISTRIBUTOR_INVOICED_PRODUCT_SUMMARY
              : Permission.CUSTOMER_INVOICED_PRODUCT_SUMMARY;
    }
    summaryPermitted = PermissionUtil.hasPermission(context, key);
  }

  public void setListener(CustomerMarketPeriodCriteria listener) {
    this.listener = listener;
  }

  /**
   * Replaces the stored orders and groups them at once, with the flags as they are at this moment.
   */
  public void setOrders(List<OrderBaseDTO> orders) {
    this.orders = orders;
    buildSummaries();
  }

  /**
   * Changes no tabs by itself. Tabs pick up the new value at the next setDealerView or
   * setRetailerView call.
   */
  public void setViewType(int viewType) {
    this.viewType = viewType;
  }

  /**
   * The permission has to be refreshed before the tabs are built, because buildTabs reads
   * summaryPermitted.
   */
  private void reload() {
    loadSummaryPermission(this.getApplication().getApplicationContext());
    buildTabs(this.getApplication().getApplicationContext());
  }
}
