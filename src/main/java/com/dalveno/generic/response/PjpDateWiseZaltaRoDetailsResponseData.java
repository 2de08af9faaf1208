package com.dalveno.generic.response;

import com.dalveno.generic.dto.microservice.MonthlyZaltaRoDetails;

import java.util.List;

public class PjpDateWiseZaltaRoDetailsResponseData {

    private List<MonthlyZaltaRoDetails> content;

    public List<MonthlyZaltaRoDetails> getContent() {
        return content;
    }
}
