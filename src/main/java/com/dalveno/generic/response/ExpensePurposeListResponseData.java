package com.dalveno.generic.response;

import com.dalveno.generic.dto.ExpensePurposeDTO;

import java.util.List;

public class ExpensePurposeListResponseData {

    private List<ExpensePurposeDTO> content;

    public List<ExpensePurposeDTO> getContent() {
        return content;
    }
}
