package com.dalveno.generic.dto;

public class AppLogItemDTO {

    private Long id;
    private String logInfo;
    private String timeOfLog;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLogInfo(String logInfo) {
        this.logInfo = logInfo;
    }

    public void setTimeOfLog(String timeOfLog) {
        this.timeOfLog = timeOfLog;
    }
}
