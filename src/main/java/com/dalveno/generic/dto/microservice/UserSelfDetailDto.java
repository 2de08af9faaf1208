package com.dalveno.generic.dto.microservice;

public class UserSelfDetailDto {

    public static class RoleModelDto {

        private Boolean hasSubordinates;

        public Boolean getHasSubordinates() {
            return hasSubordinates;
        }
    }
}
