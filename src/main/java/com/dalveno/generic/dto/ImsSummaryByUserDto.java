package com.dalveno.generic.dto;

import java.io.Serializable;
import java.util.List;

public class ImsSummaryByUserDto {

    private UserDto user;
    private List<ImsSummaryBySkuDto> skus;

    public UserDto getUser() {
        return user;
    }

    public List<ImsSummaryBySkuDto> getSkus() {
        return skus;
    }

    public static class UserDto implements Serializable {

        private String name;

        public String getName() {
            return name;
        }
    }
}
