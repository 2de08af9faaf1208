package com.dalveno.generic.dto;

import java.util.List;

public class AlviRoAddRequest {

    private Long customerId;
    private Long distributorId;
    private String guid;
    private String image;
    private List<ItemDto> items;
    private String note;
    private String refId;
    private String returnDate;
    private Long returnReasonId;

    public void setCustomerId(Long customerId) {
        this.customerId = customerId;
    }

    public void setDistributorId(Long distributorId) {
        this.distributorId = distributorId;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setItems(List<ItemDto> items) {
        this.items = items;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setRefId(String refId) {
        this.refId = refId;
    }

    public void setReturnDate(String returnDate) {
        this.returnDate = returnDate;
    }

    public void setReturnReasonId(Long returnReasonId) {
        this.returnReasonId = returnReasonId;
    }

    public static class ItemDto {
    }
}
