/*
 * Reads and writes attendance entries kept in AppPreferences as comma-separated strings whose
 * first field is a time in milliseconds. Three entries are used: a general attendance entry, a
 * check-in entry and a check-out entry. The save methods build those strings and the label and
 * day-check methods split them apart again. The restore methods take server attendance records and
 * route each one into the check-in or check-out entry. Every parser catches its own exceptions and
 * falls back to a default, so malformed stored text never reaches the caller as an error.
 */
package app.common;

import android.content.Context;

import com.dalveno.generic.dto.DailyShiftDTO;
import com.dalveno.generic.dto.UserAttendanceDTO;
import com.dalveno.lovello.R;

import java.util.Calendar;
import java.util.List;

import app.enums.AttendanceType;
import util.DateUtils;
import util.DialogUtils;
import util.ValidationUtils;

public class AttendanceText {

    /**
     * Takes the second field of the general attendance entry and puts it into the
     * attendance_in_time format; with no entry, or only one field, it uses the generic attendance
     * string instead.
     */
    public static String getCheckInLabel(Context context) {
        String attendance = AppPreferences.getAttendanceTime(context);
        String attendanceType = context.getString(R.string.attendance);
        if (attendance != null) {
            try {
                // For a stored value "12345,X", parts is ["12345", "X"], so attendanceType becomes
                // "X".
                String[] parts = attendance.split(",");
                try {
                    if (parts.length > 1) {
                        attendanceType = parts[1];
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String format = context.getString(R.string.attendance_in_time);
        return String.format(format, attendanceType);
    }

    /**
     * Uses both fields of the general entry: field 0 is formatted as a date-time and field 1 is
     * the type. The format string receives them in that order (type, then time), so placeholders
     * must match. Missing fields keep the dummy string and the generic attendance label.
     */
    public static String getLastAttendanceLabel(Context context) {
        String attendance = AppPreferences.getAttendanceTime(context);
        String dateTime = context.getString(R.string.dummy_string);
        String attendanceType = context.getString(R.string.attendance);
        if (attendance != null) {
            try {
                String[] parts = attendance.split(",");
                try {
                    if (parts.length > 0) {
                        dateTime = DateUtils.formatDateTime(parts[0]);
                    }
                    if (parts.length > 1) {
                        attendanceType = parts[1];
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String format = context.getString(R.string.user_attendance_last_time);
        return String.format(format, attendanceType, dateTime);
    }

    /**
     * Returns only the formatted date-time from field 0 of the general attendance entry, or the
     * dummy string when nothing is stored.
     */
    public static String getUserNameLabel(Context context) {
        String attendance = AppPreferences.getAttendanceTime(context);
        String in = context.getString(R.string.dummy_string);

        if (attendance != null) {
            try {
                String[] parts = attendance.split(",");
                try {
                    if (parts.length > 0) {
                        in = DateUtils.formatDateTime(parts[0]);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return String.format("%s", in);
    }

    /**
     * Formats field 0 of the check-in entry as a time of day; the dummy string resource is the
     * fallback.
     */
    public static String getLastCheckInTime(Context context) {
        String recentIn = AppPreferences.getAttendanceInTime(context);
        String in = context.getString(R.string.dummy_string);

        if (recentIn != null) {
            try {
                String[] parts = recentIn.split(",");
                try {
                    if (parts.length > 0) {
                        in = DateUtils.formatTime(parts[0]);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return in;
    }

    public static String getLastCheckOutTime(Context context) {
        String recentOut = AppPreferences.getAttendanceOutTime(context);
        // Unlike the check-in time, an empty string is the fallback here when no check-out entry
        // exists or it cannot be formatted.
        String out = "";

        if (recentOut != null) {
            try {
                String[] parts = recentOut.split(",");
                try {
                    if (parts.length > 0) {
                        out = DateUtils.formatTime(parts[0]);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return out;
    }

    /**
     * Parses field 0 of the check-in entry as milliseconds and compares its calendar day with now.
     * A missing or non-numeric entry leaves inDate at 0, so the answer then depends on how
     * DateUtils treats time 0.
     */
    public static boolean isCheckedInToday(Context context) {
        String recentIn = AppPreferences.getAttendanceInTime(context);

        long inDate = 0;
        if (recentIn != null) {
            try {
                String[] parts = recentIn.split(",");
                try {
                    // A NumberFormatException, or an index error when split yields no parts (for
                    // example the text ","), leaves inDate at 0.
                    inDate = Long.valueOf(parts[0]);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Calendar targetCalendar = DateUtils.toCalendar(inDate);
        return DateUtils.isSameDay(Calendar.getInstance(), targetCalendar);
    }

    /**
     * Same parse-and-compare as isCheckedInToday, but for any caller-supplied "millis,..." string
     * instead of a stored entry.
     */
    public static boolean isSameDay(String compairableTime) {
        long inDate = 0;

        if (compairableTime != null) {
            try {
                String[] parts = compairableTime.split(",");
                try {
                    inDate = Long.valueOf(parts[0]);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Calendar targetCalendar = DateUtils.toCalendar(inDate);
        return DateUtils.isSameDay(Calendar.getInstance(), targetCalendar);
    }


    public static boolean isCheckedOutToday(Context context) {
        String recentOut = AppPreferences.getAttendanceOutTime(context);

        long outDate = 0;
        if (recentOut != null) {
            try {
                String[] parts = recentOut.split(",");
                try {
                    outDate = Long.valueOf(parts[0]);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Calendar targetCalendar = DateUtils.toCalendar(outDate);
        return DateUtils.isSameDay(Calendar.getInstance(), targetCalendar);
    }

    /**
     * Clears the stored check-in entry; saveAttendanceRecord calls it when a check-in comes back
     * explicitly unapproved.
     */
    public static void markCheckIn(Context context) {
        AppPreferences.clearAttendanceIn(context);
    }

    public static void markCheckOut(Context context) {
        AppPreferences.clearAttendanceOutTime(context);
    }

    public static void saveAttendanceLocation(Context context, String address) {
        AppPreferences.setCurrentAttendanceData(context, address);
    }

    /**
     * Converts the record's creation time to milliseconds and passes type, shift name and approval
     * on to saveAttendanceRecord. A missing shift yields a null shift name.
     */
    private static void restoreAttendance(Context context, UserAttendanceDTO attendance) {
        if (attendance != null) {
            long createdOn = DateUtils.toMillis(DateUtils.parseCalendar(attendance.getCreatedAt()));
            DailyShiftDTO shift = attendance.getShift();
            String shiftName = shift != null ? shift.getName() : null;
            saveAttendanceRecord(context, createdOn, attendance.getAttendanceType(), shiftName, attendance.getIsApproved());
        }
    }

    /**
     * Writes the general entry as "time,displayName". The display name, not the raw type, is
     * stored, and that is what getCheckInLabel later reads back.
     */
    public static void saveAttendance(Context context, long time, String type) {
        AppPreferences.setAttendanceTime(context, "" + time + "," + AttendanceType.findByName(type).getDisplayName());
    }

    /**
     * Only types equal to the IN or OUT name are stored; any other type writes nothing.
     */
    public static void saveAttendanceRecord(Context context, long time,
                                            String type, String shiftName, Boolean isApproved) {
        String isApprovedLabel = DialogUtils.getApprovalLabel(context, isApproved);
        // Layout is "time,displayName,shiftName,approvalLabel". A null shiftName is concatenated
        // as the text null, and readers here only use field 0.
        String value =
                time
                        + "," + AttendanceType.findByName(type).getDisplayName()
                        + "," + shiftName
                        + "," + isApprovedLabel;
        if (ValidationUtils.isEqual(type, AttendanceType.IN.getName())) {
            // Only an explicit false clears the slot. Both null and true store the value, so
            // unknown approval counts as approved.
            if (isApproved != null && !isApproved) {
                markCheckIn(context);
            } else {
                AppPreferences.setAttendanceInTime(context, "" + value);
            }
        }
        if (ValidationUtils.isEqual(type, AttendanceType.OUT.getName())) {
            if (isApproved != null && !isApproved) {
                markCheckOut(context);
            } else {
                AppPreferences.setAttendanceOutTime(context, "" + value);
            }
        }
    }

    /**
     * Replays at most the last two records, applying the second-to-last before the last. For [...,
     * IN, OUT] the in and out slots are both filled. When both records share a type, the later one
     * overwrites the earlier.
     */
    public static void restoreLastAttendance(Context context, List<UserAttendanceDTO> attendanceList) {
        if (ValidationUtils.isNotEmpty(attendanceList)) {
            if (attendanceList.size() > 1) {
                UserAttendanceDTO oldAttendance = attendanceList.get(attendanceList.size() - 2);
                if (oldAttendance != null) {
                    restoreAttendance(context, oldAttendance);
                }
            }
            UserAttendanceDTO newAttendance = attendanceList.get(attendanceList.size() - 1);
            if (newAttendance != null) {
                restoreAttendance(context, newAttendance);
            }
        }
    }
}
