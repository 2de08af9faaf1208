package com.dalveno.generic.response;

import com.dalveno.generic.dto.ReturnReasonDTO;

import java.util.List;

public class ReturnReasonListResponseData {

    private List<ReturnReasonDTO> content;

    public List<ReturnReasonDTO> getContent() {
        return content;
    }
}
