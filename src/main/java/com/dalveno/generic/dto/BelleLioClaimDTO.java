package com.dalveno.generic.dto;

public class BelleLioClaimDTO {

    private String date;

    public void setDate(String date) {
        this.date = date;
    }
}
