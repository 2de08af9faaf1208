package com.dalveno.generic.response;

public class OrderedRetailerCountResponseData {

    private Integer count;

    public Integer getCount() {
        return count;
    }
}
