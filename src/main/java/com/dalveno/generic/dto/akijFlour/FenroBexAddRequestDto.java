package com.dalveno.generic.dto.akijFlour;

public class FenroBexAddRequestDto {
}
