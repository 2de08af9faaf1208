package com.dalveno.generic.dto.microservice;

import model.TargetField;

import java.util.Map;

/**
 * Targets and achievements of one product in one market, per target field.
 */
public class MarketProductTeltaFenDto {

    private Map<String, Double> achievementValues;
    private Market market;
    private Product product;
    private Map<String, Double> targetValues;

    public Market getMarket() {
        return market;
    }

    public Product getProduct() {
        return product;
    }

    /**
     * The target of the given field, keyed by the field's name; 0 when the item has none.
     */
    public static double getTargetValue(MarketProductTeltaFenDto item, TargetField field) {
        return item == null ? 0 : valueOf(item.targetValues, field);
    }

    /**
     * The achievement of the given field, keyed by the field's name; 0 when the item has none.
     */
    public static double getAchievementValue(MarketProductTeltaFenDto item, TargetField field) {
        return item == null ? 0 : valueOf(item.achievementValues, field);
    }

    private static double valueOf(Map<String, Double> values, TargetField field) {
        if (values == null || field == null) return 0;
        Double value = values.get(field.getName());
        return value == null ? 0 : value;
    }

    public static class Market {

        private Long id;
        private String code;
        private String name;
        private SolnoToModelDto solnoTo;

        public Long getId() {
            return id;
        }

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public SolnoToModelDto getSolnoTo() {
            return solnoTo;
        }
    }

    public static class Product {

        private String code;
        private String name;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }
}
