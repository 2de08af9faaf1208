package app.model;

public class CalendarDay {
}
