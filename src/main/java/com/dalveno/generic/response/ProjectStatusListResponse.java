package com.dalveno.generic.response;

public class ProjectStatusListResponse extends BaseResponse {

    private ProjectStatusListResponseData data;

    public ProjectStatusListResponseData getData() {
        return data;
    }
}
