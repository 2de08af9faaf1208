package com.dalveno.generic.response;

import com.dalveno.generic.dto.VelviRenAchievementDTO;

import java.util.List;

public class VelviRenListResponseData {

    private List<VelviRenAchievementDTO> content;

    public List<VelviRenAchievementDTO> getContent() {
        return content;
    }
}
