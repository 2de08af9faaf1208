package com.dalveno.generic.response;

public class OrganizationSettingsListWithoutLoginResponse extends BaseResponse {
}
