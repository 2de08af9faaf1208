package pjp;

import androidx.lifecycle.ViewModel;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class MonthYearSelectionViewModel extends ViewModel {

    private int currentYear;
    private List<String> months4;
    private List<String> years;

    public MonthYearSelectionViewModel() {
        super();
        // The year is captured once, so the year list does not move if the view model outlives a
        // new year.
        currentYear = Calendar.getInstance().get(Calendar.YEAR);
        DateFormatSymbols dfs = new DateFormatSymbols();
        // Default-locale month names, with January at index 0, matching Calendar.MONTH. Gregorian
        // symbols also include a thirteenth, empty entry, which is left out.
        months4 = Arrays.asList(dfs.getMonths()).subList(0, 12);
        years = new ArrayList<>();
        // create years
        years.add(String.format(Locale.US, "%d", currentYear - 1));
        years.add(String.format(Locale.US, "%d", currentYear));
        years.add(String.format(Locale.US, "%d", currentYear + 1));
    }

    public int getCurrentYear() {
        return currentYear;
    }

    public List<String> getMonths4() {
        return months4;
    }

    public List<String> getYears() {
        return years;
    }
}
