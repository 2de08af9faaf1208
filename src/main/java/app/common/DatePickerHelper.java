package app.common;

public class DatePickerHelper {
}
