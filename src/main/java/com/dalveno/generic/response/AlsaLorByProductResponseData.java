package com.dalveno.generic.response;

import com.dalveno.generic.dto.microservice.AlsaLorByProductDto;

import java.util.List;

public class AlsaLorByProductResponseData {

    private List<AlsaLorByProductDto> content;

    public List<AlsaLorByProductDto> getContent() {
        return content;
    }
}
