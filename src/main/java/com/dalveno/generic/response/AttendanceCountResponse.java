package com.dalveno.generic.response;

public class AttendanceCountResponse extends BaseResponse {

    private AttendanceCountResponseData data;

    public AttendanceCountResponseData getData() {
        return data;
    }
}
