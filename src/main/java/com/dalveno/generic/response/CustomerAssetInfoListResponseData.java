package com.dalveno.generic.response;

import java.util.List;

public class CustomerAssetInfoListResponseData {

    private List<Object> list;

    public List<Object> getList() {
        return list;
    }
}
