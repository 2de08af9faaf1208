/*
 * Bundles two maps for a stock survey: sets of product code strings keyed by a Long, and survey
 * product entries keyed by a String. The constructor replaces the initial empty maps with the
 * caller's maps, so a field is null if null is passed in.
 */
package app.model;

import com.dalveno.generic.dto.microservice.FridgeStockSurveyRequestDto;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Stock survey data
 */
public class StockSurveyData implements Serializable {

    private Map<Long, Set<String>> productCodes = new HashMap<>();

    private Map<String, FridgeStockSurveyRequestDto.StockSurveyProduct> stockProducts =
            new HashMap<>();

    public StockSurveyData(Map<Long, Set<String>> productCodes, Map<String, FridgeStockSurveyRequestDto.StockSurveyProduct> stockProducts) {
        this.stockProducts = stockProducts;
        this.productCodes = productCodes;
    }

    public Map<Long, Set<String>> getProductCodes() {
        return productCodes;
    }

    public Map<String, FridgeStockSurveyRequestDto.StockSurveyProduct> getStockProducts() {
        return stockProducts;
    }
}
