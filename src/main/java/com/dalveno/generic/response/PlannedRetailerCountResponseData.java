package com.dalveno.generic.response;

public class PlannedRetailerCountResponseData {

    private Integer count;

    public Integer getCount() {
        return count;
    }
}
