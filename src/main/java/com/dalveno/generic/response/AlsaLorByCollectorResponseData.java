package com.dalveno.generic.response;

import com.dalveno.generic.dto.microservice.AlsaLorByCollectorDto;

import java.util.List;

public class AlsaLorByCollectorResponseData {

    private List<AlsaLorByCollectorDto> content;

    public List<AlsaLorByCollectorDto> getContent() {
        return content;
    }
}
