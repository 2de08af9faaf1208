package app.converter;

import java.util.Date;

/**
 * Dates stored in the database as epoch milliseconds.
 */
public class DateConverter {

    public static Date toDate(Long millis) {
        return millis == null ? null : new Date(millis);
    }

    public static Long toTimestamp(Date date) {
        return date == null ? null : date.getTime();
    }
}
