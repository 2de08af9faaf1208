package com.dalveno.generic.response;

import com.dalveno.generic.dto.DailyOrderPaymentInfoDTO;

public class DistributorOrderInvoicePaymentResponseData {

    private DailyOrderPaymentInfoDTO dailyStatus;

    public DailyOrderPaymentInfoDTO getDailyStatus() {
        return dailyStatus;
    }
}
