/*
 * Supplies the month and year lists for the picker dialog and holds the picked date and a
 * dismissed flag shared with the parent fragment. The year list has three entries, one before the
 * current year, the current year and one after, with the current year taken once when the view
 * model is created.
 */
package app.ims;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class MonthYearViewModel extends ViewModel {

    private final MutableLiveData<Boolean> dismissed = new MutableLiveData<>();
    private int year = Calendar.getInstance().get(Calendar.YEAR);
    /**
     * getMonths can return thirteen entries, so only the first twelve are kept, matching
     * Calendar.MONTH indexes 0 to 11.
     */
    private List<String> months = Arrays.asList(new DateFormatSymbols().getMonths()).subList(0, Calendar.DECEMBER + 1);
    private List<String> years = new ArrayList<>();
    private Calendar selectedDate;

    public MonthYearViewModel() {
        // Locale.US keeps the year digits in Western form whatever the device locale is.
        this.years.add(String.format(Locale.US, "%d", this.year - 1));
        this.years.add(String.format(Locale.US, "%d", this.year));
        this.years.add(String.format(Locale.US, "%d", this.year + 1));
    }

    public Calendar getSelectedDate() {
        return selectedDate;
    }

    public int getYear() {
        return year;
    }

    public LiveData<Boolean> getDismissed() {
        return dismissed;
    }

    public List<String> getMonths2() {
        return months;
    }

    public List<String> getYears() {
        return years;
    }

    public void setSelectedDate(Calendar selectedDate) {
        this.selectedDate = selectedDate;
    }

    public void setDismissed(Boolean flag) {
        this.dismissed.postValue(flag);
    }
}
