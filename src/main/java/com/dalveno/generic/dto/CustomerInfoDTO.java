package com.dalveno.generic.dto;

import java.io.Serializable;

public class CustomerInfoDTO implements Serializable {

    private boolean planned;
    private boolean today;
    private boolean visited;

    public boolean isPlanned() {
        return planned;
    }

    public void setPlanned(boolean planned) {
        this.planned = planned;
    }

    public boolean isToday() {
        return today;
    }

    public boolean isVisited() {
        return visited;
    }

    public void setVisited(boolean visited) {
        this.visited = visited;
    }
}
