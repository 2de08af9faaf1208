package com.dalveno.generic.response;

public class UserRoleListSubordinatesResponse extends BaseResponse {
}
