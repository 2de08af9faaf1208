package com.dalveno.generic.dto.microservice;

public class OrderAmountAndCountDto {
}
