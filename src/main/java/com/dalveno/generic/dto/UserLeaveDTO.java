package com.dalveno.generic.dto;

public class UserLeaveDTO {

    private String fromDate;
    private Boolean isApproved;
    private String leaveType;
    private String toDate;

    public String getFromDate() {
        return fromDate;
    }

    public Boolean getIsApproved() {
        return isApproved;
    }

    public String getLeaveType() {
        return leaveType;
    }

    public String getToDate() {
        return toDate;
    }
}
