/*
 * Holds a debounced search query and the customers for a zero-invoiced list. search delays
 * publishing by 600 ms on the main looper and cancels any pending query, so typing "a", "ab" and
 * "abc" within that window publishes only "abc". updateCustomers records each entry's last sales
 * date by id and posts the matching customers from the repository, and onCleared drops a search
 * that is still waiting.
 */
package app.customer;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.microservice.ZeroInvoicedCustomerInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.dao.CustomerRepository;

public class ZeroInvoicedViewModel extends AndroidViewModel {
    private MutableLiveData<String> searchQuery = new MutableLiveData<>();
    private final MutableLiveData<List<CustomerDTO>> customers = new MutableLiveData<>();
    private Map<Long, String> lastSalesDates = new HashMap<>();
    private Handler handler;
    private Runnable pendingSearch;
    private CustomerRepository repository;

    public ZeroInvoicedViewModel(Application application) {
        super(application);
        handler = new Handler(Looper.getMainLooper());
        repository = new CustomerRepository(application.getApplicationContext());
    }

    /**
     * setValue must run on the main thread; the only call here comes from the main-looper handler.
     */
    private void publishQuery(String s) {
        searchQuery.setValue(s);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        if (pendingSearch != null) {
            handler.removeCallbacks(pendingSearch);
        }
    }

    public LiveData<List<CustomerDTO>> getCustomers() {
        return customers;
    }

    /**
     * Returns the live map, not a copy.
     */
    public Map<Long, String> getLastSalesDates() {
        return lastSalesDates;
    }

    public LiveData<String> getSearchQuery() {
        return searchQuery;
    }

    public void search(String query) {
        if (pendingSearch != null) {
            handler.removeCallbacks(pendingSearch);
        }
        pendingSearch = () -> {
            publishQuery(query);
        };
        handler.postDelayed(pendingSearch, 600); // 0.6 seconds
    }

    /**
     * postValue lets this run off the main thread. Dates from earlier calls remain in
     * lastSalesDates, since the map is never cleared, and a null list posts the lookup for an
     * empty id list.
     */
    public void updateCustomers(List<ZeroInvoicedCustomerInfo> zeroInvoiceCustomers) {
        List<Long> ids = new ArrayList<>();
        if (zeroInvoiceCustomers != null) {
            for (ZeroInvoicedCustomerInfo z : zeroInvoiceCustomers) {
                ids.add(z.getId());
                lastSalesDates.put(z.getId(), z.getLastSalesDate());
            }
        }
        customers.postValue(repository.getCustomersByIds(ids));
    }
}
