/*
 * Holds MarketFilterSheet's market state while it is being edited. postMarket uses setValue, so it
 * must run on the main thread, and the value can be read immediately afterwards.
 */
package app.ims;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import androidx.lifecycle.MutableLiveData;

public class MarketSelectionViewModel extends ViewModel {
	private MutableLiveData<ImsDateRangeState> marketEvent = new MutableLiveData<>();
	public LiveData<ImsDateRangeState> getMarketEvent() {
		return marketEvent;
	}

	public void postMarket(ImsDateRangeState data) {
		marketEvent.setValue(data);
	}
}
