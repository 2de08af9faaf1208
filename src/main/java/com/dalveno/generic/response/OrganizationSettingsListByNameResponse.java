package com.dalveno.generic.response;

import com.dalveno.generic.dto.OrganizationSettingsDTO;

import java.util.List;

public class OrganizationSettingsListByNameResponse extends BaseResponse {

    private List<OrganizationSettingsDTO> data;

    public List<OrganizationSettingsDTO> getData() {
        return data;
    }
}
