package com.dalveno.generic.dto;

import java.util.List;

public class DealerOrderDTO extends OrderBaseDTO {

    private DealerDTO dealer;
    private List<OrderDetailsBaseDTO> dealerOrderDetailList;

    public DealerDTO getDealer() {
        return dealer;
    }

    public List<OrderDetailsBaseDTO> getDealerOrderDetailList() {
        return dealerOrderDetailList;
    }
}
