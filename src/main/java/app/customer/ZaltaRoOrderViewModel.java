/*
 * Holds the state an order screen checks before a retailer can be visited or ordered from. The
 * constructor reads the order permissions and visit settings once and starts watching the
 * TOUR_PLAN_DATE_AND_TIME cache entry. The retailer, customer and distance-list LiveData are only
 * set once loadRetailer, loadCustomer and loadRetailers are called, and their getters return null
 * until then. evaluateOrderRules derives the engagement need and the same-retailer check from the
 * distance list. loadMarketIds fills the planned set from a cached JSON value, and
 * canVisitRetailer combines that set with the visit settings.
 */
package app.customer;

import android.app.Application;
import android.content.Context;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.common.AppPreferences;
import app.common.PermissionUtil;
import app.common.SettingsReader;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.ZaltaRoDetailDTO;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;

import app.db.AppDatabase2;
import app.db.AppLogger;
import app.db.VisitTypeCache;

import util.ValidationUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import enums.AchievementViewKey;
import enums.Permission;

import app.dao.CustomerRepository;

import entity.CacheEntry;
import entity.DistanceItem;

public class ZaltaRoOrderViewModel extends AndroidViewModel {
    /**
     * Observable so that data-bound views update when updateDiscount sets it; it holds null until
     * the first update.
     */
    private ObservableField<Double> discount;
    /**
     * Smallest non-zero maximum allowed distance found by evaluateOrderRules, or Double.MAX_VALUE
     * when no item had one; null before the first evaluation.
     */
    private Double minimumValue;
    /**
     * Receives only whether the last customer checked by canVisitRetailer is in the planned set,
     * not the method's full result.
     */
    private MutableLiveData<Boolean> visitableLiveData;

    private boolean oneVisitPerDayRule, onePerDayOrderRule, onlyPlannedRetailersRule;
    /**
     * Despite the name, this holds customer ids, because loadMarketIds maps the planned markets to
     * their customers before storing them. It is null until the first load, and canVisitRetailer
     * then treats every customer as unplanned.
     */
    private Set<Long> marketIds;

    private boolean anyCreateOrderEnabled, anyViewOrderEnabled;
    private boolean createOldOrderEnabled, viewOldEnabled;
    private boolean createSellingPriceEnabled, viewSellingPriceEnabled;
    private boolean createTpDiscountEnabled, viewTpDiscountEnabled;
    private boolean createTpNoDiscountEnabled, viewTpNoDiscountEnabled;

    private LiveData<CacheEntry> zaltaRoDateLiveData;
    private LiveData<CacheEntry> retailerLiveData;
    private LiveData<CacheEntry> customerLiveData;
    private LiveData<List<DistanceItem>> retailerListLiveData;
    private boolean loading;
    private AppDatabase database;

    private boolean engagementOptional, engagementRequired;

    public ZaltaRoOrderViewModel(@NonNull Application application) {
        super(application);
        discount = new ObservableField<>();
        visitableLiveData = new MutableLiveData<>();
        // The cast requires the running Application to be a DalveNoApplication; any other class
        // makes construction fail with ClassCastException.
        database = ((DalveNoApplication)application).getDatabase();
        // Permissions and settings are read only here, so changes made while this view model lives
        // are not picked up.
        loadOrderPermissions(application.getApplicationContext());
        loadVisitRules(application.getApplicationContext());
        loadZaltaRoDate();
    }

    public LiveData<List<DistanceItem>> getRetailerList() {
        return retailerListLiveData;
    }

    public LiveData<CacheEntry> getCustomerLiveData() {
        return customerLiveData;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isEngagementOptional() {
        return engagementOptional;
    }

    public boolean isEngagementRequired() {
        return engagementRequired;
    }

    public boolean isCreateOldOrderEnabled() {
        return createOldOrderEnabled;
    }

    public boolean isViewOldEnabled() {
        return viewOldEnabled;
    }

    public boolean isCreateSellingPriceEnabled() {
        return createSellingPriceEnabled;
    }

    public boolean isViewSellingPriceEnabled() {
        return viewSellingPriceEnabled;
    }


    public boolean isAnyCreateOrderEnabled() {
        return anyCreateOrderEnabled;
    }

    public boolean isAnyViewOrderEnabled() {
        return anyViewOrderEnabled;
    }

    public boolean isCreateTpDiscountEnabled() {
        return createTpDiscountEnabled;
    }

    public boolean isViewTpDiscountEnabled() {
        return viewTpDiscountEnabled;
    }

    public boolean isCreateTpNoDiscountEnabled() {
        return createTpNoDiscountEnabled;
    }

    public boolean isViewTpNoDiscountEnabled() {
        return viewTpNoDiscountEnabled;
    }

    public LiveData<CacheEntry> getRetailerLiveData() {
        return retailerLiveData;
    }

    public LiveData<CacheEntry> getZaltaRoDateLiveData() {
        return zaltaRoDateLiveData;
    }

    public boolean isOnePerDayOrderRule() {
        return onePerDayOrderRule;
    }

    public boolean isOneVisitPerDayRule() {
        return oneVisitPerDayRule;
    }

    /**
     * Expects the retailer id as text at index 1, so a non-empty list needs at least two entries,
     * and Long.parseLong throws NumberFormatException on non-numeric text. An empty or null list
     * gives false.
     */
    private boolean isSameRetailer(List<String> orderedRetailerData, Long currentCustomerId){
        Long orderedRetailerId = null;
        boolean sameRetailer = false;

        if (ValidationUtils.isNotEmpty(orderedRetailerData)) {
            orderedRetailerId = Long.parseLong(orderedRetailerData.get(1));
        }

        if (orderedRetailerId != null &&  ValidationUtils.isEqual(orderedRetailerId, currentCustomerId)) {
           sameRetailer = true;
        }
        return sameRetailer;
    }

    /**
     * Assigns a new LiveData object rather than posting into the old one, so observers must
     * subscribe after this call to follow the new source.
     */
    public void loadZaltaRoDate(){
        zaltaRoDateLiveData = AppDatabase2.getInstance(database).getLiveEntry("TOUR_PLAN_DATE_AND_TIME");
    }

    public void loadRetailers(){
        retailerListLiveData = VisitTypeCache.getInstance(database).getAll();
    }

    /**
     * Returns the pair (engagementRequired, isSameRetailer). An empty or null distance list gives
     * (false, false). Otherwise the minimum limit is stored through setMinimumValue. Engagement is
     * required when the user holds CREATE_CUSTOMER_ENGAGEMENT and either no item has a usable
     * limit, or a limit exists, the customer's approval flag is non-null and checkCoordinates
     * returns false. The engagementRequired field is left untouched; setEngagementRequired changes
     * it.
     */
    public Pair<Boolean, Boolean> evaluateOrderRules(Context context, List<DistanceItem> retailerList, CustomerDTO currentCustomer,
                                                     List<String> orderedRetailerData){
        boolean engagementRequired = false;
        boolean isSameRetailer = true;

        if (ValidationUtils.isNotEmpty(retailerList)) {
            double minVal = Double.MAX_VALUE;
            // Null and zero limits are skipped. Example: limits null, 0, 150 and 80 give 80, while
            // limits of only null and 0 leave Double.MAX_VALUE.
            for (int i = 0; i < retailerList.size(); i++) {
                Double value = retailerList.get(i).getMaxAllowedDistance();
                if (value != null && value != 0 && minVal > value) {
                    minVal = value;
                }
            }
            setMinimumValue(minVal);

            boolean engageCustomer = PermissionUtil.hasPermission(context, Permission.CREATE_CUSTOMER_ENGAGEMENT);

            // Double.MAX_VALUE here means that no item had a usable limit, and the customer's
            // approval and coordinates are not consulted.
            if (minVal == Double.MAX_VALUE) {
                engagementRequired = engageCustomer;
            } else if (currentCustomer.getIsApproved() != null) {

                boolean sameLocation = ValidationUtils.checkCoordinates
                        (currentCustomer.getLatitude(),
                                currentCustomer.getLongitude());

                if (!sameLocation && engageCustomer) {
                    engagementRequired = true;
                }
            }

            // When there is no ordered-retailer data, isSameRetailer keeps its initial true.
            if (!ValidationUtils.isEmpty(orderedRetailerData)) {
                 isSameRetailer = isSameRetailer(orderedRetailerData, currentCustomer.getId());
            }
        } else {
            // An empty or null distance list reports a different retailer as well as no
            // engagement.
            isSameRetailer = false;
        }

        return new Pair<>(engagementRequired, isSameRetailer);
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    /**
     * The cached value is a JSON array of ZaltaRoDetailDTO. Null entries are skipped, each
     * non-null entry must have a non-null market, and duplicate markets collapse in the set. If
     * the value has no text, the current set is left unchanged.
     */
    public void loadMarketIds(Context context, CacheEntry cacheEntry){
        if (cacheEntry == null) return;

        Set<Long> marketIds = null;
        String zaltaRoDetailStr = cacheEntry.getValue();
        if(ValidationUtils.hasText(zaltaRoDetailStr)){
            Gson gson = new Gson();
            java.lang.reflect.Type type = new TypeToken<ArrayList<ZaltaRoDetailDTO>>(){}.getType();
            List<ZaltaRoDetailDTO> zaltaRoDetailList = gson.fromJson(zaltaRoDetailStr, type);
            marketIds = new HashSet<>();
            for(ZaltaRoDetailDTO zaltaRoDetailDTO: zaltaRoDetailList){
                if(zaltaRoDetailDTO==null)continue;
                marketIds.add(zaltaRoDetailDTO.getMarket().getId());
            }
        }
        if(marketIds!=null){
            // The stored set is replaced by the customer ids the repository returns for those
            // markets. A JSON array with no usable entries still yields an empty, non-null set and
            // so still runs the lookup.
            this.marketIds = new CustomerRepository(context).getCustomerIds(new ArrayList<>(marketIds));
        }
    }

    public void updateDiscount(Double discount){
        this.discount.set(discount);
    }

    public void setEngagementRequired(boolean engagementRequired) {
        this.engagementRequired = engagementRequired;
    }

    public void setEngagementOptional(boolean engagementOptional) {
        this.engagementOptional = engagementOptional;
    }

    /**
     * anyCreateOrderEnabled is true when at least one of the four create permissions is held, and
     * anyViewOrderEnabled likewise for the four view permissions.
     */
    private void loadOrderPermissions(Context context){
        createOldOrderEnabled = PermissionUtil.hasPermission(context, Permission.SECONDARY_ORDER_OLD_CREATE_ORDER);
        createTpDiscountEnabled = PermissionUtil.hasPermission(context, Permission.SECONDARY_ORDER_TP_DISCOUNT_CREATE_ORDER);
        createTpNoDiscountEnabled = PermissionUtil.hasPermission(context, Permission.SECONDARY_ORDER_TP_NO_DISCOUNT_CREATE_ORDER);
        createSellingPriceEnabled = PermissionUtil.hasPermission(context, Permission.SECONDARY_ORDER_SELLING_PRICE_CREATE_ORDER);
        anyCreateOrderEnabled = createOldOrderEnabled || createTpDiscountEnabled || createTpNoDiscountEnabled || createSellingPriceEnabled;

        viewOldEnabled = PermissionUtil.hasPermission(context, Permission.SECONDARY_ORDER_OLD_VIEW_ORDER);
        viewSellingPriceEnabled = PermissionUtil.hasPermission(context, Permission.SECONDARY_ORDER_SELLING_PRICE_VIEW_ORDER);
        viewTpDiscountEnabled = PermissionUtil.hasPermission(context, Permission.SECONDARY_ORDER_TP_DISCOUNT_VIEW_ORDER);
        viewTpNoDiscountEnabled = PermissionUtil.hasPermission(context, Permission.SECONDARY_ORDER_TP_NO_DISCOUNT_VIEW_ORDER);
        anyViewOrderEnabled = viewOldEnabled || viewSellingPriceEnabled || viewTpDiscountEnabled || viewTpNoDiscountEnabled;
    }

    /**
     * onlyPlannedRetailersRule has no getter and is read only by canVisitRetailer.
     */
    private void loadVisitRules(Context context){
        oneVisitPerDayRule = SettingsReader.isEnabled(context, AchievementViewKey.ONE_RETAILER_CAN_BE_VISITED_ONLY_ONCE_A_DAY);
        onePerDayOrderRule = SettingsReader.isEnabled(context, AchievementViewKey.EACH_RETAILER_IS_ALLOWED_ONLY_ONE_ORDER_PER_DAY);
        onlyPlannedRetailersRule = SettingsReader.isEnabled(context, AchievementViewKey.ONLY_PLANNED_RETAILERS_CAN_BE_VISITED);
    }

    public void setMinimumValue(Double minimumValue){
        this.minimumValue = minimumValue;
    }

    /**
     * postValue may be called from any thread. Observers receive the value later on the main
     * thread, and only the latest of several quick posts is delivered.
     */
    public void setVisitable(Boolean visitable){
        visitableLiveData.postValue(visitable);
    }

    /**
     * Posts the planned flag, then returns the combined result. With onlyPlannedRetailersRule off
     * the planned check passes; with it on, the customer must be in the planned set. Separately,
     * an enabled one-visit-per-day setting fails the check unless the engagementRequired field is
     * true. Example: rule on and customer not planned gives false; rule off, one-visit on and
     * engagement false gives false; rule off and one-visit off gives true.
     */
    public boolean canVisitRetailer(Long customerId){
        boolean isPlanned = false;
        boolean isVisitable = true;

        if(marketIds!=null && customerId!=null && marketIds.contains(customerId)) {
            isPlanned = true;
        }

        setVisitable(isPlanned);

        isVisitable &= !onlyPlannedRetailersRule;

        boolean value = true;
        if(isOneVisitPerDayRule() && !isEngagementRequired()){
            value = false;
        }
        if (isVisitable == false) {
            isVisitable = isPlanned;
        }
        isVisitable = isVisitable && value;

        return isVisitable;
    }

    /**
     * Only hands the remark to AppLogger.log; nothing is kept on this view model.
     */
    public void saveRemark(String remark){
        AppLogger.getInstance(database).log(remark);
    }

    /**
     * A null id keeps the previous LiveData. Each call swaps in a new LiveData keyed by
     * AppPreferences.orderedCustomerKey, so observers of the old one must re-read
     * getRetailerLiveData.
     */
    public void loadRetailer(Long id){
        if(id==null)return;
        String tag = AppPreferences.orderedCustomerKey(id);
        retailerLiveData = AppDatabase2.getInstance(database).getLiveEntry(tag);
    }

    /**
     * Works like loadRetailer but uses the visited-customer key and is exposed through
     * getCustomerLiveData.
     */
    public void loadCustomer(Long id){
        if(id==null)return;
        String tag = AppPreferences.visitedCustomerKey(id);
        customerLiveData = AppDatabase2.getInstance(database).getLiveEntry(tag);
    }

    public ObservableField<Double> getDiscount() {
        return discount;
    }

    public LiveData<Boolean> getVisitable() {
        return visitableLiveData;
    }

    public Double getMinimumValue() {
        return minimumValue;
    }

}
