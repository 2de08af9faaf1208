package util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;

import org.junit.Test;

/**
 * The date forms the tasks send to the server and the day arithmetic the dashboards rest on.
 */
public class DateUtilsTest {

    private static Calendar at(int year, int month, int day, int hour, int minute, int second) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, day, hour, minute, second);
        return calendar;
    }

    @Test
    public void formatsDatesAndDateTimesInTheServerForm() {
        Calendar calendar = at(2024, Calendar.MARCH, 5, 14, 7, 9);
        assertEquals("2024-03-05", DateUtils.formatDate(calendar));
        assertEquals("2024-03-05 14:07:09", DateUtils.formatDateTime(calendar));
        assertEquals("05 Mar 2024", DateUtils.formatDisplayDate(calendar));
        assertNull(DateUtils.formatDate((Calendar) null));
    }

    @Test
    public void parsesWhatItFormats() {
        Calendar calendar = at(2024, Calendar.MARCH, 5, 14, 7, 9);
        assertEquals(calendar.getTimeInMillis(), DateUtils.parseCalendar("2024-03-05 14:07:09").getTimeInMillis());
        assertEquals(at(2024, Calendar.MARCH, 5, 0, 0, 0).getTimeInMillis(), DateUtils.parseCalendar("2024-03-05").getTimeInMillis());
        assertNull(DateUtils.parseCalendar("05/03/2024"));
        assertEquals(Long.valueOf(1700000000000L), DateUtils.parseTimestamp("1700000000000"));
        assertEquals("05 Mar 2024", DateUtils.formatDate("2024-03-05 14:07:09"));
    }

    @Test
    public void boundsOfDaysAndMonthsLeaveTheInputUnchanged() {
        Calendar calendar = at(2024, Calendar.FEBRUARY, 10, 9, 30, 0);
        assertEquals("2024-02-10 00:00:00", DateUtils.formatDateTime(DateUtils.startOfDay(calendar)));
        assertEquals("2024-02-10 23:59:59", DateUtils.formatDateTime(DateUtils.endOfDay(calendar)));
        assertEquals("2024-02-01", DateUtils.formatDate(DateUtils.startOfMonth(calendar)));
        assertEquals("2024-02-29", DateUtils.formatDate(DateUtils.endOfMonth(calendar)));
        assertEquals("2024-02-10 09:30:00", DateUtils.formatDateTime(calendar));
    }

    @Test
    public void sameDayComparesTheCalendarDayOnly() {
        assertTrue(DateUtils.isSameDay(at(2024, 0, 1, 0, 0, 1), at(2024, 0, 1, 23, 59, 59)));
        assertFalse(DateUtils.isSameDay(at(2024, 0, 1, 0, 0, 0), at(2023, 0, 1, 0, 0, 0)));
        assertFalse(DateUtils.isSameDay(null, at(2024, 0, 1, 0, 0, 0)));
        assertEquals(DateUtils.normalizeDate("2024-03-05"), DateUtils.normalizeDate("2024-03-05 23:10:00"));
    }
}
