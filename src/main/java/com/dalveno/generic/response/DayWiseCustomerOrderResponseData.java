package com.dalveno.generic.response;

import com.dalveno.generic.dto.DailyOrderPaymentInfoDTO;

public class DayWiseCustomerOrderResponseData {

    private DailyOrderPaymentInfoDTO summary;

    public DailyOrderPaymentInfoDTO getSummary() {
        return summary;
    }
}
