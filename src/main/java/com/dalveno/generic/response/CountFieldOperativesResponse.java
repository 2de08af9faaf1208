package com.dalveno.generic.response;

public class CountFieldOperativesResponse extends BaseResponse {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        private Integer count;

        public Integer getCount() {
            return count;
        }
    }
}
