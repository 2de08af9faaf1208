package com.dalveno.generic.dto;

import java.util.List;

public class AlviRoEditRequest {

    private List<ReturnItemDto> items;
    private String note;
    private String refId;
    private String returnDate;
    private Long returnId;
    private Long returnReasonId;

    public void setItems(List<ReturnItemDto> items) {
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

    public void setReturnId(Long returnId) {
        this.returnId = returnId;
    }

    public void setReturnReasonId(Long returnReasonId) {
        this.returnReasonId = returnReasonId;
    }

    public static class ReturnItemDto {

        private Long productId;
        private Double quantity;
        private Long returnDetailsId;
        private Double value;

        public void setProductId(Long productId) {
            this.productId = productId;
        }

        public void setQuantity(Double quantity) {
            this.quantity = quantity;
        }

        public void setReturnDetailsId(Long returnDetailsId) {
            this.returnDetailsId = returnDetailsId;
        }

        public void setValue(Double value) {
            this.value = value;
        }
    }
}
