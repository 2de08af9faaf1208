package com.dalveno.generic.response;

import com.dalveno.generic.dto.targetAndAchievement.VelviRenDTO;

import java.util.List;

public class MarketSalesListResponseData {

    private List<VelviRenDTO> content;

    public List<VelviRenDTO> getContent() {
        return content;
    }
}
