package com.dalveno.generic.response;

import java.util.List;

public class VisitedCustomerIdListResponseData {

    private List<Long> content;

    public List<Long> getContent() {
        return content;
    }
}
