package com.dalveno.generic.response;

import com.dalveno.generic.dto.DistributorReturnDTO;

import java.util.List;

public class DistributorReturnListResponseData {

    private List<DistributorReturnDTO> content;

    public List<DistributorReturnDTO> getContent() {
        return content;
    }
}
