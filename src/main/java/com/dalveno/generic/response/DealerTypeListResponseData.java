package com.dalveno.generic.response;

import com.dalveno.generic.dto.DealerTypeDTO;

import java.util.List;

public class DealerTypeListResponseData {

    private List<DealerTypeDTO> content;

    public List<DealerTypeDTO> getContent() {
        return content;
    }
}
