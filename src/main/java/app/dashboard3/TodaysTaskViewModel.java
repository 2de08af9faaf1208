/*
 * Holds the state of the today's task screen: the selected date, the loaded details, pending
 * market selections and the reachable markets from the local market cache. Permission flags are
 * read once when the model is built and are never refreshed afterwards. The selected date starts
 * at now, so a new observer receives a value straight away.
 */
package app.dashboard3;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import app.common.PermissionUtil;

import app.db.MarketCache;
import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.ZaltaRoDetailDTO;

import enums.Permission;

import java.util.Calendar;
import java.util.List;

import app.model.UserRef;

import app.entity.Market;

public class TodaysTaskViewModel extends AndroidViewModel {

    private MutableLiveData<List<ZaltaRoDetailDTO>> zaltaRoDetails = new MutableLiveData<>();
    private MutableLiveData<List<UserRef>> marketItems = new MutableLiveData<>();
    /**
     * Mirrors the market cache's list and re-posts it on each change, while getMarkets exposes it
     * read-only.
     */
    private MediatorLiveData<List<Market>> markets = new MediatorLiveData<>();
    private MutableLiveData<Calendar> selectedDate = new MutableLiveData<>();
    private MutableLiveData<Boolean> loading = new MutableLiveData<>();
    private Calendar today;

    private boolean canViewZaltaRo;
    private boolean canViewDayWiseRoutePlan;
    private boolean canViewDateWiseRoutePlan;
    private boolean canManageDayWiseRoutePlan;
    private boolean canManageDateWiseRoutePlan;

    public TodaysTaskViewModel(Application application) {
        super(application);
        loadPermissions(application.getApplicationContext());
        DalveNoApplication app = (DalveNoApplication) getApplication();
        MarketCache repository = MarketCache.getInstance(app.getDatabase());
        LiveData<List<Market>> reachableMarkets = repository.getAll();
        // postValue delivers later on the main thread; two posts made before delivery keep only
        // the last.
        markets.addSource(reachableMarkets, markets::postValue);
        setSelectedDate(Calendar.getInstance());
        today = Calendar.getInstance();
    }

    private void loadPermissions(Context context) {
        canViewZaltaRo = PermissionUtil.hasPermission(context, Permission.VIEW_TOUR_PLAN);
        canViewDateWiseRoutePlan = PermissionUtil.hasPermission(context, Permission.VIEW_DATE_WISE_SECONDARY_ROUTE_PLAN);
        canViewDayWiseRoutePlan = PermissionUtil.hasPermission(context, Permission.VIEW_DAY_WISE_SECONDARY_ROUTE_PLAN);
        canManageDateWiseRoutePlan = PermissionUtil.hasPermission(context, Permission.MANAGE_DATE_WISE_SECONDARY_ROUTE_PLAN);
        canManageDayWiseRoutePlan = PermissionUtil.hasPermission(context, Permission.MANAGE_DAY_WISE_SECONDARY_ROUTE_PLAN);
    }

    public LiveData<Calendar> getSelectedDate() {
        return selectedDate;
    }

    public LiveData<List<Market>> getMarkets() {
        return markets;
    }

    public LiveData<List<UserRef>> getMarketItems() {
        return marketItems;
    }

    public LiveData<Boolean> getLoading() {
        return loading;
    }

    public LiveData<List<ZaltaRoDetailDTO>> getZaltaRoDetails() {
        return zaltaRoDetails;
    }

    public boolean canManageDateWiseRoutePlan() {
        return canManageDateWiseRoutePlan;
    }

    public boolean canManageDayWiseRoutePlan() {
        return canManageDayWiseRoutePlan;
    }

    public boolean canViewDateWiseRoutePlan() {
        return canViewDateWiseRoutePlan;
    }

    public boolean canViewDayWiseRoutePlan() {
        return canViewDayWiseRoutePlan;
    }

    public boolean canViewZaltaRo() {
        return canViewZaltaRo;
    }

    /**
     * Observers receive null here, not an empty list.
     */
    public void clearZaltaRoDetails() {
        setZaltaRoDetails(null);
    }

    /**
     * setValue must run on the main thread. It notifies observers synchronously, even when the
     * date is unchanged.
     */
    public void setSelectedDate(Calendar selectedDate) {
        this.selectedDate.setValue(selectedDate);
    }

    /**
     * Uses postValue, so delivery is deferred. The fragment relies on this when it posts a
     * selection and then posts null from inside that same observer.
     */
    public void setMarketItems(List<UserRef> marketItems) {
        this.marketItems.postValue(marketItems);
    }

    public void setZaltaRoDetails(List<ZaltaRoDetailDTO> zaltaRoDetails) {
        this.zaltaRoDetails.setValue(zaltaRoDetails);
    }
}
