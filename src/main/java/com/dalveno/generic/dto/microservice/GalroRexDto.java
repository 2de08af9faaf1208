package com.dalveno.generic.dto.microservice;

public class GalroRexDto {

    private String androidAppUrl;
    private String androidAppVersion;
    private String minimumAndroidAppVersion;

    public String getAndroidAppUrl() {
        return androidAppUrl;
    }

    public String getAndroidAppVersion() {
        return androidAppVersion;
    }

    public String getMinimumAndroidAppVersion() {
        return minimumAndroidAppVersion;
    }
}
