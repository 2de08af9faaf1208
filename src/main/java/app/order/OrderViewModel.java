/*
 * Holds the state of an order being built on screen: customer, distributor, remarks, discount,
 * charge, credit option and order lines, plus setting flags and product lists for the UI to
 * observe. The constructor loads credit options, transport modes and the cached product lists.
 * setPrimaryOrder then reads the settings that depend on order type and the campaign feature flag,
 * so the flag getters report false until it has been called. updateOrderSummaries swaps the
 * repository query behind one MediatorLiveData, so observers of getOrderSummaries keep the same
 * object while filters change.
 */
package app.order;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import app.common.FeatureAccess;
import app.common.SettingsReader;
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

import enums.AchievementViewKey;
import enums.AppFeature;

import entity.BonusItem;
import entity.CartItem;
import entity.ChannelFilter;
import entity.ProductBrand;
import entity.ProductFilter;

import java.util.ArrayList;
import java.util.List;

public class OrderViewModel extends AndroidViewModel {

    private CustomerDTO customer;
    private DistributorDTO distributor;
    private String remarks;
    /**
     * Boxed values, so they stay null until a caller sets them.
     */
    private Double discountValue;
    private Double additionalCharge;
    private ProductCache repository;
    private boolean primaryOrder;
    private CreditOptionDTO selectedCreditOption;
    private boolean submitEnabled;

    /**
     * These lists, and campaigns below, are filled through setters that use postValue, so they can
     * be updated from background threads. Observers see only the latest value when several posts
     * happen before the main thread runs.
     */
    private MutableLiveData<List<UserRef>> secondaryStock = new MutableLiveData<>();
    private MutableLiveData<List<UserRef>> primaryStock = new MutableLiveData<>();
    private MutableLiveData<List<UserRef>> selnoTra = new MutableLiveData<>();
    private MutableLiveData<List<UserRef>> dealerStockList = new MutableLiveData<>();

    private MutableLiveData<List<CampaignDTO>> campaigns = new MutableLiveData<>();

    /**
     * Setting flags filled by loadOrderSettings each time setPrimaryOrder runs. Until then they
     * keep Java's default of false.
     */
    private boolean saveFenroBexBeforeSubmitting;
    private boolean viewStockDuringOrder;
    private boolean applyAdditionalDiscount;
    private boolean calculateAdditionalDiscountOnDiscountedTotal;
    private boolean applyAdjustment;
    private boolean setDiscountInPercentage;
    private boolean calculateVatOnDeclaredPrice;
    private boolean calculateVatOnDiscountedPrice;
    private boolean calculateSubTotalWithDiscount;
    private boolean orderQuantityNotFractional;
    private boolean distributorOrderAddCreditOption;
    private boolean viewPaymentCashCreditOption;

    /**
     * Read once in the constructor, and their getters return these same lists.
     */
    private List<CreditOptionDTO> creditOptions;
    private List<TransportModeDTO> transportModes;

    private MutableLiveData<SalesReportModel> navigationEvent;

    /**
     * Starts as an empty list. setOrderDetails replaces the reference with the caller's list
     * rather than copying it.
     */
    private List<OrderDetailsBaseDTO> orderDetails = new ArrayList<>();

    private boolean tagTransportModeWithPrimaryOrder;
    private boolean campaignEnabled;
    private boolean productFilterHierarchyView;
    private boolean dealerOrder;

    /**
     * Calls the credit option and transport mode repositories' getAll synchronously during
     * construction, then takes LiveData lists from the singleton caches of the application's
     * database.
     */
    public OrderViewModel(@NonNull Application application) {
        super(application);
        // remarks starts with the default text from ValidationUtils, and setRemarks overwrites it.
        remarks = ValidationUtils.getDefaultRemarks(application.getApplicationContext());
        // load credit options and transport modes
        loadCreditAndTransportOptions(application.getApplicationContext());
        // load data from the database
        DalveNoApplication approvalRequestApplication = (DalveNoApplication) getApplication();
        // Casting the application to DalveNoApplication throws ClassCastException for any other
        // Application class.
        AppDatabase appDatabase = approvalRequestApplication.getDatabase();
        // The product cache is kept in a field because updateOrderSummaries queries it on every
        // filter change. The other caches are only read here.
        repository = ProductCache.getInstance(appDatabase);
        ProductBrandCache stockCache = ProductBrandCache.getInstance(appDatabase);
        // stockItems comes from ProductBrandCache, discountRules from ProductGroupCache,
        // productTypes from ProductLineCache and retailerStock from ProductTypeCache. Each is
        // assigned once, here.
        stockItems = stockCache.getActiveProductBrands();
        discountRules = ProductGroupCache.getInstance(appDatabase).getActiveProductGroups();
        productTypes = ProductLineCache.getInstance(appDatabase).getActiveProductLines();
        retailerStock = ProductTypeCache.getInstance(appDatabase).getActiveProductTypes();
        navigationEvent = new MutableLiveData<>();
    }

    /**
     * Load order settings
     *
     * @param context context
     */
    private void loadOrderSettings(Context context) {
        // Each key is chosen from dealerOrder and then primaryOrder. For example, with dealerOrder
        // false and primaryOrder true, APPLY_ADDITIONAL_DISCOUNT_ON_PRIMARY_ORDER decides
        // applyAdditionalDiscount.
        applyAdditionalDiscount = SettingsReader.isEnabled(context,
                dealerOrder
                        ? (primaryOrder
                        ? AchievementViewKey.APPLY_ADDITIONAL_DISCOUNT_ON_DEALER_ORDER
                        : AchievementViewKey.APPLY_ADDITIONAL_DISCOUNT_ON_RETAILER_TO_DEALER_ORDER)
                        : (primaryOrder
                        ? AchievementViewKey.APPLY_ADDITIONAL_DISCOUNT_ON_PRIMARY_ORDER
                        : AchievementViewKey.APPLY_ADDITIONAL_DISCOUNT_ON_SECONDARY_ORDER)
        );
        calculateAdditionalDiscountOnDiscountedTotal = SettingsReader.isEnabled(context,
                dealerOrder
                        ? (primaryOrder
                        ? AchievementViewKey.FOR_DEALER_ORDER_CALCULATE_ADDITIONAL_DISCOUNT_ON_DISCOUNTED_TOTAL
                        : AchievementViewKey.FOR_RETAILER_TO_DEALER_ORDER_CALCULATE_ADDITIONAL_DISCOUNT_ON_DISCOUNTED_TOTAL)
                        : (primaryOrder
                        ? AchievementViewKey.FOR_PRIMARY_ORDER_CALCULATE_ADDITIONAL_DISCOUNT_ON_DISCOUNTED_TOTAL
                        : AchievementViewKey.FOR_SECONDARY_ORDER_CALCULATE_ADDITIONAL_DISCOUNT_ON_DISCOUNTED_TOTAL)
        );
        // Dealer orders use one adjustment key whatever the value of primaryOrder.
        applyAdjustment = SettingsReader.isEnabled(context,
                dealerOrder
                        ? AchievementViewKey.APPLY_ADJUSTMENT_ON_DEALER_ORDER
                        : (primaryOrder
                        ? AchievementViewKey.APPLY_ADJUSTMENT_ON_PRIMARY_ORDER
                        : AchievementViewKey.APPLY_ADJUSTMENT_ON_SECONDARY_ORDER)
        );
        // Both non-primary branches read SET_DISCOUNT_FOR_CUSTOMER_IN_PERCENTAGE, so dealerOrder
        // changes the key only for primary orders.
        setDiscountInPercentage = SettingsReader.isEnabled(context,
                dealerOrder
                        ? (primaryOrder
                        ? AchievementViewKey.SET_DISCOUNT_FOR_DEALER_IN_PERCENTAGE
                        : AchievementViewKey.SET_DISCOUNT_FOR_CUSTOMER_IN_PERCENTAGE)
                        : (primaryOrder
                        ? AchievementViewKey.SET_DISCOUNT_FOR_DISTRIBUTOR_IN_PERCENTAGE
                        : AchievementViewKey.SET_DISCOUNT_FOR_CUSTOMER_IN_PERCENTAGE)
        );
        calculateVatOnDeclaredPrice = SettingsReader.isEnabled(context,
                dealerOrder
                        ? (primaryOrder
                        ? AchievementViewKey.FOR_DEALER_ORDER_CALCULATE_VAT_ON_DECLARED_PRICE
                        : AchievementViewKey.FOR_RETAILER_TO_DEALER_ORDER_CALCULATE_VAT_ON_DECLARED_PRICE)
                        : (primaryOrder
                        ? AchievementViewKey.FOR_PRIMARY_ORDER_CALCULATE_VAT_ON_DECLARED_PRICE
                        : AchievementViewKey.FOR_SECONDARY_ORDER_CALCULATE_VAT_ON_DECLARED_PRICE)
        );
        calculateVatOnDiscountedPrice = SettingsReader.isEnabled(context,
                dealerOrder
                        ? (primaryOrder
                        ? AchievementViewKey.FOR_DEALER_ORDER_CALCULATE_VAT_ON_DISCOUNTED_PRICE
                        : AchievementViewKey.FOR_RETAILER_TO_DEALER_ORDER_CALCULATE_VAT_ON_DISCOUNTED_PRICE)
                        : (primaryOrder
                        ? AchievementViewKey.FOR_PRIMARY_ORDER_CALCULATE_VAT_ON_DISCOUNTED_PRICE
                        : AchievementViewKey.FOR_SECONDARY_ORDER_CALCULATE_VAT_ON_DISCOUNTED_PRICE)
        );
        // These three flags do not depend on the order type.
        calculateSubTotalWithDiscount = SettingsReader.isEnabled(context, AchievementViewKey.CALCULATE_SUB_TOTAL_WITH_DISCOUNT);
        orderQuantityNotFractional = SettingsReader.isEnabled(context, AchievementViewKey.ORDER_QUANTITY_CAN_NOT_BE_FRACTIONAL);
        distributorOrderAddCreditOption = SettingsReader.isEnabled(context, AchievementViewKey.DISTRIBUTOR_ORDER_ADD_CREDIT_OPTION_WHEN_ORDER_BY_CREDIT);
        viewStockDuringOrder = SettingsReader.isEnabled(context,
                dealerOrder
                        ? (primaryOrder
                        ? AchievementViewKey.VIEW_DISTRIBUTOR_STOCK_DURING_DEALER_ORDER
                        : AchievementViewKey.VIEW_DEALER_STOCK_DURING_RETAILER_TO_DEALER_ORDER)
                        : (primaryOrder
                        ? AchievementViewKey.VIEW_DISTRIBUTOR_STOCK_DURING_PRIMARY_ORDER
                        : AchievementViewKey.CHECK_STOCK_DURING_SECONDARY_ORDER)
        );
        // Only primaryOrder chooses this key; dealerOrder is not consulted.
        viewPaymentCashCreditOption = SettingsReader.isEnabled(context,
                primaryOrder
                        ? AchievementViewKey.PRIMARY_ORDER_VIEW_PAYMENT_CASH_CREDIT_OPTION
                        : AchievementViewKey.SECONDARY_ORDER_VIEW_PAYMENT_CASH_CREDIT_OPTION
        );
        // Read only for secondary orders. After a switch to primary, it keeps the value last read,
        // or false if it was never read.
        if (!primaryOrder) {
            saveFenroBexBeforeSubmitting = SettingsReader.isEnabled(context, AchievementViewKey.SAVE_SECONDARY_ORDER_BEFORE_SUBMITTING);
        }
        // Both flags are read the same way for every order type.
        tagTransportModeWithPrimaryOrder = SettingsReader.isEnabled(context, AchievementViewKey.TAG_TRANSPORT_MODE_WITH_PRIMARY_ORDER);
        productFilterHierarchyView = SettingsReader.isEnabled(context, AchievementViewKey.PRODUCT_FILTER_HIERARCHY_VIEW);
    }

    /**
     * Load if campaign is enabled
     *
     * @param context context
     */
    private void loadCampaignEnabled(Context context) {
        this.campaignEnabled = FeatureAccess.isFeatureEnabled(context, AppFeature.CAMPAIGN);
    }


    /**
     * Load credit options and transport modes
     *
     * @param context context
     */
    private void loadCreditAndTransportOptions(Context context) {
        creditOptions = new CreditOptionRepository(context).getAll();
        transportModes = new TransportModeRepository(context).getAll();
    }

    /**
     * Load settings
     */
    private void loadSettings() {
        // Both loaders get the application context, so no activity is held here.
        loadOrderSettings(getApplication().getApplicationContext());
        loadCampaignEnabled(getApplication().getApplicationContext());
    }

    public boolean isSubmitEnabled() {
        return submitEnabled;
    }

    public boolean getPrimaryOrder() {
        return primaryOrder;
    }

    private LiveData<List<BonusItem>> stockItems;
    private LiveData<List<ProductFilter>> productTypes;
    private LiveData<List<ProductBrand>> discountRules;
    private LiveData<List<ChannelFilter>> retailerStock;
    /**
     * Stays the same object for the ViewModel's whole life; only the source feeding it changes.
     */
    private MediatorLiveData<List<CartItem>> orderSummaries = new MediatorLiveData<>();
    /**
     * The query currently feeding orderSummaries, kept so that the next filter change can detach
     * it.
     */
    private LiveData<List<CartItem>> orderSummariesSource;

    public boolean getApplyAdjustment() {
        return applyAdjustment;
    }

    public boolean getCalculateSubTotalWithDiscount() {
        return calculateSubTotalWithDiscount;
    }

    public boolean getCalculateVatOnDeclaredPrice() {
        return calculateVatOnDeclaredPrice;
    }

    public boolean getCalculateVatOnDiscountedPrice() {
        return calculateVatOnDiscountedPrice;
    }

    public boolean getDistributorOrderAddCreditOption() {
        return distributorOrderAddCreditOption;
    }

    public boolean getOrderQuantityNotFractional() {
        return orderQuantityNotFractional;
    }

    public boolean getProductFilterHierarchyView() {
        return productFilterHierarchyView;
    }

    public boolean getSetDiscountInPercentage() {
        return setDiscountInPercentage;
    }

    /**
     * Builds a new product query from the filter. A null model or a null sub-filter leaves the
     * matching id null. Primary orders use getFilteredProducts with true and other orders use
     * getActiveFilteredProducts with false, so setPrimaryOrder must be called first to get the
     * right query.
     */
    public void updateOrderSummaries(SalesReportModel navFilterModel) {
        Long distributorId = null;
        Long productGroupId = null;
        Long dealerId = null;
        Long productTypeId = null;
        Boolean campaignsOnly = null;
        if (navFilterModel != null) {
            distributorId = navFilterModel.getDistributorFilter() != null ? navFilterModel.getDistributorFilter().getId() : null;
            productGroupId = navFilterModel.getProductFilter() != null ? navFilterModel.getProductFilter().getId() : null;
            dealerId = navFilterModel.getDealerFilter() != null ? navFilterModel.getDealerFilter().getId() : null;
            productTypeId = navFilterModel.getChannelFilter() != null ? navFilterModel.getChannelFilter().getId() : null;
            // campaignsOnly is true only when isIncludeAll is true, and null otherwise; it is
            // never false.
            campaignsOnly = ValidationUtils.isTrue(navFilterModel.isIncludeAll()) ? true : null;
        }
        // The old query is detached first so that results from an earlier filter cannot post into
        // orderSummaries after the new query's results.
        if (orderSummariesSource != null) {
            orderSummaries.removeSource(orderSummariesSource);
        }
        if (primaryOrder) {
            orderSummariesSource =
                    repository.getFilteredProducts(dealerId, distributorId, productGroupId, productTypeId, true, campaignsOnly);
        } else {
            orderSummariesSource =
                    repository.getActiveFilteredProducts(dealerId, distributorId, productGroupId, productTypeId, false, campaignsOnly);
        }
        // Each result of the new query is forwarded to orderSummaries with postValue.
        orderSummaries.addSource(orderSummariesSource, orderSummaries::postValue);
    }

    public void setCampaigns(List<CampaignDTO> data) {
        this.campaigns.postValue(data);
    }

    public void setCustomer(CustomerDTO customer) {
        this.customer = customer;
    }

    public void setDistributor(DistributorDTO distributor) {
        this.distributor = distributor;
    }

    /**
     * setValue must be called on the main thread, unlike the postValue setters around it.
     */
    public void setNavigationEvent(SalesReportModel event) {
        this.navigationEvent.setValue(event);
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setDiscountValue(Double discount) {
        this.discountValue = discount;
    }

    public void setAdditionalCharge(Double additionalCharge) {
        this.additionalCharge = additionalCharge;
    }

    public void setOrderDetails(List<OrderDetailsBaseDTO> orderDetails) {
        this.orderDetails = orderDetails;
    }

    /**
     * Changing the order type reloads every order setting and the campaign flag, because the
     * setting keys depend on primaryOrder.
     */
    public void setPrimaryOrder(boolean primary) {
        this.primaryOrder = primary;
        this.loadSettings();
    }

    public void setSelectedCreditOption(CreditOptionDTO selectedCreditOption) {
        this.selectedCreditOption = selectedCreditOption;
    }

    public void setPrimaryStock(List<UserRef> primaryStock) {
        this.primaryStock.postValue(primaryStock);
    }

    public void setSelnoTra(List<UserRef> selnoTra) {
        this.selnoTra.postValue(selnoTra);
    }

    public void setSecondaryStock(List<UserRef> secondaryStock) {
        this.secondaryStock.postValue(secondaryStock);
    }

    public void setDealerStockList(List<UserRef> dealerStockList) {
        this.dealerStockList.postValue(dealerStockList);
    }

    public List<CreditOptionDTO> getCreditOptions() {
        return creditOptions;
    }

    public CustomerDTO getCustomer() {
        return customer;
    }

    public DistributorDTO getDistributor() {
        return distributor;
    }

    public LiveData<SalesReportModel> getNavigationEvent() {
        return navigationEvent;
    }

    public String getRemarks() {
        return remarks;
    }

    public Double getDiscountValue() {
        return discountValue;
    }

    public LiveData<List<CartItem>> getOrderSummaries() {
        return orderSummaries;
    }

    public Double getAdditionalCharge() {
        return additionalCharge;
    }


    public List<OrderDetailsBaseDTO> getOrderDetails() {
        return orderDetails;
    }

    public LiveData<List<BonusItem>> getStockItems() {
        return this.stockItems;
    }

    public LiveData<List<ProductBrand>> getDiscountRules() {
        return discountRules;
    }

    public LiveData<List<ProductFilter>> getProductTypes() {
        return productTypes;
    }

    public LiveData<List<ChannelFilter>> getRetailerStock() {
        return retailerStock;
    }

    public CreditOptionDTO getSelectedCreditOption() {
        return selectedCreditOption;
    }

    public LiveData<List<UserRef>> getPrimaryStock() {
        return this.primaryStock;
    }

    public LiveData<List<UserRef>> getSelnoTra() {
        return this.selnoTra;
    }

    public LiveData<List<UserRef>> getSecondaryStock() {
        return secondaryStock;
    }

    public LiveData<List<UserRef>> getDealerStockList() {
        return dealerStockList;
    }

    public List<TransportModeDTO> getTransportModes() {
        return transportModes;
    }
}
