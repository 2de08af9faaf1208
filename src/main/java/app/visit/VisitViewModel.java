package app.visit;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import app.common.SettingsReader;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.AssetListDTO;
import com.dalveno.generic.dto.CustomerDTO;

import app.db.VisitStatusCache;
import app.db.VisitTypeCache;

import util.ValidationUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import enums.AchievementViewKey;
import common.OrganizationUtils;
import constant.VisitType;

import app.type.OrderType;

import entity.DistanceItem;
import entity.VisitStatus;
import entity.VisitTypeField;

/**
 * View model to maintain states for visit activity
 */
public class VisitViewModel extends AndroidViewModel {
    /**
     * Holds one engagement per order type; putting again for the same type replaces the earlier
     * engagement.
     */
    private Map<OrderType, DistanceItem> engagementByRecord;
    private MutableLiveData<DistanceItem> engagementEvents;
    private MutableLiveData<VisitStatus> customerEvents;
    private Context context;

    private String visitFor;
    /**
     * Null until loadCustomers runs, and getCustomerList returns null before that.
     */
    private LiveData<List<VisitStatus>> customerList;
    /**
     * Null until loadVisits runs, and getVisitList returns null before that.
     */
    private LiveData<List<DistanceItem>> visitList;
    private Map<VisitTypeField, Object> valuesByKey;
    private Map<VisitTypeField, Long> idsByKey;
    private boolean skipSummary;
    private MediatorLiveData<List<VisitTypeField>> keys;
    private LiveData<List<VisitTypeField>> keysSource;
    private boolean descriptionRequired;
    private boolean rtmOrg;
    private AppDatabase database;
    /**
     * Created on the first putAssets call and kept across later calls.
     */
    private Map<String, AssetListDTO> assetsBySerial;
    private boolean summaryRequiredWithEngagement;

    public VisitViewModel(Application application) {
        super(application);
        engagementEvents = new MutableLiveData<>();
        customerEvents = new MutableLiveData<>();
        valuesByKey = new HashMap<>();
        idsByKey = new HashMap<>();
        keys = new MediatorLiveData<>();
        engagementByRecord = new HashMap<>();
        // The application must be a DalveNoApplication, or this cast throws ClassCastException.
        database = ((DalveNoApplication) application).getDatabase();
        context = application.getApplicationContext();
        // Settings are read once, here, so a later change is only seen by a new view model.
        loadSettings(application.getApplicationContext());
        rtmOrg = OrganizationUtils.isOrgCodeMatched(context, OrganizationUtils.RTM);
    }

    /**
     * Loads value of different settings
     * @param context - context
     */
    private void loadSettings(Context context) {
        descriptionRequired = SettingsReader.isEnabled(context, AchievementViewKey.DESCRIPTION_IN_VISIT_SUMMARY_IS_REQUIRED);
        summaryRequiredWithEngagement  = SettingsReader.isEnabled(context,  AchievementViewKey.VISIT_SUMMARY_IS_REQUIRED_WITH_ENGAGEMENT);
    }

    /**
     * Puts engagement against record type
     * @param orderType - order type
     * @param distanceItem - engagement item
     */
    public void putEngagement(OrderType orderType, DistanceItem distanceItem) {
        engagementByRecord.put(orderType, distanceItem);
    }

    /**
     * Posts selected customer to event
     * @param customer - customer
     */
    public void postCustomerEvent(VisitStatus customer) {
        customerEvents.postValue(customer);
    }

    /**
     * Posts selected engagement to event
     * @param engagement - engagement
     */
    public void postEngagementEvent(DistanceItem engagement) {
        engagementEvents.postValue(engagement);
    }

    /**
     * Sets visit of type - customer / distributor etc.
     * @param visitFor - visit for
     */
    public void setVisitFor(String visitFor) {
        this.visitFor = visitFor;
    }

    /**
     * Gets asset by serial
     * @param serial - serial
     * @return - asset
     */
    public AssetListDTO getAssetBySerial(String serial) {
        // Returns null before any assets are put, and also when the assets put so far were empty.
        if(assetsBySerial == null || assetsBySerial.isEmpty()) return null;
        return assetsBySerial.get(serial);
    }

    /**
     * Gets id by visit type field
     * @param visitTypeField - visit type field
     * @return - id
     */
    public Long getIdByKey(VisitTypeField visitTypeField) {
        return idsByKey.get(visitTypeField);
    }

    /**
     * Gets value by key
     * @param key - key
     * @return - value
     */
    public Object getValueByKey(VisitTypeField key) {
        return valuesByKey.get(key);
    }

    /**
     * Returns customer status event
     * @return - customer status
     */
    public LiveData<VisitStatus> getCustomerEvents() {
        return customerEvents;
    }

    /**
     * Returns engagement event
     * @return - engagement
     */
    public LiveData<DistanceItem> getEngagementEvents() {
        return engagementEvents;
    }

    /**
     * Returns list of customers
     * @return - list of customers
     */
    public LiveData<List<VisitStatus>> getCustomerList() {
        return customerList;
    }

    /**
     * Returns list of keys
     * @return - list of keys
     */
    public LiveData<List<VisitTypeField>> getKeys() {
        return keys;
    }

    /**
     * Returns list of engagements
     * @return - list of engagements
     */
    public LiveData<List<DistanceItem>> getVisitList() {
        return visitList;
    }

    /**
     * Updates whether summary should be skipped or not
     * @param customerDTO - customer details
     */
    public void updateSkipSummary(CustomerDTO customerDTO) {
        // A null customer or a null or zero asset count means no assets.
        boolean assetFound = false;
        if(customerDTO != null) {
            Integer count = customerDTO.getAssetCount();
            assetFound = (count != null && count > 0);
        }
        // For RTM the summary is skipped only when there are no assets. For example, assetCount 0
        // gives true and assetCount 3 gives false. Other organizations ignore the customer and
        // follow the setting.
        if(rtmOrg) {
            skipSummary = !assetFound;
        } else {
            skipSummary = !summaryRequiredWithEngagement;
        }
    }

    /**
     * Returns whether asset(s) found against customer
     * @param customerDTO - customer details
     * @return - returns true if asset exists
     */
    public boolean hasAssets(CustomerDTO customerDTO) {
        // Always false outside RTM, even when the customer's asset count is positive.
        if(!rtmOrg || customerDTO == null) return false;
        Integer count = customerDTO.getAssetCount();
        return (count != null && count > 0);
    }

    /**
     * Returns true if organization is RTM
     * @return - true if organization is RTM
     */
    public boolean getRtmOrg() {
        return rtmOrg;
    }

    /**
     * Returns true if description in visit summary is required
     * @return - true if description in visit summary
     */
    public boolean getDescriptionRequired() {
        return descriptionRequired;
    }

    /**
     * Returns true if visit summary should be skipped
     * @return - true if summary should be skipped
     */
    public boolean getSkipSummary() {
        return skipSummary;
    }

    /**
     * Loads customer list
     */
    public void loadCustomers() {
        // Each call replaces customerList with a new LiveData, so observe through getCustomerList
        // after calling this.
        VisitStatusCache repository = VisitStatusCache.getInstance(database);
        // A visitFor that matches none of the three names loads the "others" list.
        if(ValidationUtils.isEqual(visitFor, VisitType.VISIT_FOR_DISTRIBUTOR.getName())) {
            customerList = repository.getForDistributor();
        } else if(ValidationUtils.isEqual(visitFor, VisitType.VISIT_FOR_CUSTOMER.getName())) {
            customerList = repository.getForCustomer();
        } else if(ValidationUtils.isEqual(visitFor, VisitType.VISIT_FOR_PROJECT.getName())) {
            customerList = repository.getForProject();
        } else {
            customerList = repository.getForOthers();
        }
    }

    /**
     * Loads keys
     * @param engagement - engagement
     */
    public void loadKeys(DistanceItem engagement) {
        // A null engagement passes a null project id to the repository.
        Long projectId = null;
        if(engagement != null) projectId = engagement.getId();
        VisitTypeCache repository = VisitTypeCache.getInstance(database);
        LiveData<List<VisitTypeField>> liveData = repository.getByProjectId(projectId);
        // The earlier source is removed, so only the latest engagement's source feeds keys.
        if(keysSource != null) keys.removeSource(keysSource);
        keysSource = liveData;
        keys.addSource(liveData, keys::postValue);
    }

    /**
     * Loads visits
     */
    public void loadVisits() {
        // Each call replaces visitList with a new LiveData, so observe through getVisitList after
        // calling this.
        VisitTypeCache repository = VisitTypeCache.getInstance(database);
        if(ValidationUtils.isEqual(visitFor, VisitType.VISIT_FOR_DISTRIBUTOR.getName())) {
            visitList = repository.getForDistributor();
        } else if(ValidationUtils.isEqual(visitFor, VisitType.VISIT_FOR_CUSTOMER.getName())) {
            visitList = repository.getForCustomer();
        } else if(ValidationUtils.isEqual(visitFor, VisitType.VISIT_FOR_PROJECT.getName())) {
            visitList = repository.getForProject();
        } else {
            visitList = repository.getForOthers();
        }
    }

    /**
     * Puts assets
     * @param assets - assets
     */
    public void putAssets(List<AssetListDTO> assets) {
        // Existing entries are kept. A repeated serial overwrites the earlier asset.
        if(assetsBySerial == null) assetsBySerial = new HashMap<>();
        if(ValidationUtils.isNotEmpty(assets)) {
            for(AssetListDTO asset: assets) {
                assetsBySerial.put(asset.getSerial(), asset);
            }
        }
    }

    /**
     * Puts value
     * @param key - key
     * @param value - value
     */
    public void putValue(VisitTypeField key, Object value) {
        // Replaces any earlier value for the same key.
        valuesByKey.put(key, value);
    }
}
