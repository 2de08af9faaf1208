package com.dalveno.generic.response;

import com.dalveno.generic.dto.DealerDeliveryChallanDTO;

import java.util.List;

public class DealerDeliveryListResponseData {

    private List<DealerDeliveryChallanDTO> content;

    public List<DealerDeliveryChallanDTO> getContent() {
        return content;
    }
}
