package com.dalveno.generic.dto;

public class MovementListDto {

    private String destination;
    private String fromTime;
    private String toTime;

    public String getDestination() {
        return destination;
    }

    public String getFromTime() {
        return fromTime;
    }

    public String getToTime() {
        return toTime;
    }
}
