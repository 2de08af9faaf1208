package com.dalveno.generic.response;

public class RetailerToDealerDeliveryAdviceResponse extends BaseResponse {

    private RetailerToDealerDeliveryAdviceResponseData data;

    public RetailerToDealerDeliveryAdviceResponseData getData() {
        return data;
    }
}
