package com.dalveno.generic.response;

public class DeleteSingleZaltaRoResponseData {

    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}
