/*
 * Turns order data into per-party, per-creator and per-product totals that fragments observe as
 * LiveData, and builds the tab list those fragments sit in. The three mode setters each call
 * refresh, which reloads permission flags, rebuilds the tabs, reads the discount and VAT settings
 * and, in summary mode 1, recomputes totals from locally saved orders. setOrderList and loadOrders
 * feed buildSummaries instead. That method groups orders by distributor, or by customer and
 * creator, merges into cached maps in combined mode, and then pads the creator totals with
 * retailers from retailerIndex. Call setSummaryMode before a mode setter and setRetailerIndex
 * before building summaries, because neither triggers work itself.
 */
package app.order4;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import app.common.AppSessionHelper;
import common.OrderCalculator;
import app.common.PermissionUtil;
import app.common.ProductUtils;
import app.common.SettingsReader;

import app.dalveno.criteria.DealerSalesCriteria;

import app.dao.CustomerRepository;
import repository.DealerRepository;
import app.dao.DistributorRepository;
import repository.SavedOrderRepository;
import app.dao.ProductRepository;

import app.db.UserCache;

import app.mapper.UserMapper;

import app.model.FragmentTab;
import model.OrderSummary;
import app.model.SavedOrder;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.OrderBaseDTO;
import com.dalveno.generic.dto.OrderDetailsBaseDTO;
import com.dalveno.generic.dto.OrderedProductSummaryDTO;
import com.dalveno.generic.dto.PrimaryOrderDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.dto.AlsaLorByBrandDto;
import com.dalveno.generic.dto.RetailerToDealerOrderDTO;
import com.dalveno.generic.dto.FenroBexDTO;
import com.dalveno.generic.dto.microservice.AlsaLorByCollectorDto;
import com.dalveno.generic.dto.microservice.AlsaLorByProductDto;
import com.dalveno.generic.dto.microservice.AlsaLorByRetailerDto;
import com.dalveno.lovello.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import util.PreferenceUtils;
import util.ValidationUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import enums.AchievementViewKey;
import common.OrganizationUtils;
import enums.Permission;
import enums.QuantityType;

import app.entity.UserDetails;

/**
 * ViewModel for Order Summary fragment.
 */
public class OrderSummaryViewModel extends AndroidViewModel {

    // Tab list
    private List<FragmentTab> tabs;

    // State management
    private int summaryMode;
    /**
     * dealerMode and primaryMode together decide which party orders are grouped by, and which
     * permission and settings keys are read. combinedMode turns off the per-mode product summary,
     * turns on the combined one and makes buildSummaries accumulate into the caches. summaryMode,
     * declared just above, is compared with 1, 2 and 3 in buildTabs and refresh.
     */
    private boolean dealerMode;
    private boolean primaryMode;
    private boolean combinedMode
            ;

    // Feature flags
    private boolean showRetailerSalesPerformance;
    /**
     * Set only by loadFeatureFlags from permissions; they stay false until the first refresh, so
     * tabs built earlier ignore them.
     */
    private boolean combinedProductSummary;
    private boolean dashboardOrderCard;
    private boolean showProductSummary;

    // Discount settings flags
    private boolean discountInPercentage;
    /**
     * Set by loadDiscountSettings. The first four are passed to OrderCalculator when
     * computeSummaries works out net product amounts, so they must be loaded before that runs.
     */
    private boolean vatOnDeclaredPrice;
    private boolean vatOnDiscountedPrice;
    private boolean subTotalWithDiscount;
    private boolean showVolumeWithAmount;

    // Data
    private List<SavedOrder> savedOrderList;
    /**
     * orderList is the input of buildSummaries and is replaced by setOrderList or loadOrders.
     * savedOrderList is reloaded from storage on every computeSummaries call. selectedIds and
     * listener are only stored and handed back.
     */
    private List<OrderBaseDTO> orderList;
    private ArrayList<Long> selectedIds;
    private UserCache repository;
    private DealerSalesCriteria listener;

    // LiveData
    private final MutableLiveData<List<OrderSummary>> retailerSummaries = new MutableLiveData<>();
    private final MutableLiveData<List<OrderSummary>> customerSummaries = new MutableLiveData<>();
    private final MutableLiveData<List<OrderSummary>> distributorSummaries = new MutableLiveData<>();
    private final MutableLiveData<List<OrderSummary>> productSummaries = new MutableLiveData<>();
    private final MutableLiveData<List<OrderSummary>> createdBySummaries = new MutableLiveData<>();
    private final MutableLiveData<List<AlsaLorByRetailerDto>> orderByRetailer = new MutableLiveData<>();
    private final MutableLiveData<List<AlsaLorByProductDto>> orderByProduct = new MutableLiveData<>();
    private final MutableLiveData<List<AlsaLorByBrandDto>> orderByBrand = new MutableLiveData<>();
    private final MutableLiveData<List<AlsaLorByCollectorDto>> orderByCollector = new MutableLiveData<>();
    /**
     * Mirrors the user list from UserCache. addUnmatchedSummaries reads its current value to find
     * retailers without orders.
     */
    private final MediatorLiveData<List<UserDetails>> retailerList = new MediatorLiveData<>();

    public OrderSummaryViewModel(Application application) {
        super(application);
        selectedIds = new ArrayList<>();

        // Initialize cached summaries
        cachedCustomerSummaries = new HashMap<>();
        cachedCreatedBySummaries = new HashMap<>();

        // Initialize repository
        repository = UserCache.getInstance(((DalveNoApplication) getApplication()).getDatabase());

        // Must follow the repository assignment, because observeRetailers reads
        // repository.getUsers().
        observeRetailers();
        // No flag or mode is set yet and summaryMode is 0, so this first build falls through every
        // condition except the last. The list holds a single customer tab backed by
        // OrderSummaryByCustomerFragment.
        buildTabs(application.getApplicationContext());
    }

    /**
     * Derives the four visibility flags from the current modes and the user's permissions. It is
     * called only from refresh, before buildTabs, which reads the results.
     */
    private void loadFeatureFlags(Context context) {
        // Product summary visibility
        Permission productSummaryRequest;
        // Selects the permission that gates the ordered-product tab. Dealer plus primary uses the
        // dealer permission and dealer plus secondary uses the retailer-to-dealer permission.
        // Primary without dealer uses the primary-order permission, and the remaining case passes
        // null.
        if (dealerMode) {
            productSummaryRequest = primaryMode ? Permission.DEALER_ORDER_ORDERED_PRODUCT_SUMMARY : Permission.RETAILER_TO_DEALER_ORDER_ORDERED_PRODUCT_SUMMARY;
        } else {
            productSummaryRequest = primaryMode ? Permission.PRIMARY_ORDER_ORDERED_PRODUCT_SUMMARY : null;
        }
        // Because both flags also depend on combinedMode, showProductSummary and
        // combinedProductSummary are never true together.
        showProductSummary = PermissionUtil.hasPermission(context, productSummaryRequest) && !combinedMode;

        // Combined product summary
        combinedProductSummary = PermissionUtil.hasPermission(context, Permission.PRODUCT_SUMMARY_OF_RETAILER_ORDER_COMBINED) && combinedMode;

        // Sales performance visibility
        showRetailerSalesPerformance = !primaryMode && PermissionUtil.hasPermission(context, Permission.REPORT_RETAILER_SALES_PERFORMANCE);

        // Order card visibility on dashboard
        dashboardOrderCard = PermissionUtil.hasAnyPermission(context, Permission.APP_DASH_ORDER_CARD, Permission.APP_DASH_VISIT_AND_ORDER_CARD);
    }

    /**
     * Rebuilds totals from orders saved on the device. Each order adds one to the count of its
     * dealer, distributor or customer and adds its total amount. Each of its product lines adds
     * quantity and net amount to that product. The four result maps are then posted as lists.
     */
    private void computeSummaries() {
        List<OrderSummary> customerSummaryList;
        // Storage is filtered by the same two modes that pick the grouping branch below.
        savedOrderList = new SavedOrderRepository(getApplication().getApplicationContext()).getOrders(primaryMode, dealerMode);
        DistributorRepository distributorRepository = new DistributorRepository(getApplication().getApplicationContext());
        CustomerRepository customerRepository = new CustomerRepository(getApplication().getApplicationContext());
        DealerRepository dealerRepository = new DealerRepository(getApplication().getApplicationContext());
        ProductRepository productRepository = new ProductRepository(getApplication().getApplicationContext());
        Map<Long, OrderSummary> distributorSummaryMap = new HashMap<>();
        Map<Long, OrderSummary> dealerSummaryMap = new HashMap<>();
        Map<Long, OrderSummary> customerSummaryMap = new HashMap<>();
        Map<Long, OrderSummary> productSummaryMap = new HashMap<>();
        List<OrderDetailsBaseDTO> orderedProducts;
        if (ValidationUtils.isNotEmpty(savedOrderList)) {
            for (SavedOrder savedOrder : savedOrderList) {
                if (savedOrder != null) {
                    try {
                        // Dealer plus primary groups by dealer, and primary alone groups by
                        // distributor. Every secondary combination groups by customer.
                        if (dealerMode) {
                            if (primaryMode) {
                                Long dealerId = savedOrder.getDealer().getId();
                                OrderSummary dealerSummary = dealerSummaryMap.get(dealerId);
                                if (dealerSummary == null) {
                                    dealerSummary = new OrderSummary();
                                    // The repository is queried only when a party is first seen,
                                    // so each party is looked up once per call.
                                    dealerSummary.setDealer(dealerRepository.findById(dealerId));
                                }
                                // For example, two saved orders for dealer 4 totalling 100 and 50
                                // end as count 2, amount 150.
                                dealerSummary.setCount(dealerSummary.getCount() + 1);
                                dealerSummary.setAmount(dealerSummary.getAmount() + savedOrder.getTotalAmount());
                                dealerSummaryMap.put(dealerId, dealerSummary);
                            } else {
                                Long customerId = savedOrder.getCustomer().getId();
                                OrderSummary customerSummary = customerSummaryMap.get(customerId);
                                if (customerSummary == null) {
                                    customerSummary = new OrderSummary();
                                    customerSummary.setCustomer(customerRepository.findById(customerId));
                                }
                                customerSummary.setCount(customerSummary.getCount() + 1);
                                customerSummary.setAmount(customerSummary.getAmount() + savedOrder.getTotalAmount());
                                customerSummaryMap.put(customerId, customerSummary);
                            }
                        } else {
                            if (primaryMode) {
                                OrderSummary distributorSummary;
                                Long distributorId = savedOrder.getDistributor().getId();
                                distributorSummary = distributorSummaryMap.get(distributorId);
                                if (distributorSummary == null) {
                                    distributorSummary = new OrderSummary();
                                    distributorSummary.setDistributor(distributorRepository.findById(distributorId));
                                }
                                distributorSummary.setCount(distributorSummary.getCount() + 1);
                                distributorSummary.setAmount(distributorSummary.getAmount() + savedOrder.getTotalAmount());
                                distributorSummaryMap.put(distributorId, distributorSummary);
                            } else {
                                Long customerId = savedOrder.getCustomer().getId();
                                OrderSummary customerSummary = customerSummaryMap.get(customerId);
                                if (customerSummary == null) {
                                    customerSummary = new OrderSummary();
                                    customerSummary.setCustomer(customerRepository.findById(customerId));
                                }
                                customerSummary.setCount(customerSummary.getCount() + 1);
                                customerSummary.setAmount(customerSummary.getAmount() + savedOrder.getTotalAmount());
                                customerSummaryMap.put(customerId, customerSummary);
                            }
                        }
                        // Product lines are processed for every order in every mode, so the
                        // product totals span all parties.
                        orderedProducts = savedOrder.getOrderDetails();
                        if (ValidationUtils.isNotEmpty(orderedProducts)) {
                            for (OrderDetailsBaseDTO productOrder : orderedProducts) {
                                if (productOrder == null) {
                                    continue;
                                }
                                Long productId = productOrder.getProduct().getId();
                                // The line's product is replaced by the repository copy, and that
                                // copy is what the new summary keeps for display.
                                productOrder.setProduct(productRepository.findById(productId));
                                OrderSummary productSummary = productSummaryMap.get(productId);
                                if (productSummary == null) {
                                    productSummary = new OrderSummary();
                                    productSummary.setProduct(productOrder.getProduct());
                                }
                                // A line with a null quantity leaves the count unchanged but still
                                // adds its net amount.
                                if (productOrder.getQuantity() != null) {
                                    productSummary.setCount(productSummary.getCount() + productOrder.getQuantity());
                                }
                                // The net amount depends on the discount and VAT flags. refresh
                                // loads them before calling here, but a call before any refresh
                                // would see them all false.
                                productSummary.setAmount(productSummary.getAmount() +
                                        OrderCalculator.calculateNetAmount(productOrder, primaryMode, dealerMode,
                                                discountInPercentage, vatOnDeclaredPrice,
                                                vatOnDiscountedPrice, subTotalWithDiscount));
                                productSummaryMap.put(productId, productSummary);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // Only one of the three party maps is filled in any call, so the other two lists are
        // posted empty.
        distributorSummaries.postValue(new ArrayList<>(distributorSummaryMap.values()));
        // Dealer totals are published through customerSummaries, and per-customer totals through
        // retailerSummaries.
        customerSummaryList = new ArrayList<>(dealerSummaryMap.values());
        customerSummaries.postValue(customerSummaryList);

        retailerSummaries.postValue(new ArrayList<>(customerSummaryMap.values()));
        
        productSummaries.postValue(new ArrayList<>(productSummaryMap.values()));
    }

    /**
     * Add summaries for retailers that have no orders
     */
    private void addUnmatchedSummaries(Map<Long, OrderSummary> createdBySummaryMap) {
        // Adds an empty-total row for every retailer in retailerList whose id has no entry in the
        // creator map.
        List<OrderSummary> summaries = new ArrayList<>();
        List<Long> pendingRetailers = new ArrayList<>();

        // The mediator copies values from its source only while it has an active observer, so this
        // can be empty and then nothing is added.
        if (ValidationUtils.isNotEmpty(retailerList.getValue())) {
            for (UserDetails user : retailerList.getValue()) {
                // A null map makes every retailer count as matched, so no rows are added.
                if (user != null && createdBySummaryMap != null && createdBySummaryMap.get(user.getId()) == null) {
                    pendingRetailers.add(user.getId());
                }
            }
        }

        if (ValidationUtils.isNotEmpty(pendingRetailers)) {
            for (Long retailerId : pendingRetailers) {
                // Without an index from setRetailerIndex every pending retailer is skipped.
                if (retailerIndex == null) continue;

                OrderSummary summary = new OrderSummary();
                UserDetails retailer = retailerIndex.get(retailerId);
                // A retailer missing from the index still gets a row, but with no user set.
                if (retailer != null) {
                    summary.setUser(retailer);
                }
                summaries.add(summary);
            }
        }

        // For example, three retailers where one has orders add two rows to the list that
        // buildSummaries just set.
        if (summaries.size() > 0) {
            // setCreatedBySummaries uses setValue, so this reads the list set moments before. Rows
            // are appended to that same list, and setting it again notifies observers.
            List<OrderSummary> current = getCreatedBySummaries().getValue();
            if (ValidationUtils.isEmpty(current)) {
                current = new ArrayList<>();
            }
            current.addAll(summaries);
            setCreatedBySummaries(current);
        }
    }

    /**
     * Flags must load before buildTabs reads them, and discount settings before computeSummaries
     * uses them.
     */
    private void refresh() {
        loadFeatureFlags(getApplication().getApplicationContext());
        buildTabs(getApplication().getApplicationContext());
        loadDiscountSettings();

        // Only summary mode 1 recomputes from saved orders; other modes wait for setOrderList or
        // loadOrders.
        if (summaryMode == 1) {
            computeSummaries();
        }
    }

    /**
     * Adds one order to the creator-keyed map, also collecting the distinct customer ids and the
     * item counts.
     */
    private void accumulateOrder(Map<Long, OrderSummary> map, OrderBaseDTO order) {
        if (order == null) return;

        try {
            // An order with no creator is grouped under the null key, which HashMap accepts.
            Long userId = order.getCreatedBy() != null
                    ? order.getCreatedBy().getId() : null;
            OrderSummary summary = map.get(userId);

            if (summary == null) {
                summary = new OrderSummary();
                summary.setUser(UserMapper.toUserDetails(order.getCreatedBy()));
            }

            // Track unique customers
            if (summary.getCustomerIds() == null) {
                summary.setCustomerIds(new HashSet<>());
            }

            // Item counts and customer ids are added only for these two order types, and only when
            // a customer is present. For example, two such orders from creator 5 to customers 9
            // and 10, with 3 and 4 items, give customerIds {9, 10} and itemCount 7.
            if (order instanceof FenroBexDTO) {
                FenroBexDTO secondary = (FenroBexDTO) order;
                if (secondary.getCustomer() != null) {
                    summary.getCustomerIds().add(secondary.getCustomer().getId());
                    summary.setItemCount(summary.getItemCount() + secondary.getItemCount());
                }
            } else if (order instanceof RetailerToDealerOrderDTO) {
                RetailerToDealerOrderDTO r2d = (RetailerToDealerOrderDTO) order;
                if (r2d.getCustomer() != null) {
                    summary.getCustomerIds().add(r2d.getCustomer().getId());
                    summary.setItemCount(summary.getItemCount() + r2d.getItemCount());
                }
            }

            // Count and amount grow for every order, whatever its type.
            summary.setCount(summary.getCount() + 1);
            summary.setAmount(summary.getAmount() + order.getTotalAmount());
            map.put(userId, summary);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the tab list each time, using summaryMode and the flags. The last tab is always
     * added, so the list always has at least one entry.
     */
    private void buildTabs(Context context) {
        tabs = new ArrayList<>();

        // User tab
        if (!primaryMode && (summaryMode == 2 || summaryMode == 3)) {
            if (dashboardOrderCard && AppSessionHelper.hasSubordinates(context)) {
                tabs.add(new FragmentTab(context.getResources().getString(R.string.user), new OrderSummaryByUserFragment()));
            }
        }

        // Ordered product summary tab
        if ((primaryMode && summaryMode == 1) ||
                (summaryMode == 2 && showProductSummary) ||
                (summaryMode == 3 && showProductSummary) ||
                (summaryMode == 3 && combinedProductSummary)) {
            tabs.add(new FragmentTab(context.getResources().getString(R.string.product), new OrderedProductSummaryFragment()));
        }

        // Product tab
        if ((!primaryMode && summaryMode == 1) ||
                ((summaryMode == 2 || summaryMode == 3) && dashboardOrderCard)) {
            tabs.add(new FragmentTab(context.getResources().getString(R.string.product), new AlsaLorByProductFragment()));
        }

        // Product category/brand tab
        if ((!primaryMode && summaryMode == 1) ||
                ((summaryMode == 2 || summaryMode == 3) && dashboardOrderCard)) {

            String title;
            // The brand tab's title switches to the category label when the organisation code
            // matches that constant.
            if (OrganizationUtils.isOrgCodeMatched(context, OrganizationUtils.AKIJ_FLOUR)) {
                title = context.getResources().getString(R.string.product_category_title);
            } else {
                title = context.getResources().getString(R.string.product_brand_title);
            }

            tabs.add(new FragmentTab(title, new AlsaLorByBrandFragment()));
        }

        // Dealer/distributor/customer tab
        Fragment tabFragment;
        String tabTitle;

        if (dealerMode) {
            if (primaryMode) {
                tabFragment = new OrderSummaryByDealerFragment();
                tabTitle = context.getResources().getString(R.string.dealer);
            } else {
                tabFragment = new OrderSummaryByCustomerFragment();
                tabTitle = context.getResources().getString(R.string.customer);
            }
        } else if (primaryMode) {
            tabFragment = new OrderSummaryByDistributorFragment();
            tabTitle = context.getResources().getString(R.string.distributor);
        } else if (dashboardOrderCard) {
            tabFragment = new OrderSummaryFragment();
            // Summary modes 2 and 3 pass different source keys to newInstance; any other mode
            // keeps the argument-less fragment.
            if (summaryMode == 2) {
                tabFragment = OrderSummaryFragment.newInstance("customer_summary");
            } else if (summaryMode == 3) {
                tabFragment = OrderSummaryFragment.newInstance("customer_summary_from_dashboard");
            }
            Log.d("asds", "OrderSummaryByRetailerFragment");
            tabTitle = context.getResources().getString(R.string.customer);
        } else {
            tabFragment = new OrderSummaryByCustomerFragment();
            tabTitle = context.getResources().getString(R.string.customer);
        }

        tabs.add(new FragmentTab(tabTitle, tabFragment));
    }

    /**
     * Reads five settings flags, choosing the key for each from the current modes. For example,
     * dealer plus primary reads the dealer discount key, while every secondary combination reads
     * the customer discount key.
     */
    private void loadDiscountSettings() {
        Context context = getApplication().getApplicationContext();
        AchievementViewKey discountKey;

        if (dealerMode) {
            discountKey = primaryMode
                    ? AchievementViewKey.SET_DISCOUNT_FOR_DEALER_IN_PERCENTAGE
                    : AchievementViewKey.SET_DISCOUNT_FOR_CUSTOMER_IN_PERCENTAGE;
        } else {
            discountKey = primaryMode
                    ? AchievementViewKey.SET_DISCOUNT_FOR_DISTRIBUTOR_IN_PERCENTAGE
                    : AchievementViewKey.SET_DISCOUNT_FOR_CUSTOMER_IN_PERCENTAGE;
        }
        discountInPercentage = SettingsReader.isEnabled(context, discountKey);

        AchievementViewKey vatDeclaredKey;
        if (dealerMode) {
            vatDeclaredKey = primaryMode
                    ? AchievementViewKey.FOR_DEALER_ORDER_CALCULATE_VAT_ON_DECLARED_PRICE
                    : AchievementViewKey.FOR_RETAILER_TO_DEALER_ORDER_CALCULATE_VAT_ON_DECLARED_PRICE;
        } else {
            vatDeclaredKey = primaryMode
                    ? AchievementViewKey.FOR_PRIMARY_ORDER_CALCULATE_VAT_ON_DECLARED_PRICE
                    : AchievementViewKey.FOR_SECONDARY_ORDER_CALCULATE_VAT_ON_DECLARED_PRICE;
        }
        vatOnDeclaredPrice = SettingsReader.isEnabled(context, vatDeclaredKey);

        AchievementViewKey vatDiscountedKey;
        if (dealerMode) {
            vatDiscountedKey = primaryMode
                    ? AchievementViewKey.FOR_DEALER_ORDER_CALCULATE_VAT_ON_DISCOUNTED_PRICE
                    : AchievementViewKey.FOR_RETAILER_TO_DEALER_ORDER_CALCULATE_VAT_ON_DISCOUNTED_PRICE;
        } else {
            vatDiscountedKey = primaryMode
                    ? AchievementViewKey.FOR_PRIMARY_ORDER_CALCULATE_VAT_ON_DISCOUNTED_PRICE
                    : AchievementViewKey.FOR_SECONDARY_ORDER_CALCULATE_VAT_ON_DISCOUNTED_PRICE;
        }
        vatOnDiscountedPrice = SettingsReader.isEnabled(context, vatDiscountedKey);

        // These two keys are the same in every mode.
        subTotalWithDiscount = SettingsReader.isEnabled(context,
                AchievementViewKey.CALCULATE_SUB_TOTAL_WITH_DISCOUNT);

        showVolumeWithAmount = SettingsReader.isEnabled(context,
                AchievementViewKey.FOR_SECONDARY_ORDER_SHOW_ORDER_VOLUME_WITH_ORDER_AMOUNT);
    }

    // Getters and setters - delegating to the fields

    public boolean getDealerMode() {
        return dealerMode;
    }

    public boolean getDashboardOrderCard() {
        return dashboardOrderCard;
    }

    public boolean getShowProductSummary() {
        return showProductSummary;
    }

    public boolean getCombinedProductSummary() {
        return combinedProductSummary;
    }

    public boolean getCombinedMode() {
        return combinedMode;
    }

    public boolean getPrimaryMode() {
        return primaryMode;
    }

    public boolean getShowVolumeWithAmount() {
        return showVolumeWithAmount;
    }

    /**
     * Forwards each user list emitted by the repository into retailerList.
     */
    public void observeRetailers() {
        retailerList.addSource(repository.getUsers(), userEntities -> {
            retailerList.postValue(userEntities);
        });
    }

    /**
     * Folds source into target and returns target, which is changed in place. In combined mode
     * target is a cache, so totals grow with every build until clearCaches. A null source returns
     * target unchanged.
     */
    public Map<Long, OrderSummary> mergeSummaries(Map<Long, OrderSummary> source, Map<Long, OrderSummary> target) {
        if (source == null) return target;
        
        for (Long key : source.keySet()) {
            OrderSummary existing = target.get(key);
            OrderSummary added = source.get(key);
            
            // A new key stores the source object itself, so later merges change that same object.
            if (existing == null) {
                target.put(key, added);
            } else if (added != null) {
                // For example, a cached count 2 and amount 40 merged with count 1 and amount 10
                // become count 3 and amount 50.
                existing.setCount(existing.getCount() + added.getCount());
                existing.setAmount(existing.getAmount() + added.getAmount());
                // Customer ids are combined only when both sides already have a set; otherwise the
                // existing set is kept as it is.
                if (added.getCustomerIds() != null && existing.getCustomerIds() != null) {
                    existing.getCustomerIds().addAll(added.getCustomerIds());
                }
                existing.setItemCount(existing.getItemCount() + added.getItemCount());
            }
        }
        return target;
    }

    /**
     * Empties both combined-mode caches so that the next combined build starts from zero.
     */
    public void clearCaches() {
        cachedCustomerSummaries.clear();
        cachedCreatedBySummaries.clear();
    }

    /**
     * This and the other two mode setters each run refresh at once. Set summaryMode first, or
     * refresh uses the old value.
     */
    public void setDealerMode(boolean isDealerMode) {
        this.dealerMode = isDealerMode;
        refresh();
    }

    public void setCombinedMode(boolean isCombinedMode) {
        this.combinedMode = isCombinedMode;
        refresh();
    }

    public void setListener(DealerSalesCriteria listener) {
        this.listener = listener;
    }

    /**
     * These four setters post asynchronously, so a read right after may still see the old list.
     */
    public void setRetailerSummaries(List<OrderSummary> summaries) {
        this.retailerSummaries.postValue(summaries);
    }
    public void setCustomerSummaries(List<OrderSummary> summaries) {
        this.customerSummaries.postValue(summaries);
    }

    public void setDistributorSummaries(List<OrderSummary> summaries) {
        this.distributorSummaries.postValue(summaries);
    }

    public void setProductSummaries(List<OrderSummary> summaries) {
        productSummaries.postValue(summaries);
    }

    /**
     * setValue updates immediately and, by LiveData rules, must be called on the main thread.
     * Callers of buildSummaries are bound by the same rule.
     */
    public void setCreatedBySummaries(List<OrderSummary> summaries) {
        createdBySummaries.setValue(summaries);
    }
    
    public void setPrimaryMode(boolean isPrimaryMode) {
        this.primaryMode = isPrimaryMode;
        refresh();
    }
    
    /**
     * Stores the caller's list itself, so later changes by the caller show through.
     */
    public void setSelectedIds(ArrayList<Long> selectedIds) {
        this.selectedIds = selectedIds;
    }
    
    public void setOrderByBrand(List<AlsaLorByBrandDto> dtos) {
        orderByBrand.setValue(dtos);
    }
    
    public void setOrderByCollector(List<AlsaLorByCollectorDto> dtos) {
        orderByCollector.setValue(dtos);
    }
    
    public void setOrderByProduct(List<AlsaLorByProductDto> dtos) {
        orderByProduct.setValue(dtos);
    }
    
    public void setOrderByRetailer(List<AlsaLorByRetailerDto> dtos) {
        orderByRetailer.setValue(dtos);
    }

    /**
     * Rebuilds summaries immediately from the new list with the current modes.
     */
    public void setOrderList(List<OrderBaseDTO> orderList) {
        this.orderList = orderList;
        buildSummaries(primaryMode, dealerMode);
    }

    /**
     * Does not refresh; the new mode takes effect at the next mode setter call.
     */
    public void setSummaryMode(int mode) {
        this.summaryMode = mode;
    }

    /**
     * Maps user id to user; addUnmatchedSummaries uses it to label padding rows.
     */
    private Map<Long, UserDetails> retailerIndex;

    /**
     * Running totals kept across builds in combined mode, keyed by customer id and by creator id.
     */
    private Map<Long, OrderSummary> cachedCustomerSummaries;
    private Map<Long, OrderSummary> cachedCreatedBySummaries;

    /**
     * An empty or null list leaves the previous index in place. Entries with a null user or id are
     * skipped.
     */
    public void setRetailerIndex(List<UserDetails> retailerList) {
        if (ValidationUtils.isNotEmpty(retailerList)) {
            retailerIndex = new HashMap<>();

            for (UserDetails currentRetailer : retailerList) {
                if (currentRetailer == null || currentRetailer.getId() == null) continue;

                retailerIndex.put(currentRetailer.getId(), currentRetailer);
            }
        }
    }

    /**
     * In primary mode, groups orders by distributor and leaves createdBy empty. Otherwise groups
     * them by customer and by creator. Orders that are not FenroBexDTO fall under the null
     * customer key.
     */
    public void buildSummaries(boolean isPrimaryMode, boolean isDealerMode) {
        // Maps are filled in one pass; an order that throws is skipped by the catch. In combined
        // mode the maps are then folded into the caches before publishing.
        Map<Long, OrderSummary> distributorMap = new HashMap<>();
        Map<Long, OrderSummary> customerMap = new HashMap<>();
        Map<Long, OrderSummary> createdByMap = new HashMap<>();

        if (ValidationUtils.isNotEmpty(orderList)) {
            for (OrderBaseDTO order : orderList) {
                if (order == null) continue;

                try {
                    if (isPrimaryMode) {
                        // An order with no distributor throws here, and the catch skips it.
                        Long distributorId = order.getDistributor().getId();
                        OrderSummary ds = distributorMap.get(distributorId);
                        if (ds == null) {
                            ds = new OrderSummary();
                            ds.setDistributor(order.getDistributor());
                        }
                        ds.setCount(ds.getCount() + 1);
                        ds.setAmount(ds.getAmount() + order.getTotalAmount());
                        distributorMap.put(distributorId, ds);
                    } else {
                        Long customerId = null;
                        // For example, three orders with no customer fall under the null key: one
                        // row with count 3 and no customer.
                        if (order instanceof FenroBexDTO && ((FenroBexDTO) order).getCustomer() != null) {
                            customerId = ((FenroBexDTO) order).getCustomer().getId();
                        }
                        OrderSummary cs = customerMap.get(customerId);
                        if (cs == null) {
                            cs = new OrderSummary();
                            if (order instanceof FenroBexDTO) {
                                cs.setCustomer(((FenroBexDTO) order).getCustomer());
                            }
                        }
                        cs.setCount(cs.getCount() + 1);
                        cs.setAmount(cs.getAmount() + order.getTotalAmount());
                        customerMap.put(customerId, cs);

                        // Creator totals are built only in secondary mode, so in primary mode
                        // createdBy is set to an empty list.
                        accumulateOrder(createdByMap, order);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Posted even in secondary mode, where it is an empty list.
        distributorSummaries.postValue(new ArrayList<>(distributorMap.values()));

        // After merging, both maps are the cache objects themselves, so what gets published is the
        // accumulated totals.
        if (combinedMode) {
            customerMap = mergeSummaries(customerMap, cachedCustomerSummaries);
            createdByMap = mergeSummaries(createdByMap, cachedCreatedBySummaries);
        }

            retailerSummaries.postValue(new ArrayList<>(customerMap.values()));

        setCreatedBySummaries(new ArrayList<>(createdByMap.values()));

        // Runs last so that the padding rows land after this build's creator rows.
        addUnmatchedSummaries(createdByMap);
    }

    /**
     * Makes one row per DTO without grouping. Each row uses the repository product when it is
     * found, and takes its count from the field that matches the product's quantity type under the
     * current modes. The DTO amount is used as given.
     */
    public void buildProductSummaries(List<OrderedProductSummaryDTO> orderedProducts) {
        ProductRepository productRepository = new ProductRepository(getApplication().getApplicationContext());
        List<OrderSummary> productSummaries = new ArrayList<>();
        if( ValidationUtils.isNotEmpty(orderedProducts) ) {
            for(OrderedProductSummaryDTO orderedProduct : orderedProducts) {
                if( orderedProduct == null ) continue;
                OrderSummary summary = new OrderSummary();
                summary.setProduct(orderedProduct.getProduct());
                ProductDTO product = null;
                if (orderedProduct.getProduct() != null) {
                    product = productRepository.findById(orderedProduct.getProduct().getId());
                }
                if (product != null) {
                    summary.setProduct(product);
                }
                // For example, a volume-type product shows getVolume as its count, and a type
                // matching none of the three falls back to getQuantity.
                String quantityType = ProductUtils.getOrderQuantityType(summary.getProduct(), primaryMode, dealerMode);
                if (ValidationUtils.isEqual(quantityType, QuantityType.VOLUME.getName())) {
                    summary.setCount(orderedProduct.getVolume());
                } else if (ValidationUtils.isEqual(quantityType, QuantityType.UNIT.getName())) {
                    summary.setCount(orderedProduct.getUnit());
                } else if (ValidationUtils.isEqual(quantityType, QuantityType.PACK.getName())) {
                    summary.setCount(orderedProduct.getPack());
                } else {
                    summary.setCount(orderedProduct.getQuantity());
                }
                summary.setAmount(orderedProduct.getAmount());
                productSummaries.add(summary);
            }
        }
        // Published through postValue, replacing any product totals from computeSummaries.
        setProductSummaries(productSummaries);
    }

    /**
     * Reads the stored order JSON and parses it as primary or secondary orders according to
     * primaryMode, then rebuilds summaries.
     */
    public void loadOrders() {
        List<?> orders;
        Gson gson = new Gson();

        if (primaryMode) {
            // Both branches read the same preference key, so the stored JSON must match the
            // current mode's type.
            String json = PreferenceUtils.getString(getApplication().getApplicationContext(), "ORDER_LIST", null);
            Type type = new TypeToken<ArrayList<PrimaryOrderDTO>>() {}.getType();
            // With no stored value the JSON is null and Gson returns null. orderList then becomes
            // null and buildSummaries publishes empty lists.
            orders = gson.fromJson(json, type);
            orderList = (List<OrderBaseDTO>) orders;
        } else {
            String json = PreferenceUtils.getString(getApplication().getApplicationContext(), "ORDER_LIST", null);
            Type type = new TypeToken<ArrayList<FenroBexDTO>>() {}.getType();
            orders = gson.fromJson(json, type);
            orderList = (List<OrderBaseDTO>) orders;
        }

        buildSummaries(primaryMode, dealerMode);
    }

    public LiveData<List<UserDetails>> getRetailerList() {
        return retailerList;
    }

    public DealerSalesCriteria getListener() {
        return listener;
    }

    public LiveData<List<OrderSummary>> getRetailerSummaries() {
        return retailerSummaries;
    }

    public LiveData<List<OrderSummary>> getCustomerSummaries() {
        return customerSummaries;
    }

    public LiveData<List<OrderSummary>> getDistributorSummaries() {
        return distributorSummaries;
    }

    public LiveData<List<OrderSummary>> getProductSummaries() {
        return productSummaries;
    }

    public LiveData<List<OrderSummary>> getCreatedBySummaries() {
        return createdBySummaries;
    }

    public ArrayList<Long> getSelectedIds() {
        return selectedIds;
    }

    public LiveData<List<AlsaLorByBrandDto>> getOrderByBrand() {
        return orderByBrand;
    }

    /**
     * Exposes the collector list filled by setOrderByCollector.
     */
    public LiveData<List<AlsaLorByCollectorDto>> getRetailerOrders() {
        return orderByCollector;
    }

    public LiveData<List<AlsaLorByProductDto>> getOrderByProduct() {
        return orderByProduct;
    }

    public LiveData<List<AlsaLorByRetailerDto>> getOrderByRetailer() {
        return orderByRetailer;
    }

    /**
     * Returns the list built by the last buildTabs call; each refresh replaces it with a new list.
     */
    public List<FragmentTab> getTabs() {
        return tabs;
    }

    public int getSummaryMode() {
        return summaryMode;
    }
}
