/*
 * Holds the state of a screen that edits an IMS record's delivery quantities, date and memo, then
 * turns that state into an ImsEditRequest. The constructor preselects the logged-in user as
 * warehouse when stock is enabled, preselects the distributor when exactly one exists, and reads
 * whether quantities may not exceed stock. Per-line quantities are collected in itemsByDetailId
 * through addItem and updateDeliveryQuantity, stock levels in stockByProduct through
 * updateStockMap, and exceedsStock compares the two. setImsDetails must run before
 * buildEditRequest.
 */
package app.ims;

import android.app.Application;
import android.content.Context;

import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.common.AppSessionHelper;
import app.common.SettingsReader;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.ImsDetailsDTO;
import com.dalveno.generic.dto.ImsEditRequest;
import com.dalveno.generic.dto.ImsStockCheckDTO;
import com.dalveno.generic.dto.microservice.ImsAddRequestDto;
import com.dalveno.generic.dto.microservice.OrderedItemsForDeliveryInfoDto;

import util.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import enums.AchievementViewKey;

import app.dao.DistributorRepository;

import app.db.UserCache;

import app.mapper.UserMapper;

import app.entity.UserDetails;

public class ImsDetailsEditViewModel extends AndroidViewModel {

    public MutableLiveData<Calendar> createdDate = new MutableLiveData<>();
    public MutableLiveData<Calendar> deliveryDate = new MutableLiveData<>();
    private ObservableField<String> memo = new ObservableField<>();
    private MutableLiveData<List<ImsStockCheckDTO>> stockList = new MutableLiveData<>();
    /**
     * Stock quantity per product id; entries are added or overwritten by updateStockMap and never
     * removed.
     */
    private Map<Long, Double> stockByProduct = new HashMap<>();
    /**
     * Pending line edits keyed by IMS detail id; each entry carries order quantity, delivery
     * quantity and product id.
     */
    private Map<Long, ImsAddRequestDto.Item> itemsByDetailId = new HashMap<>();
    private MutableLiveData<DistributorDTO> distributor = new MutableLiveData<>();
    private MutableLiveData<UserDetails> warehouse = new MutableLiveData<>();
    private MutableLiveData<OrderedItemsForDeliveryInfoDto> deliveryInfo = new MutableLiveData<>();
    private MutableLiveData<Boolean> hasDeliveryInfo = new MutableLiveData<>();
    /**
     * Warehouse candidates, read from the user cache of the application's database.
     */
    private LiveData<List<UserDetails>> warehouses;
    private ImsDetailsDTO imsDetails;
    private boolean stockEnabled;
    private boolean qtyLimitedByStock;

    public ImsDetailsEditViewModel(Application application) {
        super(application);
        Context ctx = this.getApplication().getApplicationContext();
        this.stockEnabled = AppSessionHelper.isStockEnabled(ctx);
        if (this.stockEnabled) {
            UserDetails loggedInUser = UserMapper.toUserDetails(AppSessionHelper.getUser(ctx));
            this.setWarehouse(loggedInUser);
        }
        DalveNoApplication app = (DalveNoApplication) this.getApplication();
        this.warehouses = UserCache.getInstance(app.getDatabase()).getUsers();
        DistributorRepository distributorRepo = new DistributorRepository(ctx);
        List<DistributorDTO> distributors = distributorRepo.getAll();
        // The distributor is chosen automatically only when the repository holds exactly one; with
        // none or several it stays unset.
        if (distributors != null && distributors.size() == 1) {
            this.setDistributor(distributors.get(0));
        }
        this.qtyLimitedByStock = SettingsReader.isEnabled(
                ctx,
                AchievementViewKey.IMS_QTY_MUST_NOT_EXCEED_STOCK_QTY
        );
    }

    public ObservableField<String> getMemo() {
        return memo;
    }

    public LiveData<Calendar> getDeliveryDate() {
        return deliveryDate;
    }

    public ImsDetailsDTO getImsDetails() {
        return imsDetails;
    }

    /**
     * Reads the id from imsDetails, so setImsDetails must be called first; the delivery date is
     * formatted through DateUtils.
     */
    public ImsEditRequest buildEditRequest() {
        ImsEditRequest request = new ImsEditRequest();
        request.setId(this.imsDetails.getId());
        Calendar deliveryDate = this.deliveryDate.getValue();
        String deliveryDateString = DateUtils.formatDate(deliveryDate);
        request.setDeliveryDate(deliveryDateString);
        String memo = this.memo.get();
        // The memo field holds a count; Integer.parseInt throws NumberFormatException for text
        // that is not an integer.
        if (memo != null) {
            request.setMemoCount(Integer.parseInt(memo));
        }
        // With no line edits the request's items are left unset rather than set to an empty list;
        // HashMap order means item order is not fixed.
        if (!this.itemsByDetailId.isEmpty()) {
            List<ImsEditRequest.ItemDto> items = new ArrayList<>();
            for (Map.Entry<Long, ImsAddRequestDto.Item> item : this.itemsByDetailId.entrySet()) {
                Long detailId = item.getKey();
                ImsEditRequest.ItemDto itemDto = new ImsEditRequest.ItemDto();
                itemDto.setImsDetailsId(detailId);
                itemDto.setDeliveryQuantity(item.getValue().getDeliveryQuantity());
                items.add(itemDto);
            }
            request.setItems(items);
        }
        return request;
    }

    public LiveData<List<ImsStockCheckDTO>> getStockList() {
        return stockList;
    }

    /**
     * Call only after hasMissingDelivery returns false, because a null delivery quantity cannot be
     * unboxed to int. A product missing from the stock map counts as 0.0 stock, e.g. quantity 5
     * against stock 4.0, or any positive quantity with no stock entry, returns true.
     */
    public boolean exceedsStock() {
        if (!this.itemsByDetailId.isEmpty()) {
            for (Map.Entry<Long, ImsAddRequestDto.Item> item : this.itemsByDetailId.entrySet()) {
                long productId = item.getValue().getProductId();
                int qty = item.getValue().getDeliveryQuantity();
                Double stock = this.stockByProduct.get(productId);
                stock = stock != null ? stock : 0.0;
                if (qty > stock) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean hasMissingDelivery() {
        if (!this.itemsByDetailId.isEmpty()) {
            for (Map.Entry<Long, ImsAddRequestDto.Item> item : this.itemsByDetailId.entrySet()) {
                if(item.getValue().getDeliveryQuantity() == null) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isQtyLimitedByStock() {
        return qtyLimitedByStock;
    }

    /**
     * Null list and null entries are skipped; a later entry for the same product replaces the
     * earlier stock value.
     */
    public void updateStockMap(List<ImsStockCheckDTO> list) {
        if (list != null) {
            for (ImsStockCheckDTO item : list) {
                if (item != null) {
                    this.stockByProduct.put(item.getProductId(), item.getStockQuantity());
                }
            }
        }
    }

    public void setMemo(String memo) {
        this.memo.set(memo);
    }

    public void setDeliveryDate(Calendar deliveryDate) {
        this.deliveryDate.postValue(deliveryDate);
    }

    public void setImsDetails(ImsDetailsDTO imsDetails) {
        this.imsDetails = imsDetails;
    }

    /**
     * Adding a line again keeps its map entry but clears any delivery quantity already entered, so
     * updateDeliveryQuantity must follow.
     */
    public void addItem(Long imsDetailId, Integer approvedQty, long productId) {
        ImsAddRequestDto.Item item = this.itemsByDetailId.get(imsDetailId);
        if (item == null) {
            item = new ImsAddRequestDto.Item();
        }
        item.setOrderQuantity(approvedQty);
        item.setDeliveryQuantity(null);
        item.setProductId(productId);
        this.itemsByDetailId.put(imsDetailId, item);
    }

    /**
     * A detail id not yet added gets a fresh item holding only the delivery quantity, without
     * order quantity or product id.
     */
    public void updateDeliveryQuantity(Long imsDetailId, Integer qty) {
        ImsAddRequestDto.Item item = this.itemsByDetailId.get(imsDetailId);
        if (item == null) {
            item = new ImsAddRequestDto.Item();
        }
        item.setDeliveryQuantity(qty);
        this.itemsByDetailId.put(imsDetailId, item);
    }

    public void setDistributor(DistributorDTO distributor) {
        this.distributor.postValue(distributor);
    }

    public void setWarehouse(UserDetails warehouse) {
        this.warehouse.postValue(warehouse);
    }

    public void setStockList(List<ImsStockCheckDTO> list) {
        this.stockList.postValue(list);
    }
}
