/*
 * Holds, as LiveData, the market filter being edited in MarketFilterBottomSheet until it is
 * applied.
 */
package app.dashboard;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import app.dalveno.criteria.MarketDateModel;

import androidx.lifecycle.MutableLiveData;

public class MarketFilterViewModel extends AndroidViewModel {

    private MutableLiveData<MarketDateModel> market = new MutableLiveData<>();

    public MarketFilterViewModel(Application application) {
        super(application);
    }

    public LiveData<MarketDateModel> getMarket() {
        return market;
    }

    /**
     * setValue must run on the main thread; changing the held MarketDateModel afterwards does not
     * notify observers.
     */
    public void setMarket(MarketDateModel m) {
        this.market.setValue(m);
    }
}
