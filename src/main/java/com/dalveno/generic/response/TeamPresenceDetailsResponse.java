package com.dalveno.generic.response;

public class TeamPresenceDetailsResponse extends BaseResponse {

    private TeamPresenceDetailsResponseData data;

    public TeamPresenceDetailsResponseData getData() {
        return data;
    }
}
