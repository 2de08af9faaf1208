package com.dalveno.generic.response;

public class GarvoTecResponse extends BaseResponse {
}
