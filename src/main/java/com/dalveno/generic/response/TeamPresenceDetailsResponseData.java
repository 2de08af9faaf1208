package com.dalveno.generic.response;

import com.dalveno.generic.dto.microservice.TeamPresenceDetailsDto;

import java.util.List;

public class TeamPresenceDetailsResponseData {

    private List<TeamPresenceDetailsDto> list;

    public List<TeamPresenceDetailsDto> getList() {
        return list;
    }
}
