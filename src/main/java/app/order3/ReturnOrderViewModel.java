/*
 * Collects the products, quantities and per-product values of a return order in maps keyed by
 * product id, along with a return reason, a header media item, a barcode and assets looked up by
 * serial. Screens add or remove products, then read the summary LiveData, which getSummary refills
 * from the product map on every call. clearAll resets all of this except zeroValueFlag, which
 * callers set on their own.
 */
package app.order3;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.model.MediaItem;
import app.model.SelectableList;

import com.dalveno.generic.dto.AssetListDTO;
import com.dalveno.generic.dto.ReturnReasonDTO;

import util.ValidationUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import entity.CartItem;

public class ReturnOrderViewModel extends AndroidViewModel {

    private MutableLiveData<SelectableList> summary = new MutableLiveData<>();
    private String barcode;
    /**
     * quantityById and productById share keys: addProduct and removeProduct always change both
     * together.
     */
    private Map<Long, Double> quantityById = new HashMap<>();
    private Map<Long, CartItem> productById = new HashMap<>();
    /**
     * Kept apart from the product maps; removeProduct leaves its entry in place, and only clearAll
     * empties it.
     */
    private Map<Long, Double> valueById = new HashMap<>();
    private ReturnReasonDTO returnReason;
    private MediaItem returnHeader;
    private Map<String, AssetListDTO> assetsBySerial;
    private MutableLiveData<Boolean> zeroValueFlag = new MutableLiveData<>();

    public ReturnOrderViewModel(@NonNull Application application) {
        super(application);
    }

    public void setValueById(Long productId, Double val) {
        valueById.put(productId, val);
    }

    public void setReturnReason(ReturnReasonDTO returnReason) {
        this.returnReason = returnReason;
    }

    /**
     * A null product is ignored; adding the same product id again replaces its quantity and item.
     */
    public void addProduct(CartItem product, Double quantity) {
        if (product != null) {
            quantityById.put(product.getId(), quantity);
            productById.put(product.getId(), product);
        }
    }

    /**
     * Returns null when no assets were loaded or the serial is unknown.
     */
    public AssetListDTO getAssetBySerial(String serial) {
        if (assetsBySerial == null || assetsBySerial.isEmpty()) {
            return null;
        }
        return assetsBySerial.get(serial);
    }

    public MediaItem getReturnHeader() {
        return returnHeader;
    }

    public LiveData<Boolean> getZeroValueFlag() {
        return zeroValueFlag;
    }

    public Double getQuantityById(Long productId) {
        return quantityById.get(productId);
    }

    public CartItem getProductById(Long productId) {
        return productById.get(productId);
    }

    /**
     * Reuses the current summary object or makes a new one, marks it selected and refills its
     * items from a copy of productById. The LiveData is set only when it held nothing, so later
     * calls change the existing object in place without a new value being set.
     */
    public LiveData<SelectableList> getSummary() {
        SelectableList cart = summary.getValue();
        cart = cart == null ? new SelectableList() : cart;
        cart.setSelected(true);
        cart.setItems(new ArrayList<>(productById.values()));
        if (summary.getValue() == null) {
            summary.setValue(cart);
        }
        return summary;
    }

    public String getBarcode() {
        return barcode;
    }

    public Map<Long, Double> getQuantityMap() {
        return quantityById;
    }

    public ReturnReasonDTO getReturnReason() {
        return returnReason;
    }

    /**
     * A product with no stored value counts as 0.0.
     */
    public double getValueById(Long productId) {
        Double val = valueById.get(productId);
        val = val == null ? Double.valueOf(0.0) : val;
        Log.d("asdr","valueById: " +val);
        return val;
    }

    /**
     * An empty map returns false; one entry at zero or below is enough to return true.
     */
    public boolean hasZeroQuantity() {
        Map<Long, Double> quantityList = getQuantityMap();
        if (quantityList.isEmpty()) {
            return false;
        }
        for (Map.Entry<Long, Double> q : quantityList.entrySet()) {
            if (q.getValue() <= 0) {
                return true;
            }
        }
        return false;
    }

    public void removeProduct(Long productId) {
        quantityById.remove(productId);
        productById.remove(productId);
    }

    public void clearAll() {
        barcode = null;
        // The summary is cleared through postValue, which applies later on the main thread, while
        // the fields below are cleared at once.
        setSummary(null);
        quantityById.clear();
        productById.clear();
        valueById.clear();
        returnReason = null;
        returnHeader = null;
        assetsBySerial = null;
    }

    public void setReturnHeader(MediaItem returnHeader) {
        this.returnHeader = returnHeader;
    }

    /**
     * The map survives between calls, so new assets are added and a repeated serial replaces the
     * earlier asset; only clearAll drops them.
     */
    public void setAssets(List<AssetListDTO> assets) {
        if (this.assetsBySerial == null) {
            this.assetsBySerial = new HashMap<String, AssetListDTO>();
        }
        if (ValidationUtils.isNotEmpty(assets)) {
            for (AssetListDTO asset : assets) {
                this.assetsBySerial.put(asset.getSerial(), asset);
            }
        }
    }

    public void setZeroValueFlag(Boolean zeroValueFlag) {
        this.zeroValueFlag.setValue(zeroValueFlag);
    }

    public void setSummary(SelectableList summary) {
        this.summary.postValue(summary);
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }
}
