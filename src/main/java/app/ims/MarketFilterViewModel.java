/*
 * Carries the applied market selection from MarketFilterSheet to its parent fragment. The
 * selection is a plain field read on demand, while the apply flag is LiveData that the parent can
 * observe.
 */
package app.ims;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class MarketFilterViewModel extends ViewModel {
	private MutableLiveData<Boolean> applyEnabled = new MutableLiveData<>();
	private ImsDateRangeState selectedMarket;
	private MutableLiveData<Boolean> hasChanged = new MutableLiveData<>();

	/** True once the user taps Apply. */
	public LiveData<Boolean> getApplyEnabled() {
		return applyEnabled;
	}

	/** The currently applied market selection. */
	public ImsDateRangeState getSelectedMarket() {
		return selectedMarket;
	}


	/* ###########################Setters############################*/

	public void setApplyEnabled(Boolean data) {
		// Uses postValue, so it may be called off the main thread; observers see the value on a
		// later main-thread pass.
		applyEnabled.postValue(data);
	}

	public void setSelectedMarket(ImsDateRangeState data) {
		selectedMarket = data;
	}
}
