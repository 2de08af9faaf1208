package com.dalveno.generic.dto.microservice;

public class DailyShiftDto {

    private Long id;
    private String endTime;
    private String name;
    private String startTime;

    public Long getId() {
        return id;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getName() {
        return name;
    }

    public String getStartTime() {
        return startTime;
    }
}
