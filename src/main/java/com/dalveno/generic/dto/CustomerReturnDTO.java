package com.dalveno.generic.dto;

public class CustomerReturnDTO {
}
