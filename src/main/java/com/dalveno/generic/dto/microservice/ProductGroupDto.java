package com.dalveno.generic.dto.microservice;

public class ProductGroupDto {
}
