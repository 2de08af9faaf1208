/*
 * Gathers what the dashboard shows for the signed-in user. Session details and attendance labels
 * are held as LiveData, and permission and setting flags are read once at construction. It also
 * holds the navigation items and cache-backed LiveData entries for team presence, force-sync
 * state, movements and per-market summaries. The constructor does all the loading, so the flags
 * reflect permissions as they stood when the view model was created and never refresh. Attendance
 * status is read again from stored movement data on each call to canSubmitToday or
 * loadAttendanceStatus.
 */
package app.dashboard;

import android.app.Application;
import android.content.Context;
import android.util.Pair;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.common.AppPreferences;
import app.common.AppSessionHelper;
import app.common.AttendanceText;
import app.common.DashboardMenu2;
import app.common.PermissionUtil;
import app.common.SettingsReader;
import app.dao.SolnoToRepository;
import app.db.AppDatabase2;
import app.model.NavigationItem;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.SolnoToDTO;
import com.dalveno.lovello.R;

import util.DateUtils;
import util.ValidationUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import enums.AchievementViewKey;
import enums.Permission;

import entity.CacheEntry;

public class DashboardViewModel extends AndroidViewModel {

    private MutableLiveData<String> userId;
    private MutableLiveData<String> userRole;
    private MutableLiveData<String> label;
    private MutableLiveData<String> primaryTitle;
    private MutableLiveData<String> secondaryTitle;
    private MutableLiveData<String> tertiaryTitle;
    private MutableLiveData<String> subtitle;
    private MutableLiveData<Boolean> syncVisible = new MutableLiveData<>();
    private MutableLiveData<Boolean> attendanceVisible = new MutableLiveData<>();
    private List<NavigationItem> teamMembers;
    /**
     * Keyed by market id and filled by loadMarkets; the cache entries in marketSummaries use the
     * same ids as string keys.
     */
    private Map<Long, SolnoToDTO> marketsById = new HashMap<>();
    private LiveData<List<CacheEntry>> marketSummaries;
    private MutableLiveData<Boolean> syncRequired = new MutableLiveData<>();
    private LiveData<CacheEntry> teamPresenceSummary;
    private LiveData<CacheEntry> forceSyncNecessary;
    private LiveData<CacheEntry> movementsList;
    /**
     * These permission and setting flags are plain fields set only during construction, so nothing
     * observes their changes.
     */
    private boolean movementSubmitEnabled;
    private boolean canSubmitAttendance;
    private boolean canViewDateWiseRoute;
    private boolean canViewDayWiseRoute;
    private boolean canViewPjp;
    private boolean canChangePassword;
    private boolean canViewZaltaRo;
    private boolean showRetailerCount;
    private boolean showOrderVolume;
    private boolean syncDailyMorning;
    private boolean showTeamPresence;
    private boolean showMarketInfo;
    private boolean showOrderCard;
    private boolean showVisitOrderCard;
    private Application app;

    public DashboardViewModel(Application application) {
        super(application);
        this.app = application;
        userId = new MutableLiveData<>();
        userRole = new MutableLiveData<>();
        label = new MutableLiveData<>();
        primaryTitle = new MutableLiveData<>();
        secondaryTitle = new MutableLiveData<>();
        tertiaryTitle = new MutableLiveData<>();
        subtitle = new MutableLiveData<>();
        loadPermissions(application.getApplicationContext());
        loadSyncSettings(application.getApplicationContext());
        setUserId(String.valueOf(AppSessionHelper.getUserId(application.getApplicationContext())));
        setUserRole(AppSessionHelper.getUserRoleName(application.getApplicationContext()));
        // The primary title is set at once, but the secondary, tertiary and subtitle setters use
        // postValue. Those three stay unset until the main thread runs the posted updates.
        setPrimaryTitle();
        setSecondaryTitle();
        setTertiaryTitle();
        setSubtitle();
        teamMembers = DashboardMenu2.buildDashboardItems(application.getApplicationContext());
        SolnoToRepository repo = new SolnoToRepository(application.getApplicationContext());
        // The stored market levels' ids, as strings, become the cache keys in loadMarkets.
        List<SolnoToDTO> markets = repo.getAll();
        // The Application must be a DalveNoApplication; otherwise the cast throws
        // ClassCastException.
        AppDatabase2 cache =
                AppDatabase2.getInstance(((DalveNoApplication) application).getDatabase());
        this.teamPresenceSummary = cache.getLiveEntry("TEAM_PRESENCE_SUMMARY");
        // Runs after repo.getAll, so marketSummaries watches exactly the markets stored at
        // construction time.
        loadMarkets(markets, cache);
        this.forceSyncNecessary = cache.getLiveEntry("IS_FORCE_SYNC_NECESSARY");
        this.movementsList =
                cache.getLiveEntry(
                        getApplication().getString(R.string.movements_list_shared_pref_key));
        this.movementSubmitEnabled =
                PermissionUtil.hasPermission(
                        application.getApplicationContext(),
                        Permission.MOVEMENT_REQUEST_SUBMIT);
    }

    /**
     * Rebuilds marketsById and replaces marketSummaries with a cache query keyed by the markets'
     * ids as strings. Null markets and markets without an id are skipped and appear in neither.
     * Example: markets with ids 7 and 12 give the keys "7" and "12", and the map holds 7 and 12
     * pointing to their DTOs. A list that fails ValidationUtils.isNotEmpty gives an empty key list
     * and an empty map.
     */
    private void loadMarkets(List<SolnoToDTO> markets, AppDatabase2 cache) {
        // Cleared first so that a repeated call keeps no ids from an earlier market list.
        marketsById.clear();
        List<String> keys = new ArrayList<>();
        if (ValidationUtils.isNotEmpty(markets)) {
            for (SolnoToDTO market : markets) {
                if (market != null && market.getId() != null) {
                    String key = String.valueOf(market.getId());
                    keys.add(key);
                    marketsById.put(market.getId(), market);
                }
            }
        }
        marketSummaries = cache.getLiveEntries(keys);
    }

    /**
     * Reads the two settings switches once; this instance does not see later changes to them.
     */
    private void loadSyncSettings(Context context) {
        syncDailyMorning =
                SettingsReader.isEnabled(
                        context, AchievementViewKey.SYNC_DATA_AT_DAILY_MORNING);
        showOrderVolume =
                SettingsReader.isEnabled(
                        context, AchievementViewKey.FOR_SECONDARY_ORDER_SHOW_ORDER_VOLUME_WITH_ORDER_AMOUNT);
    }

    private void loadPermissions(Context context) {
        // True if the user holds any one of the three attendance permissions.
        canSubmitAttendance =
                PermissionUtil.hasAnyPermission(
                        context,
                        Permission.SUBMIT_ATTENDANCE,
                        Permission.SUBMIT_ATTENDANCE_FROM_PLANNED_TOUR,
                        Permission.SUBMIT_ATTENDANCE_FROM_PLANNED_ROUTE);
        canChangePassword = PermissionUtil.hasPermission(context, Permission.CHANGE_SELF_PASSWORD);
        canViewZaltaRo = PermissionUtil.hasPermission(context, Permission.VIEW_TOUR_PLAN);
        canViewDateWiseRoute =
                PermissionUtil.hasPermission(context, Permission.VIEW_DATE_WISE_SECONDARY_ROUTE_PLAN);
        canViewDayWiseRoute =
                PermissionUtil.hasPermission(
                        context, Permission.VIEW_DAY_WISE_SECONDARY_ROUTE_PLAN);
        showRetailerCount =
                PermissionUtil.hasPermission(
                        context, Permission.VIEW_TYPE_WISE_RETAILER_COUNT_BASED_ON_ROUTE_PLAN_ON_MOBILE_APP_DASHBOARD);
        showTeamPresence =
                PermissionUtil.hasPermission(context, Permission.APP_DASHBOARD_TEAM_PRESENCE);
        showMarketInfo =
                PermissionUtil.hasPermission(
                        context, Permission.APP_DASHBOARD_MARKET_AND_PARTY_INFO);
        showOrderCard = PermissionUtil.hasPermission(context, Permission.APP_DASH_ORDER_CARD);
        showVisitOrderCard = PermissionUtil.hasPermission(context, Permission.APP_DASH_VISIT_AND_ORDER_CARD);
        canViewPjp = PermissionUtil.hasPermission(context, Permission.VIEW_PJP);
    }

    public boolean isShowOrderCard() {
        return showOrderCard;
    }

    public boolean isShowVisitOrderCard() {
        return showVisitOrderCard;
    }

    public boolean isCanSubmitAttendance() {
        return canSubmitAttendance;
    }

    public boolean isMovementSubmitEnabled() {
        return movementSubmitEnabled;
    }

    public boolean isShowMarketInfo() {
        return showMarketInfo;
    }

    public boolean isCanViewDateWiseRoute() {
        return canViewDateWiseRoute;
    }

    public boolean isCanViewDayWiseRoute() {
        return canViewDayWiseRoute;
    }

    public boolean isCanViewPjp() {
        return canViewPjp;
    }

    public boolean isShowTeamPresence() {
        return showTeamPresence;
    }

    public boolean isShowRetailerCount() {
        return showRetailerCount;
    }

    public boolean isShowOrderVolume() {
        return showOrderVolume;
    }

    public boolean isSyncDailyMorning() {
        return syncDailyMorning;
    }

    public void setPrimaryTitle() {
        primaryTitle.setValue(AttendanceText.getLastAttendanceLabel(getApplication().getApplicationContext()));
    }

    public void setSecondaryTitle() {
        secondaryTitle.postValue(AttendanceText.getLastCheckInTime(getApplication().getApplicationContext()));
    }

    public void setTertiaryTitle() {
        tertiaryTitle.postValue(AttendanceText.getLastCheckOutTime(getApplication().getApplicationContext()));
    }

    public void setSubtitle() {
        subtitle.postValue(AppSessionHelper.getUserName(getApplication().getApplicationContext()));
    }

    public void setUserId(String userId) {
        this.userId.setValue(userId);
    }

    public void setUserRole(String userRole) {
        this.userRole.setValue(userRole);
    }

    /**
     * With postValue these setters can be called from any thread. Observers get the value later on
     * the main thread, and if several values are posted before then, only the last is delivered.
     */
    public void setSyncVisible(Boolean syncVisible) {
        this.syncVisible.postValue(syncVisible);
    }

    public void setAttendanceVisible(Boolean attendanceVisible) {
        this.attendanceVisible.postValue(attendanceVisible);
    }

    public void setSyncRequired(Boolean b) {
        this.syncRequired.postValue(b);
    }

    public LiveData<Boolean> getSyncRequired() {
        return syncRequired;
    }

    /**
     * True only when the stored movement flag is true and the movement was recorded today. Missing
     * or unreadable movement data makes loadAttendanceStatus return false for both, so this
     * returns false.
     */
    public boolean canSubmitToday(Context context) {
        Pair<Boolean, Boolean> pair = loadAttendanceStatus(context);
        boolean inTime = pair.first;
        boolean today = pair.second;
        return inTime && today;
    }

    public LiveData<String> getUserId() {
        return userId;
    }

    public LiveData<String> getPrimaryTitle() {
        return primaryTitle;
    }

    public LiveData<String> getSecondaryTitle() {
        return secondaryTitle;
    }

    public LiveData<String> getTertiaryTitle() {
        return tertiaryTitle;
    }

    public LiveData<Boolean> getSyncVisible() {
        return syncVisible;
    }

    public LiveData<CacheEntry> getTeamPresenceSummary() {
        return teamPresenceSummary;
    }

    public LiveData<CacheEntry> getForceSyncNecessary() {
        return forceSyncNecessary;
    }

    /**
     * Writes the text "false" to the cache key behind getForceSyncNecessary, opening its own
     * AppDatabase2 instance from the stored Application.
     */
    public void clearForceSyncFlag() {
        AppDatabase2 cache =
                AppDatabase2.getInstance(((DalveNoApplication) app).getDatabase());
        cache.saveEntry("IS_FORCE_SYNC_NECESSARY", "false");
    }

    /**
     * Returns the internal map itself, so any change a caller makes alters this view model's
     * state.
     */
    public Map<Long, SolnoToDTO> getMarketsById() {
        return marketsById;
    }

    public LiveData<List<CacheEntry>> getMarketSummaries() {
        return marketSummaries;
    }

    public List<NavigationItem> getTeamMembers() {
        return teamMembers;
    }

    public LiveData<CacheEntry> getMovementsList() {
        return movementsList;
    }

    public LiveData<String> getUserRole() {
        return userRole;
    }

    public LiveData<String> getSubtitle() {
        return subtitle;
    }

    public LiveData<String> getLabel() {
        return label;
    }

    /**
     * Parses the stored movement text into (inTime, today). The flag goes through
     * Boolean.parseBoolean, so anything other than "true", in any case, counts as false. today
     * compares the normalized formatted date of the movement time with that of now. Example:
     * "true,<millis from earlier today>" gives (true, true), and the same time of day from
     * yesterday gives (true, false). Null text, or text with no comma, gives (false, false).
     */
    public Pair<Boolean, Boolean> loadAttendanceStatus(Context context) {

        try {
            // stored as "<flag>,<time in millis>"
            String movement = AppPreferences.getMovementData(context);
            if (movement != null && movement.contains(",")) {
                String parts[] = movement.split(",");
                boolean inTime = Boolean.parseBoolean(parts[0]);
                // Anything after the second field is ignored. A non-numeric time, or a trailing
                // comma with no time, throws an exception, and the catch below turns it into
                // (false, false).
                long movedTime = Long.parseLong(parts[1]);
                Calendar cal = Calendar.getInstance();
                cal.setTimeInMillis(movedTime);
                String dateOfMovement = DateUtils.formatDate(cal);
                boolean today = DateUtils.normalizeDate(dateOfMovement)
                        .equals(DateUtils.normalizeDate(DateUtils.formatDate(Calendar.getInstance())));
                return new Pair<>(inTime, today);
            }
            return new Pair<>(false, false);
        } catch (Exception ex) {
            ex.printStackTrace();
            return new Pair<>(false, false);
        }
    }
}
