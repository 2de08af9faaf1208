package com.dalveno.generic.response;

import com.dalveno.generic.dto.microservice.UserLocationTimelineDto;

import java.util.List;

public class UserTimeLineResponseData {

    private List<UserLocationTimelineDto> content;

    public List<UserLocationTimelineDto> getContent() {
        return content;
    }
}
