/*
 * Holds the dashboard's permission flags and the latest data for its cards. The constructor checks
 * each permission once through PermissionUtil.hasPermission and keeps the answer in a boolean
 * field, and the is-getters return these stored answers, so a permission change after construction
 * is not seen until a new instance exists. Data comes in through the post methods, which pass each
 * value to its own MutableLiveData with postValue, and observers read it through matching getters
 * typed as read-only LiveData. A DateCriteria reference is kept through setListener and
 * getListener, but nothing in this class calls it.
 */
package app.dashboard2;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.common.PermissionUtil;

import com.dalveno.generic.dto.CustomerVisitSummaryDTO;
import com.dalveno.generic.dto.DailyCountDTO;
import com.dalveno.generic.dto.DailyOrderPaymentInfoDTO;

import enums.Permission;

import app.dalveno.criteria.DateCriteria;

public class DashboardViewModel extends AndroidViewModel {
    public DashboardViewModel(Application application) {
        super(application);
        // loadFlags runs after super(application), so getApplication() inside it already returns
        // this application. The MutableLiveData fields, though declared further down, are set by
        // Java's field initializers before this body runs, so they are never null here.
        loadFlags(application.getApplicationContext());
    }

    /**
     * These nine flags cover three groupings (market wise, market product group wise, market
     * product wise), each split into primary, secondary and dealer, matching the nine target
     * achievement permissions read first in loadFlags.
     */
    private boolean marketWisePrimary;
    private boolean marketWiseSecondary;
    private boolean marketWiseDealer;
    private boolean marketProductGroupPrimary;
    private boolean marketProductGroupSecondary;
    private boolean marketProductGroupDealer;
    private boolean marketProductWisePrimary;
    private boolean marketProductWiseSecondary;
    private boolean marketProductWiseDealer;

    /**
     * The market target flags, set from VIEW_TARGET_FOR_MARKET,
     * VIEW_PRODUCT_WISE_TARGET_FOR_MARKET and VIEW_MISC_SALES_TARGET.
     */
    private boolean productWiseTargetForMarket;
    private boolean targetForMarket;
    private boolean miscSalesTarget;

    /**
     * The user target flags. zentaVex is set from VIEW_USER_MISC_TARGET_AND_ACHIEVEMENT, next to
     * the user and user product target and achievement permissions.
     */
    private boolean userTarget;
    private boolean userProductTarget;
    private boolean zentaVex;

    /**
     * Set from the four DASHBOARD_TARGET_ACHIEVEMENT_OF_PRODUCT_* permissions for line, group,
     * type and brand.
     */
    private boolean productLineTarget;
    private boolean productGroupTarget;
    private boolean productTypeTarget;
    private boolean productBrandTarget;

    /**
     * Visit and count flags. Each one matches a DASHBOARD_* permission of the same meaning.
     */
    private boolean customerVisitSummary;
    private boolean newCustomerCount;
    private boolean distributorVisitSummary;
    private boolean newDistributorCount;
    private boolean attendedCount;

    /**
     * Order, invoice and payment flags. The two compare flags are read separately from
     * distributorOrderInvoicePayment, so a user may have the compare view without the plain one,
     * or the other way round.
     */
    private boolean distributorOrderInvoicePayment;
    private boolean distributorOrderInvoicePaymentCompare;
    private boolean customerOrderInvoicePaymentCompare;
    private boolean customerDailyOrderChart;

    /**
     * Set from VIEW_LOCATION, the only flag here not tied to a dashboard card or target
     * permission.
     */
    private boolean viewLocation;

    /**
     * Each field takes whatever hasPermission returns at this moment. The nine market checks use
     * the context passed in and the others use getApplication().getApplicationContext(). The
     * constructor passes that same application context, so both give the same answer. The
     * assignments do not depend on each other, so their order does not matter.
     */
    private void loadFlags(Context context) {
        marketWisePrimary =
                PermissionUtil.hasPermission(
                        context, Permission.VIEW_MARKET_WISE_PRIMARY_TARGET_ACHIEVEMENT);
        marketWiseSecondary =
                PermissionUtil.hasPermission(
                        context, Permission.VIEW_MARKET_WISE_SECONDARY_TARGET_ACHIEVEMENT);
        marketWiseDealer =
                PermissionUtil.hasPermission(
                        context, Permission.VIEW_MARKET_WISE_DEALER_TARGET_ACHIEVEMENT);
        marketProductGroupPrimary =
                PermissionUtil.hasPermission(
                        context, Permission.VIEW_MARKET_PRODUCT_GROUP_WISE_PRIMARY_TARGET_ACHIEVEMENT);
        marketProductGroupSecondary =
                PermissionUtil.hasPermission(
                        context, Permission.VIEW_MARKET_PRODUCT_GROUP_WISE_SECONDARY_TARGET_ACHIEVEMENT);
        marketProductGroupDealer =
                PermissionUtil.hasPermission(
                        context, Permission.VIEW_MARKET_PRODUCT_GROUP_WISE_DEALER_TARGET_ACHIEVEMENT);
        marketProductWisePrimary =
                PermissionUtil.hasPermission(
                        context, Permission.VIEW_MARKET_PRODUCT_WISE_PRIMARY_TARGET_ACHIEVEMENT);
        marketProductWiseSecondary =
                PermissionUtil.hasPermission(
                        context, Permission.VIEW_MARKET_PRODUCT_WISE_SECONDARY_TARGET_ACHIEVEMENT);
        marketProductWiseDealer =
                PermissionUtil.hasPermission(
                        context, Permission.VIEW_MARKET_PRODUCT_WISE_DEALER_TARGET_ACHIEVEMENT);
        customerVisitSummary =
                PermissionUtil.hasPermission(
                        getApplication().getApplicationContext(), Permission.DASHBOARD_CUSTOMER_VISIT_SUMMARY);
        newCustomerCount =
                PermissionUtil.hasPermission(
                        getApplication().getApplicationContext(), Permission.DASHBOARD_NEW_CUSTOMER_COUNT);
        distributorVisitSummary =
                PermissionUtil.hasPermission(
                        getApplication().getApplicationContext(), Permission.DASHBOARD_DISTRIBUTOR_VISIT_SUMMARY);
        newDistributorCount =
                PermissionUtil.hasPermission(
                        getApplication().getApplicationContext(), Permission.DASHBOARD_NEW_DISTRIBUTOR_COUNT);
        attendedCount =
                PermissionUtil.hasPermission(
                        getApplication().getApplicationContext(), Permission.DASHBOARD_ATTENDED_COUNT);
        viewLocation =
                PermissionUtil.hasPermission(getApplication().getApplicationContext(), Permission.VIEW_LOCATION);
        distributorOrderInvoicePayment =
                PermissionUtil.hasPermission(
                        getApplication().getApplicationContext(), Permission.DASHBOARD_DISTRIBUTOR_ORDER_INVOICE_PAYMENT);
        distributorOrderInvoicePaymentCompare =
                PermissionUtil.hasPermission(
                        getApplication().getApplicationContext(),
                        Permission.DASHBOARD_DISTRIBUTOR_ORDER_INVOICE_PAYMENT_COMPARE);
        customerDailyOrderChart =
                PermissionUtil.hasPermission(
                        getApplication().getApplicationContext(), Permission.DASHBOARD_CUSTOMER_DAILY_ORDER_CHART);
        customerOrderInvoicePaymentCompare =
                PermissionUtil.hasPermission(
                        getApplication().getApplicationContext(),
                        Permission.DASHBOARD_CUSTOMER_ORDER_INVOICE_PAYMENT_COMPARE);
        targetForMarket =
                PermissionUtil.hasPermission(
                        getApplication().getApplicationContext(), Permission.VIEW_TARGET_FOR_MARKET);
        productWiseTargetForMarket =
                PermissionUtil.hasPermission(
                        getApplication().getApplicationContext(), Permission.VIEW_PRODUCT_WISE_TARGET_FOR_MARKET);
        miscSalesTarget =
                PermissionUtil.hasPermission(
                        getApplication().getApplicationContext(), Permission.VIEW_MISC_SALES_TARGET);
        userTarget =
                PermissionUtil.hasPermission(
                        getApplication().getApplicationContext(), Permission.VIEW_USER_TARGET_AND_ACHIEVEMENT);
        userProductTarget =
                PermissionUtil.hasPermission(
                        getApplication().getApplicationContext(), Permission.VIEW_USER_PRODUCT_TARGET_AND_ACHIEVEMENT);
        zentaVex =
                PermissionUtil.hasPermission(
                        getApplication().getApplicationContext(), Permission.VIEW_USER_MISC_TARGET_AND_ACHIEVEMENT);
        productLineTarget =
                PermissionUtil.hasPermission(
                        getApplication().getApplicationContext(), Permission.DASHBOARD_TARGET_ACHIEVEMENT_OF_PRODUCT_LINE);
        productGroupTarget =
                PermissionUtil.hasPermission(
                        getApplication().getApplicationContext(), Permission.DASHBOARD_TARGET_ACHIEVEMENT_OF_PRODUCT_GROUP);
        productTypeTarget =
                PermissionUtil.hasPermission(
                        getApplication().getApplicationContext(), Permission.DASHBOARD_TARGET_ACHIEVEMENT_OF_PRODUCT_TYPE);
        productBrandTarget =
                PermissionUtil.hasPermission(
                        getApplication().getApplicationContext(), Permission.DASHBOARD_TARGET_ACHIEVEMENT_OF_PRODUCT_BRAND);
    }

    /**
     * Every is-getter returns the value cached in loadFlags and does no new permission check.
     */
    public boolean isMarketWisePrimary() {
        return marketWisePrimary;
    }

    public boolean isMarketWiseSecondary() {
        return marketWiseSecondary;
    }

    public boolean isMarketWiseDealer() {
        return marketWiseDealer;
    }

    public boolean isMarketProductGroupPrimary() {
        return marketProductGroupPrimary;
    }

    public boolean isMarketProductGroupSecondary() {
        return marketProductGroupSecondary;
    }

    public boolean isMarketProductGroupDealer() {
        return marketProductGroupDealer;
    }

    public boolean isMarketProductWisePrimary() {
        return marketProductWisePrimary;
    }

    public boolean isMarketProductWiseSecondary() {
        return marketProductWiseSecondary;
    }

    public boolean isMarketProductWiseDealer() {
        return marketProductWiseDealer;
    }

    public boolean isCustomerDailyOrderChart() {
        return customerDailyOrderChart;
    }

    public boolean isCustomerOrderInvoicePaymentCompare() {
        return customerOrderInvoicePaymentCompare;
    }

    public boolean isDistributorOrderInvoicePaymentCompare() {
        return distributorOrderInvoicePaymentCompare;
    }

    public boolean isDistributorOrderInvoicePayment() {
        return distributorOrderInvoicePayment;
    }

    public boolean isTargetForMarket() {
        return targetForMarket;
    }

    public boolean isProductWiseTargetForMarket() {
        return productWiseTargetForMarket;
    }

    public boolean isMiscSalesTarget() {
        return miscSalesTarget;
    }

    public boolean isUserTarget() {
        return userTarget;
    }

    public boolean isUserProductTarget() {
        return userProductTarget;
    }

    /**
     * Returns the flag read from VIEW_USER_MISC_TARGET_AND_ACHIEVEMENT.
     */
    public boolean isZentaVex() {
        return zentaVex;
    }

    public boolean isProductLineTarget() {
        return productLineTarget;
    }

    public boolean isProductGroupTarget() {
        return productGroupTarget;
    }

    public boolean isProductTypeTarget() {
        return productTypeTarget;
    }

    public boolean isProductBrandTarget() {
        return productBrandTarget;
    }

    public boolean isCustomerVisitSummary() {
        return customerVisitSummary;
    }

    public boolean isNewCustomerCount() {
        return newCustomerCount;
    }

    public boolean isDistributorVisitSummary() {
        return distributorVisitSummary;
    }

    public boolean isNewDistributorCount() {
        return newDistributorCount;
    }

    public boolean isAttendedCount() {
        return attendedCount;
    }

    public boolean isViewLocation() {
        return viewLocation;
    }

    /**
     * These three getters expose private MutableLiveData fields as LiveData, so callers can
     * observe them but not set them. New values come only through the matching post methods.
     */
    public LiveData<DailyOrderPaymentInfoDTO> getDistributorOrderPaymentCompareData() {
        return distributorOrderPaymentCompareData;
    }

    public LiveData<DailyOrderPaymentInfoDTO> getCustomerOrderPaymentCompareData() {
        return customerOrderPaymentCompareData;
    }

    public LiveData<DailyOrderPaymentInfoDTO> getDistributorOrderPaymentData() {
        return distributorOrderPaymentData;
    }

    /**
     * Each holder starts with no value, so an observer receives nothing until the first post for
     * that card.
     */
    private final MutableLiveData<CustomerVisitSummaryDTO> customerVisitSummaryData = new MutableLiveData<>();
    /**
     * Holds a bare Integer count. Because postNewCustomerCount does not check its argument, a null
     * can reach observers.
     */
    private final MutableLiveData<Integer> newCustomerCountData = new MutableLiveData<>();
    private final MutableLiveData<CustomerVisitSummaryDTO> distributorVisitSummaryData = new MutableLiveData<>();
    private final MutableLiveData<Integer> newDistributorCountData = new MutableLiveData<>();
    /**
     * DateCriteria handed over by a caller. It stays null until setListener is called.
     */
    private DateCriteria listener;
    private final MutableLiveData<DailyCountDTO> dailyCountData = new MutableLiveData<>();
    private final MutableLiveData<DailyOrderPaymentInfoDTO> dailyOrderPaymentData = new MutableLiveData<>();
    /**
     * customerOrderPaymentData and customerDailyOrderPaymentData are separate holders with
     * separate post and get methods, so a post to one never shows in the other.
     */
    private final MutableLiveData<DailyOrderPaymentInfoDTO> customerOrderPaymentData = new MutableLiveData<>();
    private final MutableLiveData<DailyOrderPaymentInfoDTO> distributorOrderPaymentCompareData = new MutableLiveData<>();
    private final MutableLiveData<DailyOrderPaymentInfoDTO> customerOrderPaymentCompareData = new MutableLiveData<>();
    private final MutableLiveData<DailyOrderPaymentInfoDTO> distributorOrderPaymentData = new MutableLiveData<>();
    /**
     * Chart data for distributor order payments, kept apart from distributorOrderPaymentData so
     * the chart and the plain card can hold different values.
     */
    private final MutableLiveData<DailyOrderPaymentInfoDTO> distributorOrderPaymentChartData = new MutableLiveData<>();
    private final MutableLiveData<DailyOrderPaymentInfoDTO> customerDailyOrderPaymentData = new MutableLiveData<>();

    /**
     * postValue may be called from any thread. The value reaches observers on the main thread, and
     * if two posts happen before that dispatch, only the later one is delivered.
     */
    public void postDailyCount(DailyCountDTO dto) {
        dailyCountData.postValue(dto);
    }

    public void postDailyOrderPayment(DailyOrderPaymentInfoDTO dto) {
        dailyOrderPaymentData.postValue(dto);
    }

    public void postCustomerOrderPayment(DailyOrderPaymentInfoDTO dto) {
        customerOrderPaymentData.postValue(dto);
    }

    /**
     * Feeds the holder read through getDistributorOrderPaymentCompareData.
     */
    public void postDistributorOrderPaymentCompare(DailyOrderPaymentInfoDTO dto) {
        distributorOrderPaymentCompareData.postValue(dto);
    }

    /**
     * Feeds the holder read through getCustomerOrderPaymentCompareData.
     */
    public void postCustomerOrderPaymentCompare(DailyOrderPaymentInfoDTO dto) {
        customerOrderPaymentCompareData.postValue(dto);
    }

    /**
     * Customer and distributor visit summaries share the CustomerVisitSummaryDTO type but go into
     * different holders.
     */
    public void postCustomerVisitSummary(CustomerVisitSummaryDTO dto) {
        customerVisitSummaryData.postValue(dto);
    }

    /**
     * Passes the value on as given, including null.
     */
    public void postNewCustomerCount(Integer value) {
        newCustomerCountData.postValue(value);
    }

    public void postDistributorVisitSummary(CustomerVisitSummaryDTO dto) {
        distributorVisitSummaryData.postValue(dto);
    }

    public void postNewDistributorCount(Integer value) {
        newDistributorCountData.postValue(value);
    }

    /**
     * Feeds the holder read through getDistributorOrderPaymentData, not the chart holder.
     */
    public void postDistributorOrderPayment(DailyOrderPaymentInfoDTO dto) {
        distributorOrderPaymentData.postValue(dto);
    }

    /**
     * Feeds the holder read through getDistributorOrderPaymentChartData.
     */
    public void postDistributorOrderPaymentChart(DailyOrderPaymentInfoDTO dto) {
        distributorOrderPaymentChartData.postValue(dto);
    }

    /**
     * Feeds the holder read through getCustomerDailyOrderPaymentData.
     */
    public void postCustomerDailyOrderPayment(DailyOrderPaymentInfoDTO dto) {
        customerDailyOrderPaymentData.postValue(dto);
    }

    /**
     * Every getter from here on returns the same holder instance each time, so observers added at
     * different times see the same stream of values.
     */
    public LiveData<DailyCountDTO> getDailyCountData() {
        return dailyCountData;
    }

    public LiveData<DailyOrderPaymentInfoDTO> getDailyOrderPaymentData() {
        return dailyOrderPaymentData;
    }

    public LiveData<DailyOrderPaymentInfoDTO> getCustomerOrderPaymentData() {
        return customerOrderPaymentData;
    }

    public LiveData<CustomerVisitSummaryDTO> getCustomerVisitSummaryData() {
        return customerVisitSummaryData;
    }

    public LiveData<Integer> getNewCustomerCountData() {
        return newCustomerCountData;
    }

    public LiveData<CustomerVisitSummaryDTO> getDistributorVisitSummaryData() {
        return distributorVisitSummaryData;
    }

    public LiveData<Integer> getNewDistributorCountData() {
        return newDistributorCountData;
    }

    /**
     * Replaces any earlier reference. null is accepted, since there is no check.
     */
    public void setListener(DateCriteria listener) {
        this.listener = listener;
    }

    /**
     * Returns the last reference given to setListener, or null if none was set.
     */
    public DateCriteria getListener() {
        return listener;
    }

    public LiveData<DailyOrderPaymentInfoDTO> getCustomerDailyOrderPaymentData() {
        return customerDailyOrderPaymentData;
    }

    public LiveData<DailyOrderPaymentInfoDTO> getDistributorOrderPaymentChartData() {
        return distributorOrderPaymentChartData;
    }
}
