package com.dalveno.generic.response;

public class OrganizationSettingsListByNameResponse extends BaseResponse {
}
