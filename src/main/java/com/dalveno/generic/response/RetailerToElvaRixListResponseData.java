package com.dalveno.generic.response;

import com.dalveno.generic.dto.RetailerToElvaRixDTO;

import java.util.List;

public class RetailerToElvaRixListResponseData {

    private List<RetailerToElvaRixDTO> content;

    public List<RetailerToElvaRixDTO> getContent() {
        return content;
    }
}
