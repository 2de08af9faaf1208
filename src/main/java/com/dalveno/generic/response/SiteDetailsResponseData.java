package com.dalveno.generic.response;

import com.dalveno.generic.dto.ProjectDTO;

public class SiteDetailsResponseData {

    private ProjectDTO site;

    public ProjectDTO getSite() {
        return site;
    }
}
