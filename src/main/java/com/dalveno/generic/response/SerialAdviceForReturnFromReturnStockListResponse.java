package com.dalveno.generic.response;

import com.dalveno.generic.dto.ProductDeliveryAdviceDTO;

public class SerialAdviceForReturnFromReturnStockListResponse extends BaseResponse {

    private ProductDeliveryAdviceDTO data;

    public ProductDeliveryAdviceDTO getData() {
        return data;
    }
}
