package entity;

import java.util.Calendar;

/**
 * A value stored under a key, with the time it was written; a row of shared_prefs.
 */
public class CacheEntry {
    private Long rowId;
    private String key;
    private String value;
    private Calendar time;

    public Long getRowId() {
        return rowId;
    }

    public void setRowId(Long rowId) {
        this.rowId = rowId;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public Calendar getTime() {
        return time;
    }

    public void setTime(Calendar time) {
        this.time = time;
    }
}
