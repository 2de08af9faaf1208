package com.dalveno.generic.response;

import com.dalveno.generic.dto.microservice.LastLocationDto;

import java.util.List;

public class LastLocationListResponseData {

    private List<LastLocationDto> content;

    public List<LastLocationDto> getContent() {
        return content;
    }
}
