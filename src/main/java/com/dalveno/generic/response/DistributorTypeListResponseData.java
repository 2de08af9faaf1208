package com.dalveno.generic.response;

import com.dalveno.generic.dto.microservice.DistributorTypeDto;

import java.util.List;

public class DistributorTypeListResponseData {

    private List<DistributorTypeDto> content;

    public List<DistributorTypeDto> getContent() {
        return content;
    }
}
