package com.dalveno.generic.dto;

import java.io.Serializable;
import java.util.List;

public class DealerDTO implements Serializable {

    private Long id;
    private String address;
    private String code;
    private List<DealerMarketDTO> dealerMarketList;
    private String name;

    public Long getId() {
        return id;
    }

    public String getAddress() {
        return address;
    }

    public String getCode() {
        return code;
    }

    public List<DealerMarketDTO> getDealerMarketList() {
        return dealerMarketList;
    }

    public String getName() {
        return name;
    }
}
