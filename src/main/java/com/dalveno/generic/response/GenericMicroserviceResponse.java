package com.dalveno.generic.response;

/**
 * The envelope with data of the type the call names.
 */
public class GenericMicroserviceResponse<T> extends BaseResponse {

    private T data;

    public T getData() {
        return data;
    }
}
