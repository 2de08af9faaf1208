package com.dalveno.generic.response;

import com.dalveno.generic.dto.microservice.ProjectOwnerTypeDto;

import java.util.List;

public class JalsaTroListResponseData {

    private List<ProjectOwnerTypeDto> content;

    public List<ProjectOwnerTypeDto> getContent() {
        return content;
    }
}
