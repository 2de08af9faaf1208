package com.dalveno.generic.response;

import com.dalveno.generic.dto.microservice.UserSelfDetailDto;

public class UserSelfDetailsResponseData {

    private UserSelfDetailDto.RoleModelDto role;

    public UserSelfDetailDto.RoleModelDto getRole() {
        return role;
    }
}
