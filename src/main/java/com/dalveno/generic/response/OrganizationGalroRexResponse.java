package com.dalveno.generic.response;

import com.dalveno.generic.dto.microservice.GalroRexDto;

public class OrganizationGalroRexResponse extends BaseResponse {

    private GalroRexDto data;

    public GalroRexDto getData() {
        return data;
    }
}
