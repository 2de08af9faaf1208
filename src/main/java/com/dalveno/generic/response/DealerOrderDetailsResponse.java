package com.dalveno.generic.response;

public class DealerOrderDetailsResponse extends BaseResponse {
}
