package com.dalveno.generic.response;

public class DistributorReturnDetailsResponse extends BaseResponse {
}
