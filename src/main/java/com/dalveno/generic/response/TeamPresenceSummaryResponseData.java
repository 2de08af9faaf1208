package com.dalveno.generic.response;

public class TeamPresenceSummaryResponseData {

    private Long teamSize;
    private Long presentCount;
    private Long absentCount;
    private Long onLeaveCount;
    private Long onMoveCount;

    public Long getTeamSize() {
        return teamSize;
    }

    public Long getPresentCount() {
        return presentCount;
    }

    public Long getAbsentCount() {
        return absentCount;
    }

    public Long getOnLeaveCount() {
        return onLeaveCount;
    }

    public Long getOnMoveCount() {
        return onMoveCount;
    }
}
