package com.dalveno.generic.response;

public class NewIncomeAddResponseResponseData {

    private Long id;

    public Long getId() {
        return id;
    }
}
