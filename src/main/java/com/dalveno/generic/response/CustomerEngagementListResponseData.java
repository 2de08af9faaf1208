package com.dalveno.generic.response;

import com.dalveno.generic.dto.EngagementDTO;

import java.util.List;

public class CustomerEngagementListResponseData {

    private List<EngagementDTO> content;

    public List<EngagementDTO> getContent() {
        return content;
    }
}
