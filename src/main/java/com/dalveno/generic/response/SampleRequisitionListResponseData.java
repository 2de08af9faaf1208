package com.dalveno.generic.response;

import com.dalveno.generic.dto.SampleRequisitionDTO;

import java.util.List;

public class SampleRequisitionListResponseData {

    private List<SampleRequisitionDTO> content;

    public List<SampleRequisitionDTO> getContent() {
        return content;
    }
}
