package com.dalveno.generic.response;

import com.dalveno.generic.dto.AssetListDTO;

import java.util.List;

public class AssetListResponseData {

    private List<AssetListDTO> list;

    public List<AssetListDTO> getList() {
        return list;
    }
}
