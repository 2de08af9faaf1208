package com.dalveno.generic.response;

import com.dalveno.generic.dto.DealerOrderDTO;

import java.util.List;

public class DealerOrderListResponseData {

    private List<DealerOrderDTO> content;

    public List<DealerOrderDTO> getContent() {
        return content;
    }
}
