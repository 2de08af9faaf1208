package com.dalveno.generic.response;

import com.dalveno.generic.dto.ReturnedProductDTO;

import java.util.List;

public class ReturnedProductListResponseData {

    private List<ReturnedProductDTO> content;

    public List<ReturnedProductDTO> getContent() {
        return content;
    }
}
