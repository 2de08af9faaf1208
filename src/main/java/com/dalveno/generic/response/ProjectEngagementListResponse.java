package com.dalveno.generic.response;

public class ProjectEngagementListResponse extends BaseResponse {

    private ProjectEngagementListResponseData data;

    public ProjectEngagementListResponseData getData() {
        return data;
    }
}
