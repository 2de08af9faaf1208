package com.dalveno.generic.response;

import com.dalveno.generic.dto.SelnoTraDTO;

import java.util.List;

public class SelnoTraListResponseData {

    private List<SelnoTraDTO> content;

    public List<SelnoTraDTO> getContent() {
        return content;
    }
}
