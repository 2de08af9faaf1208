package com.dalveno.generic.response;

public class DealerDeliveryListResponse extends BaseResponse {

    private DealerDeliveryListResponseData data;

    public DealerDeliveryListResponseData getData() {
        return data;
    }
}
