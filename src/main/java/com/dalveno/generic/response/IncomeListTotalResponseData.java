package com.dalveno.generic.response;

public class IncomeListTotalResponseData {
}
