package app.model;

import com.dalveno.generic.response.BaseAddResponse;

/**
 * A saved order together with the server's answer to submitting it.
 */
public class OrderSaveRequest {

    private SavedOrder savedOrder;
    private BaseAddResponse response;

    public SavedOrder getSavedOrder() {
        return savedOrder;
    }

    public void setSavedOrder(SavedOrder savedOrder) {
        this.savedOrder = savedOrder;
    }

    public BaseAddResponse getResponse() {
        return response;
    }

    public void setResponse(BaseAddResponse response) {
        this.response = response;
    }
}
