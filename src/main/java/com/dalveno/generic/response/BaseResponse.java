package com.dalveno.generic.response;

import java.util.List;

/**
 * The envelope every answer of the server comes in: the status and error fields that
 * DalveNoBaseActivity.checkResponse and the tasks check. Each response adds its own data.
 */
public class BaseResponse {

    private int statusCode;
    private String statusMessage;
    private String error;
    private Integer errorCode;
    private List<String> errorInfo;
    private String timestamp;

    public int getStatusCode() {
        return statusCode;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public String getError() {
        return error;
    }

    public Integer getErrorCode() {
        return errorCode;
    }

    public List<String> getErrorInfo() {
        return errorInfo;
    }

    public String getTimestamp() {
        return timestamp;
    }
}
