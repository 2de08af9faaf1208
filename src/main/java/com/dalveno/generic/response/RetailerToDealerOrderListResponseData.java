package com.dalveno.generic.response;

import com.dalveno.generic.dto.RetailerToDealerOrderDTO;

import java.util.List;

public class RetailerToDealerOrderListResponseData {

    private List<RetailerToDealerOrderDTO> content;

    public List<RetailerToDealerOrderDTO> getContent() {
        return content;
    }
}
