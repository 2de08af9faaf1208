package entity;

import java.util.Calendar;

/**
 * One line of the app log; a row of appLog.
 */
public class AppLogEntry {
    private Long id;
    private Calendar timeOfLog;
    private String logInfo;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Calendar getTimeOfLog() {
        return timeOfLog;
    }

    public void setTimeOfLog(Calendar timeOfLog) {
        this.timeOfLog = timeOfLog;
    }

    public String getLogInfo() {
        return logInfo;
    }

    public void setLogInfo(String logInfo) {
        this.logInfo = logInfo;
    }
}
