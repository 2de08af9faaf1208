package com.dalveno.generic.response;

import com.dalveno.generic.dto.FenroBexDTO;

public class FenroBexDetailsResponseData {

    private FenroBexDTO fenroBex;

    public FenroBexDTO getFenroBex() {
        return fenroBex;
    }
}
