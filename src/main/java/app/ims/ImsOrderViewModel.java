/*
 * Collects the state of an IMS order form and turns it into an ImsAddRequestDto. The form state
 * covers dates, distributor, SR employee, delivery info, memo count, and per-product order and
 * delivery quantities. The constructor seeds defaults from the session, the local distributor list
 * and settings. Screens write through setters, most of which post to LiveData, and read back
 * through observers. buildAddRequest reads the current values, so it reflects only posts already
 * dispatched on the main thread. Stock loaded by loadStock is checked against delivery quantities
 * before submitting.
 */
package app.ims;

import app.common.AppPreferences;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.common.AppSessionHelper;
import app.common.SettingsReader;
import enums.AchievementViewKey;
import app.dao.DistributorRepository;
import app.db.UserCache;
import app.entity.UserDetails;
import app.mapper.UserMapper;
import util.DateUtils;
import util.ValidationUtils;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.ImsStockCheckDTO;
import com.dalveno.generic.dto.microservice.ImsAddRequestDto;
import com.dalveno.generic.dto.microservice.OrderedItemsForDeliveryInfoDto;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class ImsOrderViewModel extends AndroidViewModel {

    private int mode;

    // ---------- PRIMITIVE DATA ----------
    private boolean srEnabled;
    private boolean quantityLimited;

    public MutableLiveData<Calendar> orderDate = new MutableLiveData<>();
    public MutableLiveData<Calendar> deliveryDate = new MutableLiveData<>();
    // ---------- OBJECTS ----------
    private LiveData<List<UserDetails>> markets;
    private MutableLiveData<DistributorDTO> distributor = new MutableLiveData<>();
    private MutableLiveData<UserDetails> srEmployee = new MutableLiveData<>();
    private MutableLiveData<OrderedItemsForDeliveryInfoDto> deliveryInfo = new MutableLiveData<>();
    private MutableLiveData<List<ImsStockCheckDTO>> stockChecks = new MutableLiveData<>();

    private MutableLiveData<Boolean> canSubmit = new MutableLiveData<>();

    /**
     * Per-product lines keyed by product id; the key is copied into each item's productId only
     * when buildAddRequest runs.
     */
    private Map<Long, ImsAddRequestDto.Item> items = new HashMap<>();
    /**
     * Stock quantity per product id, filled by loadStock; a product missing here counts as zero
     * stock in isExceedsStock.
     */
    private Map<Long, Double> stock = new HashMap<>();

    private ObservableField<String> memoCount = new ObservableField<>();

    public ImsOrderViewModel(@NonNull Application app) {
        super(app);

        Context context = getApplication().getApplicationContext();

        // SR selection state
        srEnabled = AppPreferences.isLoggedIn(context);
        // When logged in, the current user is preselected as the SR employee.
        if (srEnabled) {
            UserDetails employee = UserMapper.toUserDetails(AppSessionHelper.getUser(context));
            setSrEmployee(employee);
        }

        // visible markets
        this.markets = UserCache.getInstance(((DalveNoApplication) getApplication()).getDatabase()).getUsers();

        // distributor
        DistributorRepository distributorRepository = new DistributorRepository(context);
        List<DistributorDTO> distributors = distributorRepository.getAll();
        // A distributor is preselected only when exactly one exists. Because setDistributor posts,
        // getDistributor().getValue() stays null until the main thread dispatches the value.
        if (distributors != null && distributors.size() == 1) {
            setDistributor(distributors.get(0));
        }

        // stock limit setting
        quantityLimited = SettingsReader.isEnabled(context, AchievementViewKey.IMS_QTY_MUST_NOT_EXCEED_STOCK_QTY);
    }

    // ---------- UTILS ----------

    public void setDeliveryInfo(OrderedItemsForDeliveryInfoDto info) {
        this.deliveryInfo.postValue(info);
    }

    public void setOrderQuantity(Long productId, Integer quantity) {
        ImsAddRequestDto.Item item = items.get(productId);
        if (item == null) {
            item = new ImsAddRequestDto.Item();
        }
        item.setOrderQuantity(quantity);
        // Changing the order quantity clears any delivery quantity, so hasMissingDeliveryQuantity
        // reports true until a delivery quantity is set again.
        item.setDeliveryQuantity(null);
        items.put(productId, item);
    }

    public void setDeliveryQuantity(Long productId, Integer quantity) {
        ImsAddRequestDto.Item item = items.get(productId);
        if (item == null) {
            item = new ImsAddRequestDto.Item();
        }
        // Unlike setOrderQuantity, this keeps the order quantity; a product first touched here
        // gets an item holding only a delivery quantity.
        item.setDeliveryQuantity(quantity);
        items.put(productId, item);
    }

    public void setDistributor(DistributorDTO distributor) {
        this.distributor.postValue(distributor);
    }

    public void setSrEmployee(UserDetails employee) {
        this.srEmployee.postValue(employee);
    }

    public void setStockChecks(List<ImsStockCheckDTO> stockChecks) {
        this.stockChecks.postValue(stockChecks);
    }

    public LiveData<Calendar> getOrderDate() {
        return orderDate;
    }

    public ObservableField<String> getMemoCount() {
        return memoCount;
    }

    public LiveData<Calendar> getDeliveryDate() {
        return deliveryDate;
    }

    public LiveData<Boolean> getCanSubmit() {
        return canSubmit;
    }

    public int getMode() {
        return mode;
    }

    public LiveData<OrderedItemsForDeliveryInfoDto> getDeliveryInfo() {
        return deliveryInfo;
    }

    public ImsAddRequestDto buildAddRequest() {
        ImsAddRequestDto request = new ImsAddRequestDto();

        // Both dates are read with getValue, so a date posted moments earlier may not be visible
        // yet.
        request.setOrderDate(DateUtils.formatDate(getOrderDate().getValue()));
        request.setDeliveryDate(DateUtils.formatDate(getDeliveryDate().getValue()));

        DistributorDTO distributor = getDistributor().getValue();
        if (distributor != null) {
            request.setDistributorId(distributor.getId());
        }

        UserDetails employee = getSrEmployee().getValue();
        if (employee != null) {
            request.setSrId(employee.getId());
        }

        OrderedItemsForDeliveryInfoDto deliveryInfo = getDeliveryInfo().getValue();
        // Order ids and the SR market are sent only when the delivery info has a non-empty order
        // id list; a market without order ids is not sent.
        if (deliveryInfo != null && ValidationUtils.isNotEmpty(deliveryInfo.getOrderIds())) {
            request.setOrderIds(deliveryInfo.getOrderIds());
            if (deliveryInfo.getMarket() != null) {
                request.setSrMarketId(deliveryInfo.getMarket().getId());
            }
        }

        String memoCount = getMemoCount().get();
        if (ValidationUtils.hasText(memoCount)) {
            // Integer.parseInt throws NumberFormatException for text that is not a plain integer,
            // such as "12a" or a number past Integer.MAX_VALUE.
            request.setMemoCount(Integer.parseInt(memoCount));
        }

        // A fresh random GUID on every call, so building twice yields two requests with different
        // ids.
        request.setGuid(UUID.randomUUID().toString());

        // With no quantities entered, items stays unset on the request rather than becoming an
        // empty list. HashMap iteration order is unspecified, so the items' order is too.
        if (!this.items.isEmpty()) {
            List<ImsAddRequestDto.Item> items = new ArrayList<>();
            for (Map.Entry<Long, ImsAddRequestDto.Item> entry : this.items.entrySet()) {
                Long productId = entry.getKey();
                ImsAddRequestDto.Item item = entry.getValue();
                // Writes the product id into the stored item itself, so the map and the request
                // hold the same item objects.
                item.setProductId(productId);
                items.add(item);
            }
            request.setItems(items);
        }

        return request;
    }

    public LiveData<DistributorDTO> getDistributor() {
        return distributor;
    }

    public MutableLiveData<UserDetails> getSrEmployee() {
        return srEmployee;
    }

    public LiveData<List<UserDetails>> getMarkets() {
        return markets;
    }

    public LiveData<List<ImsStockCheckDTO>> getStockChecks() {
        return stockChecks;
    }

    public boolean isExceedsStock() {
        if (!items.isEmpty()) {
            for (Map.Entry<Long, ImsAddRequestDto.Item> entry : items.entrySet()) {
                long productId = entry.getKey();
                Integer deliveryQuantity = entry.getValue().getDeliveryQuantity();
                // A product with no delivery quantity or a zero delivery is never counted as over
                // stock.
                if (deliveryQuantity == null || deliveryQuantity == 0) continue;

                Double stockQuantity = stock.get(productId);
                // A product with no loaded stock counts as zero, so any positive delivery for it,
                // such as 1, exceeds stock.
                if (stockQuantity == null) stockQuantity = 0.0;

                // The Integer is compared with the Double after unboxing: a delivery of 5 against
                // stock of 4.5 returns true, and 4 against 4.5 returns false.
                if (deliveryQuantity > stockQuantity) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean hasMissingDeliveryQuantity() {
        if (!items.isEmpty()) {
            for (Map.Entry<Long, ImsAddRequestDto.Item> entry : items.entrySet()) {
                // Any item without a delivery quantity counts as missing, including one whose
                // order quantity was just changed; an empty map returns false.
                if (entry.getValue().getDeliveryQuantity() == null) {
                    return true;
                }
            }
        }
        return false;
    }

    // ---------- SETTERS ----------

    public void loadStock(List<ImsStockCheckDTO> list) {
        if (list != null) {
            for (ImsStockCheckDTO dto : list) {
                if (dto != null) {
                    // Entries are added or overwritten but never removed, so stock from an earlier
                    // load stays until the same product id appears again; within one list, a later
                    // duplicate id wins.
                    stock.put(dto.getProductId(), dto.getStockQuantity());
                }
            }
        }
    }

    public void setOrderDate(Calendar orderDate) {
        this.orderDate.postValue(orderDate);
    }

    public void setDeliveryDate(Calendar deliveryDate) {
        this.deliveryDate.postValue(deliveryDate);
    }

    public void setCanSubmit(Boolean canSubmit) {
        this.canSubmit.postValue(canSubmit);
    }

    public boolean isQuantityLimited() {
        return quantityLimited;
    }

    public boolean isSrEnabled() {
        return srEnabled;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
