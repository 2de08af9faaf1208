/*
 * Carries a customer, that customer's product order amounts and an editable flag as one
 * Serializable object, so OrderAmountDialog can pass all three through its arguments Bundle.
 */
package app.order4;

import com.dalveno.generic.dto.microservice.OrderAmountOfProductByRetailerDto;
import com.dalveno.generic.dto.microservice.AlsaLorByRetailerDto;

import java.io.Serializable;
import java.util.List;

/**
 * Serializing the holder also serializes the customer and list it refers to, so both must be
 * serializable when the Bundle is saved.
 */
public class OrderAmountDataHolder implements Serializable {
    private AlsaLorByRetailerDto.CustomerDto customer;
    private List<OrderAmountOfProductByRetailerDto> orders;
    private boolean editable;

    public AlsaLorByRetailerDto.CustomerDto getCustomer() {
        return customer;
    }

    public List<OrderAmountOfProductByRetailerDto> getOrders() {
        return orders;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setCustomer(AlsaLorByRetailerDto.CustomerDto customer) {
        this.customer = customer;
    }

    public void setOrders(List<OrderAmountOfProductByRetailerDto> orders) {
        this.orders = orders;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }
}
