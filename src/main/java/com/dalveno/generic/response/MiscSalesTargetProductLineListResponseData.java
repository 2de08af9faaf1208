package com.dalveno.generic.response;

import com.dalveno.generic.dto.MiscSalesTeltaFenDTO;

import java.util.List;

public class MiscSalesTargetProductLineListResponseData {

    private List<MiscSalesTeltaFenDTO> content;

    public List<MiscSalesTeltaFenDTO> getContent() {
        return content;
    }
}
