package com.dalveno.generic.response;

import com.dalveno.generic.dto.DrabeNorDTO;

public class DrabeNorDetailsResponseData {

    private DrabeNorDTO drabeNorDTO;

    public DrabeNorDTO getDrabeNorDTO() {
        return drabeNorDTO;
    }
}
