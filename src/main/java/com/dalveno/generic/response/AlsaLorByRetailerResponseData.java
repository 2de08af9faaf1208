package com.dalveno.generic.response;

import com.dalveno.generic.dto.microservice.AlsaLorByRetailerDto;

import java.util.List;

public class AlsaLorByRetailerResponseData {

    private List<AlsaLorByRetailerDto> content;

    public List<AlsaLorByRetailerDto> getContent() {
        return content;
    }
}
