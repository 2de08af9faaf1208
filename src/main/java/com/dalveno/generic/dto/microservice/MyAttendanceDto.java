package com.dalveno.generic.dto.microservice;

public class MyAttendanceDto {

    private Long id;
    private boolean approved;
    private String attendanceType;
    private String attendedAt;
    private DailyShiftDto shift;

    public Long getId() {
        return id;
    }

    public boolean isApproved() {
        return approved;
    }

    public String getAttendanceType() {
        return attendanceType;
    }

    public String getAttendedAt() {
        return attendedAt;
    }

    public DailyShiftDto getShift() {
        return shift;
    }
}
