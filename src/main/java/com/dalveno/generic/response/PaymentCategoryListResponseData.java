package com.dalveno.generic.response;

import com.dalveno.generic.dto.PaymentCategoryDTO;

import java.util.List;

public class PaymentCategoryListResponseData {

    private List<PaymentCategoryDTO> list;

    public List<PaymentCategoryDTO> getList() {
        return list;
    }
}
