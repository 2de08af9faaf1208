package com.dalveno.generic.dto;

/**
 * Common type of customers and distributors.
 */
public class ApproveDTO extends BaseEntityDTO {
}
