package com.dalveno.generic.response.akijPlastics;

public class FenroBexApproveResponseData {

    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}
