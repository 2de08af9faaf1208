package routeplan;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import app.db.MarketCache;
import app.entity.Market;
import app.model.CalendarDay;
import app.model.UserRef;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.microservice.MonthlyZaltaRoDetails;
import com.dalveno.generic.dto.microservice.RoutePlanListDto;

import util.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * State of the monthly route plan: the month shown, its plan and the plan laid out one day per
 * entry, the reachable markets a day can be planned with, and the entry picked for adding or
 * deleting.
 */
public class RoutePlanViewModel extends AndroidViewModel {

    private final MutableLiveData<Calendar> currentMonth = new MutableLiveData<>();
    private final MutableLiveData<RoutePlanListDto> routePlan = new MutableLiveData<>();
    private final MutableLiveData<List<CalendarDay>> monthlyData = new MutableLiveData<>();
    private final MediatorLiveData<List<Market>> markets = new MediatorLiveData<>();
    private final MutableLiveData<List<UserRef>> pendingMarkets = new MutableLiveData<>();
    private CalendarDay selectedDay;
    private Long selectedZaltaRoId;
    private Long selectedMarketId;
    private boolean deleting;
    private List<MonthlyZaltaRoDetails> newDetails;

    public RoutePlanViewModel(@NonNull Application application) {
        super(application);
        DalveNoApplication app = (DalveNoApplication) application;
        markets.addSource(MarketCache.getInstance(app.getDatabase()).getAll(), markets::setValue);
    }

    public LiveData<Calendar> getCurrentMonth() {
        return currentMonth;
    }

    /**
     * Shows the month of the given date; the days are laid out again from the plan held.
     */
    public void setSelectedDate(Calendar date) {
        currentMonth.setValue(date);
        buildMonthlyData();
    }

    public LiveData<RoutePlanListDto> getRoutePlan() {
        return routePlan;
    }

    public void setRoutePlan(RoutePlanListDto plan) {
        routePlan.setValue(plan);
        buildMonthlyData();
    }

    public LiveData<List<CalendarDay>> getMonthlyData() {
        return monthlyData;
    }

    /**
     * One entry per day of the month, from day 1, each with the plan entries dated that day.
     */
    private void buildMonthlyData() {
        Calendar month = currentMonth.getValue();
        if (month == null) {
            monthlyData.setValue(null);
            return;
        }
        RoutePlanListDto plan = routePlan.getValue();
        List<MonthlyZaltaRoDetails> details = plan != null ? plan.getDetailsList() : null;
        List<CalendarDay> days = new ArrayList<>();
        Calendar day = DateUtils.startOfMonth(month);
        int dayCount = day.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int i = 0; i < dayCount; i++) {
            CalendarDay calendarDay = new CalendarDay(day);
            String date = DateUtils.formatDate(day);
            List<MonthlyZaltaRoDetails> tourPlans = new ArrayList<>();
            if (details != null) {
                for (MonthlyZaltaRoDetails entry : details) {
                    if (entry != null && date.equals(DateUtils.normalizeDate(entry.getTourDate()))) {
                        tourPlans.add(entry);
                    }
                }
            }
            calendarDay.setTourPlans(tourPlans);
            days.add(calendarDay);
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        monthlyData.setValue(days);
    }

    public LiveData<List<Market>> getMarkets() {
        return markets;
    }

    /**
     * The reachable markets as references, for the market picker.
     */
    public List<UserRef> getAvailableMarkets() {
        List<UserRef> items = new ArrayList<>();
        List<Market> list = markets.getValue();
        if (list != null) {
            for (Market market : list) {
                items.add(new UserRef(market.getId(), market.getName()));
            }
        }
        return items;
    }

    public Market getMarketById(Long marketId) {
        List<Market> list = markets.getValue();
        if (list != null && marketId != null) {
            for (Market market : list) {
                if (marketId.equals(market.getId())) {
                    return market;
                }
            }
        }
        return null;
    }

    public LiveData<List<UserRef>> getPendingMarkets() {
        return pendingMarkets;
    }

    /**
     * The markets picked for the selected day, pending until they are checked and submitted; null
     * once handled.
     */
    public void setSelectedMarkets(List<UserRef> selectedMarkets) {
        pendingMarkets.setValue(selectedMarkets);
    }

    public CalendarDay getSelectedDay() {
        return selectedDay;
    }

    public void setSelectedDay(CalendarDay selectedDay) {
        this.selectedDay = selectedDay;
    }

    public Long getSelectedZaltaRoId() {
        return selectedZaltaRoId;
    }

    public void setSelectedZaltaRoId(Long selectedZaltaRoId) {
        this.selectedZaltaRoId = selectedZaltaRoId;
    }

    public Long getSelectedMarketId() {
        return selectedMarketId;
    }

    public void setSelectedMarketId(Long selectedMarketId) {
        this.selectedMarketId = selectedMarketId;
    }

    public boolean isDeleting() {
        return deleting;
    }

    public void setDeleteMode(boolean deleting) {
        this.deleting = deleting;
    }

    public List<MonthlyZaltaRoDetails> getNewDetails() {
        return newDetails;
    }

    public void setDetailsToUpdate(List<MonthlyZaltaRoDetails> details) {
        this.newDetails = details;
    }

    /**
     * Forgets the picked day and entry.
     */
    public void resetSelection() {
        selectedDay = null;
        selectedZaltaRoId = null;
        selectedMarketId = null;
    }
}
