package com.dalveno.generic.dto;

public class FenroBexDetailDTO extends OrderDetailsBaseDTO {

    private Double discountTotal;

    public FenroBexDetailDTO() {
    }

    public FenroBexDetailDTO(OrderDetailsBaseDTO detail) {
        super(detail);
    }

    public Double getDiscountTotal() {
        return discountTotal;
    }
}
