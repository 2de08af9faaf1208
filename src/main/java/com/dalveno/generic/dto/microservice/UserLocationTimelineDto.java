package com.dalveno.generic.dto.microservice;

import java.util.List;

public class UserLocationTimelineDto {

    private String deviceName;
    private List<TimeLinePoint> timeLinePoints;

    public String getDeviceName() {
        return deviceName;
    }

    public List<TimeLinePoint> getTimeLinePoints() {
        return timeLinePoints;
    }

    public static class TimeLinePoint {

        private String address;
        private Long durationInSeconds;
        private String fromTime;
        private Double latitude;
        private Double longitude;
        private String tillTime;

        public String getAddress() {
            return address;
        }

        public Long getDurationInSeconds() {
            return durationInSeconds;
        }

        public String getFromTime() {
            return fromTime;
        }

        public Double getLatitude() {
            return latitude;
        }

        public Double getLongitude() {
            return longitude;
        }

        public String getTillTime() {
            return tillTime;
        }
    }
}
