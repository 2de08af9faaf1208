package com.dalveno.generic.response;

public class NewCustomerCountResponseData {

    private Integer count;

    public Integer getCount() {
        return count;
    }
}
