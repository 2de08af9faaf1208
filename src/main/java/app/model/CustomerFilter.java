/*
 * A serializable holder of customer-list filter criteria: a selected customer, region, name, code
 * and three nullable Boolean switches. Boxed Booleans give a third, unset state besides true and
 * false, so readers must handle null.
 */
package app.model;

import com.dalveno.generic.dto.CustomerDTO;

import java.io.Serializable;

/**
 * A model class for filtering customer list
 */
public class CustomerFilter implements Serializable {

    /**
     * The selected customer; getId derives the id from it rather than storing the id separately.
     */
    private CustomerDTO customer;

    private String region;

    /**
     * onlyActive and includeInactive are stored independently, and nothing here keeps them
     * consistent with each other.
     */
    private Boolean onlyActive;

    private String name;

    private String code;

    private Boolean includeInactive;

    private Boolean includeOthers;

    public CustomerDTO getCustomer() {
        return customer;
    }

    /**
     * The id of the customer filtered by, or null when there is none.
     */
    public Long getId() {
        return customer != null ? customer.getId() : null;
    }

    public String getRegion() {
        return region;
    }

    public Boolean getOnlyActive() {
        return onlyActive;
    }

    public String getName() {
        return name;
    }

    public Boolean getIncludeOthers() {
        return includeOthers;
    }

    public Boolean getIncludeInactive() {
        return includeInactive;
    }

    public String getCode() {
        return code;
    }

    public void setCustomer(CustomerDTO customer) {
        this.customer = customer;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setOnlyActive(Boolean onlyActive) {
        this.onlyActive = onlyActive;
    }


    public void setName(String name) {
        this.name = name;
    }

    public void setIncludeOthers(Boolean includeOthers) {
        this.includeOthers = includeOthers;
    }

    public void setIncludeInactive(Boolean includeInactive) {
        this.includeInactive = includeInactive;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
