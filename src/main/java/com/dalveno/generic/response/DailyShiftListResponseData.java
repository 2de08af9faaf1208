package com.dalveno.generic.response;

import com.dalveno.generic.dto.microservice.DailyShiftDto;

import java.util.List;

public class DailyShiftListResponseData {

    private List<DailyShiftDto> content;

    public List<DailyShiftDto> getContent() {
        return content;
    }
}
