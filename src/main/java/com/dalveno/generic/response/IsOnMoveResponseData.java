package com.dalveno.generic.response;

public class IsOnMoveResponseData {

    private Boolean onMove;

    public Boolean getOnMove() {
        return onMove;
    }
}
