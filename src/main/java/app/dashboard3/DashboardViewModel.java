/*
 * Backs the dashboard screen. At construction it reads permission flags, settings, session text,
 * the navigation menu and several cache entries exposed as LiveData, then hands these to the view
 * through getters. The summary, KPI and target loaders each check a permission flag, raise a
 * pending-request counter, turn the loading flag on, and start a background task with this object
 * as the listener. onResult matches each returned result by its tag, lowers the counter where the
 * loader raised it, and publishes the data into LiveData, the key-value cache or preferences. The
 * loading flag stays true while any counted request is outstanding.
 */
package app.dashboard3;

import app.dashboard.summary.AlsaLorReportSyncLoader;
import app.dashboard.summary.TeamOrderSummaryTask;
import dao.LocationRepository;
import app.dao.SolnoToRepository;
import app.db.AppDatabase2;
import app.db.AppLogger;
import app.common.AppFlags;
import app.common.AppPreferences;
import app.common.AppSessionHelper;
import app.common.AttendanceText;
import app.common.DashboardMenu2;
import app.common.PermissionUtil;
import app.common.SettingsReader;
import app.common.TokenStore;
import app.location.LocationUploadTask;
import app.model.NavigationItem;
import app.presence.TeamPresenceSummaryTask;
import app.teltafen.TotalMarketWiseTeltaFenLoader;
import kpi.UserVisitOrderInvoiceKpiTask;
import movement.MovementListLoader;
import movement.MovementOnMoveChecker;

import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.util.Pair;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.BaseEntityDTO;
import com.dalveno.generic.dto.LocationPointDTO;
import com.dalveno.generic.dto.SolnoToDTO;
import com.dalveno.generic.dto.MovementListRequest;
import com.dalveno.generic.dto.TotalMarketWiseTeltaFenDTO;
import com.dalveno.generic.dto.TotalMarketWiseTeltaFenRequest;
import com.dalveno.generic.dto.microservice.PlanVisitOrderInvoiceKpiDto;
import com.dalveno.generic.dto.microservice.UserKpiRequestDto;
import com.dalveno.lovello.R;
import com.google.gson.Gson;

import util.DateUtils;
import util.DeviceInfo;
import util.ValidationUtils;

import notice.NoticeLoader;

import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import enums.AchievementViewKey;
import enums.Permission;

import entity.CacheEntry;

/**
 * Every task started here gets this instance as its ResultListener, so all of their results come
 * back through the single onResult method below.
 */
public class DashboardViewModel extends AndroidViewModel implements ResultListener {

    // UI text data
    private MutableLiveData<String> userName = new MutableLiveData<>();
    /**
     * Holds the server URL from the session. It is set with postValue, so the value reaches
     * observers later, on the main thread.
     */
    private MutableLiveData<String> serverUrl = new MutableLiveData<>();
    private MutableLiveData<String> statusMessage = new MutableLiveData<>();
    /**
     * Despite its name, this holds the last attendance label, filled by loadAppVersion and exposed
     * through getFallbackSubtitle.
     */
    private MutableLiveData<String> appVersion = new MutableLiveData<>();
    /**
     * Holds the last check-in time text, filled by loadDeviceId.
     */
    private MutableLiveData<String> deviceId = new MutableLiveData<>();
    /**
     * Holds the last check-out time text, filled by loadLoginTime.
     */
    private MutableLiveData<String> loginTime = new MutableLiveData<>();
    private MutableLiveData<String> lastSyncTime = new MutableLiveData<>();
    private MutableLiveData<String> subtitle = new MutableLiveData<>();
    private MutableLiveData<String> profileImageUrl = new MutableLiveData<>();

    private MutableLiveData<Boolean> syncStatus = new MutableLiveData<>();
    private MutableLiveData<Boolean> forceSyncDone = new MutableLiveData<>();

    private MutableLiveData<Boolean> loadingState = new MutableLiveData<>();
    // Cached dashboard data
    private Map<Long, SolnoToDTO> solnoToMap = new HashMap<>();

    /**
     * Cache entries whose keys are the string ids of the market levels kept in solnoToMap, built
     * by cacheMarketLevels.
     */
    private LiveData<List<CacheEntry>> marketSummaries;

    // Dashboard content
    private MutableLiveData<List<PlanVisitOrderInvoiceKpiDto>> kpiList = new MutableLiveData<>();
    private MutableLiveData<TotalMarketWiseTeltaFenDTO> teltaFen = new MutableLiveData<>();
    /**
     * Set from the MovementOnMoveChecker result in onResult. When that value is non-null it is
     * also written to preferences.
     */
    private MutableLiveData<Boolean> attendanceSubmitted = new MutableLiveData<>();

    /**
     * Counts the counted requests still in flight. Each loader increments it before starting its
     * task, and onRequestFinished decrements it when the matching result arrives.
     */
    private int pendingRequests = 0;
    // State
    private MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    private MutableLiveData<Boolean> dashboardRefreshed = new MutableLiveData<>();
    private List<NavigationItem> menuItems;

    // Infrastructure
    private Context appContext;

    private Application application;

    // Live Data Sources
    private LiveData<CacheEntry> forceSyncNeeded;
    /**
     * Watches the same cache key that onResult writes the serialized movement list to, so saving a
     * fresh list updates this source.
     */
    private LiveData<CacheEntry> movementsList;
    private LiveData<CacheEntry> teamVisitSummary;
    private LiveData<CacheEntry> teamSummary;
    private LiveData<CacheEntry> presenceSummary;

    private AppLogger logRepository;

    // Flags
    private boolean
            attendanceEnabled,
            zaltaRoEnabled,
            dayWiseRouteEnabled,
            dateWiseRouteEnabled,
            pjpEnabled,
            changePasswordEnabled,
            teamPresenceEnabled,
            retailerCountEnabled,
            marketPartyInfoEnabled,
            orderCardEnabled,
            visitOrderCardEnabled,
            salesTeamKpiEnabled,
            marketProductTargetEnabled,
            syncDailyMorning,
            orderVolumeEnabled ;

    private List<Integer> chartColors;

    /**
     * Read once at construction from the MOVEMENT_REQUEST_SUBMIT permission and never refreshed.
     */
    private boolean movementSubmitAllowed;

    // Logic Helpers
    private List<LocationPointDTO.PointDTO> locationPoints;
    /**
     * Report id read from settings. loadVelviRenAchievement only runs when this is greater than
     * zero.
     */
    private long targetReportId;
    /**
     * Session id used by getSolnoToId for its repository lookup. It is captured once at
     * construction.
     */
    private Long solnoToId;
    /**
     * Captured once at construction and returned by getCalendar. The loaders below each take a
     * fresh Calendar.getInstance() instead.
     */
    private Calendar calendar;


    /**
     * Permissions and settings load first, then the session text, menu and cache sources. Any
     * later call can rely on the flags already being set.
     */
    public DashboardViewModel(Application application) {
        super(application);
        this.application = application;
        this.appContext = application.getApplicationContext();

        // Load permission and configurations
        loadPermissions(application.getApplicationContext());
        loadSyncSettings(application.getApplicationContext());

        // Set text summaries
        setUserName(AppSessionHelper.getUserName(application.getApplicationContext()));
        setServerUrl(AppSessionHelper.getServerUrl(application.getApplicationContext()));
        subtitle.setValue(AppSessionHelper.getUserRoleName(application.getApplicationContext()));
        profileImageUrl.setValue(AppSessionHelper.getPhotoUrl(application.getApplicationContext()));

        loadAppVersion();
        loadDeviceId();
        loadLoginTime();
        loadLastSync();

        // Colors for chart
        initChartColors();

        // Navigation menu
        menuItems = DashboardMenu2.buildDashboardItems(application.getApplicationContext());

        // Load market levels and cache
        List<SolnoToDTO> solnoToList = new SolnoToRepository(application.getApplicationContext())
                .findMarketLevels(AppSessionHelper.getSolnoToId(application.getApplicationContext()));

        // Requires the Application to be a DalveNoApplication. Any other type throws
        // ClassCastException here.
        AppDatabase appDb = ((DalveNoApplication) application).getDatabase();
        AppDatabase2 cache = AppDatabase2.getInstance(appDb);

        this.presenceSummary = cache.getLiveEntry("TEAM_PRESENCE_SUMMARY");

        // Must run after the cache instance exists, because it builds marketSummaries from that
        // cache.
        cacheMarketLevels(solnoToList, cache);

        // Live Data Aggregation
        this.forceSyncNeeded = cache.getLiveEntry("IS_FORCE_SYNC_NECESSARY");
        this.movementsList = cache.getLiveEntry(application.getString(R.string.movements_list_shared_pref_key));
        this.teamVisitSummary = cache.getLiveEntry("SUMMARY_OF_TEAM_WITH_VISIT");
        this.teamSummary = cache.getLiveEntry("SUMMARY_OF_TEAM");

        // Logger Repo
        this.logRepository = AppLogger.getInstance(appDb);
        // Other metadata
        this.movementSubmitAllowed = PermissionUtil.hasPermission(
                application.getApplicationContext(),
                Permission.MOVEMENT_REQUEST_SUBMIT
        );

        // The pending location points are read once here. uploadLocation sends this snapshot, not
        // a fresh read.
        this.locationPoints = new LocationRepository(application.getApplicationContext()).getPendingPoints();
        this.solnoToId = AppSessionHelper.getSolnoToId(application.getApplicationContext());
        this.calendar = Calendar.getInstance();
    }

    //region Initialization

    private void initChartColors() {
        // Three fixed colors, in the order the chart series use them.
        this.chartColors = new ArrayList<>();

        chartColors.add(Color.parseColor("#00C1A2"));
        chartColors.add(Color.parseColor("#5278C7"));
        chartColors.add(Color.parseColor("#FF5F5F"));
    }

    private void loadPermissions(Context context) {
        // Attendance is enabled if the user holds any one of the three submit-attendance
        // permissions.
        this.attendanceEnabled = PermissionUtil.hasAnyPermission(
                context, Permission.SUBMIT_ATTENDANCE,
                Permission.SUBMIT_ATTENDANCE_FROM_PLANNED_TOUR,
                Permission.SUBMIT_ATTENDANCE_FROM_PLANNED_ROUTE
        );

        this.changePasswordEnabled = PermissionUtil.hasPermission(context, Permission.CHANGE_SELF_PASSWORD);
        this.zaltaRoEnabled = PermissionUtil.hasPermission(context, Permission.VIEW_TOUR_PLAN);
        this.dateWiseRouteEnabled = PermissionUtil.hasPermission(context, Permission.VIEW_DATE_WISE_SECONDARY_ROUTE_PLAN);
        this.dayWiseRouteEnabled = PermissionUtil.hasPermission(context, Permission.VIEW_DAY_WISE_SECONDARY_ROUTE_PLAN);
        this.retailerCountEnabled = PermissionUtil.hasPermission(context, Permission.VIEW_TYPE_WISE_RETAILER_COUNT_BASED_ON_ROUTE_PLAN_ON_MOBILE_APP_DASHBOARD);
        this.teamPresenceEnabled = PermissionUtil.hasPermission(context, Permission.APP_DASHBOARD_TEAM_PRESENCE);
        this.marketPartyInfoEnabled = PermissionUtil.hasPermission(context, Permission.APP_DASHBOARD_MARKET_AND_PARTY_INFO);
        this.orderCardEnabled = PermissionUtil.hasPermission(context, Permission.APP_DASH_ORDER_CARD);
        this.visitOrderCardEnabled = PermissionUtil.hasPermission(context, Permission.APP_DASH_VISIT_AND_ORDER_CARD);
        this.pjpEnabled = PermissionUtil.hasPermission(context, Permission.VIEW_PJP);
        this.salesTeamKpiEnabled = PermissionUtil.hasPermission(context, Permission.SALES_TEAM_KPI_BY_PLAN_VISIT_SECONDARY_ORDER_DELIVERY);
        this.marketProductTargetEnabled = PermissionUtil.hasPermission(context, Permission.V_4_VIEW_MARKET_PRODUCT_TARGET_REPORT);
    }

    private void loadSyncSettings(Context context) {
        this.syncDailyMorning = SettingsReader.isEnabled(context, AchievementViewKey.SYNC_DATA_AT_DAILY_MORNING);
        this.orderVolumeEnabled = SettingsReader.isEnabled(context, AchievementViewKey.FOR_SECONDARY_ORDER_SHOW_ORDER_VOLUME_WITH_ORDER_AMOUNT);
        // Reads the setting as a long. The target load treats zero or below as "no report".
        this.targetReportId = SettingsReader.getLong(context, AchievementViewKey.SHOW_TARGET_ACHIEVEMENT_FOR_MOBILE_APP_DASHBOARD_BY_REPORT_ID);
    }

    /**
     * Decrements the counter and keeps loading true only while requests remain. For example, with
     * the plan-visit and KPI loads both started the count is 2. The first result brings it to 1,
     * so loading stays true; the second brings it to 0, so loading becomes false.
     */
    private void onRequestFinished() {
        pendingRequests--;
        setLoading(pendingRequests > 0 ? Boolean.TRUE : Boolean.FALSE);
    }

    /**
     * Rebuilds solnoToMap from the list and observes one cache entry per id. A null or empty list
     * leaves the map empty and observes no keys.
     */
    private void cacheMarketLevels(List<SolnoToDTO> solnoToList, AppDatabase2 cache) {

        // Clearing first means ids from a previous build do not linger in the map.
        solnoToMap.clear();

        List<String> cacheKeys = new ArrayList<>();

        if (ValidationUtils.isNotEmpty(solnoToList)) {
            for (SolnoToDTO dto : solnoToList) {
                // Entries that are null or have a null id are skipped. A repeated id overwrites
                // the earlier map entry, but its key is added to the list again.
                if (dto != null && dto.getId() != null) {
                    cacheKeys.add(String.valueOf(dto.getId()));
                    solnoToMap.put(dto.getId(), dto);
                }
            }
        }
        this.marketSummaries = cache.getLiveEntries(cacheKeys);
    }

    //endregion

    public long getTargetReportId(){
        return targetReportId;
    }

    // LIVE RESULT
    public LiveData<Boolean> getLoading() {
        return isLoading;
    }

    public LiveData<CacheEntry> getTeamSummary() {
        return teamSummary;
    }

    public LiveData<CacheEntry> getTeamVisitSummary() {
        return teamVisitSummary;
    }

    public LiveData<CacheEntry> getPresenceSummary() {
        return presenceSummary;
    }

    public LiveData<TotalMarketWiseTeltaFenDTO> getTeltaFen() {
        return teltaFen;
    }

    public LiveData<List<PlanVisitOrderInvoiceKpiDto>> getKpiList() {
        return kpiList;
    }

    /**
     * Looks up the stored session id in the repository and returns the found entity's id. It
     * returns null when no such entity is stored, so a non-null result confirms the id exists
     * locally.
     */
    public Long getSolnoToId(Context context) {

        BaseEntityDTO baseEntityDTO = new SolnoToRepository(context).findById(solnoToId);
        if (baseEntityDTO == null) return null;

        return baseEntityDTO.getId();
    }

    public LiveData<String> getStatusMessage() {
        return statusMessage;
    }

    // SUMMARY LOADERS

    public void loadPlanVisits() {
        // Runs only when the order-card permission is held. When it is not, the counter and the
        // loading flag stay untouched.
        if (isOrderCardEnabled()) {
            pendingRequests++;
            setLoading(Boolean.TRUE);
            new AlsaLorReportSyncLoader(appContext, this)
                    .sync(Calendar.getInstance());
        }
    }

    /**
     * Gated by the team-presence permission. The result arrives under
     * TeamPresenceSummaryTask.taskCode.
     */
    public void loadVisitSummary() {
        if(isTeamPresenceEnabled()){
            pendingRequests++;
            setLoading(Boolean.TRUE);
            new TeamPresenceSummaryTask(appContext, this)
                    .loadSummary(Calendar.getInstance());
        }
    }

    /**
     * Gated by the visit-and-order card flag rather than pjpEnabled. The result arrives under
     * TeamOrderSummaryTask.taskCode.
     */
    public void loadPjp() {
        if (isVisitOrderCardEnabled()) {
            pendingRequests++;
            setLoading(Boolean.TRUE);
            new TeamOrderSummaryTask(appContext, this)
                    .loadSummary(Calendar.getInstance());
        }
    }

    public void logMessage(String message){
        logRepository.log(message);
    }

    // PERMISSION HELPERS

    public boolean isOrderCardEnabled() {
        return orderCardEnabled;
    }

    public boolean isVisitOrderCardEnabled() {
        return visitOrderCardEnabled;
    }

    public boolean isAttendanceEnabled() {
        return attendanceEnabled;
    }

    public boolean isMovementSubmitAllowed() {
        return movementSubmitAllowed;
    }

    public boolean isSalesTeamKpiEnabled() {
        return salesTeamKpiEnabled;
    }

    public boolean isMarketProductTargetEnabled() {
        return marketProductTargetEnabled;
    }

    public boolean isMarketPartyInfoEnabled() {
        return marketPartyInfoEnabled;
    }

    public boolean isDateWiseRouteEnabled() {
        return dateWiseRouteEnabled;
    }

    public boolean isDayWiseRouteEnabled() {
        return dayWiseRouteEnabled;
    }

    public boolean isPjpEnabled() {
        return pjpEnabled;
    }

    public boolean isTeamPresenceEnabled() {
        return teamPresenceEnabled;
    }

    public boolean isRetailerCountEnabled() {
        return retailerCountEnabled;
    }

    public boolean isOrderVolumeEnabled() {
        return orderVolumeEnabled;
    }

    public boolean isSyncDailyMorning() {
        return syncDailyMorning;
    }

    /**
     * Reads the last sync time from preferences and sets it synchronously with setValue.
     */
    public void loadLastSync() {
        lastSyncTime.setValue(
                AppPreferences.getLastSyncTime(
                        getApplication()
                                .getApplicationContext()
                )
        );
    }

    // Movement checks
    public void submitAttendance() {
        // The result comes back under MovementOnMoveChecker.requestCode. It does not touch the
        // pending counter, so the loading flag is unaffected.
        new MovementOnMoveChecker(appContext, this).execute();
    }

    // KPI ---------
    public void loadSalesKpi() {
        // Sends a month-to-date range, from the start of the current month through today, both
        // formatted by DateUtils.
        if (isSalesTeamKpiEnabled()) {
            pendingRequests++;
            setLoading(Boolean.TRUE);
            UserKpiRequestDto userKpiRequestDto = new UserKpiRequestDto();
            userKpiRequestDto.setFromDate(
                    DateUtils.formatDate(DateUtils.startOfMonth(Calendar.getInstance()))
            );
            userKpiRequestDto.setToDate(
                    DateUtils.formatDate(Calendar.getInstance())
            );

            // Filters by the market-level id only when the repository still has it. The lookup
            // runs twice, once for the check and once for the value.
            if (getSolnoToId(appContext) != null) {
                userKpiRequestDto.setSolnoToIds(Collections.singletonList(getSolnoToId(appContext)));
            }

            UserVisitOrderInvoiceKpiTask
                    userVisitOrderInvoiceKpiTask = new UserVisitOrderInvoiceKpiTask(appContext, this);
            // The task's own progress display is turned off. Loading is reported through isLoading
            // instead.
            userVisitOrderInvoiceKpiTask.setShowProgress(false);
            userVisitOrderInvoiceKpiTask.fetchInvoiceKpi(userKpiRequestDto);
        }
    }

    // Upload Location
    public void uploadLocation() {
       // Exactly one message is logged per call, except when there are no points to send. In that
       // case the method returns early and logs nothing beyond the "list empty" note.
       String message;
        if (!PermissionUtil.hasPermission(appContext, Permission.ENABLE_LOCATION_TRACKING)) {
            message = "DashboardFragment:  ENABLE_LOCATION_TRACKING permission not enabled";
        }
        else if (ValidationUtils.isEmpty(TokenStore.getAccessToken(appContext))
                && ValidationUtils.isEmpty(TokenStore.getRefreshToken(appContext))) {
            message = "DashboardFragment:  token expired";
        }
        else {
            LocationPointDTO locationPointDTO = new LocationPointDTO();

            List<LocationPointDTO.PointDTO> locationPointDTOList = getLocationPoints();

            String imei = DeviceInfo.getImei(appContext);
            String deviceName = DeviceInfo.getDeviceName();

            if (locationPointDTOList != null) {
                // Each non-null point is stamped with this device's IMEI and name before upload.
                // Null points are skipped.
                for (LocationPointDTO.PointDTO pointDTO : locationPointDTOList) {
                    if (pointDTO == null) {
                        continue;
                    }
                    try {
                        pointDTO.setImei(imei);
                        pointDTO.setDeviceName(deviceName);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                logMessage("DashboardFragment:  Location list empty");
            }

            // A null or empty list returns here without logging the final message.
            if (ValidationUtils.isNotEmpty(locationPointDTOList)) {
                locationPointDTO.setPoints(locationPointDTOList);
                new LocationUploadTask(appContext, this).upload(locationPointDTO);
                message = "DashboardFragment:  Location update api called";
            }
            else{
                return;
            }
        }
        logMessage(message);
    }

    public List<Integer> getChartColors() {
        return chartColors;
    }

    // Movement List ---------
    public void loadMovementList() {
        // Requests only the user's own movements, for today only (from-date and to-date are both
        // today). The result is cached in onResult.
        MovementListRequest movementListRequest = new MovementListRequest();
        movementListRequest.setFromDate(
                DateUtils.formatDate(Calendar.getInstance())
        );
        movementListRequest.setToDate(
                DateUtils.formatDate(Calendar.getInstance())
        );
        movementListRequest.setSelfMovement(Boolean.TRUE);
        MovementListLoader movementListLoader = new MovementListLoader(appContext, this);
        movementListLoader.setListRequest(movementListRequest);
        movementListLoader.execute();
    }

    // Target Achievement ---------
    public Calendar getCalendar() {
        return calendar;
    }

    public void loadVelviRenAchievement() {
        // Needs both the market-product-target permission and a positive report id. If either is
        // missing, nothing is counted or started.
        if (isMarketProductTargetEnabled() && this.getTargetReportId() > 0) {

            pendingRequests++;
            setLoading(Boolean.TRUE);

            TotalMarketWiseTeltaFenRequest totalMarketWiseTeltaFenRequest = new TotalMarketWiseTeltaFenRequest();
            totalMarketWiseTeltaFenRequest.setReportId(this.getTargetReportId());
            totalMarketWiseTeltaFenRequest.setYear(
                    Calendar.getInstance().get(Calendar.YEAR)
            );
            // Calendar.MONTH is zero-based, so January gives 0 + 1 = 1, and December gives 11 + 1
            // = 12.
            totalMarketWiseTeltaFenRequest.setMonth(
                    Calendar.getInstance().get(Calendar.MONTH) + 1
            );
            TotalMarketWiseTeltaFenLoader totalMarketWiseTeltaFenLoader = new TotalMarketWiseTeltaFenLoader(
                    appContext,
                    this
            );
            totalMarketWiseTeltaFenLoader.setShowProgress(false);
            totalMarketWiseTeltaFenLoader.fetchTotalMarketWiseTeltaFen(
                    totalMarketWiseTeltaFenRequest
            );
        }
    }

    @Override
    public void onResult(TaskResult result) {

        // A null result is dropped before any tag match, so no counter is decremented for it.
        if (result == null) return;

        try {

            // Notice results are not counted. A true Boolean sets the has-update flag, and any
            // other value is ignored.
            if (ValidationUtils.isEqual(result.getTag(), NoticeLoader.requestCode)) {

                if (result.getResult() instanceof EmptyResult) {
                    // Throwing EmptyResult jumps to the catch block below. This skips the
                    // remaining handling for that tag.
                    throw new Exception();
                }

                if (result.getResult() instanceof Boolean && ValidationUtils.isTrue((Boolean) result.getResult())) {
                    AppFlags.setHasUpdate(appContext, true);
                }

            } else if (ValidationUtils.isEqual(result.getTag(), TeamPresenceSummaryTask.taskCode)) {

                // The counter drops before the EmptyResult check, so even an empty result clears
                // its share of the loading state.
                onRequestFinished();

                if (result.getResult() instanceof EmptyResult) {
                    throw new Exception();
                }

            } else if (ValidationUtils.isEqual(result.getTag(), AlsaLorReportSyncLoader.requestId)) {

                onRequestFinished();

                if (result.getResult() instanceof EmptyResult) {
                    throw new Exception();
                }

            } else if (ValidationUtils.isEqual(result.getTag(), TeamOrderSummaryTask.taskCode)) {

                onRequestFinished();

                if (result.getResult() instanceof EmptyResult) {
                    throw new Exception();
                }

            } else if (ValidationUtils.isEqual(result.getTag(), MovementOnMoveChecker.requestCode)) {

                if (result.getResult() instanceof EmptyResult) {
                    throw new Exception();
                }
                // Casts the result to Boolean. A non-Boolean result throws ClassCastException,
                // which the catch below absorbs.
                attendanceSubmitted.setValue((Boolean) result.getResult());

                if (attendanceSubmitted.getValue() != null){
                    AppPreferences.setMovementData(appContext, attendanceSubmitted.getValue());
                }

            } else if (ValidationUtils.isEqual(result.getTag(), MovementListLoader.requestCode)) {

                if (result.getResult() instanceof EmptyResult) {
                    throw new Exception();
                }

                // The movement list is serialized with Gson and saved under the same key
                // movementsList observes, stamped with the current time.
                List<?> list = (List<?>) result.getResult();

                String json = new Gson().toJson(list);

                CacheEntry entry = new CacheEntry();
                entry.setKey(getApplication().getString(R.string.movements_list_shared_pref_key));
                entry.setValue(json);
                entry.setTime(Calendar.getInstance());

                // Reaches the cache through the application's database each time, as the
                // constructor does.
                AppDatabase appDb = ((DalveNoApplication) getApplication()).getDatabase();
                AppDatabase2 cache = AppDatabase2.getInstance(appDb);
                cache.save(entry);

            } else if (ValidationUtils.isEqual(result.getTag(), UserVisitOrderInvoiceKpiTask.requestCode)) {

                onRequestFinished();

                if (result.getResult() instanceof EmptyResult) {
                    throw new Exception();
                }

                // Unchecked cast. The list elements are only checked when the view reads them.
                setKpiList((List<PlanVisitOrderInvoiceKpiDto>) result.getResult());

            } else if (ValidationUtils.isEqual(result.getTag(), TotalMarketWiseTeltaFenLoader.requestTag)) {

                onRequestFinished();

                if (result.getResult() instanceof EmptyResult) {
                    throw new Exception();
                }

                setTeltaFen((TotalMarketWiseTeltaFenDTO) result.getResult());

            }

        } catch (Exception e) {
            // Every EmptyResult and every cast or parse error on any branch ends here and is only
            // printed, so observers keep their previous values.
            e.printStackTrace();
        }
    }

    public void setServerUrl(String url) {
        this.serverUrl.postValue(url);
    }

    public LiveData<String> getServerUrl() {
        return serverUrl;
    }

    public void setSyncStatus(Boolean b) {
        syncStatus.setValue(b);
    }

    public LiveData<String> getLastSyncTime() {
        return lastSyncTime;
    }

    public void clearForceSync() {
        // Writes "false" under the key that forceSyncNeeded observes.
        AppDatabase2.getInstance(((DalveNoApplication) application).getDatabase())
                .saveEntry("IS_FORCE_SYNC_NECESSARY", "false");
    }

    public LiveData<Boolean> getSyncStatus() {
        return syncStatus;
    }

    public void setDashboardRefreshed(Boolean flag) {
        dashboardRefreshed.setValue(flag);
    }

    public LiveData<CacheEntry> getForceSyncNeeded() {
        return forceSyncNeeded;
    }

    public void loadAppVersion() {
        // Uses postValue, so the label is delivered asynchronously, unlike the setValue calls in
        // loadDeviceId and loadLoginTime.
        appVersion.postValue(
                AttendanceText.getLastAttendanceLabel(
                        getApplication()
                                .getApplicationContext()
                )
        );
    }

    /**
     * True only when the stored flag is true and its saved time falls on today's date. Any
     * unreadable stored value gives false.
     */
    public boolean hasSyncedToday(Context context) {

        Pair<Boolean, Boolean> attendanceData = readSyncState(context);
        boolean isAttendanceSubmitted = attendanceData.first;
        boolean isSameDay = attendanceData.second;

        return isAttendanceSubmitted && isSameDay;
    }

    public void loadDeviceId() {
        deviceId.setValue(
                AttendanceText.getLastCheckInTime(
                        getApplication()
                                .getApplicationContext()
                )
        );
    }

    public LiveData<Boolean> getAttendanceSubmitted() {
        return attendanceSubmitted;
    }

    public void loadLoginTime() {
        loginTime.setValue(
                AttendanceText.getLastCheckOutTime(
                        getApplication()
                                .getApplicationContext()
                )
        );
    }

    public LiveData<Boolean> getDashboardRefreshed() {
        return dashboardRefreshed;
    }

    public void setUserName(String name) {
        userName.setValue(name);
    }

    public LiveData<String> getDeviceId() {
        return deviceId;
    }

    public void setForceSyncDone(Boolean flag) {
        forceSyncDone.setValue(flag);
    }

    public LiveData<String> getLoginTime() {
        return loginTime;
    }

    /**
     * Uses setValue, so callers must be on the main thread, as LiveData requires.
     */
    public void setLoading(Boolean isLoading) {
        this.isLoading.setValue(isLoading);
    }

    /**
     * Returns the list read at construction, so points saved later are not included.
     */
    public List<LocationPointDTO.PointDTO> getLocationPoints() {
        return locationPoints;
    }

    public void setTeltaFen(TotalMarketWiseTeltaFenDTO res) {
        teltaFen.setValue(res);
    }

    public List<NavigationItem> getMenuItems() {
        return menuItems;
    }

    public void setKpiList(List<PlanVisitOrderInvoiceKpiDto> res) {
        kpiList.setValue(res);
    }

    public LiveData<CacheEntry> getMovementsList() {
        return movementsList;
    }

    /**
     * Parses a stored "flag,millis" value into two booleans: the flag, and whether the saved time
     * is today. A missing value, a value without a comma, or an unparsable number all yield
     * (false, false).
     */
    public Pair<Boolean , Boolean> readSyncState(Context context) {
         try{
             String storedValue = AppPreferences.getMovementData(context);
             if (storedValue != null && storedValue.contains(",")) {

                 // Only the first two parts are read. For "true,123,x" the trailing part is
                 // ignored.
                 String[] parts = storedValue.split(",");

                 // parseBoolean gives true only for "true", in any case. "yes" gives false.
                 boolean isAttendanceSubmitted = Boolean.parseBoolean(parts[0]);
                 long savedTimeMillis = Long.parseLong(parts[1]);

                 Calendar savedCal = Calendar.getInstance();
                 savedCal.setTimeInMillis(savedTimeMillis);

                 String savedDate = DateUtils.formatDate(savedCal);
                 String currentDate = DateUtils.formatDate(Calendar.getInstance());

                 // Compares both times as formatted, normalized date strings, so the time of day
                 // does not matter, only the calendar date.
                 boolean isSameDay = DateUtils.normalizeDate(savedDate)
                         .equals(DateUtils.normalizeDate(currentDate));

                 return new Pair<>(isAttendanceSubmitted, isSameDay);
             }
         }catch (Exception e){
             e.printStackTrace();
         }
        return new Pair<>(false, false);
    }

    public LiveData<String> getUserName() {
        return userName;
    }

    /**
     * The user's role name, shown under the name in the header.
     */
    public LiveData<String> getSubtitle() {
        return subtitle;
    }

    /**
     * The last attendance label, shown under the name when the user has no role name.
     */
    public LiveData<String> getFallbackSubtitle() {
        return appVersion;
    }

    public LiveData<String> getProfileImageUrl() {
        return profileImageUrl;
    }

    /**
     * Set only through setForceSyncDone.
     */
    public LiveData<Boolean> getForceSyncDone() {
        return forceSyncDone;
    }
}
