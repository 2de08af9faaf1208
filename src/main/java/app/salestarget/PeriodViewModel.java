/*
 * Supplies a period picker with the localized month names, a three-year list around the current
 * year and observable SolnoToDateModel criteria.
 */
package app.salestarget;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import androidx.lifecycle.MutableLiveData;

import app.dalveno.criteria.SolnoToDateModel;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class PeriodViewModel extends ViewModel {
    private MutableLiveData<SolnoToDateModel> targetData = new MutableLiveData<>();
    private List<String> months;
    private List<String> years;
    /**
     * Captured once at construction.
     */
    private int year = Calendar.getInstance().get(Calendar.YEAR);

    public PeriodViewModel() {
        // getMonths returns thirteen entries; subList keeps the first twelve, the calendar months.
        months = Arrays.asList(new DateFormatSymbols().getMonths()).subList(0, 12);
        years = new ArrayList<>();
        // Locale.US keeps the digits ASCII on any device locale; for current year Y the list reads
        // Y-1, Y, Y+1.
        years.add(String.format(Locale.US, "%d", year - 1));
        years.add(String.format(Locale.US, "%d", year));
        years.add(String.format(Locale.US, "%d", year + 1));
    }

    /**
     * @return the targetData
     */
    public LiveData<SolnoToDateModel> getTarget() {
        return targetData;
    }

    public void setTarget(SolnoToDateModel targetData) {
        // Uses setValue, so callers must be on the main thread.
        this.targetData.setValue(targetData);
    }

    /**
     * @return the months
     */
    public List<String> getMonths() {
        return months;
    }

    /**
     * @return the years
     */
    public List<String> getYears() {
        return years;
    }

    /**
     * @return the year
     */
    public int getYear() {
        return year;
    }
}
