package app.ims;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import app.util.MutableLiveValue;

/**
 * Working market state of one MarketFilterSheet, scoped to that sheet.
 */
public class MarketSelectionViewModel extends ViewModel {
	private MutableLiveValue<ImsDateRangeState> marketEvent = new MutableLiveValue<>();
	public LiveData<ImsDateRangeState> getMarketEvent() {
		return marketEvent;
	}

	public void postMarket(ImsDateRangeState data) {
		marketEvent.n(data);
	}
}
