/*
 * Keeps the state of a customer filter screen: a customer-type list that is loaded once, a search
 * query, and two optional filters that each pair with a selected id. Callers set the fields
 * through the setters. They then call updateValid to publish whether the current combination is
 * complete, and resetValid publishes false.
 */
package app.customer;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.db.CustomerTypeCache;

import com.dalveno.generic.DalveNoApplication;

import app.model.MediaItem;

import java.util.List;

import entity.CustomerType;

public class FilterViewModel extends AndroidViewModel {
    private LiveData<List<CustomerType>> items;
    /**
     * Has no value until resetValid or updateValid posts one. postValue delivers on the main
     * thread later, so observers see the result and an immediate read may still see the old value.
     */
    private MutableLiveData<Boolean> validity = new MutableLiveData<>();

    private String searchQuery;
    private MediaItem primaryFilter;
    private MediaItem secondaryFilter;
    private Long primaryId;
    private Long secondaryId;

    public FilterViewModel(Application application) {
        super(application);
        // The cast requires the application to be a DalveNoApplication; any other type makes
        // construction throw ClassCastException.
        items = CustomerTypeCache.getInstance(((DalveNoApplication)application).getDatabase()).getAll();
    }

    public LiveData<List<CustomerType>> getItems() {
        return items;
    }

    public LiveData<Boolean> getValid() {
        return validity;
    }

    public String getSearchQuery() {
        return searchQuery;
    }

    public MediaItem getPrimaryFilter() {
        return primaryFilter;
    }

    public MediaItem getSecondaryFilter() {
        return secondaryFilter;
    }

    public Long getPrimaryId() {
        return primaryId;
    }

    public Long getSecondaryId() {
        return secondaryId;
    }

    public void setSearchQuery(String searchQuery) {
        this.searchQuery = searchQuery;
    }

    public void setPrimaryFilter(MediaItem primaryFilter) {
        this.primaryFilter = primaryFilter;
    }

    public void setSecondaryFilter(MediaItem secondaryFilter) {
        this.secondaryFilter = secondaryFilter;
    }

    public void setPrimaryId(Long primaryId) {
        this.primaryId = primaryId;
    }

    public void setSecondaryId(Long secondaryId) {
        this.secondaryId = secondaryId;
    }

    public void resetValid(){
        validity.postValue(false);
    }

    public void updateValid() {
        // A filter passes when it is unset or has an id. For example, a primary filter set with a
        // null primaryId and no secondary filter gives false && true, so false is posted.
        boolean primaryValidity = (primaryFilter == null || primaryId != null);
        boolean secondaryValidity = (secondaryFilter == null || secondaryId != null);
        validity.postValue(primaryValidity && secondaryValidity);
    }
}
