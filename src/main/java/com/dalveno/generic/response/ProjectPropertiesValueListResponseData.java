package com.dalveno.generic.response;

import com.dalveno.generic.dto.ProjectPropertiesValueDTO;

import java.util.List;

public class ProjectPropertiesValueListResponseData {

    private List<ProjectPropertiesValueDTO> content;

    public List<ProjectPropertiesValueDTO> getContent() {
        return content;
    }
}
