package com.dalveno.generic.response;

import com.dalveno.generic.dto.AlsaLorByBrandDto;

import java.util.List;

public class AlsaLorByBrandResponseData {

    private List<AlsaLorByBrandDto> content;

    public List<AlsaLorByBrandDto> getContent() {
        return content;
    }
}
