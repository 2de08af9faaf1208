package com.dalveno.generic.response;

public class TeamPresenceSummaryResponse extends BaseResponse {

    private TeamPresenceSummaryResponseData data;

    public TeamPresenceSummaryResponseData getData() {
        return data;
    }
}
