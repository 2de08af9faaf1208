package model;

import java.util.Set;

import app.entity.UserDetails;

/**
 * Orders summed for one user: how many, the amount, the customers ordered for, and the number of
 * ordered items.
 */
public class OrderSummary {

    private UserDetails user;
    private int count;
    private double amount;
    private Set<Long> customerIds;
    private int itemCount;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public Set<Long> getCustomerIds() {
        return customerIds;
    }

    public void setCustomerIds(Set<Long> customerIds) {
        this.customerIds = customerIds;
    }

    public int getItemCount() {
        return itemCount;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public UserDetails getUser() {
        return user;
    }

    public void setUser(UserDetails user) {
        this.user = user;
    }
}
