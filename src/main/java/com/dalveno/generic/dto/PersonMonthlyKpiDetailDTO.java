package com.dalveno.generic.dto;

import java.io.Serializable;
import java.util.Map;

public class PersonMonthlyKpiDetailDTO implements Serializable {

    private Map<String, String> additionalFields;

    public Map<String, String> getAdditionalFields() {
        return additionalFields;
    }
}
