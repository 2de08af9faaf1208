package com.dalveno.generic.dto;

import java.io.Serializable;

public class ReturnReasonDTO implements Serializable {

    private Long id;
    private String reason;

    public Long getId() {
        return id;
    }

    public String getReason() {
        return reason;
    }
}
