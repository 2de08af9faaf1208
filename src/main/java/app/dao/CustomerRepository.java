package app.dao;

import android.content.Context;

import com.dalveno.generic.dto.CustomerAssetInfoDTO;
import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.CustomerInfoDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.MarketDTO;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import app.dalveno.criteria.MarketDistributorCriteria;
import app.model.CustomerFilter;
import model.MarketItem;
import repository.TourPlanRepository;
import util.DateUtils;
import util.PreferenceUtils;
import util.ValidationUtils;

/**
 * The customers synced to the device, kept in the app preferences as one JSON list.
 */
public class CustomerRepository {
    private static final String KEY = "PREF_CUSTOMER_LIST";

    private final Context context;

    public CustomerRepository(Context context) {
        this.context = context;
    }

    public void clear() {
        PreferenceUtils.remove(context, KEY);
    }

    /**
     * Adds the customers after the stored ones, as the pages of a sync arrive; a null list adds
     * nothing.
     */
    public void saveCustomers(List<CustomerDTO> customers) {
        List<CustomerDTO> all = getAllCustomers();
        if (customers != null) {
            all.addAll(customers);
        }
        write(all);
    }

    /**
     * Replaces the stored customer that has the same id; one that is not stored is added.
     */
    public void saveCustomer(CustomerDTO customer) {
        List<CustomerDTO> all = getAllCustomers();
        boolean found = false;
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i).getId() != null && all.get(i).getId().equals(customer.getId())) {
                all.set(i, customer);
                found = true;
            }
        }
        if (!found) {
            all.add(customer);
        }
        write(all);
    }

    /**
     * Never null: an empty list when nothing is stored.
     */
    public List<CustomerDTO> getAllCustomers() {
        String json = PreferenceUtils.getString(context, KEY, null);
        List<CustomerDTO> customers = json == null ? null : new Gson().fromJson(json, new TypeToken<List<CustomerDTO>>() {
        }.getType());
        return customers != null ? customers : new ArrayList<>();
    }

    /**
     * The stored customer with this id, or null.
     */
    public CustomerDTO findById(Long id) {
        for (CustomerDTO customer : getAllCustomers()) {
            if (customer.getId() != null && customer.getId().equals(id)) {
                return customer;
            }
        }
        return null;
    }

    /**
     * The stored customers whose ids are in the list, in stored order.
     */
    public List<CustomerDTO> getCustomersByIds(List<Long> ids) {
        List<CustomerDTO> customers = new ArrayList<>();
        for (CustomerDTO customer : getAllCustomers()) {
            if (ids != null && ids.contains(customer.getId())) {
                customers.add(customer);
            }
        }
        return customers;
    }

    /**
     * The same as findById: the stored customer a pending visit was started for, or null.
     */
    public CustomerDTO getVisitDetails(Long id) {
        return findById(id);
    }

    /**
     * One page of the customer list: the stored customers that pass the filter (market,
     * distributor, and with its active flag whether they have assets) and whose name, code or
     * mobile holds the search text. In tour plan mode only the planned customers are kept: those
     * in the markets of the route plan when viewRoutePlan is set, else those in the tour plan.
     * Near me orders them by distance from the given location, nearest first, customers without a
     * location last; otherwise they keep the stored order. Each customer carries whether it is
     * planned and whether it was visited today. pageSize customers from offset on are returned,
     * as a new list the caller may change.
     */
    public List<CustomerDTO> loadCustomers(MarketDistributorCriteria filter, int pageSize, int offset, String search, boolean zaltaRoMode, boolean nearMe, Double latitude, Double longitude, boolean viewRoutePlan) {
        List<CustomerDTO> customers = findCustomers(filter, search, zaltaRoMode, viewRoutePlan);
        if (nearMe && !ValidationUtils.isEmptyLocation(latitude, longitude)) {
            Map<Long, Double> distances = new HashMap<>();
            for (CustomerDTO customer : customers) {
                if (!ValidationUtils.isEmptyLocation(customer.getLatitude(), customer.getLongitude())) {
                    distances.put(customer.getId(), ValidationUtils.calculateDistance(
                            customer.getLatitude(), latitude, customer.getLongitude(), longitude));
                }
            }
            Collections.sort(customers, (first, second) -> {
                Double firstDistance = distances.get(first.getId());
                Double secondDistance = distances.get(second.getId());
                if (firstDistance == null || secondDistance == null) {
                    return Boolean.compare(firstDistance == null, secondDistance == null);
                }
                return Double.compare(firstDistance, secondDistance);
            });
        }
        int from = Math.max(offset, 0);
        if (from >= customers.size()) {
            return new ArrayList<>();
        }
        int to = pageSize > 0 ? Math.min(customers.size(), from + pageSize) : customers.size();
        return new ArrayList<>(customers.subList(from, to));
    }

    /**
     * How many customers the list shows for the filter and search text: the planned ones when
     * planned is set, else all (see loadCustomers).
     */
    public int queryTourPlans(MarketDistributorCriteria filter, String search, boolean planned, boolean viewRoutePlan) {
        return findCustomers(filter, search, planned, viewRoutePlan).size();
    }

    /**
     * The ids of the stored customers that lie in one of the markets, directly or below it.
     */
    public Set<Long> getCustomerIds(List<Long> marketIds) {
        Set<Long> customerIds = new LinkedHashSet<>();
        Set<Long> markets = marketIds != null ? new HashSet<>(marketIds) : new HashSet<>();
        for (CustomerDTO customer : getAllCustomers()) {
            if (isInMarkets(customer, markets)) {
                customerIds.add(customer.getId());
            }
        }
        return customerIds;
    }

    /**
     * The keys of the stored customers' markets that the given markets cover: each customer
     * market that is one of them or lies below one of them.
     */
    public Set<Long> getMarketKeys(List<Long> marketIds) {
        Set<Long> keys = new LinkedHashSet<>();
        Set<Long> markets = marketIds != null ? new HashSet<>(marketIds) : new HashSet<>();
        for (CustomerDTO customer : getAllCustomers()) {
            if (customer.getMarketList() == null) {
                continue;
            }
            for (MarketDTO market : customer.getMarketList()) {
                if (market != null && isInMarkets(market, markets)) {
                    keys.add(market.getId());
                }
            }
        }
        return keys;
    }

    /**
     * The stored customers' markets with these keys (see getMarketItems).
     */
    public List<MarketItem> getMarketsByKeys(List<Long> keys) {
        return getMarketItems(keys != null ? keys : new ArrayList<>());
    }

    /**
     * The markets of the stored customers, each once, in stored order; with a key list, only the
     * markets with those keys. The type is the market level's name.
     */
    public List<MarketItem> getMarketItems(List<Long> keys) {
        Map<Long, MarketItem> items = new LinkedHashMap<>();
        for (CustomerDTO customer : getAllCustomers()) {
            if (customer.getMarketList() == null) {
                continue;
            }
            for (MarketDTO market : customer.getMarketList()) {
                if (market == null || market.getId() == null || items.containsKey(market.getId())
                        || (keys != null && !keys.contains(market.getId()))) {
                    continue;
                }
                MarketItem item = new MarketItem();
                item.setId(market.getId());
                item.setName(market.getMarketName());
                item.setCode(market.getMarketCode());
                if (market.getSolnoTo() != null) {
                    item.setRoleId(market.getSolnoTo().getId());
                    item.setRoleName(market.getSolnoTo().getSolnoToName());
                    item.setType(market.getSolnoTo().getSolnoToName());
                }
                items.put(market.getId(), item);
            }
        }
        return new ArrayList<>(items.values());
    }

    /**
     * The same as saveAssetInfo.
     */
    public void saveCustomerAssets(List<CustomerAssetInfoDTO> assets) {
        saveAssetInfo(assets);
    }

    /**
     * Sets each stored customer's asset count from the list; a customer the list does not name
     * has none.
     */
    public void saveAssetInfo(List<CustomerAssetInfoDTO> assets) {
        Map<Long, Integer> counts = new HashMap<>();
        if (assets != null) {
            for (CustomerAssetInfoDTO asset : assets) {
                if (asset != null && asset.getCustomerId() != null) {
                    counts.put(asset.getCustomerId(), asset.getAssetCount() != null ? asset.getAssetCount() : 0);
                }
            }
        }
        List<CustomerDTO> all = getAllCustomers();
        for (CustomerDTO customer : all) {
            Integer count = counts.get(customer.getId());
            customer.setAssetCount(count != null ? count : 0);
        }
        write(all);
    }

    /**
     * Sets the stored customer's asset count to the number of asset serials found for it.
     */
    public void saveAssets(long customerId, List<String> serials) {
        List<CustomerDTO> all = getAllCustomers();
        for (CustomerDTO customer : all) {
            if (customer.getId() != null && customer.getId() == customerId) {
                customer.setAssetCount(serials != null ? serials.size() : 0);
            }
        }
        write(all);
    }

    /**
     * The stored customers in stored order that pass the filter and the search text, only the
     * planned ones when planned is set, each marked planned and visited.
     */
    private List<CustomerDTO> findCustomers(MarketDistributorCriteria filter, String search, boolean planned, boolean viewRoutePlan) {
        TourPlanRepository tourPlanRepository = new TourPlanRepository(context);
        Set<Long> planMarketIds = new HashSet<>();
        for (String marketId : tourPlanRepository.getMarketIds()) {
            if (ValidationUtils.isNumeric(marketId)) {
                planMarketIds.add(Long.valueOf(marketId));
            }
        }
        Set<Long> planCustomerIds = new HashSet<>(tourPlanRepository.getCustomerIds());
        Set<Long> visitedIds = new HashSet<>();
        String today = DateUtils.formatDate(Calendar.getInstance());
        for (CustomerFilter visit : tourPlanRepository.getCustomerVisits()) {
            if (visit != null && ValidationUtils.isEqual(visit.getCode(), today)) {
                visitedIds.add(visit.getId());
            }
        }
        String text = ValidationUtils.hasText(search) ? search.trim().toLowerCase(Locale.US) : null;

        List<CustomerDTO> customers = new ArrayList<>();
        for (CustomerDTO customer : getAllCustomers()) {
            boolean inPlan = viewRoutePlan ? isInMarkets(customer, planMarketIds) : planCustomerIds.contains(customer.getId());
            if ((planned && !inPlan) || !matchesFilter(customer, filter) || !matchesText(customer, text)) {
                continue;
            }
            CustomerInfoDTO info = customer.getCustomerInfo() != null ? customer.getCustomerInfo() : new CustomerInfoDTO();
            info.setPlanned(inPlan);
            info.setVisited(visitedIds.contains(customer.getId()));
            customer.setCustomerInfo(info);
            customers.add(customer);
        }
        return customers;
    }

    private boolean matchesFilter(CustomerDTO customer, MarketDistributorCriteria filter) {
        if (filter == null) {
            return true;
        }
        if (filter.getMarket() != null && filter.getMarket().getId() != null
                && !isInMarkets(customer, Collections.singleton(filter.getMarket().getId()))) {
            return false;
        }
        if (filter.getDistributor() != null && filter.getDistributor().getId() != null) {
            boolean found = false;
            if (customer.getDistributorList() != null) {
                for (DistributorDTO distributor : customer.getDistributorList()) {
                    if (distributor != null && filter.getDistributor().getId().equals(distributor.getId())) {
                        found = true;
                    }
                }
            }
            if (!found) {
                return false;
            }
        }
        // The filter screen sets the active flag from its has-asset choice.
        if (filter.getActive() != null) {
            boolean hasAssets = customer.getAssetCount() != null && customer.getAssetCount() > 0;
            return filter.getActive() == hasAssets;
        }
        return true;
    }

    private boolean matchesText(CustomerDTO customer, String text) {
        if (text == null) {
            return true;
        }
        for (String value : new String[]{customer.getCustomerName(), customer.getCustomerCode(), customer.getMobile()}) {
            if (value != null && value.toLowerCase(Locale.US).contains(text)) {
                return true;
            }
        }
        return false;
    }

    private boolean isInMarkets(CustomerDTO customer, Collection<Long> marketIds) {
        if (customer.getMarketList() != null) {
            for (MarketDTO market : customer.getMarketList()) {
                if (market != null && isInMarkets(market, marketIds)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Whether the market is one of the markets or lies below one of them.
     */
    private boolean isInMarkets(MarketDTO market, Collection<Long> marketIds) {
        if (marketIds.contains(market.getId())) {
            return true;
        }
        if (market.getParentMarketList() != null) {
            for (MarketDTO parent : market.getParentMarketList()) {
                if (parent != null && marketIds.contains(parent.getId())) {
                    return true;
                }
            }
        }
        return false;
    }

    private void write(List<CustomerDTO> customers) {
        PreferenceUtils.putString(context, KEY, new Gson().toJson(customers));
    }
}
