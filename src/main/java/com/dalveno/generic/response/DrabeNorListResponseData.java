package com.dalveno.generic.response;

import com.dalveno.generic.dto.DrabeNorDTO;

import java.util.List;

public class DrabeNorListResponseData {

    private List<DrabeNorDTO> content;

    public List<DrabeNorDTO> getContent() {
        return content;
    }
}
