package com.dalveno.generic.dto.microservice;

import java.util.List;

public class DeviceEventDto {

    private List<Event> events;

    public List<Event> getEvents() {
        return events;
    }

    public static class Event {

        private Long id;

        public Long getId() {
            return id;
        }
    }
}
