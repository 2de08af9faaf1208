/*
 * Holds the applied SummaryFilter and the apply flag that ImsSkuSummaryFragment shares with the
 * SummaryFilterSheet it shows. The filter is a plain field read on demand.
 */
package app.ims;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class SummaryViewModel extends ViewModel {
	private SummaryFilter filter;
	private MutableLiveData<Boolean> applyEnabled = new MutableLiveData<>();
	private MutableLiveData<Boolean> dirty = new MutableLiveData<>();


	/** Emits true when the user applies a new filter. */
	public LiveData<Boolean> getApplyEnabled() {
		return applyEnabled;
	}

	/** The currently applied filter. */
	public SummaryFilter getFilter() {
		return filter;
	}

	/* ###########################Setters############################*/

	public void setApplyEnabled(Boolean data) {
		// Posted, so the fragment's observer runs on a later main-thread pass, after the sheet has
		// already stored the filter.
		applyEnabled.postValue(data);
	}

	public void setFilter(SummaryFilter data) {
		this.filter = data;
	}

}
