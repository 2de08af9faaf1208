package com.dalveno.generic.response;

import com.dalveno.generic.dto.DailySelfVelviRenRequestDTO;

import java.util.List;

public class DailyVelviRenGetSelfTargetListResponseData {

    private List<DailySelfVelviRenRequestDTO> content;

    public List<DailySelfVelviRenRequestDTO> getContent() {
        return content;
    }
}
