package com.dalveno.generic.response;

public class DistributorReturnListResponse extends BaseResponse {
}
