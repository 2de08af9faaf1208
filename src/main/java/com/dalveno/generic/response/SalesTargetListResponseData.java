package com.dalveno.generic.response;

import com.dalveno.generic.dto.SalesTargetDTO;

import java.util.List;

public class SalesTargetListResponseData {

    private List<SalesTargetDTO> content;

    public List<SalesTargetDTO> getContent() {
        return content;
    }
}
