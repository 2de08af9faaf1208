package model;

import com.dalveno.generic.dto.CustomerDTO;

/**
 * A customer of the current tour plan that buys on credit, kept with the plan as JSON.
 */
public class CreditCustomerDTO {

    private String code;
    private CustomerDTO customer;

    public void setCode(String code) {
        this.code = code;
    }

    public void setCustomer(CustomerDTO customer) {
        this.customer = customer;
    }
}
