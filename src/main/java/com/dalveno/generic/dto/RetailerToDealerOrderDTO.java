package com.dalveno.generic.dto;

import java.util.List;

public class RetailerToDealerOrderDTO extends OrderBaseDTO {

    private CustomerDTO customer;
    private DealerDTO dealer;
    private Integer itemCount;
    private List<OrderDetailsBaseDTO> retailerToDealerOrderDetailList;

    public CustomerDTO getCustomer() {
        return customer;
    }

    public DealerDTO getDealer() {
        return dealer;
    }

    public Integer getItemCount() {
        return itemCount;
    }

    public List<OrderDetailsBaseDTO> getRetailerToDealerOrderDetailList() {
        return retailerToDealerOrderDetailList;
    }
}
