package com.dalveno.generic.response;

public class OrganizationSettingsListResponse extends BaseResponse {

    private OrganizationSettingsListResponseData data;

    public OrganizationSettingsListResponseData getData() {
        return data;
    }
}
