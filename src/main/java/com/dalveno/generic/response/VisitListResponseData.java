package com.dalveno.generic.response;

import com.dalveno.generic.dto.VisitDTO;

import java.util.List;

public class VisitListResponseData {

    private List<VisitDTO> content;

    public List<VisitDTO> getContent() {
        return content;
    }
}
