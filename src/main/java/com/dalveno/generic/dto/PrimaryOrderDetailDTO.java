package com.dalveno.generic.dto;

public class PrimaryOrderDetailDTO extends OrderDetailsBaseDTO {

    public PrimaryOrderDetailDTO() {
    }

    public PrimaryOrderDetailDTO(OrderDetailsBaseDTO detail) {
        super(detail);
    }
}
