package com.dalveno.generic.response;

import com.dalveno.generic.dto.BrareZaDTO;

public class BrareZaDetailsResponseData {

    private BrareZaDTO brareZa;

    public BrareZaDTO getBrareZa() {
        return brareZa;
    }
}
