package model;

import com.dalveno.generic.response.BaseAddResponse;

/**
 * The server's answer to saving a dealer payment, with whether the save also approved it.
 */
public class DealerPaymentFlagged {

    private BaseAddResponse response;
    private Boolean approved;

    public BaseAddResponse getResponse() {
        return response;
    }

    public void setResponse(BaseAddResponse response) {
        this.response = response;
    }

    public Boolean getApproved() {
        return approved;
    }

    public void setApproved(Boolean approved) {
        this.approved = approved;
    }
}
