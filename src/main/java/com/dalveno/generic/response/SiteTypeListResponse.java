package com.dalveno.generic.response;

import com.dalveno.generic.dto.microservice.ProjectTypeDto;

import java.util.List;

public class SiteTypeListResponse extends BaseResponse {

    private List<ProjectTypeDto> data;

    public List<ProjectTypeDto> getData() {
        return data;
    }
}
