/*
 * Holds SummaryFilterSheet's working SummaryFilter. postFilter uses setValue, so it must run on
 * the main thread, and getValue returns the new filter straight away.
 */
package app.ims;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import androidx.lifecycle.MutableLiveData;

public class FilterSelectionViewModel extends ViewModel {
	private MutableLiveData<SummaryFilter> filterEvent = new MutableLiveData<>();
	public LiveData<SummaryFilter> getFilterEvent() {
		return filterEvent;
	}

	public void postFilter(SummaryFilter data) {
		filterEvent.setValue(data);
	}
}
