package com.dalveno.generic.response;

public class DealerDeliveryAdviceResponse extends BaseResponse {

    private DealerDeliveryAdviceResponseData data;

    public DealerDeliveryAdviceResponseData getData() {
        return data;
    }
}
