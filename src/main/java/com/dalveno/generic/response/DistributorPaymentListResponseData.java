package com.dalveno.generic.response;

import com.dalveno.generic.dto.DistributorPaymentDTO;

import java.util.List;

public class DistributorPaymentListResponseData {

    private List<DistributorPaymentDTO> content;

    public List<DistributorPaymentDTO> getContent() {
        return content;
    }
}
