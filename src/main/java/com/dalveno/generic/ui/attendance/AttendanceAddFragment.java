/*
 * Runs the screen where a user marks IN or OUT attendance for a daily shift, and enables each
 * button only once location, the shift, today's attendance and the image settings have all been
 * resolved. onActivityCreated starts location updates and fires loaders for shifts, organization
 * settings, today's attendance and, when requested, a movement check. Each loader reports back
 * through onResult, which switches on the result tag, updates the view model and recomputes the
 * buttons through updateAttendanceButtons. A button press copies the current fix and type into the
 * view model, then goes through photo capture or a comment dialog, restoreAttendance,
 * validateAttendance and uploadImage before submitAttendance sends the request. Plan observers set
 * planDisabled, which gates IN, and may prompt the user to pick a route or plan first.
 */
package com.dalveno.generic.ui.attendance;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import app.common.AppPreferences;
import app.common.AppSessionHelper;
import app.common.AttendanceText;
import app.common.MainActivityCallback;
import helper.CancelCallback;
import app.common.LocationCache;
import app.common.PhotoManagerListener;
import app.common.PhotoManager;
import app.common.SettingsReader;

import app.routeplan.CurrentRouteLoader;
import app.routeplan.DateWiseZaltaRoLoader;
import app.routeplan.UpdateRoutePlanTask;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.AttendanceRequest;
import com.dalveno.generic.dto.DailyShiftDTO;
import com.dalveno.generic.dto.MovementListRequest;
import com.dalveno.generic.dto.OrganizationSettingsDTO;
import com.dalveno.generic.dto.UserAttendanceDTO;
import com.dalveno.generic.dto.microservice.MonthlyZaltaRoDetails;
import com.dalveno.generic.dto.microservice.MyAttendanceDto;
import com.dalveno.generic.dto.microservice.UpdateRoutePlanForOneDateRequestDto;
import com.dalveno.generic.response.BaseResponse;
import com.dalveno.lovello.R;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;

import app.db.AppDatabase2;
import app.db.AppLogger;

import util.DateUtils;
import util.DeviceInfo;
import util.DialogUtils;
import util.ValidationUtils;

import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import enums.AchievementViewKey;
import app.enums.AttendanceType;

import app.model.DailyShiftMapper;
import app.model.UserRef;

import attendance.AttendanceSubmitter;
import attendance.MyAttendanceLoader;

import tada.DailyShiftTask;

import settings.OrganizationSettingsLoader;

import movement.MovementListLoader;
import movement.MovementOnMoveChecker;

import app.fileupload.FileUploader;

import dialog.ItemSelectDialog;

import pjp.MonthlyZaltaRoBottomSheet;
import pjp.PjpDayViewModel;

import app.dao.DailyShiftRepository;

import entity.CacheEntry;
import app.entity.Market;

import app.attendance.AttendanceViewModel;

import app.databinding.AttendanceAddFragmentBinding;

/**
 * Implements ResultListener so that every loader and task built with this fragment reports back to
 * onResult. The GoogleApiClient callbacks receive the outcome of connect() in setupLocationClient.
 * CancelCallback lets a component holding this fragment close the screen through onCancel.
 */
public class AttendanceAddFragment extends Fragment implements ResultListener,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        LocationListener,
        CancelCallback {

    /**
     * Assigned in onAttach, which runs before onCreateView, so the view and location setup can use
     * it.
     */
    private Context context;
    private AttendanceViewModel viewModel;
    private PjpDayViewModel pjpViewModel;
    /**
     * Created in onCreateView; every method from onActivityCreated onward assumes it is non-null.
     */
    private AttendanceAddFragmentBinding binding;
    /**
     * First built in onCreateView, then replaced in onConnected before location updates are
     * requested on it.
     */
    private FusedLocationProviderClient fusedLocationClient;
    private LocationRequest locationRequest;
    /**
     * Stays null until onConnected runs with a location permission; onDestroyView removes updates
     * only when it was set.
     */
    private LocationCallback locationCallback;
    private GoogleApiClient googleApiClient;

    private AppLogger logger;
    private boolean viewCreated;
    /**
     * Requests sent by loadMyAttendance, loadDailyShifts and loadOrganizationSettings; logApiCount
     * compares it with receivedApiCount to derive submitSuccess.
     */
    private int totalApiCount;
    /**
     * Incremented only by the attendance-list, daily-shift and settings branches of onResult,
     * before the response is parsed, so failed responses count as received too.
     */
    private int receivedApiCount;
    /**
     * Ensures onAttendanceResponseChanged asks for the last known location only on the first
     * emission of inProgress.
     */
    private boolean locationRequested;

    /**
     * Filled from the organization settings response and keyed by setting name. Values go through
     * Boolean.parseBoolean, so any text other than "true" in any case becomes false.
     * isImageSettingsMapped needs both image keys present.
     */
    private HashMap<String, Boolean> settingsMap = new HashMap<>();
    /**
     * Set only in updateMap; until then moveCameraTo leaves the camera where it is.
     */
    private GoogleMap map;
    private MainActivityCallback listener;
    /**
     * Created by capturePhoto. onActivityResult builds a new one when it is still null so the
     * captured image can be processed.
     */
    private PhotoManager photoManager;
    /**
     * Created lazily by showAlertDialog, which adds each dialog it shows; dismissDialogs closes
     * the ones still showing. The comment dialog and the selection dialogs are not added.
     */
    private List<AlertDialog> dialogs;
    /**
     * The map hosted by the layout, resolved through the child fragment manager;
     * onLocationAvailable asks it for the GoogleMap.
     */
    private SupportMapFragment mapFragment;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the root view itself and the
        // container attaches it.
        binding = DataBindingUtil.inflate(inflater, R.layout.attendance_add_fragment, container, false);
        // Gives the binding a lifecycle owner so LiveData expressions in the layout refresh.
        binding.setLifecycleOwner(this);
        mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map_attendance);
        // context is already set here because onAttach runs before onCreateView.
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(context);
        if (getActivity() != null) {
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            // Throws NullPointerException when the host activity has no support action bar.
            Objects.requireNonNull(actionBar);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_back_black);
        }
        return binding.getRoot();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Stored for the many calls below that need a Context, including ones made in callbacks
        // after attach.
        this.context = context;
        // The host activity must implement MainActivityCallback, or this cast throws
        // ClassCastException.
        listener = (MainActivityCallback) context;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Get view model
        viewModel = new ViewModelProvider(this).get(AttendanceViewModel.class);
        pjpViewModel = new ViewModelProvider(requireActivity()).get(PjpDayViewModel.class);
        binding.setViewModel(viewModel);
        //Get logger
        Application application = requireActivity().getApplication();
        // Assumes the application class is DalveNoApplication; the logger writes through its
        // database.
        logger = AppLogger.getInstance(((DalveNoApplication) application).getDatabase());
        // -1.0 means no distance measured yet. updateMap replaces it with the first measured
        // distance and then keeps only smaller ones, and the distance row stays hidden while it is
        // -1.
        viewModel.setTourDistance(-1.0);
        // Connects the location client first, so its updates can set inProgress, which the
        // observers registered next react to.
        setupLocationClient();
        observeViewModel();
        // Only fine location is checked here, while requestLastLocation itself also accepts
        // coarse; with coarse only, the last fix is requested later from
        // onAttendanceResponseChanged.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            requestLastLocation();
        }
        // Shifts are fetched only when the view model holds none, so a retained view model reuses
        // the list it already has.
        if (ValidationUtils.isEmpty(viewModel.getDailyShifts())) {
            loadDailyShifts();
        }
        loadOrganizationSettings();
        // While this check is requested, updateAttendanceButtons keeps both buttons disabled until
        // the checker's result has arrived as false.
        if (viewModel.isMovementRequestSubmit()) {
            checkMovementOnMove();
        }
        scheduleWaitTimeout();
        // At this point the shift list may still be empty; the daily-shift response calls
        // populateShiftSpinner again once shifts arrive.
        populateShiftSpinner();
        updateAttendanceButtons();
        // When there are no shifts and submission is allowed, populateShiftSpinner has already
        // requested the list, so in that case two requests are counted in totalApiCount.
        loadMyAttendance();

        binding.inButton.setOnClickListener(this::onInClick);
        binding.outButton.setOnClickListener(this::onOutClick);

        binding.restartButton.setOnClickListener(this::onRestartClick);
        binding.mapButton.setOnClickListener(this::onMapClick);
        // Runs after all the requests above are counted, so submitSuccess reflects every request
        // that is still outstanding.
        logApiCount("OnCreate");
        viewCreated = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the warning comes back each time the user returns while
        // developer mode is on.
        if (DeviceInfo.isDeveloperModeEnabled(context)) {
            DialogUtils.showSuccessDialog(context, binding.getRoot(),
                    R.string.dialog_title_warning, R.string.developer_or_root_mode_on_alert_dialog);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes only the dialogs tracked in dialogs; the comment dialog is not tracked.
        dismissDialogs();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the updates registered in onConnected so the callback no longer touches this
        // fragment's view model.
        if (locationCallback != null) {
            fusedLocationClient.removeLocationUpdates(locationCallback);
        }
        if (googleApiClient != null) {
            googleApiClient.disconnect();
        }
    }

    private void setupLocationClient() {
        // High accuracy, with updates every 10 seconds at most and at least.
        locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(10000);
        locationRequest.setFastestInterval(10000);
        if (context != null) {
            // The client is built only with a context; connect() then leads to onConnected or
            // onConnectionFailed.
            googleApiClient = new GoogleApiClient.Builder(context).addApi(LocationServices.API)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this).build();
        }
        if (googleApiClient != null) {
            googleApiClient.connect();
        }
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // Either fine or coarse permission is enough to register for updates; with neither,
        // nothing is registered and inProgress is set only through onLocationChanged.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // Builds a fresh client here, so updates are registered on the client created after
            // the connection.
            fusedLocationClient = LocationServices.getFusedLocationProviderClient(context);
            locationCallback = new LocationCallback() {
                @Override
                public void onLocationResult(@Nullable LocationResult locationResult) {
                    if (locationResult == null) {
                        logger.log("AttendanceAddFragment: LocationResult null");
                        return;
                    }
                    for (Location location : locationResult.getLocations()) {
                        if (location != null) {
                            // The camera moves before the mock check, but moveCameraTo prefers
                            // coordinates already saved in the view model.
                            moveCameraTo(location.getLatitude(), location.getLongitude());
                            boolean mockLocation = viewModel.isMockLocation(context, location);
                            // A mocked fix is turned into 0,0 so that the non-zero check below
                            // skips it. A real fix lying exactly on the equator or the prime
                            // meridian is skipped as well.
                            double latitude = mockLocation ? 0 : location.getLatitude();
                            double longitude = mockLocation ? 0 : location.getLongitude();

                            if (ValidationUtils.isNotEqual(latitude, 0.0) && ValidationUtils.isNotEqual(longitude, 0.0)) {
                                logger.log("AttendanceAddFragment: Lat =  " + location.getLatitude() + " & Lon =   " + location.getLongitude() + "  received");
                                viewModel.setStartLatitude(latitude);
                                viewModel.setStartLongitude(longitude);
                                // inProgress true is what updateAttendanceButtons requires, and it
                                // also keeps the 20-second timeout in scheduleWaitTimeout from
                                // setting timedOut.
                                viewModel.setInProgress(true);
                                viewModel.setAccuracy(location.getAccuracy());
                            }
                        }
                    }
                }
            };
            // A null looper makes the client deliver callbacks on the calling thread's looper,
            // which here is the main thread.
            fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, null);
        }
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    /**
     * Unlike the callback in onConnected, this writes 0,0 into the view model for a mocked fix,
     * replacing any earlier real coordinates, and it passes the raw location to LocationCache
     * either way.
     */
    @Override
    public void onLocationChanged(@NonNull Location location) {
        try {
            boolean mockLocation = viewModel.isMockLocation(context, location);
            viewModel.setStartLatitude(mockLocation ? 0 : location.getLatitude());
            viewModel.setStartLongitude(mockLocation ? 0 : location.getLongitude());
            LocationCache.updateFromLocation(location);
            if (viewModel.getStartLatitude() != null && viewModel.getStartLongitude() != null) {
                // Camera, inProgress and accuracy change only for a non-zero, non-mocked fix.
                if (ValidationUtils.isNotEqual(viewModel.getStartLatitude(), 0.0) && ValidationUtils.isNotEqual(viewModel.getStartLongitude(), 0.0)) {
                    logger.log("AttendanceAddFragment: Lat =  " + location.getLatitude() + " & Lon =   " + location.getLongitude() + "  received at onLocationChanged");
                    // Moving the camera to the received coordinates
                    moveCameraTo(location.getLatitude(), location.getLongitude());
                    viewModel.setInProgress(true);
                    viewModel.setAccuracy(location.getAccuracy());
                }
            }
        } catch (Exception ex) {
            // Any failure is printed and dropped, so one bad update leaves the earlier state in
            // place.
            ex.printStackTrace();
        }
    }

    private void moveCameraTo(Double latitude, Double longitude) {
        // Coordinates already fixed by setCoordinates take priority. After markAttendance stores a
        // point, later fixes keep the camera on that point rather than the new one, at zoom 12.
        Double savedLatitude = viewModel.getLatitude();
        Double savedLongitude = viewModel.getLongitude();
        if (!ValidationUtils.isEmptyLocation(savedLatitude, savedLongitude)) {
            latitude = savedLatitude;
            longitude = savedLongitude;
        }
        if (map != null && !ValidationUtils.isEmptyLocation(latitude, longitude)) {
            LatLng latLng = new LatLng(latitude, longitude);
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 12f));
        }
    }

    /**
     * Decides which of IN and OUT may be pressed. Both stay disabled until three things hold: a
     * location has set inProgress, the attendance list response has been handled (it sets
     * attendanceSubmitting to true), and both image settings have arrived. When a movement check
     * was requested, its result must also have come back false.
     */
    private void updateAttendanceButtons() {
        boolean enableInButton = false, enableOutButton = false;
        // Taken from the inProgress LiveData, which becomes true once a usable fix has arrived.
        boolean isInsRequired = ValidationUtils.isTrue(viewModel.getInProgress().getValue());
        if (!isInsRequired
                || !viewModel.isAttendanceSubmitting()
                || !isImageSettingsMapped()
                || (!Boolean.FALSE.equals(viewModel.isValid())
                && viewModel.isMovementRequestSubmit())) {
            logger.log("AttendanceAddFragment: From attendance button populate" + " , in & out not enabled bcz"
                    + " - IsAttendanceResponseRcvd -> " + viewModel.isAttendanceSubmitting() + " , isOrganizationSettingMapped -> "
                    + isImageSettingsMapped()
            );
        } else {
            // Only approved records count. When a record has no shift, or no shift is selected,
            // any IN or OUT record counts; otherwise the record's shift id must equal the selected
            // shift id.
            boolean inFound = false, outFound = false;
            if (ValidationUtils.isNotEmpty(viewModel.getAttendanceList().getValue())) {
                for (MyAttendanceDto att : viewModel.getAttendanceList().getValue()) {
                    if (att != null && ValidationUtils.isTrue(att.isApproved())) {
                        if ((att.getShift() == null || viewModel.getDailyShift() == null)) {
                            if (ValidationUtils.isEqual(AttendanceType.IN.getName(), att.getAttendanceType())) {
                                inFound = true;
                            } else if (ValidationUtils.isEqual(AttendanceType.OUT.getName(), att.getAttendanceType())) {
                                outFound = true;
                            }
                        } else {
                            if (ValidationUtils.isEqual(AttendanceType.IN.getName(), att.getAttendanceType()) && ValidationUtils.isEqual(att.getShift().getId(), viewModel.getDailyShift().getId())) {
                                inFound = true;
                            } else if (ValidationUtils.isEqual(AttendanceType.OUT.getName(), att.getAttendanceType()) && ValidationUtils.isEqual(att.getShift().getId(), viewModel.getDailyShift().getId())) {
                                outFound = true;
                            }
                        }
                    }
                }
            }
            enableInButton = false;
            enableOutButton = false;
            // No IN and no OUT enables IN; IN without OUT enables OUT; OUT alone, or both, enables
            // neither. For example, an approved IN for the selected shift leaves only OUT enabled.
            if (!inFound && !outFound) {
                enableInButton = true;
            } else if (inFound && !outFound) {
                enableOutButton = true;
            }
        }
        // A button is enabled only if a shift is selected. The grey tint below follows the enable
        // flags without this shift check, so a button can look active while it is disabled.
        binding.inButton.setEnabled(enableInButton && viewModel.getDailyShift() != null);
        binding.outButton.setEnabled(enableOutButton && viewModel.getDailyShift() != null);
        if (enableInButton) {
            // A null filter restores the button's own background; otherwise it is greyed with
            // SRC_IN.
            binding.inButton.getBackground().setColorFilter(null);
        } else {
            binding.inButton.getBackground().setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_IN);
        }
        if (enableOutButton) {
            binding.outButton.getBackground().setColorFilter(null);
        } else {
            binding.outButton.getBackground().setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_IN);
        }
    }

    @SuppressLint("MissingPermission")
    private void requestLastLocation() {
        // Returns silently when neither permission is granted. The success listener may receive a
        // null location, which onLocationAvailable ignores.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        fusedLocationClient.getLastLocation().addOnSuccessListener(this::onLocationAvailable);
    }

    private void populateShiftSpinner() {
        // Replaces a null list with an empty one so that the size checks and the placeholder
        // insert below are safe.
        if (viewModel.getDailyShifts() == null) {
            viewModel.setDailyShifts(new ArrayList<>());
        }
        if (ValidationUtils.isEmpty(viewModel.getDailyShifts())) {
            // With no shifts, the selector is hidden and the attendance list is loaded at once
            // instead of waiting for a selection.
            DialogUtils.setVisible(binding.shiftLayout, false);
            if (viewModel.isSubmitAttendanceEnabled()) {
                loadMyAttendance();
            }
        } else {
            // The count is taken before the placeholder is added, so it is the number of real
            // shifts.
            binding.setShiftCount(ValidationUtils.size(viewModel.getDailyShifts()));
            if (ValidationUtils.size(viewModel.getDailyShifts()) == 1) {
                // A single shift is selected automatically; with more than one, the user must
                // choose.
                viewModel.setDailyShift(viewModel.getDailyShifts().get(0));
            }
            List<String> spinnerList = new ArrayList<>();
            // Puts a null "select" placeholder at index 0 unless it is already there, so repeated
            // calls add only one placeholder. This changes the view model's own list, so its index
            // 0 is null from here on.
            if (viewModel.getDailyShifts().isEmpty() || (viewModel.getDailyShifts().get(0) != null)) {
                viewModel.getDailyShifts().add(0, null);
            }
            for (DailyShiftDTO shift : viewModel.getDailyShifts()) {
                spinnerList.add(shift == null ? getResources().getString(R.string.attendance_shift_select) : shift.getName());
            }

            ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, spinnerList);
            binding.shiftSpinner.setAdapter(spinnerAdapter);
            // A size of 2 means the placeholder plus a single shift, so that shift is preselected;
            // otherwise the placeholder shows.
            if (viewModel.getDailyShifts().size() == 2) {
                binding.shiftSpinner.setSelection(1);
            } else {
                binding.shiftSpinner.setSelection(0);
            }
            binding.shiftSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Spinner positions map directly onto the list, including the placeholder, so
                    // position 0 gives a null shift.
                    DailyShiftDTO dailyShift = viewModel.getDailyShifts().get(position);
                    viewModel.setDailyShift(dailyShift);
                    // Clears the previous list and the response flag so both buttons disable until
                    // the new shift's attendance arrives.
                    viewModel.setAttendanceList(null);
                    viewModel.setAttendanceSubmitting(false);
                    updateAttendanceButtons();
                    // Choosing the placeholder does not reload the list, so both buttons stay
                    // disabled.
                    if (position != 0) {
                        if (viewModel.isSubmitAttendanceEnabled()) {
                            if (dailyShift != null) {
                                logger.log("AttendanceAddFragment: shift selected -> " + dailyShift.getName());
                            }
                            loadMyAttendance();
                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }
    }

    @Override
    public void onResult(TaskResult result) {
        if (result == null) {
            return;
        }
        // Each branch matches one loader's tag or request code; a result with an unknown tag is
        // ignored.
        if (ValidationUtils.isEqual(result.getTag(), AttendanceSubmitter.requestCode)) { //Upload attendance response
            String timestamp = DateUtils.formatDateTime(System.currentTimeMillis());
            logger.log("AttendanceAddFragment: attendance/add response received at -> " + timestamp);
            try {
                // An EmptyResult jumps to the catch, so no record is saved and no success dialog
                // is shown.
                if (result.getResult() instanceof EmptyResult) throw new Exception();
                DailyShiftDTO selectedShift = DialogUtils.getSelectedItem(binding.shiftSpinner, viewModel.getDailyShifts());
                String shiftName = (selectedShift != null) ? selectedShift.getName() : null;
                Long parsedTimestamp = null;
                if (result.getResult() instanceof BaseResponse) {
                    BaseResponse response = (BaseResponse) result.getResult();
                    if (response != null) {
                        parsedTimestamp = DateUtils.parseTimestamp(response.getTimestamp());
                    }
                }
                // Falls back to the device clock when the response has no timestamp or it cannot
                // be parsed.
                if (parsedTimestamp == null) {
                    parsedTimestamp = System.currentTimeMillis();
                }

                AttendanceText.saveAttendanceRecord(
                        context,
                        parsedTimestamp,
                        viewModel.getRemarks(),
                        shiftName,
                        null
                );
                // After a successful OUT the host is told false; onInClick tells it true before an
                // IN is marked.
                if (ValidationUtils.isEqual(viewModel.getRemarks(), AttendanceType.OUT.name())) {
                    listener.onResult(false);
                }
                DialogUtils.showSuccessDialog(context, binding.getRoot(), R.string.dialog_title_success,
                        R.string.user_attendance_submit_successful);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (ValidationUtils.isEqual(result.getTag(), MyAttendanceLoader.requestCode)) { //Attendance list response
            String timestamp = DateUtils.formatDateTime(System.currentTimeMillis());
            logger.log("AttendanceAddFragment: today/my-attendance response received at -> " + timestamp);
            // Counted before parsing, so a failed or timed-out response still completes the
            // request count.
            receivedApiCount += 1;
            logApiCount("Attendance list response");
            try {
                // After the timeout dialog is shown, execution goes on. The cast below then throws
                // for the exception object, which leaves the list and the response flag unchanged
                // until a retry.
                if (result.getResult() instanceof SocketTimeoutException) {
                    showAlertDialog(R.string.common_timed_out, R.string.attendance_timeout, (dialog, which) -> onRetryAttendance(dialog, which),
                            (dialog, which) -> onCancelAttendance(dialog, which), true, R.string.action_dialog_try_again, R.string.action_dialog_cancel);
                }
                List<MyAttendanceDto> attendanceList = (List<MyAttendanceDto>) result.getResult();
                // Filter attendance list by selected shift
                List<MyAttendanceDto> filteredResults = filterAttendanceByShift(attendanceList);
                viewModel.setAttendanceList(filteredResults);
                // Marks the attendance response as handled, which is one of the conditions
                // updateAttendanceButtons waits for.
                viewModel.setAttendanceSubmitting(true);
                updateAttendanceButtons();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (ValidationUtils.isEqual(result.getTag(), DailyShiftTask.tag)) { //Daily shift api response
            String timestamp = DateUtils.formatDateTime(System.currentTimeMillis());
            logger.log("AttendanceAddFragment: daily-shift/list response received at -> " + timestamp);
            receivedApiCount += 1;
            logApiCount("Daily shift response");
            try {
                // As with the attendance list, the cast that follows throws on a timeout result,
                // so the stored shifts are left as they were.
                if (result.getResult() instanceof SocketTimeoutException) {
                    showAlertDialog(R.string.common_timed_out, R.string.attendance_timeout,
                            (dialog, which) -> onRetryShifts(dialog, which),
                            (dialog, which) -> onCancelShifts(dialog, which),
                            true, R.string.action_dialog_try_again, R.string.action_dialog_cancel);
                }
                List<DailyShiftDTO> dailyShiftDtos = DailyShiftMapper.toDailyShifts((List) result.getResult());
                DailyShiftRepository dailyShiftDao = new DailyShiftRepository(context);
                // The local shift table is cleared before the insert, so it holds only the latest
                // response.
                dailyShiftDao.clear();
                dailyShiftDao.insertAll(dailyShiftDtos);
                viewModel.setDailyShifts(dailyShiftDtos);
                // Rebuilds the selector, adding the placeholder to the list just stored, before
                // the buttons are recomputed.
                populateShiftSpinner();
                updateAttendanceButtons();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (ValidationUtils.isEqual(result.getTag(), OrganizationSettingsLoader.requestCode)) { //Organization settings api response
            String timestamp = DateUtils.formatDateTime(System.currentTimeMillis());
            logger.log("AttendanceAddFragment: organizationSettings/listByName response received at -> " + timestamp);
            receivedApiCount += 1;
            logApiCount("Settings response");
            try {
                if (result.getResult() instanceof EmptyResult) {
                    showAlertDialog(R.string.dialog_title_error,
                            R.string.unable_to_fetch_organiztion_list, (dialog, which) -> onSettingsErrorOk(dialog, which),
                            null, false, R.string.action_dialog_ok, R.string.common_no_data);
                }
                List<OrganizationSettingsDTO> organizationSettingsList = (List<OrganizationSettingsDTO>) result.getResult();
                StringBuilder settingBuilder = new StringBuilder();
                if (ValidationUtils.isNotEmpty(organizationSettingsList)) {
                    for (OrganizationSettingsDTO organizationSettings : organizationSettingsList) {
                        if (organizationSettings != null) {
                            // The label is used only in the log line; any name other than the IN
                            // setting is labelled as the Out setting.
                            settingBuilder.append(ValidationUtils.isEqual(organizationSettings.getSettingsName(), "IMAGE_REQUIRED_FOR_ATTENDANCE_IN") ? "Image Required For In " : " Image Required For Out ")
                                    .append(" : ").append(organizationSettings.getSettingsValue()).append("\n");
                            // Each setting is kept in memory for isImageSettingsMapped and
                            // checkImageRequirement, and persisted through SettingsReader.
                            settingsMap.put(organizationSettings.getSettingsName(), Boolean.parseBoolean(organizationSettings.getSettingsValue()));
                            SettingsReader.saveSetting(context, organizationSettings.getSettingsName(), organizationSettings.getSettingsValue(), organizationSettings.getValueType());
                        }
                    }
                }
                logger.log("AttendanceAddFragment: Organization settings api response -> " + settingBuilder);
                updateAttendanceButtons();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (ValidationUtils.isEqual(result.getTag(), DateWiseZaltaRoLoader.loaderId)) {
            try {
                if (result.getResult() instanceof EmptyResult) {
                    throw new Exception();
                }
                List planList = (List) result.getResult();
                showWarningIfRequired(ValidationUtils.isEmpty(planList));
            } catch (Exception ex) {
                showFetchingError();
                ex.printStackTrace();
            }
        } else if (ValidationUtils.isEqual(result.getTag(), CurrentRouteLoader.loaderId)) {
            try {
                if (result.getResult() instanceof EmptyResult) {
                    throw new Exception();
                }
                List planList = (List) result.getResult();
                showWarningIfRequired(ValidationUtils.isEmpty(planList));
            } catch (Exception ex) {
                ex.printStackTrace();
                showFetchingError();
            }
        } else if (ValidationUtils.isEqual(result.getTag(), UpdateRoutePlanTask.taskId)) {
            try {
                if (result.getResult() instanceof EmptyResult) {
                    throw new Exception();
                }
                // A saved route plan lifts the plan gate, which onInClick checks before an IN.
                viewModel.setPlanDisabled(true);
                DialogUtils.showDialog(context, R.string.dialog_title_success, R.string.tour_plan_submit_successful);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (ValidationUtils.isEqual(result.getTag(), MovementListLoader.requestCode)) { //Movement list api response
            try {
                if (result.getResult() instanceof EmptyResult) {
                    throw new Exception();
                }
                // Today's movements are cached as JSON in AppDatabase2 under a key from string
                // resources, stamped with the current time.
                List movementDtoList = (List) result.getResult();
                String moveJson = new Gson().toJson(movementDtoList);
                CacheEntry cacheEntry = new CacheEntry();
                cacheEntry.setKey(getString(R.string.movements_list_shared_pref_key));
                cacheEntry.setValue(moveJson);
                cacheEntry.setTime(Calendar.getInstance());
                AppDatabase2 appDatabase2 = AppDatabase2.getInstance(DalveNoApplication.getInstance().getDatabase());
                appDatabase2.save(cacheEntry);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (ValidationUtils.isEqual(result.getTag(), MovementOnMoveChecker.requestCode)) { //Movement check api response
            try {
                if (result.getResult() instanceof EmptyResult) {
                    throw new Exception();
                }
                // The result is stored before the buttons are recomputed, so a false value
                // releases the movement block in updateAttendanceButtons.
                viewModel.setValid((Boolean) result.getResult());
                updateAttendanceButtons();
                AppPreferences.setMovementData(context, viewModel.isValid());
                // A true result also loads today's movements and shows a warning whose OK leaves
                // the screen.
                if (viewModel.isValid()) {
                    loadMovementList();
                    showAlertDialog(R.string.movement_warning_title,
                            R.string.movement_warning_message, (dialog, which) -> onMovementWarningOk(dialog, which),
                            null, false, R.string.action_dialog_ok, R.string.common_no_data);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCancel() {
        // Any component given this fragment as its CancelCallback closes the screen through here.
        finishFragment();
    }

    private void logApiCount(String from) {
        String message = "AttendanceAddFragment: Total api count -> " + totalApiCount
                + ", ApiResponseRcvd-> " + receivedApiCount + ", From Which api-> " + from;
        logger.log(message);
        // With nothing outstanding, submitSuccess is true. Otherwise it turns true only when
        // received catches up with total, and then both counters reset. For example, with three
        // requests it stays false through responses one and two; at the third, 3 >= 3 sets it true
        // and the counters go back to 0.
        if (totalApiCount == 0) {
            viewModel.setSubmitSuccess(true);
        } else {
            boolean submitSuccess = false;
            if (receivedApiCount >= totalApiCount) {
                totalApiCount = 0;
                receivedApiCount = 0;
                submitSuccess = true;
            }
            viewModel.setSubmitSuccess(submitSuccess);
        }
    }

    private void scheduleWaitTimeout() {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // Reads inProgress 20 seconds after scheduling; a null or false value means no
                // usable fix has arrived yet.
                Boolean inProgress = AttendanceAddFragment.this.viewModel.getInProgress().getValue();
                if (inProgress == null || !inProgress) {
                    String timestamp = DateUtils.formatDateTime(System.currentTimeMillis());
                    logger.log("AttendanceAddFragment:  waiting for too long set true at -> " + timestamp);
                    // Sets only the binding variable; the layout decides what a timeout shows.
                    binding.setTimedOut(true);
                }
            }
        };
        Looper looper = Looper.getMainLooper();
        Handler handler = new Handler(looper);
        int delay_time = 20 * 1000;
        handler.postDelayed(runnable, delay_time);
    }

    private void loadMyAttendance() {
        // Without submit permission no request is sent and the counters do not change.
        if (!viewModel.isSubmitAttendanceEnabled()) {
            logger.log("AttendanceAddFragment: No attendance submit permission");
            return;
        }
        String timestamp = DateUtils.formatDateTime(System.currentTimeMillis());
        logger.log("AttendanceAddFragment: today/my-attendance called at -> " + timestamp);
        // Counted before the loader starts, so its response in onResult balances this increment.
        totalApiCount += 1;
        logApiCount("Attendance list request");
        MyAttendanceLoader myAttendanceLoader = new MyAttendanceLoader(context, this);
        myAttendanceLoader.load(true);
    }

    private void loadDailyShifts() {
        String timestamp = DateUtils.formatDateTime(System.currentTimeMillis());
        logger.log("AttendanceAddFragment: daily-shift/list called at -> " + timestamp);
        DailyShiftTask dailyShiftTask = new DailyShiftTask(context, this);
        // Refresh is requested both here and through the loadShifts argument.
        dailyShiftTask.setRefresh(true);
        totalApiCount += 1;
        logApiCount("Daily shift api request");
        dailyShiftTask.loadShifts(true);
    }

    private void loadOrganizationSettings() {
        String timestamp = DateUtils.formatDateTime(System.currentTimeMillis());
        logger.log("AttendanceAddFragment: organizationSettings/listByName called at -> " + timestamp);
        List<String> settingsNameList = new ArrayList<>();
        // The response is later looked up through AchievementViewKey names, so those names have to
        // match these strings for isImageSettingsMapped to be true.
        settingsNameList.add("IMAGE_REQUIRED_FOR_ATTENDANCE_IN");
        settingsNameList.add("IMAGE_REQUIRED_FOR_ATTENDANCE_OUT");
        totalApiCount += 1;
        logApiCount("Setting api request");
        OrganizationSettingsLoader loader = new OrganizationSettingsLoader(context, this);
        loader.load(settingsNameList);
    }

    private void loadMovementList() {
        MovementListRequest listRequest = new MovementListRequest();
        // The range covers today only and requests the user's own movements; the loader reports
        // through onResult.
        listRequest.setFromDate(DateUtils.formatDate(Calendar.getInstance()));
        listRequest.setToDate(DateUtils.formatDate(Calendar.getInstance()));
        listRequest.setSelfMovement(true);
        MovementListLoader movementListLoader = new MovementListLoader(getContext(), this);
        movementListLoader.setListRequest(listRequest);
        movementListLoader.execute();
    }

    private void checkMovementOnMove() {
        // The result comes back to onResult as a Boolean under the checker's request code.
        MovementOnMoveChecker movementOnMoveChecker = new MovementOnMoveChecker(getContext(), this);
        movementOnMoveChecker.execute();
    }

    private void checkImageRequirement() {
        boolean isSettingsImageRequiredForAttendanceIn, isSettingsImageRequiredForAttendanceOut;
        // Settings from this session win. Only when none have arrived are the view model's flags
        // used, and a missing key counts as not required.
        if (!settingsMap.isEmpty()) {
            Boolean inSetting = settingsMap.get(AchievementViewKey.IMAGE_REQUIRED_FOR_ATTENDANCE_IN.getName());
            Boolean outSetting = settingsMap.get(AchievementViewKey.IMAGE_REQUIRED_FOR_ATTENDANCE_OUT.getName());
            isSettingsImageRequiredForAttendanceIn = inSetting != null ? inSetting : false;
            isSettingsImageRequiredForAttendanceOut = outSetting != null ? outSetting : false;
        } else {
            isSettingsImageRequiredForAttendanceIn = viewModel.isImageRequiredIn();
            isSettingsImageRequiredForAttendanceOut = viewModel.isImageRequiredOut();
        }
        String currentRemark = viewModel.getRemarks();
        // Used only for the log line; the decision below compares the remarks again.
        boolean isInClicked = ValidationUtils.isEqual(
                currentRemark, AttendanceType.IN.name()
        );

        logger.log("AttendanceAddFragment: isInClicked ->  " + isInClicked + ", isSettingsImageRequiredForAttendanceIn-> " + isSettingsImageRequiredForAttendanceIn + ", isSettingsImageRequiredForAttendanceOut-> " + isSettingsImageRequiredForAttendanceOut);
        // A required image for the pressed type starts the camera, and the comment dialog follows
        // after the capture. Otherwise the comment dialog opens directly.
        if (ValidationUtils.isEqual(viewModel.getRemarks(), AttendanceType.IN.name()) && isSettingsImageRequiredForAttendanceIn
                || ValidationUtils.isEqual(viewModel.getRemarks(), AttendanceType.OUT.name()) && isSettingsImageRequiredForAttendanceOut) {
            capturePhoto();
        } else {
            logger.log("AttendanceAddFragment: request comment from automateUserAttendanceAdd method");
            showCommentDialog();
        }
    }

    private boolean isImageSettingsMapped() {
        String keyIn = AchievementViewKey.IMAGE_REQUIRED_FOR_ATTENDANCE_IN.getName();
        String keyOut = AchievementViewKey.IMAGE_REQUIRED_FOR_ATTENDANCE_OUT.getName();

        // Both keys must be present with non-null values; updateAttendanceButtons keeps both
        // buttons disabled until they are.
        boolean isContainsIn = settingsMap.containsKey(keyIn) && settingsMap.get(keyIn) != null;
        boolean isContainsOut = settingsMap.containsKey(keyOut) && settingsMap.get(keyOut) != null;
        return isContainsIn && isContainsOut;
    }

    private void onMovementWarningOk(DialogInterface dialog, int which) {
        finishFragment();
    }

    private void onRetryAttendance(DialogInterface dialog, int which) {
        loadMyAttendance();
    }

    private void onCancelAttendance(DialogInterface dialog, int which) {
        finishFragment();
    }

    private void onRetryShifts(DialogInterface dialog, int which) {
        loadDailyShifts();
    }

    private void onCancelShifts(DialogInterface dialog, int which) {
        finishFragment();
    }

    private void onSettingsErrorOk(DialogInterface dialog, int which) {
        finishFragment();
    }

    private void finishFragment() {
        logger.log("AttendanceAddFragment: finish fragment called");
        // Pops this screen off the navigation back stack found from the root view; every cancel
        // and error path in this fragment ends here.
        Navigation.findNavController(binding.getRoot()).popBackStack();
    }

    private void onInClick(View view) {
        // IN needs planDisabled to be true, which is set by a plan for today, a saved route plan
        // or a selected plan detail. Without it, only a toast is shown.
        if (viewModel.isPlanDisabled()) {
            listener.onResult(true);
            markAttendance(AttendanceType.IN);
        } else {
            int messageRes = viewModel.isSubmitFromZaltaRo() ?
                    R.string.attendance_with_tour_warning : R.string.attendance_with_route_warning;
            DialogUtils.showToast(context, messageRes);
        }
    }

    private void onOutClick(View view) {
        // OUT has no plan gate.
        markAttendance(AttendanceType.OUT);
    }

    private void onRestartClick(View view) {
        // Ends the whole process rather than only this screen.
        restartApp();
    }

    private void onMapClick(View view) {
        openMap();
    }

    private void markAttendance(AttendanceType type) {
        Double latitude = viewModel.getStartLatitude();
        Double longitude = viewModel.getStartLongitude();
        // Copies the live start fix into the coordinates that submitAttendance sends, along with
        // the current accuracy.
        viewModel.setCoordinates(latitude, longitude, viewModel.getAccuracy());

        moveCameraTo(latitude, longitude);
        logger.log("AttendanceAddFragment: " + type + " button clicked");
        // The type's name becomes the remark, which checkImageRequirement and validateAttendance
        // compare with AttendanceType.name(), so the two have to agree.
        viewModel.setRemarks(type.getName());
        viewModel.setLocation(type);
        viewModel.getAttendance().setLatitude(latitude);
        viewModel.getAttendance().setLongitude(longitude);
        viewModel.getAttendance().setAttendanceType(viewModel.getRemarks());
        viewModel.getAttendance().setShift(viewModel.getDailyShift());
        Gson gson = new Gson();
        String json = gson.toJson(viewModel.getAttendance());
        // The pending attendance is saved as JSON before the photo or comment step begins.
        AttendanceText.saveAttendanceLocation(context, json);
        checkImageRequirement();
    }

    private void openMap() {
        logger.log("AttendanceAddFragment: Check map button clicked");
        // A geo URI with an empty query, aimed at the Google Maps package; a device without that
        // app gets a toast.
        Uri gmmIntentUri = Uri.parse("geo:0,0?q=");
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        mapIntent.setPackage("com.google.android.apps.maps");
        try {
            startActivity(mapIntent);
        } catch (ActivityNotFoundException e) {
            DialogUtils.showToast(context, R.string.attendance_check_map_package_not_found);
        }
    }

    private void restartApp() {
        logger.log("AttendanceAddFragment: Restart app button clicked");
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    private void capturePhoto() {
        logger.log("AttendanceAddFragment: handleCaptureImage method called");
        // Passes the fragment so the camera result comes back to onActivityResult, and the encoded
        // image reaches photoCallback.
        photoManager = new PhotoManager(context, AttendanceAddFragment.this, photoCallback);
        photoManager.capturePhoto();
    }

    private void showCommentDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setTitle(R.string.common_comment);
        // The dialog cannot be cancelled, so the flow continues only through one of its two
        // buttons, and both of them call proceedAfterComment.
        final EditText input = new EditText(context);
        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setPadding(20, 0, 20, 0);
        container.addView(input);
        alertDialog.setView(container);
        alertDialog.setCancelable(false);
        alertDialog.setPositiveButton(R.string.action_dialog_ok,
                (dialog, which) -> onCommentOk(input, dialog, which));
        alertDialog.setNegativeButton(R.string.attendance_no_comment,
                (dialog, which) -> onCommentCancel(dialog, which));
        alertDialog.show();
    }

    private void proceedAfterComment() {
        // Restore runs before validation so that state lost from the view model can still be
        // validated and sent.
        restoreAttendance();
        if (validateAttendance()) {
            uploadImage();
        }
    }

    private void onCommentOk(EditText input, DialogInterface dialog, int which) {
        // Entered text is stored as the image path, which submitAttendance sends as the note; the
        // "no comment" button leaves it as it was.
        String comment = ValidationUtils.normalize(input.getText().toString());
        viewModel.setImagePath(comment);
        proceedAfterComment();
    }

    private void onCommentCancel(DialogInterface dialog, int which) {
        proceedAfterComment();
    }

    public void restoreAttendance() {
        Double latitude = viewModel.getLatitude();
        Double longitude = viewModel.getLongitude();
        // Restores only when a coordinate is missing or zero, or when the type or the shift is
        // missing.
        if (latitude == null
                || longitude == null
                || ValidationUtils.isEqual(latitude, 0.0)
                || ValidationUtils.isEqual(longitude, 0.0)
                || viewModel.getRemarks() == null
                || viewModel.getDailyShift() == null) {

            String currentAttendanceJson = AppPreferences.getCurrentAttendanceData(context);
            try {
                Gson gson = new Gson();
                // Gson gives null for null JSON, and the next line then throws; the catch swallows
                // it and nothing is restored.
                UserAttendanceDTO userAttendanceDTO = gson.fromJson(currentAttendanceJson, UserAttendanceDTO.class);
                // Only the selfie fields of the current attendance survive; everything else is
                // taken from the stored copy.
                userAttendanceDTO.setSelfieImage(viewModel.getAttendance().getSelfieImage());
                userAttendanceDTO.setSelfieImageType(viewModel.getAttendance().getSelfieImageType());
                viewModel.setAttendance(userAttendanceDTO);
                viewModel.setStartLatitude(viewModel.getAttendance().getLatitude());
                viewModel.setStartLongitude(viewModel.getAttendance().getLongitude());
                viewModel.setCoordinates(
                        viewModel.getAttendance().getLatitude(),
                        viewModel.getAttendance().getLongitude(),
                        viewModel.getAccuracy()
                );
                viewModel.setRemarks(viewModel.getAttendance().getAttendanceType());
                viewModel.setDailyShift(viewModel.getAttendance().getShift());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Checks run in a fixed order and the first failure wins: location, then accuracy (read from
     * bearing), then photo path (held in comment), then the required image. A blank photo path
     * fails here only when a photo was encoded; without a photo, the required-image check decides.
     */
    private boolean validateAttendance() {
        int message = 0;
        // A missing or zero coordinate fails first, before accuracy is even looked at.
        if (viewModel.getStartLatitude() == null || viewModel.getStartLongitude() == null || ValidationUtils.isEqual(viewModel.getStartLatitude(), 0.0) || ValidationUtils.isEqual(viewModel.getStartLongitude(), 0.0)) {
            message = R.string.user_attendance_location_validation;
        } else if (viewModel.getBearing() == null || ValidationUtils.isEqual((double) viewModel.getBearing(), 0.0)) {
            message = R.string.user_attendance_accuracy_validation;
        } else if (ValidationUtils.isBlank(viewModel.getComment()) && ValidationUtils.hasText(viewModel.getAttendance().getSelfieImage())) {
            message = R.string.user_attendance_image_path_validation;
        } else {
            // A missing attendance type only shows a toast; it does not fail the check.
            if (viewModel.getLocation() == null) {
                DialogUtils.showToast(context, R.string.user_attendance_attendance_type_validation);
            }
            String currentRemark = viewModel.getRemarks();
            // These are the view model's flags, not the settingsMap used by checkImageRequirement.
            // For example, with settingsMap saying IN needs a photo but the flag false, this check
            // passes without one.
            boolean isSettingsImageRequiredForAttendanceIn = viewModel.isImageRequiredIn();
            boolean isSettingsImageRequiredForAttendanceOut = viewModel.isImageRequiredOut();
            String attendancePhoto = viewModel.getAttendance().getSelfieImage();

            if (((ValidationUtils.isEqual(currentRemark, AttendanceType.IN.name()) && isSettingsImageRequiredForAttendanceIn)
                    || (ValidationUtils.isEqual(currentRemark, AttendanceType.OUT.name()) && isSettingsImageRequiredForAttendanceOut))
                    && ValidationUtils.isBlank(attendancePhoto)) {
                message = R.string.user_attendance_image_validation;
            } else {
                return true;
            }
        }
        DialogUtils.showToast(context, message);
        return false;
    }

    /**
     * Without a photo path, attendance is submitted directly. With one, attendance is submitted
     * only after the upload succeeds. A Long result becomes the image reference sent in the
     * request. An EmptyResult submits nothing.
     */
    private void uploadImage() {
        // The comment field holds the local photo path set by photoCallback, so non-empty text
        // means there is a file to upload.
        String comment = viewModel.getComment();
        // if its image
        if (comment != null && ValidationUtils.hasText(comment)) {
            new FileUploader(
                    context,
                    result -> {
                        try {
                            // An EmptyResult drops into the catch, and no attendance is submitted.
                            if (result.getResult() instanceof EmptyResult) {
                                throw new Exception();
                            }
                            if (result.getResult() instanceof Long) {
                                // The Long from the upload is kept as the attendance note, which
                                // submitAttendance sends as the request's image.
                                Long attendanceId = (Long) result.getResult();
                                if (attendanceId != null) {
                                    viewModel.setAttendanceNote(attendanceId.toString());
                                }
                            }
                            submitAttendance();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    })
                    .setCompress(true)
                    .setMaxSize(150, 10)
                    .upload(viewModel.getComment(), 0);
        } else {
            submitAttendance();
        }
    }

    private void loadCurrentRoute() {
        // Loads the current route only when a route-plan view is enabled; otherwise nothing
        // happens and the plan gate stays as it was.
        if (viewModel.isViewDateWiseRoutePlan() || viewModel.isViewDayWiseRoutePlan()) {
            CurrentRouteLoader loader = new CurrentRouteLoader(context, this);
            loader.setShowProgress(false);
            loader.execute();
        }
    }

    private void showRouteWarning() {
        // OK opens the plan sheet or the route selection; Cancel leaves the screen.
        int message = viewModel.isSubmitFromZaltaRo() ? R.string.attendance_with_tour_warning : R.string.attendance_with_route_warning;
        showAlertDialog(R.string.dialog_title_warning, message,
                (dialog, which) -> onRouteWarningOk(dialog, which),
                (dialog, which) -> onWarningCancel(dialog, which),
                true,
                R.string.action_dialog_ok,
                R.string.action_dialog_cancel);
    }

    private void onWarningCancel(DialogInterface dialog, int which) {
        finishFragment();
    }

    private void onRouteWarningOk(DialogInterface dialog, int which) {
        onTourWarningOk(dialog);
    }

    private void onTourWarningOk(DialogInterface dialog) {
        if (viewModel.isSubmitFromZaltaRo()) {
            showZaltaRoSheet();
        } else {
            showRouteSelection();
        }
        // The dialog is dismissed after the sheet or selection has been opened.
        dialog.dismiss();
    }

    private void loadDateWiseZaltaRo() {
        // Requests today's plan for the current user, and only when the plan view is enabled.
        if (viewModel.isViewPjp()) {
            DateWiseZaltaRoLoader loader = new DateWiseZaltaRoLoader(context, this);
            loader.setShowProgress(false);
            loader.load(AppSessionHelper.getUserId(context), Calendar.getInstance());
        }
    }

    private List<MyAttendanceDto> filterAttendanceByShift(List<MyAttendanceDto> attendanceList) {
        List<MyAttendanceDto> filteredResults = null;
        if (ValidationUtils.isNotEmpty(attendanceList)) {
            filteredResults = new ArrayList<>();
            for (MyAttendanceDto attendance : attendanceList) {
                // Records with no shift id are dropped, and all records are dropped when no shift
                // is selected. For example, with shift 7 selected, an IN for 7 and an OUT for 9
                // filter to the IN alone, which leaves only OUT enabled.
                if (attendance != null
                        && attendance.getShift() != null
                        && attendance.getShift().getId() != null
                        && viewModel.getDailyShift() != null
                        && viewModel.getDailyShift().getId() != null) {
                    if (attendance.getShift().getId().equals(viewModel.getDailyShift().getId())) {
                        filteredResults.add(attendance);
                    }
                }
            }
        }
        return filteredResults;
    }

    private void submitAttendance() {
        // Uses the coordinates fixed by setCoordinates, not the live start fix.
        viewModel.getAttendance().setLatitude(viewModel.getLatitude());
        viewModel.getAttendance().setLongitude(viewModel.getLongitude());
        viewModel.getAttendance().setAttendanceType(viewModel.getRemarks());
        viewModel.getAttendance().setShift(viewModel.getDailyShift());
        // The note is the comment text stored as the image path in onCommentOk.
        viewModel.getAttendance().setNote(viewModel.getImagePath());
        String timestamp = DateUtils.formatDateTime(System.currentTimeMillis());
        logger.log("AttendanceAddFragment: attendance/add called at -> " + timestamp);
        AttendanceSubmitter submitter = new AttendanceSubmitter(context, this);
        AttendanceRequest attendanceRequest = new AttendanceRequest();
        // Assumes a shift was set on the attendance by markAttendance or restoreAttendance.
        attendanceRequest.setShiftId(viewModel.getAttendance().getShift().getId());
        attendanceRequest.setAttendanceType(viewModel.getLocation());
        attendanceRequest.setLatitude(viewModel.getLatitude());
        attendanceRequest.setLongitude(viewModel.getLongitude());
        attendanceRequest.setImage(viewModel.getAttendanceNote());
        // The request's accuracy is taken from the bearing field, and it is left unset when that
        // is null.
        if (viewModel.getBearing() != null) {
            attendanceRequest.setAccuracy((double) viewModel.getBearing());
        }
        attendanceRequest.setImei(DeviceInfo.getImei(context));
        attendanceRequest.setBatteryStatus(DeviceInfo.getBatteryStatus(context));
        attendanceRequest.setDeviceName(DeviceInfo.getDeviceName());
        attendanceRequest.setNote(viewModel.getAttendance().getNote());
        // The response comes back to onResult under AttendanceSubmitter.requestCode.
        submitter.submit(attendanceRequest);
    }

    private void observePlanDate(LiveData<CacheEntry> cacheEntry) {
        // Bound to the view lifecycle, so the plan observer stops when the view is destroyed.
        cacheEntry.observe(getViewLifecycleOwner(), this::onPlanChanged);
    }

    private void observeViewModel() {
        // Observers are registered from onActivityCreated, after the view exists, so
        // getViewLifecycleOwner is valid.
        observeAttendanceResponse(viewModel.getInProgress());
        observeRouteMarkets(viewModel.getRouteList());
        observeMarkets(viewModel.getMenuList());
        observePlanDate(viewModel.getZaltaRoDetail());
        observeSelectedDetails(pjpViewModel.getSelectedDetails());
    }

    /**
     * A cache entry with a key and today's date counts as a plan for today, and IN is allowed.
     * Otherwise the plan is loaded once; setSubmitted in loadZaltaRoData stops later emissions
     * from loading it again. Default submissions skip this completely.
     */
    private void onPlanChanged(CacheEntry entry) {
        if (!viewModel.isSubmitFromDefault()) {
            boolean isPlan = false;
            if (entry != null) {
                String key = entry.getKey();
                Calendar calendar = entry.getTime();
                if (ValidationUtils.hasText(key) && calendar != null) {
                    if (DateUtils.isSameDay(calendar, Calendar.getInstance())) {
                        isPlan = true;
                    }
                }
            }

            if (!isPlan) {
                if (!viewModel.isSubmitted()) {
                    loadZaltaRoData();
                }
            }
            // planDisabled true is what lets onInClick go ahead with an IN.
            viewModel.setPlanDisabled(isPlan);
        }
    }

    private void observeMarkets(LiveData<List<Market>> routePlanList) {
        // The handler is a static method with an empty body, so menu list changes have no effect
        // here.
        routePlanList.observe(getViewLifecycleOwner(), AttendanceAddFragment::onMarketListChanged);
    }

    private void observeRouteMarkets(LiveData<List<UserRef>> routeMarkets) {
        routeMarkets.observe(getViewLifecycleOwner(), this::onRouteMarketsChanged);
    }

    private void loadZaltaRoData() {
        // Marked first so that further plan emissions do not start a second load while this one
        // runs.
        viewModel.setSubmitted(true);
        if (viewModel.isSubmitFromZaltaRo()) {
            loadDateWiseZaltaRo();
        } else {
            loadCurrentRoute();
        }
    }

    private static void onMarketListChanged(List<Market> markets) {
    }

    private void onRouteMarketsChanged(List<UserRef> userRefs) {
        // A non-empty selection is saved as today's route plan; an empty one brings back the route
        // warning.
        if (ValidationUtils.isNotEmpty(userRefs)) {
            submitRoutePlanUpdate(userRefs);
        } else {
            showRouteWarning();
        }
    }

    private void submitRoutePlanUpdate(List<UserRef> userRefs) {
        UpdateRoutePlanForOneDateRequestDto dto =
                new UpdateRoutePlanForOneDateRequestDto();
        // Today's date, with market ids in the order the user selected them.
        dto.setDate(DateUtils.formatDate(Calendar.getInstance()));
        List<Long> ids = new ArrayList<>();
        for (UserRef userRef : userRefs) {
            ids.add(userRef.getId());
        }
        dto.setMarketIds(ids);
        new UpdateRoutePlanTask(context, this).submitUpdate(dto);
    }

    private void observeAttendanceResponse(LiveData<Boolean> isRequiredIn) {
        isRequiredIn.observe(getViewLifecycleOwner(), this::onAttendanceResponseChanged);
    }

    private void onAttendanceResponseChanged(Boolean isRequired) {
        // The first inProgress emission, including the value delivered when observation starts,
        // requests the last known location once.
        if (!locationRequested) {
            requestLastLocation();
            locationRequested = true;
        }
        updateAttendanceButtons();
    }

    private void showRouteSelection() {
        showMarketSelectDialog(viewModel.buildRouteItems(), this::onMarketsSelected, this::onMarketDialogCancel);
    }

    private void showZaltaRoSheet() {
        // Shown through the child fragment manager with the tag "pjp"; its listener is set after
        // show().
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        MonthlyZaltaRoBottomSheet dialog = MonthlyZaltaRoBottomSheet.newInstance();
        dialog.show(ft, "pjp");
        dialog.setListener(this);
    }

    private void dismissDialogs() {
        if (dialogs != null) {
            for (AlertDialog dialog : dialogs) {
                // Skips dialogs that are already closed, then clears the list so nothing is
                // dismissed twice.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
            dialogs.clear();
        }
    }

    private void showAlertDialog(@StringRes int titleRes,
                                 @StringRes int messageRes,
                                 DialogInterface.OnClickListener onClickListener,
                                 DialogInterface.OnClickListener OnClickNegativeListener,
                                 boolean setNegativeBtn,
                                 @StringRes int posTextRes,
                                 @StringRes int negativeTextRes) {
        AlertDialog alertDialog;
        try {
            if (dialogs == null) {
                dialogs = new ArrayList<>();
            }
            // Without a negative button, the negative text and listener are ignored.
            if (setNegativeBtn) {
                alertDialog = new AlertDialog.Builder(context)
                        .setTitle(titleRes)
                        .setMessage(messageRes)
                        .setCancelable(false)
                        .setPositiveButton(posTextRes, onClickListener)
                        .setNegativeButton(negativeTextRes, OnClickNegativeListener)
                        .create();
            } else {
                alertDialog = new AlertDialog.Builder(context)
                        .setTitle(titleRes)
                        .setMessage(messageRes)
                        .setCancelable(false)
                        .setPositiveButton(posTextRes, onClickListener)
                        .create();
            }
            alertDialog.show();
            dialogs.add(alertDialog);
        } catch (WindowManager.BadTokenException ex) {
            ex.printStackTrace();
        }
    }

    @SuppressLint("MissingPermission")
    private void onLocationAvailable(Location location) {
        if (location == null) return;
        // Map drawing waits for the map fragment's async callback.
        mapFragment.getMapAsync(map -> updateMap(location, map));
    }

    @SuppressLint("MissingPermission")
    private void updateMap(Location location, GoogleMap map) {
        if (map != null) {
            this.map = map;
            List<LatLng> locaionList = new ArrayList<>();
            // Clears the map each time so markers and circles do not pile up across fixes.
            map.clear();
            map.setMyLocationEnabled(true);

            LatLng lastKnownLatLan = new LatLng(location.getLatitude(), location.getLongitude());
            locaionList.add(lastKnownLatLan);

            // With a valid target point, the distance to it is measured, a marker and a circle of
            // radius maxDistance are drawn, and the camera is set on the target.
            if (!isLocationInvalid()) {
                Double tourDistance = ValidationUtils.calculateDistance(location.getLatitude(), viewModel.getPoi().getLat(),
                        location.getLongitude(), viewModel.getPoi().getLon());

                LatLng markerLatLan = new LatLng(viewModel.getPoi().getLat(), viewModel.getPoi().getLon());
                locaionList.add(markerLatLan);

                if (tourDistance != null) {
                    // Tracks the smallest distance seen. For example, readings of 850, 600 and 700
                    // metres give 850, then 600, and 600 stays.
                    if (viewModel.getTourDistance() == -1) {
                        viewModel.setTourDistance(tourDistance);
                    }
                    if (viewModel.getTourDistance() != null && viewModel.getTourDistance() > tourDistance) {
                        viewModel.setTourDistance(tourDistance);
                    }
                }
                binding.distanceText.setText(String.format(getResources().getString(R.string.attendance_distance_meter), viewModel.getTourDistance()));

                zoomToLocation(map, viewModel.getPoi().getLat(), viewModel.getPoi().getLon());
                LatLng center = new LatLng(viewModel.getPoi().getLat(), viewModel.getPoi().getLon());
                map.addMarker(new MarkerOptions()
                        .position(center)
                        .title("Attendance Location")
                        .icon(BitmapDescriptorFactory.defaultMarker()));

                CircleOptions circleOptions = new CircleOptions();
                circleOptions.center(center);
                circleOptions.radius(viewModel.getMaxDistance());
                circleOptions.strokeColor(Color.BLACK);
                circleOptions.fillColor(0x30FF0000);
                circleOptions.strokeWidth(2);

                map.addCircle(circleOptions);
            } else {
                zoomToLocation(map, location.getLatitude(), location.getLongitude());
            }

            // The distance row stays hidden until a distance has been measured.
            if (viewModel.getTourDistance() == null || viewModel.getTourDistance() == -1) {
                binding.distanceLayout.setVisibility(View.GONE);
            } else {
                binding.distanceLayout.setVisibility(View.VISIBLE);
            }

            // When outside the allowed radius, the text turns red and the camera is framed around
            // both the user's fix and the target with 8 px padding. While the distance is still
            // -1, the text is green.
            if (viewModel.getTourDistance() > viewModel.getMaxDistance()) {
                binding.distanceText.setTextColor(Color.RED);
                LatLngBounds bounds = DialogUtils.boundsOf(locaionList);
                map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 8));
            } else {
                binding.distanceText.setTextColor(Color.GREEN);
            }
        }
    }

    private boolean isLocationInvalid() {
        // No target point, or an empty one, counts as invalid, and then only the user's own fix is
        // shown.
        if (viewModel.getPoi() == null) {
            return true;
        }
        return ValidationUtils.isEmptyLocation(viewModel.getPoi().getLat(), viewModel.getPoi().getLon());
    }

    private void zoomToLocation(GoogleMap map, Double latitude, Double longitude) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        List<LatLng> locationList = new ArrayList<>();

        LatLng lastKnownLatLan = new LatLng(latitude, longitude);
        locationList.add(lastKnownLatLan);

        map.getUiSettings().setZoomControlsEnabled(true);

        // Zooms to 15 only when within the allowed distance; otherwise the bounds framing in
        // updateMap positions the camera.
        if (viewModel.getTourDistance() <= viewModel.getMaxDistance()) {
            if (locationList.get(0) != null) {
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(locationList.get(0), 15));
            }
        }
    }

    private void showMarketSelectDialog(List<UserRef> userRefs,
                                        ItemSelectDialog.OnItemsSelectedListener onItemsSelectedListener,
                                        CancelCallback cancelCallback) {
        String title = context.getResources().getString(R.string.attendance_add_route_title);
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Shows the route items in a multi-select dialog tagged "marketAdd"; cancelling it leaves
        // the screen.
        ItemSelectDialog dialog = ItemSelectDialog.newInstance(userRefs, null, false, title);
        dialog.show(ft, "marketAdd");
        dialog.setOnItemsSelectedListener(onItemsSelectedListener);
        dialog.setCancelCallback(cancelCallback);
    }

    private void onMarketDialogCancel() {
        finishFragment();
    }

    private void onMarketsSelected(List<UserRef> list, int mode) {
        // The selection replaces the view model's route list; the mode value is not used.
        viewModel.setRouteList(list);
    }

    // region Photo Manager implementation
    PhotoManagerListener photoCallback = new PhotoManagerListener() {
        @Override
        public void onImageEncoded(String encodedImage, String fileExt, String imagePath) {
            logger.log("AttendanceAddFragment: photoManagerListener method implementation -> onImageSet called");
            viewModel.getAttendance().setSelfieImage(encodedImage);
            viewModel.getAttendance().setSelfieImageType(fileExt);
            viewModel.setComment(imagePath);
        }

        @Override
        public void onBitmapReady(Bitmap bitmap) {
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        logger.log("AttendanceAddFragment: onActivityResult called");
        // 901 is the capture request code. Other codes, and any result other than RESULT_OK, are
        // ignored, which leaves the attendance flow stopped with nothing submitted.
        if (requestCode == 901) {
            logger.log("AttendanceAddFragment: REQUEST_CAPTURE_PHOTO tag matched");
            if (resultCode == Activity.RESULT_OK) {
                logger.log("AttendanceAddFragment: RESULT_OK tag matched");
                if (photoManager == null) {
                    photoManager = new PhotoManager(context, photoCallback);
                }
                photoManager.processCapturedImage();
                logger.log("AttendanceAddFragment: photoManager handleCapturePhotoResult called");
                // The comment dialog comes only after the image is processed, so
                // proceedAfterComment sees the photo.
                showCommentDialog();
                logger.log("AttendanceAddFragment: requestComment called from onActivityResult");
            }
        }
    }
    //endregion

    private void onFetchErrorOk(DialogInterface dialog, int which) {
        finishFragment();
    }

    private void showFetchingError() {
        // Only an OK button is shown, and it leaves the screen.
        int message = viewModel.isSubmitFromZaltaRo() ? R.string.attendance_with_tour_fetching_error : R.string.attendance_with_route_fetching_error;
        showAlertDialog(R.string.common_timed_out, message,
                (dialog, which) -> onFetchErrorOk(dialog, which),
                null,
                false,
                R.string.ok,
                R.string.action_dialog_cancel);
    }

    private void showWarningIfRequired(boolean isEmpty) {
        // Only an empty plan list triggers the warning; a non-empty list does nothing here.
        if (isEmpty) {
            showRouteWarning();
        }
    }

    private void observeSelectedDetails(LiveData<MonthlyZaltaRoDetails> selectedDetails) {
        selectedDetails.observe(getViewLifecycleOwner(), this::onSelectedZaltaRoChanged);
    }

    private void onSelectedZaltaRoChanged(MonthlyZaltaRoDetails details) {
        if (details != null) {
            // A selected plan detail lifts the IN gate and is then cleared, so the same selection
            // is not applied again.
            viewModel.setPlanDisabled(true);
            pjpViewModel.setSelectedDetails(null);
        }
    }
}
