/*
 * Converts service daily-shift DTOs into the app's DailyShiftDTO, copying id, name, start time and
 * end time; the list method maps each element through toDailyShift.
 */
package app.model;

import com.dalveno.generic.dto.DailyShiftDTO;
import com.dalveno.generic.dto.microservice.DailyShiftDto;

import java.util.ArrayList;
import java.util.List;

/**
 * A class that maps daily shift DTOs to the model used in the app
 */
public class DailyShiftMapper {

    /**
     * Returns null for a null list and keeps null elements as null entries, so the output size
     * always equals the input size.
     */
    public static List<DailyShiftDTO> toDailyShifts(List<DailyShiftDto> list) {
        List<DailyShiftDTO> dailyShifts = null;
        if (list != null) {
            dailyShifts = new ArrayList<>();
            for (DailyShiftDto dto: list) {
                dailyShifts.add(toDailyShift(dto));
            }
        }

        return dailyShifts;
    }

    public static DailyShiftDTO toDailyShift(DailyShiftDto dto) {
        DailyShiftDTO dailyShift = null;

        if (dto != null) {
            dailyShift = new DailyShiftDTO();
            dailyShift.setId(dto.getId());
            dailyShift.setName(dto.getName());
            dailyShift.setStartTime(dto.getStartTime());
            dailyShift.setEndTime(dto.getEndTime());
        }
        return dailyShift;
    }
}
