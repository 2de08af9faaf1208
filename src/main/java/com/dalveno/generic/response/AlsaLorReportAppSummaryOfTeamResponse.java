package com.dalveno.generic.response;

public class AlsaLorReportAppSummaryOfTeamResponse extends BaseResponse {

    private AlsaLorReportAppSummaryOfTeamResponseData data;

    public AlsaLorReportAppSummaryOfTeamResponseData getData() {
        return data;
    }
}
