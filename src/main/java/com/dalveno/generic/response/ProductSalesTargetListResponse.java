package com.dalveno.generic.response;

import com.dalveno.generic.dto.ProductSalesTargetDTO;

import java.util.List;

public class ProductSalesTargetListResponse extends BaseResponse {

    private List<ProductSalesTargetDTO> data;

    public List<ProductSalesTargetDTO> getData() {
        return data;
    }
}
