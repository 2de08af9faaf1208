/*
 * Holds the inputs for one visit engagement: the customer and project ids, what the visit is for,
 * remarks and an engagement object. The fields are public and are also exposed through plain
 * getters and setters that do no checks, so any of them may be null.
 */
package app.visit;

import com.dalveno.generic.dto.EngagementDTO;

/**
 * Wrapper class to capture visit engagement
 */
public class EngagementForm {
    public Long customerId;
    public String visitFor;
    public String remarks;
    public EngagementDTO engagement;
    public Long projectId;

    public EngagementDTO getEngagement() {
        return engagement;
    }

    public Long getProjectId() {
        return projectId;
    }

    public Long getCustomerId() {
        return customerId;
    }

    public String getVisitFor() {
        return visitFor;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setEngagement(EngagementDTO engagement) {
        this.engagement = engagement;
    }

    public void setProjectId(Long projectId) {
        this.projectId = projectId;
    }

    public void setCustomerId(Long customerId) {
        this.customerId = customerId;
    }

    public void setVisitFor(String visitFor) {
        this.visitFor = visitFor;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
