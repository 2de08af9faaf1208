package com.dalveno.generic.response;

import com.dalveno.generic.dto.RetailerToDealerDeliveryChallanDTO;

import java.util.List;

public class RetailerToDealerDeliveryListResponseData {

    private List<RetailerToDealerDeliveryChallanDTO> content;

    public List<RetailerToDealerDeliveryChallanDTO> getContent() {
        return content;
    }
}
