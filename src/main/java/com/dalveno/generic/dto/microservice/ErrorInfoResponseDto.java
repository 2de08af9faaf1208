package com.dalveno.generic.dto.microservice;

import java.util.List;

public class ErrorInfoResponseDto {

    private List<String> errorInfoList;
    private String errorMessage;

    public ErrorInfoResponseDto(List<String> errorInfoList, String errorMessage) {
        this.errorInfoList = errorInfoList;
        this.errorMessage = errorMessage;
    }

    public List<String> getErrorInfoList() {
        return errorInfoList;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
