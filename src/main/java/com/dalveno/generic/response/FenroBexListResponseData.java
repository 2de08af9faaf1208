package com.dalveno.generic.response;

import com.dalveno.generic.dto.FenroBexDTO;

import java.util.List;

public class FenroBexListResponseData {

    private List<FenroBexDTO> content;

    public List<FenroBexDTO> getContent() {
        return content;
    }
}
