package fridge;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.model.MediaItem;
import app.model.StockSurveyData;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.microservice.FridgeStockSurveyRequestDto.StockSurveyProduct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * State of a fridge stock survey being added: the retailer, the photo, the sales projection and
 * comment typed in, and the scanned products. Products are kept per barcode, and the barcodes per
 * product id, so each scan adds to what was scanned before.
 */
public class FridgeStockSurveyViewModel extends ViewModel {

    private final MutableLiveData<CustomerDTO> customer = new MutableLiveData<>();
    private final MutableLiveData<StockSurveyData> scannedSurvey = new MutableLiveData<>();
    private final MutableLiveData<Boolean> productsUpdated = new MutableLiveData<>();
    private final MutableLiveData<String> salesProjection = new MutableLiveData<>();
    private final MutableLiveData<String> comment = new MutableLiveData<>();
    private final Map<Long, Set<String>> productBarcodes = new HashMap<>();
    private final Map<String, StockSurveyProduct> products = new HashMap<>();
    private MediaItem image;

    public LiveData<CustomerDTO> getCustomer() {
        return customer;
    }

    public void setCustomer(CustomerDTO customer) {
        this.customer.setValue(customer);
    }

    public MediaItem getImage() {
        return image;
    }

    public void setImage(MediaItem image) {
        this.image = image;
    }

    public LiveData<StockSurveyData> getScannedSurvey() {
        return scannedSurvey;
    }

    public void setScannedSurvey(StockSurveyData survey) {
        scannedSurvey.setValue(survey);
    }

    public LiveData<Boolean> getProductsUpdated() {
        return productsUpdated;
    }

    public void setProductsUpdated(boolean updated) {
        productsUpdated.setValue(updated);
    }

    /**
     * Two-way bound to the sales projection field.
     */
    public MutableLiveData<String> getSalesProjection() {
        return salesProjection;
    }

    /**
     * The projection typed in as a number; null when empty or not a number.
     */
    public Double getSalesProjectionValue() {
        String text = salesProjection.getValue();
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        try {
            return Double.valueOf(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Two-way bound to the comment field.
     */
    public MutableLiveData<String> getComment() {
        return comment;
    }

    public Map<Long, Set<String>> getProductBarcodes() {
        return productBarcodes;
    }

    public Map<String, StockSurveyProduct> getProducts() {
        return products;
    }

    public StockSurveyProduct findProductByBarcode(String barcode) {
        return products.get(barcode);
    }

    /**
     * Adds the scanned barcodes and products to those held, then signals the product list to
     * redraw. Null adds nothing.
     */
    public void addScannedSurvey(StockSurveyData survey) {
        if (survey == null) {
            return;
        }
        for (Map.Entry<Long, Set<String>> entry : survey.getProductCodes().entrySet()) {
            Set<String> barcodes = productBarcodes.get(entry.getKey());
            if (barcodes == null) {
                barcodes = new HashSet<>();
                productBarcodes.put(entry.getKey(), barcodes);
            }
            barcodes.addAll(entry.getValue());
        }
        products.putAll(survey.getStockProducts());
        setProductsUpdated(true);
    }

    /**
     * Drops the given barcodes and their products, and products left without barcodes, then
     * signals the product list to redraw.
     */
    public void removeBarcodes(List<String> barcodes) {
        for (String barcode : barcodes) {
            products.remove(barcode);
        }
        for (Long productId : new ArrayList<>(productBarcodes.keySet())) {
            Set<String> productCodes = productBarcodes.get(productId);
            productCodes.removeAll(barcodes);
            if (productCodes.isEmpty()) {
                productBarcodes.remove(productId);
            }
        }
        setProductsUpdated(true);
    }
}
