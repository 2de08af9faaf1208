package com.dalveno.generic.response;

public class SampleRequisitionListResponse extends BaseResponse {
}
