/*
 * Holds the return list screen's state: the full list, a filtered list and a count as LiveData
 * written with postValue, an in-memory cache of lists keyed by an Integer, a showAll flag and a
 * selected return id. The cache lives as long as the ViewModel and is emptied only by clearCache.
 */
package alviro;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.dto.AlviRoListDTO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AlviRoListViewModel extends AndroidViewModel {
    private MutableLiveData<List<AlviRoListDTO>> listData;
    private MutableLiveData<Integer> countData;
    private MutableLiveData<List<AlviRoListDTO>> filteredData;
    private Map<Integer, List<AlviRoListDTO>> cache;
    private boolean showAll;
    private long returnId;

    public AlviRoListViewModel(Application application) {
        super(application);
        listData = new MutableLiveData<>();
        countData = new MutableLiveData<>();
        filteredData = new MutableLiveData<>();
        cache = new HashMap<>();
    }

    public void clearCache() {
        cache.clear();
    }

    public long getReturnId() {
        return returnId;
    }

    /**
     * Returns null when nothing is cached under rc, so callers must treat null as a miss.
     */
    public List<AlviRoListDTO> getCached(Integer rc) {
        return cache.get(rc);
    }

    public LiveData<List<AlviRoListDTO>> getFilteredData() {
        return filteredData;
    }

    public LiveData<List<AlviRoListDTO>> getListData() {
        return listData;
    }

    public LiveData<Integer> getCount() {
        return countData;
    }

    public boolean isShowAll() {
        return showAll;
    }

    /**
     * The Long is unboxed into a long field, so null is not accepted.
     */
    public void setReturnId(Long returnId) {
        this.returnId = returnId;
    }

    public void setShowAll(boolean showAll) {
        this.showAll = showAll;
    }

    public void setFilteredData(List<AlviRoListDTO> data) {
        filteredData.postValue(data);
    }

    public void setListData(List<AlviRoListDTO> data) {
        listData.postValue(data);
    }

    public void setCount(Integer count) {
        this.countData.postValue(count);
    }

    /**
     * Replaces any list already stored under rc; HashMap also accepts a null key.
     */
    public void cacheList(Integer rc, List<AlviRoListDTO> list) {
        cache.put(rc, list);
    }
}
