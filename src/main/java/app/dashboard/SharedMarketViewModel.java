package app.dashboard;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.dalveno.criteria.MarketDateModel;

import java.util.Calendar;

/**
 * Activity-scoped market and date the dashboard's figures are filtered by, starting with today and
 * no market, and the signal the market filter sheet raises when it applies a market.
 */
public class SharedMarketViewModel extends ViewModel {

    private final MarketDateModel marketDateModel = new MarketDateModel();
    private final MutableLiveData<Boolean> filterApplied = new MutableLiveData<>();

    public SharedMarketViewModel() {
        marketDateModel.setDate(Calendar.getInstance());
    }

    public MarketDateModel getMarketDateModel() {
        return marketDateModel;
    }

    public LiveData<Boolean> getFilterApplied() {
        return filterApplied;
    }

    public void setFilterApplied(Boolean applied) {
        filterApplied.setValue(applied);
    }
}
