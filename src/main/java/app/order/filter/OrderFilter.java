/*
 * Serializable holder for order search criteria: a distributor, a customer, a code and an enabled
 * flag, each read and written through a plain getter and setter with no checks, copying or
 * defaults of its own.
 */
package app.order.filter;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.DistributorDTO;

import java.io.Serializable;

public class OrderFilter implements Serializable {

    private DistributorDTO distributor;
    private CustomerDTO customer;
    private String code;
    /**
     * A primitive, so a new filter starts with enabled false, while the three object fields start
     * null until set.
     */
    private boolean enabled;

    public CustomerDTO getCustomer() {
        return customer;
    }

    public DistributorDTO getDistributor() {
        return distributor;
    }

    public String getCode() {
        return code;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setCustomer(CustomerDTO customer) {
        this.customer = customer;
    }

    public void setDistributor(DistributorDTO distributor) {
        this.distributor = distributor;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
