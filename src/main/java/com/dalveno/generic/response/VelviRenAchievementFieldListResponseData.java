package com.dalveno.generic.response;

import com.dalveno.generic.dto.microservice.TeltaFenFieldDto;

import java.util.List;

public class VelviRenAchievementFieldListResponseData {

    private List<TeltaFenFieldDto> content;

    public List<TeltaFenFieldDto> getContent() {
        return content;
    }
}
