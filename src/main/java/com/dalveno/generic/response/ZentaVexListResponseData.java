package com.dalveno.generic.response;

import com.dalveno.generic.dto.ZentaVexDTO;

import java.util.List;

public class ZentaVexListResponseData {

    private List<ZentaVexDTO> content;

    public List<ZentaVexDTO> getContent() {
        return content;
    }
}
