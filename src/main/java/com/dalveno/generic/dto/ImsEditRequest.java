package com.dalveno.generic.dto;

import java.util.List;

public class ImsEditRequest {

    private Long id;
    private String deliveryDate;
    private List<ItemDto> items;
    private Integer memoCount;

    public void setId(Long id) {
        this.id = id;
    }

    public void setDeliveryDate(String deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public void setItems(List<ItemDto> items) {
        this.items = items;
    }

    public void setMemoCount(Integer memoCount) {
        this.memoCount = memoCount;
    }

    public static class ItemDto {

        private Integer deliveryQuantity;
        private Long imsDetailsId;

        public void setDeliveryQuantity(Integer deliveryQuantity) {
            this.deliveryQuantity = deliveryQuantity;
        }

        public void setImsDetailsId(Long imsDetailsId) {
            this.imsDetailsId = imsDetailsId;
        }
    }
}
