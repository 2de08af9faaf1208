package com.dalveno.generic.response;

public class OrganizationBankAccountListResponse extends BaseResponse {

    private OrganizationBankAccountListResponseData data;

    public OrganizationBankAccountListResponseData getData() {
        return data;
    }
}
