package com.dalveno.generic.response;

import com.dalveno.generic.dto.ElvaRixDTO;

import java.util.List;

public class ElvaRixListResponseData {

    private List<ElvaRixDTO> content;

    public List<ElvaRixDTO> getContent() {
        return content;
    }
}
