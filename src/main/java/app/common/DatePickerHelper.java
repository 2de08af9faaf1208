package app.common;

import android.app.DatePickerDialog;
import android.content.Context;

import java.util.Calendar;

/**
 * Shows the date picker for order dates.
 */
public class DatePickerHelper {

    public interface OnDateSelectedListener {
        void onDateSelected(Calendar calendar);
    }

    /**
     * Opens on the given date, or on today when there is none. With fromToday, days before today
     * can't be picked.
     */
    public static void showDatePicker(Context context, Calendar date, OnDateSelectedListener listener, boolean fromToday) {
        Calendar initial = date != null ? date : Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(context, (view, year, month, dayOfMonth) -> {
            Calendar selected = Calendar.getInstance();
            selected.set(year, month, dayOfMonth);
            if (listener != null) {
                listener.onDateSelected(selected);
            }
        }, initial.get(Calendar.YEAR), initial.get(Calendar.MONTH), initial.get(Calendar.DAY_OF_MONTH));
        if (fromToday) {
            dialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        }
        dialog.show();
    }
}
