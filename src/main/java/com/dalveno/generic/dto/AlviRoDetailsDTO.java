package com.dalveno.generic.dto;

public class AlviRoDetailsDTO {

    private Long id;

    public Long getId() {
        return id;
    }

    public static class DetailsItemDto {

        private ProductDTO product;
        private Double quantity;
        private Long returnDetailsId;
        private Double value;

        public ProductDTO getProduct() {
            return product;
        }

        public Double getQuantity() {
            return quantity;
        }

        public Long getReturnDetailsId() {
            return returnDetailsId;
        }

        public Double getValue() {
            return value;
        }
    }

    public static class ReturnReasonDto {

        private Long id;

        public Long getId() {
            return id;
        }
    }
}
