package com.dalveno.generic.response;

import com.dalveno.generic.dto.GarvoTecDTO;

import java.util.List;

public class GarvoTecListResponseData {

    private List<GarvoTecDTO> content;

    public List<GarvoTecDTO> getContent() {
        return content;
    }
}
