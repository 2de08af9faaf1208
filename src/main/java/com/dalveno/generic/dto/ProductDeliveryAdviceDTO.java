package com.dalveno.generic.dto;

import java.io.Serializable;
import java.util.List;

public class ProductDeliveryAdviceDTO implements Serializable {

    private ProductDTO product;
    private Double remaining;
    private List<String> serialOneList;
    private List<String> serialTwoList;

    public ProductDTO getProduct() {
        return product;
    }

    public Double getRemaining() {
        return remaining;
    }

    public List<String> getSerialOneList() {
        return serialOneList;
    }

    public List<String> getSerialTwoList() {
        return serialTwoList;
    }
}
