package com.dalveno.generic.dto;

public class ReturnStockDTO {
}
