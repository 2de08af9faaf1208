package com.dalveno.generic.response;

public class VisitedRetailerCountResponseData {

    private Integer count;

    public Integer getCount() {
        return count;
    }
}
