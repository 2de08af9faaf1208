package com.dalveno.generic.response;

public class SampleRequisitionDetailsResponse extends BaseResponse {
}
