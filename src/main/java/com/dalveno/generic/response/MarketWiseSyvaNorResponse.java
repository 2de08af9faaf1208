package com.dalveno.generic.response;

import java.util.List;

public class MarketWiseSyvaNorResponse extends BaseResponse {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        private List<Object> content;

        public List<Object> getContent() {
            return content;
        }
    }
}
