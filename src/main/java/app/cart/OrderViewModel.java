/*
 * Holds the state of one order being built in the cart screens. That state is the chosen customer,
 * distributor, credit option, discount, adjustment, guid and location, plus a set of boolean
 * settings that decide which order features show. The settings are read through SettingsReader and
 * FeatureAccess only when setPrimaryOrder runs, and which keys are read depends on whether the
 * order is primary and whether it is a dealer order. User lists and campaigns are pushed in
 * through postValue setters and observed through LiveData getters. Product rows come from
 * ProductCache through loadItemDetails, which rewires a MediatorLiveData to the latest filtered
 * query.
 */
package app.cart;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import app.common.FeatureAccess;
import app.common.SettingsReader;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.CampaignDTO;
import com.dalveno.generic.dto.CreditOptionDTO;
import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.OrderDetailsBaseDTO;
import com.dalveno.generic.dto.TransportModeDTO;

import app.db.ProductBrandCache;
import app.db.ProductTypeCache;
import app.db.ProductCache;
import app.db.ProductGroupCache;
import app.db.ProductLineCache;

import androidx.lifecycle.MutableLiveData;
import util.ValidationUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import app.model.UserRef;

import app.dalveno.criteria.SalesReportViewModel;

import app.dao.CreditOptionRepository;
import app.dao.TransportModeRepository;

import enums.AchievementViewKey;
import enums.AppFeature;

import entity.BonusItem;
import entity.CartItem;
import entity.ChannelFilter;
import entity.ProductBrand;
import entity.ProductFilter;

// Customer, Credit option, Adjustment etc
public class OrderViewModel extends AndroidViewModel {
    /**
     * Filled from ValidationUtils.getCountryCode in the constructor; setCountryCode overwrites it
     * afterwards.
     */
    private String countryCode;
    /**
     * Adjustment and discount both stay null until their setters run, and no range or sign check
     * is made on either value here.
     */
    private Double adjustment;
    private Double discount;
    /**
     * Starts as an empty list, so getOrderDetails returns an empty list rather than null before
     * setOrderDetails runs; after that it holds whatever reference the caller passed, null
     * included.
     */
    private List<OrderDetailsBaseDTO> orderDetails = new ArrayList<>();
    /**
     * These user lists and the campaign list are written only through postValue, so observers get
     * updates on the main thread, and several posts before dispatch deliver only the last one.
     */
    private MutableLiveData<List<UserRef>> primaryItems = new MutableLiveData<>();
    private MutableLiveData<List<UserRef>> secondaryItems = new MutableLiveData<>();
    private MutableLiveData<List<UserRef>> dealerItems = new MutableLiveData<>();
    private MutableLiveData<List<UserRef>> retailerToDealerItems = new MutableLiveData<>();
    private MutableLiveData<List<CampaignDTO>> campaigns = new MutableLiveData<>();
    /**
     * The single item list observers subscribe to; it re-posts whatever the current
     * itemDetailsSource emits, so observers keep one subscription across filter changes.
     */
    private MediatorLiveData<List<CartItem>> itemDetails = new MediatorLiveData<>();
    /**
     * Remembers the query currently attached to itemDetails so loadItemDetails can detach it
     * before attaching the next one; null until the first load.
     */
    private LiveData<? extends List<CartItem>> itemDetailsSource;
    private LiveData<List<BonusItem>> productsData;
    private LiveData<List<ProductBrand>> distributorStocksData;
    private LiveData<List<ChannelFilter>> orderDetailsData;
    private LiveData<List<ProductFilter>> dealerStocksData;
    /**
     * Written with setValue in postOrderSummary, unlike the other MutableLiveData fields here, so
     * that method must be called on the main thread.
     */
    private MutableLiveData<SalesReportViewModel> orderSummary;
    private boolean subTotalWithDiscount;
    /**
     * ProductCache instance over the app database; loadItemDetails uses it to build the item
     * query.
     */
    private ProductCache orderRepository;
    private CustomerDTO customer;
    private DistributorDTO distributor;
    /**
     * Together with isDealerOrder this picks the settings key for most flags in loadOrderFlags,
     * and on its own it picks which query loadItemDetails runs.
     */
    private boolean isPrimaryOrder;
    private boolean isDealerOrder;
    // List of available credit options
    private List<CreditOptionDTO> creditOptions;
    // List of available transport modes
    private List<TransportModeDTO> transportModes;
    private CreditOptionDTO selectedCreditOption;
    // Feature accesses
    private boolean additionalDiscountEnabled;
    /**
     * Every flag filled by loadOrderFlags and loadCampaignFlag keeps the Java default of false
     * until refreshFlags runs, so getters report false before setPrimaryOrder has been called.
     */
    private boolean calculateAdditionalDiscount;
    private boolean vatOnDeclaredPrice;
    private boolean vatOnDiscountedPrice;
    private boolean applyAdjustment;
    private boolean creditOptionEnabled;
    private boolean stockViewEnabled;
    private boolean quantityNotFractional;
    private boolean saveBeforeSubmit;
    private boolean discountInPercentage;
    private boolean transportModeTagged;
    private boolean paymentOptionViewEnabled;
    private boolean productFilterHierarchy;
    private boolean campaignEnabled;
    private boolean orderEditable;
    /**
     * Sent with the order so that the server can tell a resubmission from a new order. A saved
     * order brings back its own.
     */
    private String guid = UUID.randomUUID().toString();
    /**
     * Latitude and longitude both stay null until their setters run.
     */
    private Double latitude;
    private Double longitude;

    /**
     * Only the application context is used, so nothing built here keeps an Activity reference.
     */
    public OrderViewModel(Application application) {
        super(application);
        countryCode = ValidationUtils.getCountryCode(application.getApplicationContext());
        // Credit options and transport modes are read once here and no method in this class
        // reloads them.
        loadCreditAndTransportOptions(application.getApplicationContext());
        // The cast requires the Application to be a DalveNoApplication; any other Application
        // class throws ClassCastException here.
        AppDatabase database = ((DalveNoApplication) getApplication()).getDatabase();
        // Each cache comes from getInstance with the same database, and the four LiveData fields
        // below are fetched once and handed out as-is by their getters.
        orderRepository = ProductCache.getInstance(database);
        productsData = ProductBrandCache.getInstance(database).getProductBrands();
        distributorStocksData = ProductGroupCache.getInstance(database).getProductGroups();
        dealerStocksData = ProductLineCache.getInstance(database).getProductLines();
        orderDetailsData = ProductTypeCache.getInstance(database).getProductTypes();
        // Starts with no value, so an observer of getOrderSummary receives nothing until
        // postOrderSummary runs.
        orderSummary = new MutableLiveData<>();
    }

    /**
     * Most keys are picked from a two-by-two choice of dealer or not and primary or not, and each
     * SettingsReader result is stored in its own field.
     */
    private void loadOrderFlags(Context c) {
        // Reads additional discount related view
        AchievementViewKey viewKey = !isDealerOrder ? (isPrimaryOrder ? AchievementViewKey.APPLY_ADDITIONAL_DISCOUNT_ON_PRIMARY_ORDER : AchievementViewKey.APPLY_ADDITIONAL_DISCOUNT_ON_SECONDARY_ORDER) : (isPrimaryOrder ? AchievementViewKey.APPLY_ADDITIONAL_DISCOUNT_ON_DEALER_ORDER : AchievementViewKey.APPLY_ADDITIONAL_DISCOUNT_ON_RETAILER_TO_DEALER_ORDER); // If order is dealer order
        additionalDiscountEnabled = SettingsReader.isEnabled(c, viewKey);
        // Reads additional discount calculation view
        // Specifies whether additional discount will be calculated on discounted total or not
        AchievementViewKey discountVKey = !isDealerOrder ?
                (isPrimaryOrder ? AchievementViewKey.FOR_PRIMARY_ORDER_CALCULATE_ADDITIONAL_DISCOUNT_ON_DISCOUNTED_TOTAL : AchievementViewKey.FOR_SECONDARY_ORDER_CALCULATE_ADDITIONAL_DISCOUNT_ON_DISCOUNTED_TOTAL) :
                (isPrimaryOrder ? AchievementViewKey.FOR_DEALER_ORDER_CALCULATE_ADDITIONAL_DISCOUNT_ON_DISCOUNTED_TOTAL : AchievementViewKey.FOR_RETAILER_TO_DEALER_ORDER_CALCULATE_ADDITIONAL_DISCOUNT_ON_DISCOUNTED_TOTAL); // If order is dealer order
        calculateAdditionalDiscount = SettingsReader.isEnabled(c, discountVKey);
        // Reads apply adjustment view
        AchievementViewKey adjustmentKey = !isDealerOrder ?
                (isPrimaryOrder ? AchievementViewKey.APPLY_ADJUSTMENT_ON_PRIMARY_ORDER : AchievementViewKey.APPLY_ADJUSTMENT_ON_SECONDARY_ORDER) :
                AchievementViewKey.APPLY_ADJUSTMENT_ON_DEALER_ORDER;
        applyAdjustment = SettingsReader.isEnabled(c, adjustmentKey);
        // Reads discount settings
        AchievementViewKey discountViewKey = !isDealerOrder ?
                (isPrimaryOrder ? AchievementViewKey.SET_DISCOUNT_FOR_DISTRIBUTOR_IN_PERCENTAGE : AchievementViewKey.SET_DISCOUNT_FOR_CUSTOMER_IN_PERCENTAGE) :
                (isPrimaryOrder ? AchievementViewKey.SET_DISCOUNT_FOR_DEALER_IN_PERCENTAGE : AchievementViewKey.SET_DISCOUNT_FOR_CUSTOMER_IN_PERCENTAGE);
        discountInPercentage = SettingsReader.isEnabled(c, discountViewKey);
        //Reads vat on declared price view
        AchievementViewKey declaredPriceViewKey = !isDealerOrder ?
                (isPrimaryOrder ? AchievementViewKey.FOR_PRIMARY_ORDER_CALCULATE_VAT_ON_DECLARED_PRICE : AchievementViewKey.FOR_SECONDARY_ORDER_CALCULATE_VAT_ON_DECLARED_PRICE) :
                (isPrimaryOrder ? AchievementViewKey.FOR_DEALER_ORDER_CALCULATE_VAT_ON_DECLARED_PRICE : AchievementViewKey.FOR_RETAILER_TO_DEALER_ORDER_CALCULATE_VAT_ON_DECLARED_PRICE); // If order is dealer order
        vatOnDeclaredPrice = SettingsReader.isEnabled(c, declaredPriceViewKey);
        //Reads vat on discounted price view
        AchievementViewKey discountedPriceViewKey = !isDealerOrder ?
                (isPrimaryOrder ? AchievementViewKey.FOR_PRIMARY_ORDER_CALCULATE_VAT_ON_DISCOUNTED_PRICE : AchievementViewKey.FOR_SECONDARY_ORDER_CALCULATE_VAT_ON_DISCOUNTED_PRICE) :
                (isPrimaryOrder ? AchievementViewKey.FOR_DEALER_ORDER_CALCULATE_VAT_ON_DISCOUNTED_PRICE : AchievementViewKey.FOR_RETAILER_TO_DEALER_ORDER_CALCULATE_VAT_ON_DISCOUNTED_PRICE); // If order is dealer order
        vatOnDiscountedPrice = SettingsReader.isEnabled(c, discountedPriceViewKey);
        //Reads sub_total with additional discount view
        subTotalWithDiscount = SettingsReader.isEnabled(c, AchievementViewKey.CALCULATE_SUB_TOTAL_WITH_DISCOUNT);
        //Reads Quantity can not be fractional view
        quantityNotFractional = SettingsReader.isEnabled(c, AchievementViewKey.ORDER_QUANTITY_CAN_NOT_BE_FRACTIONAL);
        //Reads credit option view
        creditOptionEnabled = SettingsReader.isEnabled(c, AchievementViewKey.DISTRIBUTOR_ORDER_ADD_CREDIT_OPTION_WHEN_ORDER_BY_CREDIT);
        //Reads stock availability view during order
        AchievementViewKey stockViewKey = !isDealerOrder ?
                (isPrimaryOrder ? AchievementViewKey.VIEW_DISTRIBUTOR_STOCK_DURING_PRIMARY_ORDER : AchievementViewKey.CHECK_STOCK_DURING_SECONDARY_ORDER) :
                (isPrimaryOrder ? AchievementViewKey.VIEW_DISTRIBUTOR_STOCK_DURING_DEALER_ORDER : AchievementViewKey.VIEW_DEALER_STOCK_DURING_RETAILER_TO_DEALER_ORDER); // If order is dealer order
        stockViewEnabled = SettingsReader.isEnabled(c, stockViewKey);
        //Reads payment method view for primary or secondary order
        AchievementViewKey paymentViewKey = isPrimaryOrder ? AchievementViewKey.PRIMARY_ORDER_VIEW_PAYMENT_CASH_CREDIT_OPTION : AchievementViewKey.SECONDARY_ORDER_VIEW_PAYMENT_CASH_CREDIT_OPTION;
        paymentOptionViewEnabled = SettingsReader.isEnabled(c, paymentViewKey);
        //Reads whether secondary orders should be saved before submission
        if (!isPrimaryOrder) { // If order is secondary order
            saveBeforeSubmit = SettingsReader.isEnabled(c, AchievementViewKey.SAVE_SECONDARY_ORDER_BEFORE_SUBMITTING);
        } else {
            // Primary orders never save before submitting, whatever the setting holds.
            saveBeforeSubmit = false;
        }
        // Reads whether transport mode should be tagged with order
        transportModeTagged = SettingsReader.isEnabled(c, AchievementViewKey.TAG_TRANSPORT_MODE_WITH_PRIMARY_ORDER);

        // Reads whether Product filter is in hierarchy
        productFilterHierarchy = SettingsReader.isEnabled(c, AchievementViewKey.PRODUCT_FILTER_HIERARCHY_VIEW);
    }

    /**
     * Campaign access goes through FeatureAccess instead of SettingsReader and is refreshed only
     * together with the order flags.
     */
    private void loadCampaignFlag(Context c) {
        campaignEnabled = FeatureAccess.isFeatureEnabled(c, AppFeature.CAMPAIGN);
    }

    /**
     * Both repositories are created with the given context just for this single read each.
     */
    private void loadCreditAndTransportOptions(Context c) {
        CreditOptionRepository creditOptionDao = new CreditOptionRepository(c);
        creditOptions = creditOptionDao.getAll();

        TransportModeRepository transportModeDao = new TransportModeRepository(c);
        transportModes = transportModeDao.getAll();
    }

    /**
     * Re-reads every order flag and the campaign flag from current settings, overwriting the
     * earlier values.
     */
    private void refreshFlags() {
        // Reads order feature related flags
        loadOrderFlags(getApplication().getApplicationContext());
        // Reads campaign flag
        loadCampaignFlag(getApplication().getApplicationContext());
    }

    public void setAdjustment(Double adjustment) {
        this.adjustment = adjustment;
    }

    public void setDiscount(Double discount) {
        this.discount = discount;
    }

    /**
     * Stores the list reference as given; later changes the caller makes to that list show through
     * getOrderDetails.
     */
    public void setOrderDetails(List<OrderDetailsBaseDTO> orderDetails) {
        this.orderDetails = orderDetails;
    }

    /**
     * postValue lets this and the other list setters be called from a background thread.
     */
    public void setSecondaryItems(List<UserRef> list) {
        this.secondaryItems.postValue(list);
    }

    public void setDealerItems(List<UserRef> list) {
        this.dealerItems.postValue(list);
    }

    public void setPrimaryItems(List<UserRef> list) {
        this.primaryItems.postValue(list);
    }

    public void setRetailerToDealerItems(List<UserRef> list) {
        this.retailerToDealerItems.postValue(list);
    }

    public void setCampaigns(List<CampaignDTO> list) {
        this.campaigns.postValue(list);
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    /**
     * The only path that loads flags, so set the order type before reading any flag getter. The
     * current item query is not re-run here, so itemDetails keeps the old primary or secondary
     * query until loadItemDetails is called again.
     */
    public void setPrimaryOrder(boolean primaryOrder) {
        this.isPrimaryOrder = primaryOrder;
        refreshFlags();
    }

    public void setCustomer(CustomerDTO customer) {
        this.customer = customer;
    }

    public void setDistributor(DistributorDTO distributor) {
        this.distributor = distributor;
    }

    public void setSelectedCreditOption(CreditOptionDTO option) {
        this.selectedCreditOption = option;
    }

    /**
     * Each call replaces the previous source of itemDetails, so only the latest query pushes its
     * results into itemDetails.
     */
    public void loadItemDetails(SalesReportViewModel filter) {
        // All five values stay null when filter is null, so the query runs with no ids and no
        // checkSpace value.
        Long distributorId = null;
        Long productId = null;
        Long dealerId = null;
        Long retailerId = null;
        Boolean checkSpace = null;
        if (filter != null) {
            distributorId = filter.getDistributorFilter() != null ? filter.getDistributorFilter().getId() : null;
            productId = filter.getProductFilter() != null ? filter.getProductFilter().getId() : null;

            // The dealer id comes from the dealer filter, and the retailer id comes from the
            // channel filter.
            dealerId = filter.getDealerFilter() != null ? (filter.getDealerFilter().getId()) : null;
            retailerId = filter.getChannelFilter() != null ? (filter.getChannelFilter().getId()) : null;

            // Example: isIncludeAll true gives checkSpace true, while false or null gives null,
            // never false.
            checkSpace = ValidationUtils.isTrue(filter.isIncludeAll()) ? true : null;
        }

        if (itemDetailsSource != null) {
            // Without this step the old query would keep posting into itemDetails alongside the
            // new one.
            itemDetails.removeSource(itemDetailsSource);
        }
        // Primary orders use getFilteredProducts with true, and all other orders use
        // getActiveFilteredProducts with false, both with the same id arguments in the same order.
        if (isPrimaryOrder) {
            itemDetailsSource = orderRepository.getFilteredProducts(dealerId, distributorId, productId, retailerId, true, checkSpace);
        } else {
            itemDetailsSource = orderRepository.getActiveFilteredProducts(dealerId, distributorId, productId, retailerId, false, checkSpace);
        }
        // The source feeds itemDetails only while itemDetails has an active observer, and each
        // emission is re-posted to the main thread.
        itemDetails.addSource(itemDetailsSource, this.itemDetails::postValue);
    }

    public void postOrderSummary(SalesReportViewModel filter) {
        // Delivers synchronously to active observers, replacing any earlier summary.
        orderSummary.setValue(filter);
    }

    /**
     * Exposes the summary as read-only LiveData so callers cannot write it directly.
     */
    public LiveData<SalesReportViewModel> getOrderSummary() {
        return orderSummary;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public boolean isPrimaryOrder() {
        return isPrimaryOrder;
    }

    public boolean isAdditionalDiscountEnabled() {
        return additionalDiscountEnabled;
    }

    public boolean isAdjustmentApplied() {
        return applyAdjustment;
    }

    /**
     * May be null when no adjustment has been set.
     */
    public Double getAdjustment() {
        return adjustment;
    }

    public boolean isCalculateAdditionalDiscount() {
        return calculateAdditionalDiscount;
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

    public boolean isStockViewEnabled() {
        return stockViewEnabled;
    }

    public boolean isCreditOptionEnabled() {
        return creditOptionEnabled;
    }

    public boolean isQuantityNotFractional() {
        return quantityNotFractional;
    }

    public boolean isProductFilterHierarchy() {
        return productFilterHierarchy;
    }

    public boolean isSaveBeforeSubmit() {
        return saveBeforeSubmit;
    }

    public boolean isDiscountInPercentage() {
        return discountInPercentage;
    }

    public boolean isTransportModeTagged() {
        return transportModeTagged;
    }

    public boolean isPaymentOptionViewEnabled() {
        return paymentOptionViewEnabled;
    }

    /**
     * Returns the stored reference, not a copy: an empty list before the first setOrderDetails,
     * otherwise the caller's list.
     */
    public List<OrderDetailsBaseDTO> getOrderDetails() {
        return orderDetails;
    }

    public LiveData<List<UserRef>> getPrimaryItems() {
        return primaryItems;
    }

    public LiveData<List<UserRef>> getSecondaryItems() {
        return secondaryItems;
    }

    public LiveData<List<UserRef>> getDealerItems() {
        return dealerItems;
    }

    public LiveData<List<UserRef>> getRetailerToDealerItems() {
        return retailerToDealerItems;
    }

    public LiveData<List<CampaignDTO>> getCampaigns() {
        return campaigns;
    }

    /**
     * Returns the same LiveData fetched at construction, shared by every caller.
     */
    public LiveData<List<BonusItem>> getProductsData() {
        return productsData;
    }

    public LiveData<List<ProductBrand>> getDistributorStocksData() {
        return distributorStocksData;
    }

    public LiveData<List<ChannelFilter>> getOrderDetailsData() {
        return orderDetailsData;
    }

    public LiveData<List<ProductFilter>> getDealerStocksData() {
        return dealerStocksData;
    }

    /**
     * Returns the mediator, which stays the same object across loadItemDetails calls while its
     * source changes.
     */
    public LiveData<List<CartItem>> getItemDetails() {
        return itemDetails;
    }

    /**
     * May be null when no discount has been set.
     */
    public Double getDiscount() {
        return discount;
    }

    public CustomerDTO getCustomer() {
        return customer;
    }

    public DistributorDTO getDistributor() {
        return distributor;
    }

    public CreditOptionDTO getSelectedCreditOption() {
        return selectedCreditOption;
    }

    public boolean isCampaignEnabled() {
        return campaignEnabled;
    }

    public boolean isOrderEditable() {
        return orderEditable;
    }

    /**
     * Returns the list read at construction.
     */
    public List<CreditOptionDTO> getCreditOptions() {
        return creditOptions;
    }

    public List<TransportModeDTO> getTransportModes() {
        return transportModes;
    }

    /**
     * Returns the random UUID made when the view model was created, unless setGuid replaced it.
     */
    public String getGuid() {
        return guid;
    }

    /**
     * No format check is made: any string, null included, replaces the current value.
     */
    public void setGuid(String guid) {
        this.guid = guid;
    }

    /**
     * Null until setLatitude runs.
     */
    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    /**
     * Null until setLongitude runs.
     */
    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }
}
