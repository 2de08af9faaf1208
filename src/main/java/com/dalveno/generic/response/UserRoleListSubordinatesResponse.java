package com.dalveno.generic.response;

import com.dalveno.generic.dto.microservice.UserRoleDto;

import java.util.List;

public class UserRoleListSubordinatesResponse extends BaseResponse {

    private List<UserRoleDto> data;

    public List<UserRoleDto> getData() {
        return data;
    }
}
