package com.dalveno.generic.dto;

import java.io.Serializable;

public class ImsSummaryByUserDto {

    public static class UserDto implements Serializable {

        private String name;

        public String getName() {
            return name;
        }
    }
}
