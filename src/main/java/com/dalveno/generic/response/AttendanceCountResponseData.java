package com.dalveno.generic.response;

import com.dalveno.generic.dto.DailyCountDTO;

public class AttendanceCountResponseData {

    private DailyCountDTO count;

    public DailyCountDTO getCount() {
        return count;
    }
}
