package com.dalveno.generic.response;

public class PaymentMethodListResponse extends BaseResponse {
}
