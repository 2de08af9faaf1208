package com.dalveno.generic.dto;

public class ModularSettingsDTO {

    private String settingsName;
    private String settingsValue;
    private String valueType;

    public String getSettingsName() {
        return settingsName;
    }

    public String getSettingsValue() {
        return settingsValue;
    }

    public String getValueType() {
        return valueType;
    }
}
