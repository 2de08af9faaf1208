/*
 * Holds the state of an order visit screen across configuration changes. It exposes product filter
 * lists and the order visit type from the database caches as LiveData, and it keeps the chosen
 * filters, customer, distributor and checkout coordinates. From these it assembles a VisitDTO.
 * Settings, feature and permission flags are read only when setPrimaryFlow is called, so the flag
 * getters report false until then. The customer list is a MediatorLiveData whose one source is
 * swapped by loadCustomers, and the asset image and serial fields follow whichever order visit
 * type the cache currently emits.
 */
package app.order3;

import app.common.AppSessionHelper;

import static enums.AchievementViewKey.*;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import app.dalveno.criteria.SalesReportViewModel;
import app.common.FeatureAccess;
import app.common.PermissionUtil;
import app.common.SettingsReader;
import app.dao.CreditOptionRepository;
import app.dao.TransportModeRepository;
import app.db.VisitTypeCache;
import app.db.ProductBrandCache;
import app.db.ProductTypeCache;
import app.db.ProductCache;
import app.db.ProductGroupCache;
import app.db.ProductLineCache;
import app.model.MediaItem;
import app.type.AssetType;
import app.type.OrderType;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.CampaignDTO;
import com.dalveno.generic.dto.CreditOptionDTO;
import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.LocationDTO;
import com.dalveno.generic.dto.OrderDetailsBaseDTO;
import com.dalveno.generic.dto.TransportModeDTO;
import com.dalveno.generic.dto.VisitDTO;
import com.dalveno.generic.dto.VisitFieldDTO;
import com.dalveno.generic.dto.VisitTypeDTO;
import com.dalveno.generic.dto.VisitTypeFieldDTO;

import androidx.lifecycle.MutableLiveData;
import util.PreferenceUtils;
import util.ValidationUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import enums.AppFeature;
import common.OrganizationUtils;
import enums.Permission;
import enums.AchievementViewKey;
import constant.VisitType;

import app.model.UserRef;

import entity.BonusItem;
import entity.CartItem;
import entity.ChannelFilter;
import entity.DistanceItem;
import entity.ProductBrand;
import entity.ProductFilter;
import entity.VisitTypeField;

/**
 * Extends AndroidViewModel so it can reach the Application for the database and settings without
 * holding an Activity context.
 */
public class OrderVisitViewModel extends AndroidViewModel {
    /**
     * These streams are assigned once in the constructor. The brand cache feeds groupsLiveData and
     * the group cache feeds brandsLiveData, so getBrandOptions returns brands and getGroupOptions
     * returns groups, matching the getter names rather than the field names.
     */
    private LiveData<List<BonusItem>> groupsLiveData;
    private LiveData<List<ProductBrand>> brandsLiveData;
    private LiveData<List<ProductFilter>> priceListsLiveData;
    private LiveData<List<ChannelFilter>> schemesLiveData;
    private LiveData<DistanceItem> orderLiveData;
    /**
     * Both are derived with switchMap from orderLiveData in initLiveData, so each is queried again
     * when the order visit type changes.
     */
    private LiveData<VisitTypeField> assetImageLiveData;
    private LiveData<VisitTypeField> assetSerialLiveData;

    /**
     * Selection holders written with postValue, so the setters may be called from background
     * threads and the values arrive on the main thread later. Getter names differ from field
     * names: getSelectedGroups returns primaryProducts, getSelectedLines secondaryProducts,
     * getSelectedBrands dealerProducts and getSelectedTypes retailerProducts.
     */
    private MutableLiveData<List<UserRef>> primaryProducts = new MutableLiveData<>();
    private MutableLiveData<List<UserRef>> secondaryProducts = new MutableLiveData<>();
    private MutableLiveData<List<UserRef>> dealerProducts = new MutableLiveData<>();
    private MutableLiveData<List<UserRef>> retailerProducts = new MutableLiveData<>();
    private MutableLiveData<List<CampaignDTO>> campaigns = new MutableLiveData<>();
    /**
     * Republishes whatever the current query source emits; see replaceCustomersSource.
     */
    private MediatorLiveData<List<CartItem>> customers = new MediatorLiveData<>();
    /**
     * Holds null until checkAssetCount first runs; buildVisit reads it to decide whether asset
     * fields are attached.
     */
    private MutableLiveData<Boolean> assetCountValid = new MutableLiveData<>();

    private List<TransportModeDTO> transportModes;
    private List<CreditOptionDTO> creditOptions;
    /**
     * Ids of the asset image and serial fields of the order visit type, supplied by setters; while
     * they are null, the built VisitFieldDTOs carry a null field id.
     */
    private Long assetImageFieldId;
    private Long assetSerialFieldId;
    /**
     * Set through setOrderVisitTypeId and copied into the visit type of each built VisitDTO.
     */
    private Long orderVisitTypeId;
    private CustomerDTO customer;
    private DistributorDTO distributor;
    /**
     * Starts as a random UUID for each ViewModel instance until setUserId replaces it.
     */
    private String userId;
    /**
     * Starts empty rather than null; setOrderDetails stores the caller's list reference itself, so
     * later changes the caller makes show up here.
     */
    private List<OrderDetailsBaseDTO> orderDetails = new ArrayList<>();
    private ProductCache productRepository;
    /**
     * primaryFlow and dealerFlow together choose which setting keys loadOrderFlags reads.
     */
    private boolean primaryFlow;
    private boolean dealerFlow;
    private Context applicationContext;
    /**
     * These remain null until their setters run; buildVisit still attaches a checkout LocationDTO
     * with whatever values they hold.
     */
    private Double checkOutLatitude;
    private Double checkOutLongitude;

    /*========================
       Configurations
     ========================*/
    private boolean orderEnabled;
    /**
     * The flags from here down hold false until setPrimaryFlow triggers reloadFlags.
     */
    private boolean campaignEnabled;
    private boolean viewVisitType;
    /**
     * Computed once in the constructor and not refreshed by reloadFlags; it gates assetCountValid.
     */
    private boolean rtmOrgCodeMatched;
    private boolean providesAdditionalDiscount;
    private boolean discountOnDiscountedTotal;
    private boolean adjustmentEnabled;
    private boolean discountPercentageEnabled;
    private boolean vatOnDeclaredPrice;
    private boolean vatOnDiscountedPrice;
    private boolean calculateSubTotalWithDiscount;
    private boolean quantityNotFractional;
    private boolean viewStockDuringOrder;
    private boolean viewPaymentCashCreditOption;
    private boolean saveFenroBexBeforeSubmit;
    private boolean tagTransportModeWithPrimaryOrder;
    private boolean productFilterHierarchy;
    private boolean showActionsAfterCheckIn;
    private boolean skipVisitSummary;
    private boolean scannedSerialMustMatch;
    private boolean distributorCreditOptionEnabled;
    private boolean addReturnedItems;
    private MutableLiveData<SalesReportViewModel> orderResult;
    /**
     * Preference key of a comma-separated string that getEngagementTypes splits; buildVisit reads
     * check-in coordinates from it.
     */
    private static final String PREF_ENGAGEMENT = "PREF_ENGAGEMENT";
    /**
     * Defaults to false, so isLocationRequired reports true until setLocationSkipped(true) is
     * called.
     */
    private boolean locationSkipped;
    private CreditOptionDTO selectedCreditOption;
    /**
     * The current source of the customers mediator, kept so it can be removed before a new one is
     * added.
     */
    private LiveData<List<CartItem>> customersSource;

    public OrderVisitViewModel(@NonNull Application application) {
        super(application);
        applicationContext = application.getApplicationContext();
        userId = UUID.randomUUID().toString();
        // Credit options and transport modes are fetched once here, before the database caches are
        // touched.
        loadTransportAndCredit(application.getApplicationContext());
        AppDatabase database = ((DalveNoApplication) getApplication()).getDatabase();
        productRepository = ProductCache.getInstance(database);
        groupsLiveData = ProductBrandCache.getInstance(database).getProductBrands();
        brandsLiveData = ProductGroupCache.getInstance(database).getProductGroups();
        priceListsLiveData = ProductLineCache.getInstance(database).getProductLines();
        schemesLiveData = ProductTypeCache.getInstance(database).getProductTypes();
        // orderLiveData must be assigned before initLiveData runs, because the asset streams are
        // built by switchMap over it.
        orderLiveData = VisitTypeCache.getInstance(database).getByType(OrderType.ORDER.getValue());
        initLiveData(database);
        orderResult = new MutableLiveData<>();
        rtmOrgCodeMatched = OrganizationUtils.isOrgCodeMatched(application.getApplicationContext(), OrganizationUtils.RTM);
    }

    public void setDealerProducts(List<UserRef> dealerProducts) {
        this.dealerProducts.postValue(dealerProducts);
    }

    /**
     * The value is the media item's id as text, or null when the item or its id is missing. The
     * field is named after the asset image type and carries assetImageFieldId.
     */
    private VisitFieldDTO buildAssetImageField(MediaItem assetImage) {
        VisitTypeFieldDTO visitTypeField = new VisitTypeFieldDTO();
        visitTypeField.setId(assetImageFieldId);
        visitTypeField.setName(AssetType.ASSET_IMAGE.getValue());
        String fieldValue = null;
        if (assetImage != null && assetImage.getId() != null) {
            fieldValue = assetImage.getId().toString();
        }
        VisitFieldDTO visitField = new VisitFieldDTO();
        visitField.setField(visitTypeField);
        visitField.setValue(fieldValue);
        return visitField;
    }

    /**
     * Wraps the serial as given, with no trimming; buildVisit calls this only when
     * ValidationUtils.isNotEmpty accepts the serial.
     */
    private VisitFieldDTO buildAssetSerialField(String assetSerial) {
        VisitTypeFieldDTO visitTypeField = new VisitTypeFieldDTO();
        visitTypeField.setId(assetSerialFieldId);
        visitTypeField.setName(AssetType.ASSET_SERIAL.getValue());
        VisitFieldDTO visitField = new VisitFieldDTO();
        visitField.setField(visitTypeField);
        visitField.setValue(assetSerial);
        return visitField;
    }

    private void loadOrderFlags(Context context) {
        // Each flag picks its setting key from the flow. dealerFlow chooses the dealer family,
        // where primaryFlow separates dealer orders from retailer-to-dealer orders; otherwise
        // primaryFlow separates primary from secondary orders. For example, dealerFlow false and
        // primaryFlow true reads APPLY_ADDITIONAL_DISCOUNT_ON_PRIMARY_ORDER here.
        AchievementViewKey code = dealerFlow ? (primaryFlow ? APPLY_ADDITIONAL_DISCOUNT_ON_DEALER_ORDER : APPLY_ADDITIONAL_DISCOUNT_ON_RETAILER_TO_DEALER_ORDER) : (primaryFlow ? APPLY_ADDITIONAL_DISCOUNT_ON_PRIMARY_ORDER : APPLY_ADDITIONAL_DISCOUNT_ON_SECONDARY_ORDER);
        providesAdditionalDiscount = SettingsReader.isEnabled(
                context,
                code
        );

        code = dealerFlow ? (primaryFlow ? FOR_DEALER_ORDER_CALCULATE_ADDITIONAL_DISCOUNT_ON_DISCOUNTED_TOTAL :
                FOR_RETAILER_TO_DEALER_ORDER_CALCULATE_ADDITIONAL_DISCOUNT_ON_DISCOUNTED_TOTAL) :
                (primaryFlow ? FOR_PRIMARY_ORDER_CALCULATE_ADDITIONAL_DISCOUNT_ON_DISCOUNTED_TOTAL :
                        FOR_SECONDARY_ORDER_CALCULATE_ADDITIONAL_DISCOUNT_ON_DISCOUNTED_TOTAL);
        discountOnDiscountedTotal = SettingsReader.isEnabled(
                context,
                code
        );

        // Adjustment has a single dealer key, whatever primaryFlow holds.
        code = dealerFlow ? APPLY_ADJUSTMENT_ON_DEALER_ORDER : (primaryFlow ? APPLY_ADJUSTMENT_ON_PRIMARY_ORDER :
                APPLY_ADJUSTMENT_ON_SECONDARY_ORDER);
        adjustmentEnabled = SettingsReader.isEnabled(
                context,
                code
        );

        // Both non-primary branches read SET_DISCOUNT_FOR_CUSTOMER_IN_PERCENTAGE, so only the
        // primary side differs, choosing between the dealer key and the distributor key.
        code = dealerFlow ? (primaryFlow ? SET_DISCOUNT_FOR_DEALER_IN_PERCENTAGE : SET_DISCOUNT_FOR_CUSTOMER_IN_PERCENTAGE) : (primaryFlow ? SET_DISCOUNT_FOR_DISTRIBUTOR_IN_PERCENTAGE : SET_DISCOUNT_FOR_CUSTOMER_IN_PERCENTAGE);
        discountPercentageEnabled = SettingsReader.isEnabled(context, code);

        code = dealerFlow ? (primaryFlow ? FOR_DEALER_ORDER_CALCULATE_VAT_ON_DECLARED_PRICE :
                FOR_RETAILER_TO_DEALER_ORDER_CALCULATE_VAT_ON_DECLARED_PRICE) :
                (primaryFlow ? FOR_PRIMARY_ORDER_CALCULATE_VAT_ON_DECLARED_PRICE :
                        FOR_SECONDARY_ORDER_CALCULATE_VAT_ON_DECLARED_PRICE);
        vatOnDeclaredPrice = SettingsReader.isEnabled(context, code);

        code = dealerFlow ? (primaryFlow ? FOR_DEALER_ORDER_CALCULATE_VAT_ON_DISCOUNTED_PRICE :
                FOR_RETAILER_TO_DEALER_ORDER_CALCULATE_VAT_ON_DISCOUNTED_PRICE) :
                (primaryFlow ? FOR_PRIMARY_ORDER_CALCULATE_VAT_ON_DISCOUNTED_PRICE :
                        FOR_SECONDARY_ORDER_CALCULATE_VAT_ON_DISCOUNTED_PRICE);
        vatOnDiscountedPrice = SettingsReader.isEnabled(context, code);

        // This key and the ones below it do not depend on the flow, except the stock, payment and
        // save-before-submit keys.
        calculateSubTotalWithDiscount = SettingsReader.isEnabled(context, CALCULATE_SUB_TOTAL_WITH_DISCOUNT);

        quantityNotFractional = SettingsReader.isEnabled(context,
                ORDER_QUANTITY_CAN_NOT_BE_FRACTIONAL);

        distributorCreditOptionEnabled = SettingsReader.isEnabled(context,
                DISTRIBUTOR_ORDER_ADD_CREDIT_OPTION_WHEN_ORDER_BY_CREDIT);

        // The secondary branch reads CHECK_STOCK_DURING_SECONDARY_ORDER rather than a view-stock
        // key.
        code = dealerFlow ? (primaryFlow ? VIEW_DISTRIBUTOR_STOCK_DURING_DEALER_ORDER :
                VIEW_DEALER_STOCK_DURING_RETAILER_TO_DEALER_ORDER) :
                (primaryFlow ? VIEW_DISTRIBUTOR_STOCK_DURING_PRIMARY_ORDER :
                        CHECK_STOCK_DURING_SECONDARY_ORDER);
        viewStockDuringOrder = SettingsReader.isEnabled(context, code);

        // Only primaryFlow decides this key; dealerFlow is not consulted.
        code = primaryFlow
                ? PRIMARY_ORDER_VIEW_PAYMENT_CASH_CREDIT_OPTION
                : SECONDARY_ORDER_VIEW_PAYMENT_CASH_CREDIT_OPTION;
        viewPaymentCashCreditOption = SettingsReader.isEnabled(context, code);

        // Read only outside the primary flow. A primary reload leaves the earlier value in place,
        // so switching from secondary to primary keeps the secondary setting.
        if (!primaryFlow) {
            saveFenroBexBeforeSubmit = SettingsReader.isEnabled(context,
                    SAVE_SECONDARY_ORDER_BEFORE_SUBMITTING);
        }

        tagTransportModeWithPrimaryOrder = SettingsReader.isEnabled(context, TAG_TRANSPORT_MODE_WITH_PRIMARY_ORDER);

        productFilterHierarchy = SettingsReader.isEnabled(context,
                PRODUCT_FILTER_HIERARCHY_VIEW);

        showActionsAfterCheckIn = SettingsReader.isEnabled(context, SHOW_ACTIONS_OF_CUSTOMER_AFTER_CHECK_IN);

        skipVisitSummary = SettingsReader.isEnabled(context, SKIP_VISIT_SUMMARY_AND_AUTO_SUBMIT_VISIT_IF_ORDER_PLACED_DURING_VISIT);

        scannedSerialMustMatch = SettingsReader.isEnabled(context, SCANNED_SERIAL_MUST_MATCH_WITH_RETAILER_ASSET_DURING_ORDER);

        addReturnedItems = SettingsReader.isEnabled(context, ADD_RETURNED_ITEMS_DURING_ORDER);
    }

    private void loadCampaignFlags(Context context) {
        // Campaign availability comes from the feature switch and visit type visibility from the
        // user's permission, not from SettingsReader.
        campaignEnabled = FeatureAccess.isFeatureEnabled(context, AppFeature.CAMPAIGN);
        viewVisitType = PermissionUtil.hasPermission(context, Permission.VIEW_VISIT_TYPE);
    }

    private void loadTransportAndCredit(Context context) {
        // Builds each repository with the context and keeps the result of its getAll.
        CreditOptionRepository creditOptionRepository = new CreditOptionRepository(context);
        this.creditOptions = creditOptionRepository.getAll();
        TransportModeRepository transportModeRepository = new TransportModeRepository(context);
        this.transportModes = transportModeRepository.getAll();
    }

    private void initLiveData(AppDatabase database) {
        VisitTypeCache assetCache = VisitTypeCache.getInstance(database);
        assetImageLiveData = createAssetLiveData(assetCache, AssetType.ASSET_IMAGE.getValue());
        assetSerialLiveData = createAssetLiveData(assetCache, AssetType.ASSET_SERIAL.getValue());
    }

    private LiveData<VisitTypeField> createAssetLiveData(VisitTypeCache assetCache, String assetType) {
        // switchMap drops the previous inner query whenever orderLiveData emits, so the field
        // follows the latest order visit type.
        return Transformations.switchMap(
                orderLiveData,
                input -> assetLiveDataFor(assetCache, assetType, input)
        );
    }

    /**
     * Returns a raw LiveData. A null visit type maps to a LiveData holding null, so observers are
     * cleared rather than left on the old field; otherwise the cache is queried by asset type and
     * the visit type's id.
     */
    private static LiveData assetLiveDataFor(
            VisitTypeCache assetCache,
            String assetType,
            DistanceItem input
    ) {
        return input == null
                ? new MutableLiveData<>(null)
                : assetCache.getAssetLiveData(assetType, input.getId());
    }

    /**
     * Runs on each setPrimaryFlow call and rereads every setting and campaign flag with the
     * application context, so a changed flow takes effect.
     */
    private void reloadFlags() {
        loadOrderFlags(getApplication().getApplicationContext());
        loadCampaignFlags(getApplication().getApplicationContext());
    }

    public LiveData<List<ProductFilter>> getLineOptions() {
        return priceListsLiveData;
    }

    public LiveData<List<ChannelFilter>> getTypeOptions() {
        return schemesLiveData;
    }

    public CreditOptionDTO getSelectedCreditOption() {
        return selectedCreditOption;
    }

    public LiveData<List<UserRef>> getSelectedLines() {
        return secondaryProducts;
    }

    public void setPrimaryProducts(List<UserRef> primaryProducts) {
        this.primaryProducts.postValue(primaryProducts);
    }

    public void setRetailerProducts(List<UserRef> retailerProducts) {
        this.retailerProducts.postValue(retailerProducts);
    }

    public void setSecondaryProducts(List<UserRef> secondaryProducts) {
        this.secondaryProducts.postValue(secondaryProducts);
    }

    /**
     * Posts rather than sets, so observers and getValue see the result only after the main thread
     * handles it. For example, a customer with asset count 2 in a matching organization posts
     * true, while a count of 0 or null posts false.
     */
    public void checkAssetCount(CustomerDTO customer) {
        this.assetCountValid.postValue(
                customer != null
                        && customer.getAssetCount() != null
                        && customer.getAssetCount() > 0
                        && rtmOrgCodeMatched
        );
    }

    public boolean isLocationRequired() {
        return !locationSkipped;
    }

    public LiveData<List<UserRef>> getSelectedBrands() {
        return dealerProducts;
    }

    public LiveData<List<UserRef>> getSelectedGroups() {
        return primaryProducts;
    }

    public LiveData<List<UserRef>> getSelectedTypes() {
        return retailerProducts;
    }

    /**
     * Returns null when the preference is missing. An empty stored string yields a one-item list
     * holding an empty string, and the entries are not trimmed.
     */
    @Nullable
    public List<String> getEngagementTypes() {
        String engagement = PreferenceUtils.getString(applicationContext, PREF_ENGAGEMENT, null);
        return engagement != null ? Arrays.asList(engagement.split(",")) : null;
    }

    public List<TransportModeDTO> getTransportModes() {
        return this.transportModes;
    }

    public boolean isOrderEnabled() {
        return orderEnabled;
    }

    public boolean isCampaignEnabled() {
        return campaignEnabled;
    }

    public boolean isViewVisitType() {
        return viewVisitType;
    }

    public boolean isPrimaryFlow() {
        return primaryFlow;
    }

    public boolean isRtmOrgCodeMatched() {
        return rtmOrgCodeMatched;
    }

    public boolean isAddReturnedItems() {
        return addReturnedItems;
    }

    public boolean isScannedSerialMatch() {
        return scannedSerialMustMatch;
    }

    public boolean isSubTotalWithDiscount() {
        return calculateSubTotalWithDiscount;
    }

    public boolean isVatOnDeclaredPrice() {
        return vatOnDeclaredPrice;
    }

    public boolean isVatOnDiscountedPrice() {
        return vatOnDiscountedPrice;
    }

    public boolean isStockViewEnabled() {
        return viewStockDuringOrder;
    }

    public boolean isDistributorCreditOptionEnabled() {
        return distributorCreditOptionEnabled;
    }

    public boolean isSkipVisitSummary() {
        return skipVisitSummary;
    }

    public boolean isQuantityNotFractional() {
        return quantityNotFractional;
    }

    public boolean isProductFilterHierarchy() {
        return productFilterHierarchy;
    }

    public boolean isSaveSecondaryBeforeSubmit() {
        return saveFenroBexBeforeSubmit;
    }

    public boolean isDiscountPercentageEnabled() {
        return discountPercentageEnabled;
    }

    public boolean isTagTransportMode() {
        return tagTransportModeWithPrimaryOrder;
    }

    public boolean isViewPaymentOption() {
        return viewPaymentCashCreditOption;
    }

    public LiveData<Boolean> getAssetCountValid() {
        return assetCountValid;
    }

    public LiveData<VisitTypeField> getAssetImageLiveData() {
        return assetImageLiveData;
    }

    public void loadCustomers(SalesReportViewModel searchCriteria) {
        Long distributorId = null;
        Long productId = null;
        Long dealerId = null;
        Long schemeId = null;
        // Stays null unless includeAll is true; it is never set to false.
        Boolean isCountPositive = null;
        if (searchCriteria != null) {
            if (searchCriteria.getDistributorFilter() != null) {
                distributorId = searchCriteria.getDistributorFilter().getId();
            }
            if (searchCriteria.getProductFilter() != null) {
                productId = searchCriteria.getProductFilter().getId();
            }
            if (searchCriteria.getDealerFilter() != null) {
                dealerId = searchCriteria.getDealerFilter().getId();
            }
            if (searchCriteria.getChannelFilter() != null) {
                schemeId = searchCriteria.getChannelFilter().getId();
            }
            if (ValidationUtils.isTrue(searchCriteria.isIncludeAll())) {
                isCountPositive = true;
            }
        }
        // The primary flow queries getFilteredProducts with true and the other flow queries
        // getActiveFilteredProducts with false. The argument order is dealer, distributor,
        // product, scheme.
        if (primaryFlow) {
            // Every call replaces the previous source of the customers mediator.
            replaceCustomersSource(
                    productRepository.getFilteredProducts(
                            dealerId,
                            distributorId,
                            productId,
                            schemeId,
                            true,
                            isCountPositive
                    )
            );

        } else {
            replaceCustomersSource(
                    productRepository.getActiveFilteredProducts(
                            dealerId,
                            distributorId,
                            productId,
                            schemeId,
                            false,
                            isCountPositive
                    )
            );
        }
    }

    private void replaceCustomersSource(LiveData<List<CartItem>> source) {
        // Removing the old source first stops an earlier query from posting into customers after a
        // new search. The mediator listens to the source only while customers itself has an active
        // observer.
        if (customersSource != null) {
            customers.removeSource(customersSource);
        }
        customersSource = source;
        // The values are posted, so emissions reach observers on the main thread.
        customers.addSource(source, customers::postValue);
    }

    public void setAssetImageFieldId(Long assetImageFieldId) {
        this.assetImageFieldId = assetImageFieldId;
    }

    public LiveData<VisitTypeField> getAssetSerialLiveData() {
        return assetSerialLiveData;
    }

    public LiveData<List<CampaignDTO>> getCampaigns() {
        return campaigns;
    }

    public void setAssetSerialFieldId(Long assetSerialFieldId) {
        this.assetSerialFieldId = assetSerialFieldId;
    }

    /**
     * Returns the list loaded in the constructor.
     */
    public List<CreditOptionDTO> getCreditOptions() {
        return creditOptions;
    }

    public void setCampaigns(List<CampaignDTO> list) {
        campaigns.postValue(list);
    }

    public CustomerDTO getCustomer() {
        return customer;
    }

    public void setCustomer(CustomerDTO customer) {
        this.customer = customer;
        // Also recomputes assetCountValid, so setting a null customer posts false.
        checkAssetCount(customer);
    }

    public DistributorDTO getDistributor() {
        return distributor;
    }

    public void setDistributor(DistributorDTO distributor) {
        this.distributor = distributor;
    }

    public VisitDTO buildVisit(MediaItem image, String assetSerial) {
        // Builds a new VisitDTO on each call; nothing is cached.
        VisitDTO visitDTO = new VisitDTO();
        visitDTO.setVisitFor(VisitType.VISIT_FOR_CUSTOMER.getName());
        if (customer != null) {
            // The customer is copied with only id, name and code, not the whole customer record.
            CustomerDTO customerDTO_1 = new CustomerDTO();
            customerDTO_1.setId(customer.getId());
            customerDTO_1.setCustomerName(customer.getCustomerName());
            customerDTO_1.setCustomerCode(customer.getCustomerCode());
            visitDTO.setCustomer(customerDTO_1);
        }
        // The check-in location is set only when the stored engagement string holds at least five
        // parsable comma-separated entries. The fourth
        // entry is parsed as longitude and the fifth as latitude.
        List<String> engagementTypes = getEngagementTypes();
        if (engagementTypes != null && engagementTypes.size() >= 5) {
            try {
                Double checkInLongitude = Double.parseDouble(engagementTypes.get(3));
                Double checkInLatitude = Double.parseDouble(engagementTypes.get(4));
                LocationDTO checkInLocationDto = new LocationDTO();
                checkInLocationDto.setLatitude(checkInLatitude);
                checkInLocationDto.setLongitude(checkInLongitude);
                visitDTO.setCheckInLocation(checkInLocationDto);
            } catch (NumberFormatException ignored) {
                // Check-in location stays unset.
            }
        }
        // The checkout location is attached even when both coordinates are still null.
        LocationDTO checkOutLocationDto = new LocationDTO();
        checkOutLocationDto.setLatitude(checkOutLatitude);
        checkOutLocationDto.setLongitude(checkOutLongitude);
        visitDTO.setCheckOutLocation(checkOutLocationDto);
        VisitTypeDTO visitTypeDto = new VisitTypeDTO();
        visitTypeDto.setId(orderVisitTypeId);
        visitTypeDto.setName(OrderType.ORDER.getValue());
        visitDTO.setVisitType(visitTypeDto);

        // Asset fields are attached only when the last delivered asset check was true. In that
        // case the list may be empty when neither an image id nor a serial is present; otherwise
        // no field list is set.
        Boolean assetValid = assetCountValid.getValue();
        if (ValidationUtils.isTrue(assetValid)) {
            List<VisitFieldDTO> fields = new ArrayList<>();
            if (image != null && image.getId() != null) {
                fields.add(buildAssetImageField(image));
            }
            if (ValidationUtils.isNotEmpty(assetSerial)) {
                fields.add(buildAssetSerialField(assetSerial));
            }
            visitDTO.setFieldList(fields);
        }
        return visitDTO;
    }

    public void setOrderResult(SalesReportViewModel result) {
        this.orderResult.postValue(result);
    }

    public LiveData<SalesReportViewModel> getOrderResult() {
        return orderResult;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setLocationSkipped(boolean skipped) {
        this.locationSkipped = skipped;
    }

    public Double getCheckOutLatitude() {
        return checkOutLatitude;
    }

    public void setCheckOutLatitude(Double checkOutLatitude) {
        this.checkOutLatitude = checkOutLatitude;
    }

    /**
     * Emits only after loadCustomers has attached a source.
     */
    public LiveData<List<CartItem>> getCustomers() {
        return this.customers;
    }

    public void setCheckOutLongitude(Double checkOutLongitude) {
        this.checkOutLongitude = checkOutLongitude;
    }

    public Double getCheckOutLongitude() {
        return checkOutLongitude;
    }

    public void setOrderVisitTypeId(Long orderVisitTypeId) {
        this.orderVisitTypeId = orderVisitTypeId;
    }

    public LiveData<DistanceItem> getOrderLiveData() {
        return this.orderLiveData;
    }

    public void setOrderDetails(List<OrderDetailsBaseDTO> orderDetails) {
        this.orderDetails = orderDetails;
    }

    public List<OrderDetailsBaseDTO> getOrderDetails() {
        return orderDetails;
    }

    /**
     * Changing the flow reloads every setting flag at once, so call this before reading any flag
     * getter.
     */
    public void setPrimaryFlow(boolean primaryFlow) {
        this.primaryFlow = primaryFlow;
        reloadFlags();
    }

    public LiveData<List<BonusItem>> getBrandOptions() {
        return groupsLiveData;
    }

    public void setSelectedCreditOption(CreditOptionDTO creditOption) {
        // Only stored here; buildVisit does not include it.
        this.selectedCreditOption = creditOption;
    }

    public LiveData<List<ProductBrand>> getGroupOptions() {
        return brandsLiveData;
    }

}
