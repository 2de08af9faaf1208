package com.dalveno.generic.dto.microservice;

import java.util.List;

public class ImsAddRequestDto {

    private String deliveryDate;
    private Long distributorId;
    private String guid;
    private List<Item> items;
    private Integer memoCount;
    private String orderDate;
    private List<Long> orderIds;
    private Long srId;
    private Long srMarketId;

    public void setDeliveryDate(String deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public void setDistributorId(Long distributorId) {
        this.distributorId = distributorId;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }

    public void setMemoCount(Integer memoCount) {
        this.memoCount = memoCount;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public void setOrderIds(List<Long> orderIds) {
        this.orderIds = orderIds;
    }

    public void setSrId(Long srId) {
        this.srId = srId;
    }

    public void setSrMarketId(Long srMarketId) {
        this.srMarketId = srMarketId;
    }

    public static class Item {

        private Integer deliveryQuantity;
        private Integer orderQuantity;
        private long productId;

        public Integer getDeliveryQuantity() {
            return deliveryQuantity;
        }

        public void setDeliveryQuantity(Integer deliveryQuantity) {
            this.deliveryQuantity = deliveryQuantity;
        }

        public void setOrderQuantity(Integer orderQuantity) {
            this.orderQuantity = orderQuantity;
        }

        public long getProductId() {
            return productId;
        }

        public void setProductId(long productId) {
            this.productId = productId;
        }
    }
}
