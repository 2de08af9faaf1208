package com.dalveno.generic.dto.akijPlastics;

import java.util.List;

public class FenroBexDto {

    private Double discountTotal;
    private List<FenroBexItemDto> items;
    private Double subTotal;
    private Double totalAmount;
    private Double vatTotal;

    public Double getDiscountTotal() {
        return discountTotal;
    }

    public List<FenroBexItemDto> getItems() {
        return items;
    }

    public Double getSubTotal() {
        return subTotal;
    }

    public Double getTotalAmount() {
        return totalAmount;
    }

    public Double getVatTotal() {
        return vatTotal;
    }

    public static class FenroBexItemDto {

        private Double discount;
        private Double discountTotal;
        private Double price;
        private ProductDto product;
        private Double quantity;
        private Double totalAmount;

        public Double getDiscount() {
            return discount;
        }

        public Double getDiscountTotal() {
            return discountTotal;
        }

        public Double getPrice() {
            return price;
        }

        public ProductDto getProduct() {
            return product;
        }

        public Double getQuantity() {
            return quantity;
        }

        public Double getTotalAmount() {
            return totalAmount;
        }

        public static class ProductDto {

            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
