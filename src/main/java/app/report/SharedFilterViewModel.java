/*
 * Holds filter state that a parent screen shares with its filter dialog: the applied filter, the
 * market id, and an applied flag that observers watch through LiveData.
 */
package app.report;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

public class SharedFilterViewModel extends ViewModel {

    private MutableLiveData<Boolean> applied = new MutableLiveData<>();
    private MutableLiveData<Boolean> refreshEvent = new MutableLiveData<>();
    private TargetFilter filter;
    private Long marketId;

    public LiveData<Boolean> getApplied() {
        return applied;
    }

    public TargetFilter getFilter() {
        return filter;
    }

    public void setApplied(Boolean value) {
        // postValue can be called from any thread; observers get the value later on the main
        // thread, and when several posts arrive before delivery only the last is kept.
        applied.postValue(value);
    }

    public void setFilter(TargetFilter filter) {
        this.filter = filter;
    }

    public Long getMarketId() {
        return marketId;
    }

    public void setMarketId(Long marketId) {
        this.marketId = marketId;
    }
}
