package com.dalveno.generic.response;

import com.dalveno.generic.dto.DistributorSalesTargetDTO;

import java.util.List;

public class DistributorSalesListResponseData {

    private List<DistributorSalesTargetDTO> content;

    public List<DistributorSalesTargetDTO> getContent() {
        return content;
    }
}
