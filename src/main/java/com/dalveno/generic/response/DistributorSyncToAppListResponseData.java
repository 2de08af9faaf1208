package com.dalveno.generic.response;

import com.dalveno.generic.dto.microservice.DistributorDto;

import java.util.List;

public class DistributorSyncToAppListResponseData {

    private List<DistributorDto> content;

    public List<DistributorDto> getContent() {
        return content;
    }
}
