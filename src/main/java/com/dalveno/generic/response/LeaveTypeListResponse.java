package com.dalveno.generic.response;

public class LeaveTypeListResponse extends BaseResponse {
}
