package com.dalveno.generic.response;

import com.dalveno.generic.dto.CustomerTypeDTO;

import java.util.List;

public class CustomerTypeListResponseData {

    private List<CustomerTypeDTO> content;

    public List<CustomerTypeDTO> getContent() {
        return content;
    }
}
