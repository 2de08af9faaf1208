package util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the server takes them and as the screens show them, in the device's time zone.
 * The server reads dates as "yyyy-MM-dd" and date-times as "yyyy-MM-dd HH:mm:ss"; the screens show
 * "dd MMM yyyy" and "hh:mm a". Formatting never depends on the device language.
 */
public class DateUtils {

    public static final String SERVER_DATE_FORMAT = "yyyy-MM-dd";
    public static final String SERVER_DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    public static final String DISPLAY_DATE_FORMAT = "dd MMM yyyy";
    public static final String DISPLAY_TIME_FORMAT = "hh:mm a";
    private static final String TIME_FORMAT = "HH:mm:ss";
    private static final String FILE_TIMESTAMP_FORMAT = "yyyyMMdd_HHmmss";

    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.US).format(date);
    }

    /**
     * The day in the server's date form, e.g. "2024-03-05". A null calendar gives null.
     */
    public static String formatDate(Calendar calendar) {
        if (calendar == null) return null;
        return format(SERVER_DATE_FORMAT, calendar.getTime());
    }

    public static String formatDate(String pattern, Calendar calendar) {
        if (calendar == null) return null;
        return format(pattern, calendar.getTime());
    }

    /**
     * A server date or date-time text shown as a display date ("2024-03-05" gives
     * "05 Mar 2024"). Text that does not parse is returned unchanged.
     */
    public static String formatDate(String text) {
        Calendar calendar = parseCalendar(text);
        return calendar == null ? text : formatDisplayDate(calendar);
    }

    /**
     * The moment in the server's date-time form, e.g. "2024-03-05 14:07:09".
     */
    public static String formatDateTime(Calendar calendar) {
        if (calendar == null) return null;
        return format(SERVER_DATE_TIME_FORMAT, calendar.getTime());
    }

    public static String formatDateTime(long millis) {
        return format(SERVER_DATE_TIME_FORMAT, new Date(millis));
    }

    /**
     * A stored epoch-millisecond text in the date-time form; null when none is stored, throws when
     * it is not a number.
     */
    public static String formatDateTime(String millis) {
        if (millis == null) return null;
        return formatDateTime(Long.parseLong(millis.trim()));
    }

    /**
     * The day as shown on screen, e.g. "05 Mar 2024".
     */
    public static String formatDisplayDate(Calendar calendar) {
        if (calendar == null) return null;
        return format(DISPLAY_DATE_FORMAT, calendar.getTime());
    }

    /**
     * The time of day as shown on screen, e.g. "02:07 PM".
     */
    public static String formatTime(Calendar calendar) {
        if (calendar == null) return null;
        return format(DISPLAY_TIME_FORMAT, calendar.getTime());
    }

    /**
     * A stored epoch-millisecond text as the time of day; throws when it is not a number.
     */
    public static String formatTime(String millis) {
        return formatTime(toCalendar(Long.parseLong(millis.trim())));
    }

    /**
     * Now, for file names: "20240305_140709".
     */
    public static String getTimestamp() {
        return format(FILE_TIMESTAMP_FORMAT, new Date());
    }

    /**
     * The date part (the first ten characters) of a server date or date-time text, so two texts
     * of the same day compare equal. Null stays null.
     */
    public static String normalizeDate(String text) {
        if (text == null) return null;
        String trimmed = text.trim();
        return trimmed.length() > 10 ? trimmed.substring(0, 10) : trimmed;
    }

    /**
     * Reads a server date-time, or a server date at midnight. Null, blank or unreadable text
     * gives null.
     */
    public static Calendar parseCalendar(String text) {
        if (text == null || text.trim().isEmpty()) return null;
        String trimmed = text.trim().replace('T', ' ');
        String[] patterns = {SERVER_DATE_TIME_FORMAT, "yyyy-MM-dd HH:mm", SERVER_DATE_FORMAT};
        for (String pattern : patterns) {
            SimpleDateFormat dateFormat = new SimpleDateFormat(pattern, Locale.US);
            dateFormat.setLenient(false);
            try {
                Date date = dateFormat.parse(trimmed.length() > pattern.length() ? trimmed.substring(0, pattern.length()) : trimmed);
                if (date != null) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    return calendar;
                }
            } catch (ParseException ignored) {
                // try the next form
            }
        }
        return null;
    }

    /**
     * A time of day "HH:mm:ss" (or "HH:mm") on today's date; unreadable text gives null.
     */
    public static Calendar parseTime(String text) {
        if (text == null) return null;
        String trimmed = text.trim();
        for (String pattern : new String[]{TIME_FORMAT, "HH:mm"}) {
            SimpleDateFormat dateFormat = new SimpleDateFormat(pattern, Locale.US);
            dateFormat.setLenient(false);
            try {
                Date time = dateFormat.parse(trimmed);
                if (time == null) continue;
                Calendar parsed = Calendar.getInstance();
                parsed.setTime(time);
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.HOUR_OF_DAY, parsed.get(Calendar.HOUR_OF_DAY));
                calendar.set(Calendar.MINUTE, parsed.get(Calendar.MINUTE));
                calendar.set(Calendar.SECOND, parsed.get(Calendar.SECOND));
                calendar.set(Calendar.MILLISECOND, 0);
                return calendar;
            } catch (ParseException ignored) {
                // try the next form
            }
        }
        return null;
    }

    /**
     * Epoch milliseconds from a server timestamp: either the number itself or a server
     * date-time. Null when there is none or it does not read.
     */
    public static Long parseTimestamp(String text) {
        if (text == null || text.trim().isEmpty()) return null;
        String trimmed = text.trim();
        if (trimmed.matches("\\d+")) return Long.parseLong(trimmed);
        Calendar calendar = parseCalendar(trimmed);
        return calendar == null ? null : calendar.getTimeInMillis();
    }

    /**
     * A server date or date-time text, read as parseCalendar reads it.
     */
    public static Calendar toCalendar(String text) {
        return parseCalendar(text);
    }

    public static Calendar toCalendar(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar;
    }

    /**
     * Epoch milliseconds; a null calendar gives 0.
     */
    public static long toMillis(Calendar calendar) {
        return calendar == null ? 0L : calendar.getTimeInMillis();
    }

    /**
     * The first day of the month (month counted from 0 as in Calendar) at midnight.
     */
    public static Calendar getCalendar(int month, int year) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, 1);
        return calendar;
    }

    /**
     * Same year and day of year. Null never matches.
     */
    public static boolean isSameDay(Calendar first, Calendar second) {
        if (first == null || second == null) return false;
        return first.get(Calendar.YEAR) == second.get(Calendar.YEAR)
                && first.get(Calendar.DAY_OF_YEAR) == second.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * A copy at 00:00:00.000 of the same day; the given calendar is not changed.
     */
    public static Calendar startOfDay(Calendar calendar) {
        Calendar start = (Calendar) calendar.clone();
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        return start;
    }

    /**
     * A copy at 23:59:59.999 of the same day.
     */
    public static Calendar endOfDay(Calendar calendar) {
        Calendar end = (Calendar) calendar.clone();
        end.set(Calendar.HOUR_OF_DAY, 23);
        end.set(Calendar.MINUTE, 59);
        end.set(Calendar.SECOND, 59);
        end.set(Calendar.MILLISECOND, 999);
        return end;
    }

    /**
     * A copy at the start of the first day of the month.
     */
    public static Calendar startOfMonth(Calendar calendar) {
        Calendar start = startOfDay(calendar);
        start.set(Calendar.DAY_OF_MONTH, 1);
        return start;
    }

    /**
     * A copy at the end of the last day of the month (29 February in a leap year).
     */
    public static Calendar endOfMonth(Calendar calendar) {
        Calendar end = endOfDay(calendar);
        end.set(Calendar.DAY_OF_MONTH, end.getActualMaximum(Calendar.DAY_OF_MONTH));
        return end;
    }
}
