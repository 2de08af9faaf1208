package com.dalveno.generic.response.customResponse;

import com.dalveno.generic.response.OrderApproveResponseData;

/**
 * The answer to an order approval, together with whether the order was approved or rejected.
 */
public class OrderApproveCustomResponse {

    private OrderApproveResponseData data;
    private boolean approved;

    public OrderApproveResponseData getData() {
        return data;
    }

    public void setData(OrderApproveResponseData data) {
        this.data = data;
    }

    public boolean isApproved() {
        return approved;
    }

    public void setApproved(boolean approved) {
        this.approved = approved;
    }
}
