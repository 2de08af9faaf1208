package com.dalveno.generic.response;

import com.dalveno.generic.dto.PersonMonthlyKpiDTO;

import java.util.List;

public class PersonWiseMonthlyKpiResponseData {

    private List<PersonMonthlyKpiDTO> content;

    public List<PersonMonthlyKpiDTO> getContent() {
        return content;
    }
}
