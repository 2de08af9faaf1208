package com.dalveno.generic.response;

public class RetailerToDealerDeliveryListResponse extends BaseResponse {

    private RetailerToDealerDeliveryListResponseData data;

    public RetailerToDealerDeliveryListResponseData getData() {
        return data;
    }
}
