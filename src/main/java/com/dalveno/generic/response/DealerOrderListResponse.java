package com.dalveno.generic.response;

public class DealerOrderListResponse extends BaseResponse {
}
