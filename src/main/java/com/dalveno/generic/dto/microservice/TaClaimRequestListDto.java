package com.dalveno.generic.dto.microservice;

/**
 * One TA claim request of the list: the first commit reads none of its fields; the list shows its
 * date, the field the claim request itself is posted with (TaDaClaimRequestDto).
 */
public class TaClaimRequestListDto {

    private Long id;
    private String date;

    public Long getId() {
        return id;
    }

    public String getDate() {
        return date;
    }
}
