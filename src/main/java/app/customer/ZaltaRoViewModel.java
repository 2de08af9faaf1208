/*
 * Gathers three things, all set once in the constructor: a CustomerRepository built from the
 * application context, a LiveData cache entry stored under TOUR_PLAN_DATE_AND_TIME, and whether
 * the user holds VIEW_CUSTOMER_ENGAGEMENT. Because the permission is read only at construction, a
 * later permission change is seen only by a new instance. queryTourPlans hands its arguments
 * straight to the repository.
 */
package app.customer;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import app.common.PermissionUtil;

import com.dalveno.generic.DalveNoApplication;

import app.db.AppDatabase2;

import app.dalveno.criteria.MarketDistributorCriteria;

import app.dao.CustomerRepository;

import entity.CacheEntry;

import enums.Permission;

public class ZaltaRoViewModel extends AndroidViewModel {
    private CustomerRepository repository;
    private LiveData<CacheEntry> zaltaRoDate;
    private boolean viewCustomerEngagement;

    public ZaltaRoViewModel(Application application) {
        super(application);
        repository = new CustomerRepository(application.getApplicationContext());
        // The application must be a DalveNoApplication, otherwise this cast throws.
        zaltaRoDate = AppDatabase2.getInstance(((DalveNoApplication) application).getDatabase()).getLiveEntry("TOUR_PLAN_DATE_AND_TIME");
        viewCustomerEngagement = PermissionUtil.hasPermission(application.getApplicationContext(), Permission.VIEW_CUSTOMER_ENGAGEMENT);
    }

    public CustomerRepository getRepository() {
        return repository;
    }

    /**
     * Returns the repository's int unchanged; the caller supplies the engagement flag, for example
     * from isViewCustomerEngagement().
     */
    public int queryTourPlans(MarketDistributorCriteria marketCriteria, String searchKeyword, boolean loadDistributor, boolean viewCustomerEngagement) {
        return repository.queryTourPlans(marketCriteria, searchKeyword, loadDistributor, viewCustomerEngagement);
    }

    public LiveData<CacheEntry> getZaltaRoDate() {
        return zaltaRoDate;
    }

    public boolean isViewCustomerEngagement() {
        return viewCustomerEngagement;
    }
}
