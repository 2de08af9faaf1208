package com.dalveno.generic.response;

import com.dalveno.generic.dto.CustomerAssetInfoDTO;

import java.util.List;

public class CustomerAssetInfoListResponseData {

    private List<CustomerAssetInfoDTO> list;

    public List<CustomerAssetInfoDTO> getList() {
        return list;
    }
}
