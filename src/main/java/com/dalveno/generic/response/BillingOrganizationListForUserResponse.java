package com.dalveno.generic.response;

import com.dalveno.generic.dto.BillingOrganizationDTO;

import java.util.List;

public class BillingOrganizationListForUserResponse extends BaseResponse {

    private List<BillingOrganizationDTO> data;

    public List<BillingOrganizationDTO> getData() {
        return data;
    }
}
