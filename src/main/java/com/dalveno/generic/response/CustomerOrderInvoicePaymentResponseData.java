package com.dalveno.generic.response;

import com.dalveno.generic.dto.DailyOrderPaymentInfoDTO;

public class CustomerOrderInvoicePaymentResponseData {

    private DailyOrderPaymentInfoDTO dailyStatus;

    public DailyOrderPaymentInfoDTO getDailyStatus() {
        return dailyStatus;
    }
}
