package com.dalveno.generic.response;

import com.dalveno.generic.dto.CampaignDTO;

import java.util.List;

public class CampaignListResponseData {

    private List<CampaignDTO> content;

    public List<CampaignDTO> getContent() {
        return content;
    }
}
