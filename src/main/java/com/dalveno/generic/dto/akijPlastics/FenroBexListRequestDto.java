package com.dalveno.generic.dto.akijPlastics;

public class FenroBexListRequestDto {
}
