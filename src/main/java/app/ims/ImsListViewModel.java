/*
 * Holds IMS lists for a screen: the main list and a summary list as LiveData, the selected market
 * id, and a per-market cache of lists. Callers fill the cache with putImsByMarket and read it back
 * with getImsByMarket, which returns null for a market not yet cached; clearCache empties it.
 * Whether the user may create IMS entries is read once from permissions at construction.
 */
package app.ims;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.common.PermissionUtil;

import com.dalveno.generic.dto.ImsListDTO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import enums.Permission;

/**
 * @see {@link app.constants.Permission#DAILY_SUMMARY_IMS_CREATE}
 */
public class ImsListViewModel extends AndroidViewModel {

    private MutableLiveData<List<ImsListDTO>> imsList = new MutableLiveData<>();
    private MutableLiveData<List<ImsListDTO>> summaryList = new MutableLiveData<>();
    /**
     * Market id to IMS list cache; a later put for the same id replaces the earlier list.
     */
    private Map<Integer, List<ImsListDTO>> imsByMarket = new HashMap<>();
    private MutableLiveData<Integer> selectedMarketId = new MutableLiveData<>();
    private final boolean creatable;

    public ImsListViewModel(@NonNull Application application) {
        super(application);
        this.creatable = PermissionUtil.hasPermission(application.getApplicationContext(), Permission.DAILY_SUMMARY_IMS_CREATE);
    }

    public void clearCache() {
        this.imsByMarket.clear();
    }

    public LiveData<List<ImsListDTO>> getImsList() {
        return imsList;
    }

    public List<ImsListDTO> getImsByMarket(Integer marketId) {
        return imsByMarket.get(marketId);
    }

    public LiveData<List<ImsListDTO>> getSummaryList() {
        return this.summaryList;
    }

    public LiveData<Integer> getSelectedMarketId() {
        return selectedMarketId;
    }

    public boolean isCreatable() {
        return creatable;
    }

    public void setImsList(List<ImsListDTO> response) {
        this.imsList.postValue(response);
    }

    public void setSummaryList(List<ImsListDTO> summaryList) {
        this.summaryList.postValue(summaryList);
    }

    /**
     * Posted, so getSelectedMarketId().getValue() may still return the previous id right after
     * this call.
     */
    public void setSelectedMarketId(Integer selectedId) {
        this.selectedMarketId.postValue(selectedId);
    }

    public void putImsByMarket(Integer selectedId, List<ImsListDTO> list) {
        this.imsByMarket.put(selectedId, list);
    }
}
