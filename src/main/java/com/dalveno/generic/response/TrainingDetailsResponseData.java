package com.dalveno.generic.response;

import com.dalveno.generic.dto.TrainingDTO;

public class TrainingDetailsResponseData {

    private TrainingDTO training;

    public TrainingDTO getTraining() {
        return training;
    }
}
