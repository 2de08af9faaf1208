package app.ims;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import app.util.MutableLiveValue;

/**
 * Working copy of the filter for one SummaryFilterSheet, scoped to that sheet.
 */
public class FilterSelectionViewModel extends ViewModel {
	private MutableLiveValue<SummaryFilter> filterEvent = new MutableLiveValue<>();
	public LiveData<SummaryFilter> getFilterEvent() {
		return filterEvent;
	}

	public void postFilter(SummaryFilter data) {
		filterEvent.n(data);
	}
}
