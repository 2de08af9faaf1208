package com.dalveno.generic.database.entity;

/**
 * An engagement saved offline until it can be uploaded; a row of saved_engagement.
 */
public class SavedEngagementEntity {
    private Long rowId;
    private Long id;
    private String json;
    private String visitJson;
    private String visitFor;

    public Long getRowId() {
        return rowId;
    }

    public void setRowId(Long rowId) {
        this.rowId = rowId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public String getVisitJson() {
        return visitJson;
    }

    public void setVisitJson(String visitJson) {
        this.visitJson = visitJson;
    }

    public String getVisitFor() {
        return visitFor;
    }

    public void setVisitFor(String visitFor) {
        this.visitFor = visitFor;
    }
}
