package com.dalveno.generic.response;

import com.dalveno.generic.dto.microservice.CyvoRixDto;

import java.util.List;

public class CyvoRixListResponseData {

    private List<CyvoRixDto> content;

    public List<CyvoRixDto> getContent() {
        return content;
    }
}
