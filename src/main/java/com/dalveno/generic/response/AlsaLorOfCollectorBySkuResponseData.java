package com.dalveno.generic.response;

import com.dalveno.generic.dto.AlsaLorOfCollectorBySkuDTO;

import java.util.List;

public class AlsaLorOfCollectorBySkuResponseData {

    private List<AlsaLorOfCollectorBySkuDTO> content;

    public List<AlsaLorOfCollectorBySkuDTO> getContent() {
        return content;
    }
}
