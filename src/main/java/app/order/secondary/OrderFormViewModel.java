/*
 * Backs the order form. It holds the chosen customer, distributor, discount, adjustment, credit
 * option and order lines, exposes filter lists and stock lists as LiveData, and feeds the cart
 * list from a database query that is rebuilt whenever the filter model changes. The constructor
 * reads the user id, the credit options, the transport modes and the four filter lists. Settings
 * flags are not read there; they are read only when setPrimaryOrder runs, which reloads them
 * through refreshFlags. Callers should call setPrimaryOrder before relying on any flag getter, and
 * updateSummaries before observing getCartItems, which emits nothing until a query source is
 * attached.
 */
package app.order.secondary;

import app.common.AppSessionHelper;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import app.common.SettingsReader;
import app.common.FeatureAccess;
import app.dao.CreditOptionRepository;
import app.dao.TransportModeRepository;
import app.db.ProductBrandCache;
import app.db.ProductTypeCache;
import app.db.ProductCache;
import app.db.ProductGroupCache;
import app.db.ProductLineCache;
import app.dalveno.criteria.SalesReportModel;
import app.model.UserRef;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.CampaignDTO;
import com.dalveno.generic.dto.CreditOptionDTO;
import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.OrderDetailsBaseDTO;
import com.dalveno.generic.dto.TransportModeDTO;

import androidx.lifecycle.MutableLiveData;
import util.ValidationUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import enums.AchievementViewKey;
import enums.AppFeature;

import entity.BonusItem;
import entity.CartItem;
import entity.ChannelFilter;
import entity.ProductBrand;
import entity.ProductFilter;

public class OrderFormViewModel extends AndroidViewModel {
  /**
   * Starts as an empty list, but setOrderDetails replaces the reference with whatever the caller
   * passes.
   */
  private List<OrderDetailsBaseDTO> orderDetails = new ArrayList<>();
  private boolean discountInPercentage;
  private boolean orderEnabled;
  private boolean applyAdjustment;
  private boolean primaryOrder;
  private boolean viewStockEnabled;
  private boolean vatOnDeclaredPrice;
  private boolean vatOnDiscountedPrice;
  private boolean subTotalWithDiscount;
  private boolean quantityNotFractional;
  private boolean viewPaymentCashCredit;
  private boolean addCreditOption;
  private boolean saveBeforeSubmit;
  private boolean applyAdditionalDiscount;
  private boolean calcAdditionalDiscount;
  private boolean productFilterHierarchy;
  private boolean tagTransportMode;
  private boolean campaignEnabled;
  /**
   * Selects the dealer branch of each key choice in loadFlags; together with primaryOrder, it
   * picks one of up to four setting keys.
   */
  private boolean dealerOrder;
  private DistributorDTO distributor;
  private CustomerDTO customer;
  private Double discount;
  private Double adjustment;
  private String currentUserId;
  /**
   * Source of the cart queries built in updateSummaries.
   */
  private ProductCache orderDao;
  /**
   * Exposed through getCartItems; it forwards whichever query source updateSummaries attached
   * last.
   */
  private MediatorLiveData<List<CartItem>> summaries;
  /**
   * The currently attached query, kept so that the next updateSummaries call can detach it.
   */
  private LiveData<List<CartItem>> summariesSource;
  private MutableLiveData<List<UserRef>> primaryStock;
  private MutableLiveData<List<UserRef>> secondaryStock;

  private MutableLiveData<List<UserRef>> dealerStock;
  private MutableLiveData<List<UserRef>> retailerStock;
  private MutableLiveData<Calendar> selectedDate;
  private MutableLiveData<List<CampaignDTO>> campaigns;

  private LiveData<List<BonusItem>> productList;
  private MutableLiveData<SalesReportModel> selectedCustomer;
  private LiveData<List<ProductBrand>> customerList;
  private LiveData<List<ProductFilter>> distributorList;
  private LiveData<List<ChannelFilter>> routeList;

  /**
   * Credit options and transport modes are loaded once in the constructor and not refreshed
   * afterwards.
   */
  private List<CreditOptionDTO> creditOptions;
  private List<TransportModeDTO> transportModes;
  private CreditOptionDTO selectedCreditOption;

  public OrderFormViewModel(Application application) {
    super(application);
    this.primaryStock = new MutableLiveData<>();
    this.secondaryStock = new MutableLiveData<>();
    this.dealerStock = new MutableLiveData<>();
    this.retailerStock = new MutableLiveData<>();
    this.campaigns = new MutableLiveData<>();
    this.selectedDate = new MutableLiveData<>();
    this.summaries = new MediatorLiveData<>();
    // Read once from the session; setCurrentUserId can overwrite it later.
    currentUserId = ValidationUtils.toText(AppSessionHelper.getUserId(application.getApplicationContext()));
    loadCreditAndTransportModes(application.getApplicationContext());
    // The cast requires the Application to be a DalveNoApplication and throws ClassCastException
    // otherwise.
    AppDatabase database = ((DalveNoApplication) getApplication()).getDatabase();
    orderDao = ProductCache.getInstance(database);
    // The four filter lists come from the brand, group, line and type caches, in that order. Each
    // is assigned once, so observers keep the same LiveData for the life of the view model.
    productList = ProductBrandCache.getInstance(database).getActiveProductBrands();
    customerList = ProductGroupCache.getInstance(database).getActiveProductGroups();
    distributorList = ProductLineCache.getInstance(database).getActiveProductLines();
    routeList = ProductTypeCache.getInstance(database).getActiveProductTypes();
    selectedCustomer = new MutableLiveData<>();
  }

  /**
   * Picks each setting key from the dealerOrder and primaryOrder pair and stores whether it is
   * enabled. For most keys, the four combinations map to four keys; for example, with dealerOrder
   * false and primaryOrder true, the additional-discount key is the primary-order one. The
   * adjustment key ignores primaryOrder when dealerOrder is true. The discount-in-percentage key
   * uses the customer key both for a non-primary dealer order and for a plain secondary order.
   */
  private void loadFlags(Context context) {
    AchievementViewKey applyAdditionalDiscountKey =
        dealerOrder
            ? primaryOrder
                ? AchievementViewKey.APPLY_ADDITIONAL_DISCOUNT_ON_DEALER_ORDER
                : AchievementViewKey.APPLY_ADDITIONAL_DISCOUNT_ON_RETAILER_TO_DEALER_ORDER
            : primaryOrder
                ? AchievementViewKey.APPLY_ADDITIONAL_DISCOUNT_ON_PRIMARY_ORDER
                : AchievementViewKey.APPLY_ADDITIONAL_DISCOUNT_ON_SECONDARY_ORDER;
    applyAdditionalDiscount = SettingsReader.isEnabled(context, applyAdditionalDiscountKey);
    AchievementViewKey calcAdditionalDiscountKey =
        dealerOrder
            ? primaryOrder
                ? AchievementViewKey.FOR_DEALER_ORDER_CALCULATE_ADDITIONAL_DISCOUNT_ON_DISCOUNTED_TOTAL
                : AchievementViewKey
                    .FOR_RETAILER_TO_DEALER_ORDER_CALCULATE_ADDITIONAL_DISCOUNT_ON_DISCOUNTED_TOTAL
            : primaryOrder
                ? AchievementViewKey
                    .FOR_PRIMARY_ORDER_CALCULATE_ADDITIONAL_DISCOUNT_ON_DISCOUNTED_TOTAL
                : AchievementViewKey
                    .FOR_SECONDARY_ORDER_CALCULATE_ADDITIONAL_DISCOUNT_ON_DISCOUNTED_TOTAL;
    calcAdditionalDiscount = SettingsReader.isEnabled(context, calcAdditionalDiscountKey);
    AchievementViewKey applyAdjustmentKey =
        dealerOrder
            ? AchievementViewKey.APPLY_ADJUSTMENT_ON_DEALER_ORDER
            : primaryOrder
                ? AchievementViewKey.APPLY_ADJUSTMENT_ON_PRIMARY_ORDER
                : AchievementViewKey.APPLY_ADJUSTMENT_ON_SECONDARY_ORDER;
    applyAdjustment = SettingsReader.isEnabled(context, applyAdjustmentKey);
    AchievementViewKey discountInPercentageKey =
        dealerOrder
            ? primaryOrder
                ? AchievementViewKey.SET_DISCOUNT_FOR_DEALER_IN_PERCENTAGE
                : AchievementViewKey.SET_DISCOUNT_FOR_CUSTOMER_IN_PERCENTAGE
            : primaryOrder
                ? AchievementViewKey.SET_DISCOUNT_FOR_DISTRIBUTOR_IN_PERCENTAGE
                : AchievementViewKey.SET_DISCOUNT_FOR_CUSTOMER_IN_PERCENTAGE;
    discountInPercentage = SettingsReader.isEnabled(context, discountInPercentageKey);
    AchievementViewKey vatOnDeclaredPriceKey =
        dealerOrder
            ? primaryOrder
                ? AchievementViewKey.FOR_DEALER_ORDER_CALCULATE_VAT_ON_DECLARED_PRICE
                : AchievementViewKey.FOR_RETAILER_TO_DEALER_ORDER_CALCULATE_VAT_ON_DECLARED_PRICE
            : primaryOrder
                ? AchievementViewKey.FOR_PRIMARY_ORDER_CALCULATE_VAT_ON_DECLARED_PRICE
                : AchievementViewKey.FOR_SECONDARY_ORDER_CALCULATE_VAT_ON_DECLARED_PRICE;
    vatOnDeclaredPrice = SettingsReader.isEnabled(context, vatOnDeclaredPriceKey);
    AchievementViewKey vatOnDiscountedPriceKey =
        dealerOrder
            ? primaryOrder
                ? AchievementViewKey.FOR_DEALER_ORDER_CALCULATE_VAT_ON_DISCOUNTED_PRICE
                : AchievementViewKey.FOR_RETAILER_TO_DEALER_ORDER_CALCULATE_VAT_ON_DISCOUNTED_PRICE
            : primaryOrder
                ? AchievementViewKey.FOR_PRIMARY_ORDER_CALCULATE_VAT_ON_DISCOUNTED_PRICE
                : AchievementViewKey.FOR_SECONDARY_ORDER_CALCULATE_VAT_ON_DISCOUNTED_PRICE;
    vatOnDiscountedPrice = SettingsReader.isEnabled(context, vatOnDiscountedPriceKey);
    subTotalWithDiscount =
        SettingsReader.isEnabled(context, AchievementViewKey.CALCULATE_SUB_TOTAL_WITH_DISCOUNT);
    quantityNotFractional =
        SettingsReader.isEnabled(context, AchievementViewKey.ORDER_QUANTITY_CAN_NOT_BE_FRACTIONAL);
    addCreditOption =
        SettingsReader.isEnabled(
            context, AchievementViewKey.DISTRIBUTOR_ORDER_ADD_CREDIT_OPTION_WHEN_ORDER_BY_CREDIT);
    AchievementViewKey viewStockEnabledKey =
        dealerOrder
            ? primaryOrder
                ? AchievementViewKey.VIEW_DISTRIBUTOR_STOCK_DURING_DEALER_ORDER
                : AchievementViewKey.VIEW_DEALER_STOCK_DURING_RETAILER_TO_DEALER_ORDER
            : primaryOrder
                ? AchievementViewKey.VIEW_DISTRIBUTOR_STOCK_DURING_PRIMARY_ORDER
                : AchievementViewKey.CHECK_STOCK_DURING_SECONDARY_ORDER;
    viewStockEnabled = SettingsReader.isEnabled(context, viewStockEnabledKey);
    AchievementViewKey viewPaymentCashCreditKey =
        primaryOrder
            ? AchievementViewKey.PRIMARY_ORDER_VIEW_PAYMENT_CASH_CREDIT_OPTION
            : AchievementViewKey.SECONDARY_ORDER_VIEW_PAYMENT_CASH_CREDIT_OPTION;
    // This setting depends only on primaryOrder.
    viewPaymentCashCredit = SettingsReader.isEnabled(context, viewPaymentCashCreditKey);
    // Read only for secondary orders; when primaryOrder is true, the field keeps the value it had
    // before, which is false unless an earlier secondary load set it.
    if (!primaryOrder) {
      saveBeforeSubmit =
          SettingsReader.isEnabled(context, AchievementViewKey.SAVE_SECONDARY_ORDER_BEFORE_SUBMITTING);
    }
    // Transport tagging and the filter hierarchy are read regardless of order type.
    tagTransportMode =
        SettingsReader.isEnabled(context, AchievementViewKey.TAG_TRANSPORT_MODE_WITH_PRIMARY_ORDER);
    productFilterHierarchy =
        SettingsReader.isEnabled(context, AchievementViewKey.PRODUCT_FILTER_HIERARCHY_VIEW);
  }

  private void loadCampaignFlag(Context context) {
    // Comes from feature access rather than from the settings read by loadFlags.
    campaignEnabled = FeatureAccess.isFeatureEnabled(context, AppFeature.CAMPAIGN);
  }

  private void loadCreditAndTransportModes(Context context) {
    // Both lists are read through repositories built on the given context, which the constructor
    // passes as the application context.
    CreditOptionRepository creditOptionDao = new CreditOptionRepository(context);
    this.creditOptions = creditOptionDao.getAll();
    TransportModeRepository transportModeDao = new TransportModeRepository(context);
    this.transportModes = transportModeDao.getAll();
  }

  /**
   * Both loaders get the application context, which outlives any single screen.
   */
  private void refreshFlags() {
    loadFlags(getApplication().getApplicationContext());
    loadCampaignFlag(getApplication().getApplicationContext());
  }

  public List<TransportModeDTO> getTransportModes() {
    return transportModes;
  }

  public boolean isOrderEnabled() {
    return orderEnabled;
  }

  public boolean isPrimaryOrder() {
    return primaryOrder;
  }

  public boolean isApplyAdjustment() {
    return applyAdjustment;
  }

  public boolean isSubTotalWithDiscount() {
    return subTotalWithDiscount;
  }

  public boolean isVatOnDeclaredPrice() {
    return vatOnDeclaredPrice;
  }

  public boolean isVatOnDiscountedPrice() {
    return vatOnDiscountedPrice;
  }

  public boolean isAddCreditOption() {
    return addCreditOption;
  }

  public boolean isDiscountInPercentage() {
    return discountInPercentage;
  }

  /**
   * With a null model, all filters stay null. Every call replaces the earlier query source of
   * summaries with a new one.
   */
  public void updateSummaries(SalesReportModel model) {
    // All five filters start as null and are passed to the query unchanged when the model leaves
    // them unset.
    Long dealerId = null;
    Long distributorId = null;
    Long productId = null;
    Long routeId = null;
    Boolean includeAll = null;
    if (model != null) {
      // dealerId is read from the distributor filter and distributorId from the dealer filter, and
      // the query receives distributorId first and dealerId second. For example, a model whose
      // dealer filter has id 7 and nothing else yields distributorId 7 and every other id null.
      dealerId = model.getDistributorFilter() != null ? model.getDistributorFilter().getId() : null;
      productId = model.getProductFilter() != null ? model.getProductFilter().getId() : null;
      distributorId = model.getDealerFilter() != null ? model.getDealerFilter().getId() : null;
      routeId = model.getChannelFilter() != null ? model.getChannelFilter().getId() : null;
      // includeAll ends up true or null, never false, so an unset or false include-all flag
      // reaches the query as null.
      includeAll = ValidationUtils.isTrue(model.isIncludeAll()) ? true : null;
    }
    // Detaching the old query first stops its later emissions from overwriting the cart list built
    // from the new filters.
    if (summariesSource != null) {
      summaries.removeSource(summariesSource);
    }
    // Uses the order type set by setPrimaryOrder at the time of this call; changing the type later
    // does not re-run the query until updateSummaries is called again.
    if (this.primaryOrder) {
      summariesSource =
          orderDao.getFilteredProducts(
              distributorId, dealerId, productId, routeId, true, includeAll);
    } else {
      summariesSource =
          orderDao.getActiveFilteredProducts(
              distributorId, dealerId, productId, routeId, false, includeAll);
    }
    // Results are forwarded with postValue, so observers of getCartItems receive them on the main
    // thread.
    summaries.addSource(summariesSource, summaries::postValue);
  }

  public void setCampaigns(List<CampaignDTO> list) {
    // postValue lets campaigns, the selected date and the four stock lists be set from background
    // threads; setSelectedCustomer uses setValue and must be called on the main thread.
    this.campaigns.postValue(list);
  }

  public void setCustomer(CustomerDTO customer) {
    this.customer = customer;
  }

  public void setSelectedDate(Calendar date) {
    selectedDate.postValue(date);
  }

  public void setDistributor(DistributorDTO distributor) {
    this.distributor = distributor;
  }

  public void setSelectedCustomer(SalesReportModel customer) {
    this.selectedCustomer.setValue(customer);
  }

  public void setCurrentUserId(String currentUserId) {
    this.currentUserId = currentUserId;
  }

  public void setDiscount(Double discount) {
    this.discount = discount;
  }

  public void setAdjustment(Double adjustment) {
    this.adjustment = adjustment;
  }

  public void setOrderDetails(List<OrderDetailsBaseDTO> orderDetails) {
    // Stores the caller's list reference directly, so later changes made through either reference
    // are shared.
    this.orderDetails = orderDetails;
  }

  public void setPrimaryOrder(boolean primaryOrder) {
    // The field is assigned before refreshFlags because loadFlags reads it to choose the setting
    // keys; each call reloads every settings flag and the campaign flag.
    this.primaryOrder = primaryOrder;
    refreshFlags();
  }

  public void setSelectedCreditOption(CreditOptionDTO selectedCreditOption) {
    this.selectedCreditOption = selectedCreditOption;
  }

  public void setSecondaryStock(List<UserRef> secondaryStock) {
    this.secondaryStock.postValue(secondaryStock);
  }

  public void setDealerStock(List<UserRef> dealerStock) {
    this.dealerStock.postValue(dealerStock);
  }

  public void setPrimaryStock(List<UserRef> primaryStock) {
    this.primaryStock.postValue(primaryStock);
  }

  public void setRetailerStock(List<UserRef> retailerStock) {
    this.retailerStock.postValue(retailerStock);
  }

  public List<CreditOptionDTO> getCreditOptions() {
    return creditOptions;
  }

  public CustomerDTO getCustomer() {
    return customer;
  }

  public LiveData<Calendar> getSelectedDate() {
    return selectedDate;
  }

  public DistributorDTO getDistributor() {
    return distributor;
  }

  public LiveData<SalesReportModel> getSelectedCustomer() {
    return selectedCustomer;
  }

  public String getCurrentUserId() {
    return currentUserId;
  }

  public Double getDiscount() {
    return discount;
  }

  /**
   * Returns the mediator rather than the query, so observers stay attached when updateSummaries
   * swaps the underlying source.
   */
  public LiveData<List<CartItem>> getCartItems() {
    return summaries;
  }

  public Double getAdjustment() {
    return adjustment;
  }

  public List<OrderDetailsBaseDTO> getOrderDetails() {
    return orderDetails;
  }

  public LiveData<List<BonusItem>> getProductList() {
    return productList;
  }

  public LiveData<List<ProductBrand>> getCustomerList() {
    return customerList;
  }

  public LiveData<List<ProductFilter>> getDistributorList() {
    return distributorList;
  }

  public LiveData<List<ChannelFilter>> getRouteList() {
    return routeList;
  }

  public CreditOptionDTO getSelectedCreditOption() {
    return selectedCreditOption;
  }

  public LiveData<List<UserRef>> getSecondaryStock() {
    return secondaryStock;
  }

  public LiveData<List<UserRef>> getDealerStock() {
    return dealerStock;
  }

  public LiveData<List<UserRef>> getPrimaryStock() {
    return primaryStock;
  }

  public LiveData<List<UserRef>> getRetailerStock() {
    return retailerStock;
  }
}
