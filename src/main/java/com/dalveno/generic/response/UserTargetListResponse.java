package com.dalveno.generic.response;

import com.dalveno.generic.dto.UserTargetDTO;

import java.util.List;

public class UserTargetListResponse extends BaseResponse {

    private List<UserTargetDTO> data;

    public List<UserTargetDTO> getData() {
        return data;
    }
}
