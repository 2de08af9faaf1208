package com.dalveno.generic.response;

public class BaseSwaggerSuccessResponse extends BaseResponse {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        private boolean success;

        public boolean isSuccess() {
            return success;
        }
    }
}
