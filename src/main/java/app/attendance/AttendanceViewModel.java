/*
 * Holds the state of one attendance screen across configuration changes. It reads permission flags
 * and settings once at construction. It keeps the GPS fix, remarks, image path and shift the
 * screen supplies, and exposes LiveData streams for labels, progress, submit outcome, routes and
 * the cached market list. The constructor picks which cached plan entry to watch from two
 * permissions, with planned tour winning over planned route; with neither, submission is marked
 * default and the plan disabled. buildRouteItems turns the latest market list into id/name pairs,
 * and isMockLocation checks a fix in a way that depends on the running API level.
 */
package app.attendance;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.os.Build;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import app.common.AttendanceText;
import app.common.AppSessionHelper;
import app.common.SettingsReader;
import app.common.PermissionUtil;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.DailyShiftDTO;
import com.dalveno.generic.dto.PoiDTO;
import com.dalveno.generic.dto.UserAttendanceDTO;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.dto.microservice.MyAttendanceDto;

import app.db.AppDatabase2;
import app.db.MarketCache;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.enums.AttendanceType;
import enums.AchievementViewKey;
import enums.Permission;

import app.model.UserRef;

import app.dao.DailyShiftRepository;

import app.entity.Market;
import entity.CacheEntry;

import util.ValidationUtils;

public class AttendanceViewModel extends AndroidViewModel {

    /**
     * Cache store obtained from the app database; its live entry for the plan key chosen in the
     * constructor becomes zaltaRoDetail.
     */
    private AppDatabase2 attendanceRepository;
    /**
     * Live cache entry for the plan key picked in the constructor; that key is null when the user
     * holds neither planned-submission permission.
     */
    private LiveData<CacheEntry> zaltaRoDetail;

    private UserAttendanceDTO attendance;
    private Float accuracy;
    private AttendanceType location;
    private String remarks;
    private String imagePath;
    private List<DailyShiftDTO> dailyShifts;

    /**
     * The four coordinates start at 0.0 rather than null, so a getter called before setCoordinates
     * or the start setters returns zero, while bearing, accuracy and tourDistance stay null until
     * set.
     */
    private Double startLatitude;
    private Double startLongitude;
    private Double latitude;
    private Double longitude;
    private Float bearing;
    private Double tourDistance;
    private String attendanceNote;
    private String comment;
    private MutableLiveData<String> dateLabel;
    private MutableLiveData<String> timeLabel;
    private MutableLiveData<String> planDateLabel;
    /**
     * Null until setValid is called, so callers of isValid must handle null before unboxing.
     */
    private Boolean valid;

    private MutableLiveData<List<UserRef>> routeList;
    private DailyShiftDTO dailyShift;
    private MutableLiveData<Boolean> inProgress;
    private boolean attendanceSubmitting;
    private boolean planDisabled;
    private MutableLiveData<Boolean> submitSuccess;
    private boolean submitted;
    /**
     * Mirrors the market cache's LiveData; as a MediatorLiveData it only pulls from that source
     * while it has an active observer, so its value stays null until something observes it.
     */
    private MediatorLiveData<List<Market>> menuList;
    private Context appContext;
    private boolean submitAttendanceEnabled;
    private boolean viewDailyShift;
    private boolean viewPjp;
    private boolean viewDateWiseRoutePlan;
    private boolean viewDayWiseRoutePlan;
    private boolean movementRequestSubmit;
    private Integer maxDistance;
    /**
     * Defaults only; loadImageSettings overwrites both flags during construction.
     */
    private boolean imageRequiredIn = false;
    private boolean imageRequiredOut = false;
    /**
     * Both are set once in the constructor; submitFromDefault is true only when neither the
     * planned tour nor the planned route permission is held.
     */
    private boolean submitFromZaltaRo;
    private boolean submitFromDefault;

    private UserDTO currentUser;

    /**
     * Written with setValue, so setAttendanceList must be called on the main thread.
     */
    private MutableLiveData<List<MyAttendanceDto>> attendanceList = new MutableLiveData<List<MyAttendanceDto>>();

    private Calendar calendar;
    private PoiDTO poi;

    public AttendanceViewModel(Application application) {
        super(application);


        // The LiveData holders are created before any load call below, since those calls post into
        // them.
        planDateLabel = new MutableLiveData<>();
        dateLabel = new MutableLiveData<>();
        timeLabel = new MutableLiveData<>();
        routeList = new MutableLiveData<>();
        attendance = new UserAttendanceDTO();
        startLatitude = (double) 0;
        startLongitude = (double) 0;
        latitude = (double) 0;
        longitude = (double) 0;
        inProgress = new MutableLiveData<>();
        attendanceSubmitting = false;
        submitSuccess = new MutableLiveData<>();
        menuList = new MediatorLiveData<>();

        // Settings and permission flags are read here only and are not refreshed later in the life
        // of this ViewModel.
        loadImageSettings(application.getApplicationContext());

        loadAttendancePermissions(application.getApplicationContext());

        DalveNoApplication dalveNoApplication =
                (DalveNoApplication) this.getApplication();
        AppDatabase database = dalveNoApplication.getDatabase();

        appContext = application.getApplicationContext();
        submitFromZaltaRo =
                PermissionUtil.hasPermission(
                        appContext, Permission.SUBMIT_ATTENDANCE_FROM_PLANNED_TOUR);
        boolean submitFromRoute =
                PermissionUtil.hasPermission(
                        appContext, Permission.SUBMIT_ATTENDANCE_FROM_PLANNED_ROUTE);
        String zaltaRoKey = null;
        // Planned tour is checked first, so a user holding both permissions watches the PJP key:
        // tour=true, route=true gives the PJP key and submitFromDefault=false.
        if (submitFromZaltaRo) {
            zaltaRoKey = "PJP_TOUR_PLAN_DATE_AND_TIME";
        } else if (submitFromRoute) {
            zaltaRoKey = "TOUR_PLAN_DATE_AND_TIME";
        }
        submitFromDefault = !(submitFromZaltaRo || submitFromRoute);
        // planDisabled starts equal to submitFromDefault, but setPlanDisabled can change it later
        // on its own.
        setPlanDisabled(
                !(submitFromZaltaRo || submitFromRoute));
        // postValue forwards each market list to observers on the main thread.
        menuList.addSource(
                MarketCache.getInstance(database).getAll(),
                menuList::postValue);
        attendanceRepository = AppDatabase2.getInstance(database);
        // With neither permission, zaltaRoKey is still null here and is passed as is.
        zaltaRoDetail = attendanceRepository.getLiveEntry(zaltaRoKey);
        // Shifts are read synchronously during construction; setDailyShifts can replace the list
        // afterwards.
        dailyShifts = new DailyShiftRepository(application.getApplicationContext()).getAll();
        calendar = Calendar.getInstance();
        loadUser();
        loadPoi();

        // Each label loader posts its text, so observers receive it on a later main-thread pass,
        // not inside this constructor.
        loadPlanDateLabel();
        loadDateLabel();
        loadTimeLabel();
    }

    /**
     * Reads from stored settings whether a photo is required for check-in and for check-out, and
     * the maximum allowed distance from the subject.
     */
    private void loadImageSettings(Context context) {
        imageRequiredIn = SettingsReader.isEnabled(context, AchievementViewKey.IMAGE_REQUIRED_FOR_ATTENDANCE_IN);
        imageRequiredOut = SettingsReader.isEnabled(context, AchievementViewKey.IMAGE_REQUIRED_FOR_ATTENDANCE_OUT);
        maxDistance = SettingsReader.getInt(context, AchievementViewKey.MAXIMUM_DISTANCE_FROM_SUBJECT_FOR_ATTENDANCE);
    }

    /**
     * submitAttendanceEnabled is true when any one of the three submit permissions is held; each
     * view flag maps to a single permission.
     */
    private void loadAttendancePermissions(Context context) {
        submitAttendanceEnabled = PermissionUtil.hasAnyPermission(
                context,
                Permission.SUBMIT_ATTENDANCE,
                Permission.SUBMIT_ATTENDANCE_FROM_PLANNED_TOUR,
                Permission.SUBMIT_ATTENDANCE_FROM_PLANNED_ROUTE
        );
        viewDailyShift = PermissionUtil.hasPermission(context, Permission.VIEW_DAILY_SHIFT);
        viewPjp = PermissionUtil.hasPermission(context, Permission.VIEW_PJP);
        viewDateWiseRoutePlan = PermissionUtil.hasPermission(context, Permission.VIEW_DATE_WISE_SECONDARY_ROUTE_PLAN);
        viewDayWiseRoutePlan = PermissionUtil.hasPermission(context, Permission.VIEW_DAY_WISE_SECONDARY_ROUTE_PLAN);
        movementRequestSubmit = PermissionUtil.hasPermission(context, Permission.MOVEMENT_REQUEST_SUBMIT);
    }

    /**
     * Posts the user-name label text into timeLabel, which getTimeLabel exposes.
     */
    private void loadTimeLabel() {
        timeLabel.postValue(AttendanceText.getUserNameLabel(this.getApplication().getApplicationContext()));
    }

    /**
     * Posts the check-in label text into dateLabel, which getDateLabelValue exposes.
     */
    private void loadDateLabel() {
        dateLabel.postValue(AttendanceText.getCheckInLabel(this.getApplication().getApplicationContext()));
    }

    /**
     * Maps the market list currently held by menuList to UserRef items, one per entry and in the
     * same order. It returns null, not an empty list, when ValidationUtils.isNotEmpty rejects the
     * list, including before any market list has arrived. A null entry still adds a UserRef with
     * nothing set, and a market flagged deleted keeps its id but gets an empty name. For example,
     * [A, null, deleted B] gives three items: name A, nothing set, and B's id with an empty name.
     */
    public List<UserRef> buildRouteItems() {
        List<Market> menuList = getMenuList().getValue();
        List<UserRef> attribute = null;
        if (ValidationUtils.isNotEmpty(menuList)) {
            attribute = new ArrayList<>();
            UserRef userRef;
            for (Market dto : menuList) {
                userRef = new UserRef();
                if (dto != null) {
                    StringBuilder name = new StringBuilder();
                    if (!ValidationUtils.isTrue(dto.isDeleted())) name.append(dto.getName());
                    userRef.setId(dto.getId());
                    userRef.setName(name.toString());
                }
                attribute.add(userRef);
            }
        }
        return attribute;
    }

    public LiveData<List<UserRef>> getRouteList() {
        return routeList;
    }

    public DailyShiftDTO getDailyShift() {
        return dailyShift;
    }

    public Integer getMaxDistance() {
        return maxDistance;
    }

    public String getAttendanceNote() {
        return attendanceNote;
    }

    public LiveData<CacheEntry> getZaltaRoDetail() {
        return zaltaRoDetail;
    }

    public UserAttendanceDTO getAttendance() {
        return attendance;
    }

    /**
     * Reads the current user from the session; the constructor calls it once, so call it again if
     * the session user may have changed.
     */
    public void loadUser() {
        currentUser = AppSessionHelper.getUser(this.getApplication().getApplicationContext());
    }


    /**
     * Reads the point of interest from the session; like loadUser it runs once in the constructor
     * and again only when called.
     */
    public void loadPoi() {
        poi = AppSessionHelper.getPoi(this.getApplication().getApplicationContext());
    }

    public boolean isAttendanceSubmitting() {
        return attendanceSubmitting;
    }

    public boolean isPlanDisabled() {
        return planDisabled;
    }

    public boolean isSubmitFromZaltaRo() {
        return submitFromZaltaRo;
    }

    public boolean isSubmitAttendanceEnabled() {
        return submitAttendanceEnabled;
    }

    public boolean isMovementRequestSubmit() {
        return movementRequestSubmit;
    }

    public boolean isViewDailyShift() {
        return viewDailyShift;
    }

    public boolean isViewDateWiseRoutePlan() {
        return viewDateWiseRoutePlan;
    }

    public boolean isViewDayWiseRoutePlan() {
        return viewDayWiseRoutePlan;
    }

    public boolean isViewPjp() {
        return viewPjp;
    }

    public LiveData<Boolean> getInProgress() {
        return inProgress;
    }

    /**
     * Returns true only for a non-null location judged to be mocked. Below API 31 it asks the
     * Location itself. From 31 up it asks the Location whether it is mocked.
     */
    public boolean isMockLocation(Context context, Location loc) {
        int sdkVersion = Build.VERSION.SDK_INT;
        // From API 34 the check is a direct isMock call with no system service lookup.
        if (sdkVersion >= 34) {
            return loc != null && loc.isMock();
        } else if (sdkVersion >= 31) {
            // On API 31 to 33 the AppOpsManager is fetched only as a guard that the service
            // exists; it is not queried. A SecurityException from isMock is logged and treated as
            // not mocked.
            AppOpsManager opsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            if (opsManager == null || loc == null) return false;
            try {
                return loc.isMock();
            } catch (SecurityException e) {
                e.printStackTrace();
                return false;
            }

        }
        // Below API 31 the check uses isFromMockProvider, the older Location method.
        return loc != null && loc.isFromMockProvider();
    }

    public boolean isImageRequiredIn() {
        return imageRequiredIn;
    }

    public boolean isImageRequiredOut() {
        return imageRequiredOut;
    }

    public boolean isSubmitFromDefault() {
        return submitFromDefault;
    }

    public boolean isSubmitted() {
        return submitted;
    }

    public void setAccuracy(Float accuracy) {
        this.accuracy = accuracy;
    }

    public void setAttendanceList(List<MyAttendanceDto> myAttendanceDtoList) {
        this.attendanceList.setValue(myAttendanceDtoList);
    }

    public void setAttendanceSubmitting(boolean attendanceSubmitting) {
        this.attendanceSubmitting = attendanceSubmitting;
    }

    public void setLocation(AttendanceType location) {
        this.location = location;
    }

    public void setPlanDisabled(boolean planDisabled) {
        this.planDisabled = planDisabled;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setDailyShifts(List<DailyShiftDTO> dailyShifts) {
        this.dailyShifts = dailyShifts;
    }

    public void setCoordinates(Double latitude, Double longitude, Float bearing) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.bearing = bearing;
    }

    public AttendanceType getLocation() {
        return location;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getRemarks() {
        return remarks;
    }

    /**
     * Uses postValue, so this may be called from a background thread; several quick calls can
     * collapse into the last value.
     */
    public void setSubmitSuccess(Boolean v) {
        this.submitSuccess.postValue(v);
    }

    public String getImagePath() {
        return imagePath;
    }

    public List<DailyShiftDTO> getDailyShifts() {
        return dailyShifts;
    }

    public void setStartLatitude(Double startLatitude) {
        this.startLatitude = startLatitude;
    }

    public Float getBearing() {
        return bearing;
    }

    /**
     * Uses setValue, so it must run on the main thread, and observers see the value at once.
     */
    public void setInProgress(boolean inProgress) {
        this.inProgress.setValue(inProgress);
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setStartLongitude(Double startLongitude) {
        this.startLongitude = startLongitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setTourDistance(Double tourDistance) {
        this.tourDistance = tourDistance;
    }

    public String getComment() {
        return comment;
    }

    public void setValid(Boolean valid) {
        this.valid = valid;
    }

    public LiveData<Boolean> getSubmitSuccess() {
        return submitSuccess;
    }

    /**
     * Posted, so the new list reaches observers after the current main-thread work finishes.
     */
    public void setRouteList(List<UserRef> routeList) {
        this.routeList.postValue(routeList);
    }

    public PoiDTO getPoi() {
        return poi;
    }

    public void setDailyShift(DailyShiftDTO dailyShift) {
        this.dailyShift = dailyShift;
    }

    public Double getStartLatitude() {
        return startLatitude;
    }

    public void setAttendanceNote(String attendanceNote) {
        this.attendanceNote = attendanceNote;
    }

    public Double getStartLongitude() {
        return startLongitude;
    }

    public void setSubmitted(boolean submitted) {
        this.submitted = submitted;
    }

    public LiveData<List<Market>> getMenuList() {
        return menuList;
    }

    public void setAttendance(UserAttendanceDTO attendance) {
        this.attendance = attendance;
    }

    public Double getTourDistance() {
        return tourDistance;
    }

    public Boolean isValid() {
        return valid;
    }

    public Float getAccuracy() {
        return accuracy;
    }


    public LiveData<String> getDateLabelValue() {
        return dateLabel;
    }

    /**
     * Returns the mutable holder itself, so callers can also write to it.
     */
    public MutableLiveData<String> getTimeLabel() {
        return timeLabel;
    }


    /**
     * Posts the last-attendance label text into planDateLabel.
     */
    public void loadPlanDateLabel() {
        planDateLabel.postValue(AttendanceText.getLastAttendanceLabel(this.getApplication().getApplicationContext()));
    }


    public LiveData<List<MyAttendanceDto>> getAttendanceList() {
        return attendanceList;
    }

}
