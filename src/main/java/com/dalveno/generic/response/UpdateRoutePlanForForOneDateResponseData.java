package com.dalveno.generic.response;

public class UpdateRoutePlanForForOneDateResponseData {

    private Long id;

    public Long getId() {
        return id;
    }
}
