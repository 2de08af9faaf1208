/*
 * Holds the state of the PJP tour plan screens. That state covers tour types read live from
 * TourTypeCache, the distributor list read once from DistributorRepository at construction, and
 * the picked market, distributor and tour type. Plain fields hold the selected date, the
 * summaries, the day data and the confirmation. Picking a market through selectPlan feeds
 * getPlanDetails, which switches to that market's users from UserCache. The database comes from
 * the DalveNoApplication and is passed to each cache this class opens.
 */
package pjp;

import android.app.Application;
import android.content.Context;

import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import app.common.SettingsReader;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.TourTypeDTO;

import app.db.TourTypeCache;
import app.db.UserCache;
import app.db.AppDatabase2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.model.UserRef;

import app.dalveno.criteria.MarketSelectionModel;

import app.dao.DistributorRepository;

import app.entity.Market;
import entity.TourType;
import app.entity.UserDetails;

import app.model.CalendarDay;

import enums.AchievementViewKey;

import util.ValidationUtils;

public class PjpZaltaRoViewModel extends AndroidViewModel {

    // database
    private AppDatabase database;

    /**
     * Read once from settings in the constructor; getSolnoTo only returns the stored value.
     */
    private int solnoTo;
    /**
     * Reassigned by loadTourTypes, so an observer holding an earlier LiveData keeps that earlier
     * one.
     */
    private LiveData<List<TourType>> tourTypes;
    private TourType selectedTourType;
    private List<UserDetails> selectedSummaries;
    /**
     * selectedDate, selectedSummaries, zaltaRoData and confirmed are plain fields with no change
     * notification, so callers must read them back through the getters.
     */
    private Calendar selectedDate;
    private CalendarDay zaltaRoData;
    private boolean confirmed;

    /**
     * Drives getPlanDetails through switchMap; a null market yields a null user list.
     */
    private MutableLiveData<Market> planSelection = new MutableLiveData<>();
    /**
     * Written with postValue, so selections posted from any thread are delivered on the main
     * thread, and only the last of several quick posts is seen.
     */
    private MutableLiveData<UserRef> distributorSelection = new MutableLiveData<>();
    private MutableLiveData<List<UserRef>> distributorList = new MutableLiveData<>();
    /**
     * Filled in the constructor and never null there, since toDistributorModels always returns a
     * list.
     */
    private List<UserRef> distributors;

    /**
     * Final ObservableField for data binding; its text changes through set on the returned object,
     * not by replacing the field.
     */
    private final ObservableField<String> messages = new ObservableField<>();

    /***********************
     * CONSTRUCTOR
     ****************************/

    public PjpZaltaRoViewModel(Application application) {
        // Order matters here. The database must be assigned before loadTourTypes reads it. The
        // application must be a DalveNoApplication, or the cast throws.
        super(application);
        readSolnoTo(application.getApplicationContext());
        database = ((DalveNoApplication) application).getDatabase();
        loadTourTypes();
        loadDistributors(application.getApplicationContext());
    }

    /***********************
     * OTHER METHODS
     ****************************/

    private void loadDistributors(Context context) {
        // fetch distributor list
        DistributorRepository repository = new DistributorRepository(context);
        // Called synchronously from the constructor, so the list is ready as soon as the view
        // model exists.
        List<DistributorDTO> distributorDTOList = repository.getAll();
        distributors = toDistributorModels(distributorDTOList);
    }

    private List<UserRef> toDistributorModels(List<DistributorDTO> distributorDTOList) {
        // Never returns null: a null or empty input gives an empty list, and null entries are
        // dropped. Example: [A, null, B] yields two UserRefs built from the id, name and code of A
        // and of B.
        List<UserRef> distributors = new ArrayList<>();
        if (ValidationUtils.isNotEmpty(distributorDTOList)) {
            for (DistributorDTO distributorDTO : distributorDTOList) {
                if (distributorDTO != null) {
                    distributors.add(createDistributor(
                            distributorDTO.getId(),
                            distributorDTO.getName(),
                            distributorDTO.getCode()
                    ));
                }
            }
        }
        return distributors;
    }

    private LiveData loadPlanDetails(Context context, Market market) {
        // A null market gets a LiveData holding null, so switchMap observers see the previous
        // market's users replaced by null rather than kept.
        if (market == null) {
            MutableLiveData<List<UserDetails>> summary = new MutableLiveData<>();
            summary.setValue(null);
            return summary;
        }
        MarketSelectionModel marketSelectionModel = new MarketSelectionModel();
        marketSelectionModel.setMarketFilter(market);
        UserCache planDetailsRepository = UserCache.getInstance(database);
        // The market passes through a MarketSelectionModel, and only its id is used for the cache
        // lookup.
        return planDetailsRepository.getUsersByMarket(marketSelectionModel.getMarketFilter().getId());
    }

    public void loadTourTypes() {
        tourTypes = TourTypeCache.getInstance(database).getAllLive();
    }

    public void clearPreferences() {
        // Removes the entry stored under this key in the AppDatabase2 store.
        AppDatabase2.getInstance(database).deleteEntry("PJP_TOUR_PLAN_DATE_AND_TIME");
    }

    public void resetDistributors() {
        // Posts null, so distributorList observers receive null rather than an empty list.
        postDistributors(null);
    }

    public void setSelectedDate(Calendar calendar) {
        this.selectedDate = calendar;
    }

    public void setSelectedSummaries(List<UserDetails> summaries) {
        this.selectedSummaries = summaries;
    }

    public void setConfirmed(boolean confirmed) {
        this.confirmed = confirmed;
    }

    /***********************
     * GETTERS / SETTERS
     ****************************/

    public void selectDistributor(UserRef distributor) {
        this.distributorSelection.postValue(distributor);
    }


    public void selectPlan(Market client) {
        // setValue, unlike the posting setters, must be called on the main thread and reaches
        // observers at once.
        this.planSelection.setValue(client);
    }

    public void setSelectedTourType(TourType tourType) {
        this.selectedTourType = tourType;
    }

    public void postDistributors(List<UserRef> distributors) {
        this.distributorList.postValue(distributors);
    }

    public void setZaltaRoData(CalendarDay zaltaRoData) {
        this.zaltaRoData = zaltaRoData;
    }

    public ObservableField<String> getMessages() {
        return this.messages;
    }

    public Calendar getSelectedDate() {
        return selectedDate;
    }

    public UserRef createDistributor(Long id, String name, String code) {
        UserRef distributor = new UserRef();
        distributor.setId(id);
        distributor.setName(name);
        distributor.setCode(code);
        return distributor;
    }

    public List<UserRef> getDistributors() {
        return distributors;
    }

    public List<UserDetails> getSelectedSummaries() {
        return selectedSummaries;
    }

    public LiveData<List<UserDetails>> getPlanDetails(Context context) {
        // Each call builds a new switchMap LiveData, so a screen should call it once and keep the
        // result. The given context is captured for every later market change.
        return Transformations.switchMap(planSelection, market -> loadPlanDetails(context, market));
    }

    public LiveData<UserRef> getDistributorSelection() {
        return distributorSelection;
    }

    public LiveData<Market> getPlanSelection() {
        return planSelection;
    }

    public TourType getSelectedTourType() {
        return selectedTourType;
    }

    public LiveData<List<UserRef>> getDistributorList() {
        return distributorList;
    }

    public int getSolnoTo() {
        return solnoTo;
    }

    public CalendarDay getZaltaRoData() {
        return zaltaRoData;
    }

    public LiveData<List<TourType>> getTourTypes() {
        return tourTypes;
    }

    protected void readSolnoTo(Context context) {
        // Protected and called from the constructor, so an override runs before the database is
        // assigned.
        this.solnoTo = SettingsReader.getInt(context, AchievementViewKey.DISTRIBUTOR_MARKET_LEVEL);
    }

    public void saveTourTypes(List<TourTypeDTO> tourTypes) {
        // Writes through TourTypeCache on the same database that tourTypes reads from.
        TourTypeCache.getInstance(this.database).saveTourTypes(tourTypes);
    }

    public boolean isConfirmed() {
        return confirmed;
    }

}
