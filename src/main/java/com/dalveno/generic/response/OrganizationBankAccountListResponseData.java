package com.dalveno.generic.response;

import com.dalveno.generic.dto.OrganizationBankAccountDTO;

import java.util.List;

public class OrganizationBankAccountListResponseData {

    private List<OrganizationBankAccountDTO> content;

    public List<OrganizationBankAccountDTO> getContent() {
        return content;
    }
}
