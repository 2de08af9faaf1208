package com.dalveno.generic.response;

public class NewDistributorCountResponseData {

    private Integer count;

    public Integer getCount() {
        return count;
    }
}
