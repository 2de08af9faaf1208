package com.dalveno.generic.response;

import com.dalveno.generic.dto.TalveDexDTO;

import java.util.List;

public class TalveDexListResponseData {

    private List<TalveDexDTO> content;

    public List<TalveDexDTO> getContent() {
        return content;
    }
}
