/*
 * Shows one site's details and runs a timed check-in/check-out visit ("engagement") for it, gated
 * by the user's live location. The site comes from a SiteViewModel keyed by the "site_id"
 * argument, and GoogleApiClient plus fused location updates feed the user's coordinates into that
 * view model. The running visit is kept in the "PREF_ENGAGEMENT" preference as one comma-separated
 * string, so the timer and check-in point survive the fragment being recreated. Check-out fills in
 * the end time, and submission either queues the visit offline with a periodic WorkManager job or
 * sends it online. Background task results for refresh, approval and submission return through
 * onResult.
 */
package com.dalveno.generic.ui.project;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import app.common.AppSessionHelper;
import app.common.ImageViewerLauncher;
import app.common.PhoneDialer;
import app.common.SiteMenuFactory;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.ApproveDTO;
import com.dalveno.generic.dto.EngagementDTO;
import com.dalveno.generic.dto.LocationDTO;
import com.dalveno.generic.dto.ProjectDTO;
import com.dalveno.generic.dto.ProjectValueDTO;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.customer.CustomerDetailsActivity;
import com.dalveno.generic.ui.distributor.DistributorDetailsActivity;
import com.dalveno.generic.ui.visit.VisitAddActivity;
import com.dalveno.generic.workmanager.VisitWorker;
import com.dalveno.lovello.R;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;

import app.db.MyProjectCache;

import util.DateUtils;
import util.DialogUtils;
import util.ImageTransform;
import util.PreferenceUtils;
import util.ValidationUtils;

import site.ui.ApprovalViewModel;

import app.project2.ProjectApproveTask;
import app.project2.SiteDetailsTask;

import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import constants.ProjectTypes;
import constant.VisitType;

import entity.Site;
import entity.DistanceItem;

import app.menu.MenuFragment;

import app.mapper.MyProjectMapper;

import app.databinding.SiteDetailsFragmentBinding;

import engagement2.EngagementAddTask;

import app.visit.EngagementForm;

import app.dao.CustomerRepository;
import app.dao.DistributorRepository;
import app.dao.OfflineEngagementRepository;

/**
 * Serves as its own GoogleApiClient callback and as the ResultListener for SiteDetailsTask,
 * ProjectApproveTask and EngagementAddTask, which onResult tells apart by task tag.
 */
public class SiteDetailsFragment extends Fragment implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, ResultListener {

    /**
     * Also sent as the screen class in the analytics event logged by onResume.
     */
    private final String TAG = "SiteDetailsFragment";

    private Context context;

    private SiteDetailsFragmentBinding binding;
    private SiteViewModel viewModel;
    private ApprovalViewModel approvalViewModel;

    /**
     * Built by initLocationServices and used once the client connects in onConnected.
     */
    private LocationRequest locationRequest;
    private FusedLocationProviderClient locationClient;
    private LocationCallback locationCallback;
    private GoogleApiClient googleApiClient;
    /**
     * Captured at check-in or parsed back from indices 4 and 3 of the engagement preference, and
     * sent as the check-in location on submit.
     */
    private double checkInLatitude;
    private double checkInLongitude;
    /**
     * Filled from the view model's current position only at the moment submitEngagement runs.
     */
    private double checkOutLatitude;
    private double checkOutLongitude;

    /**
     * Holds whichever indefinite snackbar was shown last, so onDestroy can dismiss it.
     */
    private
    @Nullable
    Snackbar snackbar;
    private
    @Nullable
    FirebaseAnalytics analytics;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The layout is bound to this fragment's lifecycle so LiveData-backed bindings refresh by
        // themselves.
        binding = DataBindingUtil.inflate(inflater, R.layout.site_details_fragment, container, false);
        binding.setLifecycleOwner(this);

        // Needed for onCreateOptionsMenu to be called and the refresh action to appear.
        setHasOptionsMenu(true);

        analytics = FirebaseAnalytics.getInstance(context);

        if (getActivity() != null) {
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            // Throws if the hosting activity has no support action bar.
            Objects.requireNonNull(actionBar).setHomeAsUpIndicator(R.drawable.ic_back_black);
        }

        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Stays null when the argument is absent, and the view model factory receives that null.
        Long siteId = null;
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("site_id")) siteId = bundle.getLong("site_id", 0);
        }
        // The view model must exist before initLocationServices, because the location callback
        // writes into it.
        SiteViewModel.Factory factory = new SiteViewModel.Factory(requireActivity().getApplication(), siteId);
        viewModel = new ViewModelProvider(this, factory).get(SiteViewModel.class);
        binding.setViewModel(viewModel);
        this.initLocationServices();
        this.approvalViewModel = new ViewModelProvider(requireActivity()).get(ApprovalViewModel.class);

        viewModel.loadValueItems();
        viewModel.setProgressState(false);

        // Listeners are set before restoreEngagementTimer, and observation starts last so
        // onSiteChanged runs with the timer state already restored.
        this.setClickListeners();
        this.restoreEngagementTimer();
        this.observeViewModel();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.site_details_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Only the refresh action is handled here. Returning false for every other item lets the
     * activity or other fragments handle it.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_refresh) {
            this.refresh();
            return true;
        }

        return false;
    }

    @Override
    public void onConnected(Bundle bundle) {

        // Either fine or coarse permission is enough. With neither granted, no updates are
        // requested and the stored position stays empty, so check-in and check-out show the
        // location toast.
        if (ContextCompat.checkSelfPermission(context,
                android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context,
                android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            locationClient = LocationServices.getFusedLocationProviderClient(context);
            locationCallback = new LocationCallback() {
                @Override
                public void onLocationResult(@Nullable LocationResult locationResult) {
                    // A fix is used only when neither coordinate is exactly 0.0, which the code
                    // treats as an empty fix. Each accepted fix overwrites the previous one and
                    // recomputes the distance label.
                    if (locationResult == null) return;
                    for (Location location : locationResult.getLocations()) {
                        if (location != null) {
                            double latitude = location.getLatitude();
                            double longitude = location.getLongitude();
                            if (ValidationUtils.isNotEqual(latitude, 0.0) && ValidationUtils.isNotEqual(longitude, 0.0)) {
                                Log.d("SiteEngagement -", "lat: " + latitude + ", lng: " + longitude);
                                viewModel.setLatitude(latitude);
                                viewModel.setLongitude(longitude);
                                updateDistanceDisplay();
                            }
                        }
                    }
                }
            };
            // With the 10 s interval set in initLocationServices, updates keep flowing until
            // onDestroy removes this callback.
            locationClient.requestLocationUpdates(locationRequest, locationCallback, null);
        }

    }

    @Override
    public void onConnectionSuspended(int i) {
        // do nothing
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    /**
     * Used before check-in. It fails if the user has no position. It also fails when the site has
     * coordinates, the user is farther than the view model's radius and visit summary is enabled.
     * A site without coordinates always passes the distance step.
     */
    private boolean validateDistance() {
        // Validate lat long
        if (ValidationUtils.isEmptyLocation(viewModel.getLatitude(), viewModel.getLongitude())) {
            DialogUtils.showToast(context,
                    getResources().getString(R.string.user_attendance_location_validation));
            return false;
        }

        // Validate distance
        Site site = viewModel.getSite().getValue();
        Double distance = null;
        if (site != null && !ValidationUtils.isEmptyLocation(site.getLatitude(), site.getLongitude())) {
            distance = ValidationUtils.calculateDistance(site.getLatitude(), viewModel.getLatitude(), site.getLongitude(), viewModel.getLongitude());
        }
        // When updateDistances found no limit, the radius is Double.MAX_VALUE, so this comparison
        // never blocks.
        if (distance != null && distance > viewModel.getRadius() && viewModel.isVisitSummaryEnabled()) {
            DialogUtils.showToast(context,
                    getResources().getString(R.string.max_allowed_distance_validation, viewModel.getRadius().intValue()));
            return false;
        }

        return true;
    }

    /**
     * Recomputes the distance label from the current site and user coordinates. Missing site
     * coordinates are passed on as null, and the label is touched only when calculateDistance
     * returns a value.
     */
    private void updateDistanceDisplay() {
        Double siteLatitude = null, siteLongitude = null, distance;

        if (viewModel.getSite().getValue() != null) {
            if (Objects.requireNonNull(viewModel.getSite().getValue()).getLatitude() != null) {
                siteLatitude = viewModel.getSite().getValue().getLatitude();
            }
            if (viewModel.getSite().getValue().getLongitude() != null) {
                siteLongitude = viewModel.getSite().getValue().getLongitude();
            }
        }

        distance = ValidationUtils.calculateDistance(siteLatitude, viewModel.getLatitude(), siteLongitude, viewModel.getLongitude());

        if (distance != null) {
            boolean isSameLocation;
            Boolean isWithinRange = null;
            // A real radius from updateDistances sets isWithinRange to distance >= radius, but
            // only when the site has coordinates, and the colour is always red in this branch. For
            // example, radius 200 and distance 350 give true, so the label shows in red.
            if (viewModel.getRadius() != null && viewModel.getRadius() != Double.MAX_VALUE) {
                if (!ValidationUtils.isEmptyLocation(siteLatitude, siteLongitude)) {
                    isWithinRange = distance >= viewModel.getRadius();
                }
                isSameLocation = false;
            } else if (!ValidationUtils.isEmptyLocation(siteLatitude, siteLongitude)) {
                isWithinRange = distance >= 100;
                isSameLocation = isWithinRange;
            } else {
                isWithinRange = Boolean.FALSE;
                isSameLocation = false;
            }

            // The label stays visible unless ValidationUtils.isFalse reports the flag as false.
            if (!ValidationUtils.isFalse(isWithinRange)) {
                binding.distanceText.setVisibility(View.VISIBLE);
                binding.distanceText.setTextColor(isSameLocation ? ContextCompat.getColor(context,
                        R.color.colorGreen) : ContextCompat.getColor(context, R.color.colorRed));
            } else {
                binding.distanceText.setVisibility(View.INVISIBLE);
            }

            // Values above 1000 are divided by 1000 and shown with the km string. For example,
            // 2500 is shown as 2.5, while 800 uses the plain distance string.
            if (distance > 1000) {
                Double distanceInKm = (distance / 1000.0);
                binding.distanceText.setText(DialogUtils.formatString(context, R.string.distance_k_m, distanceInKm));
            } else {
                binding.distanceText.setText(DialogUtils.formatString(context, R.string.distance, distance));
            }

        }

    }

    private void setClickListeners() {
        binding.btnMap.setOnClickListener(this::onMapClick);
        binding.btnCheckIn.setOnClickListener(this::onCheckInClick);
        binding.btnCheckOut.setOnClickListener(this::onCheckOutClick);
        binding.btnManage.setOnClickListener(this::onManageClick);

        binding.layoutApproval.btnApprove.setOnClickListener(this::onApproveClick);
        binding.layoutApproval.btnReject.setOnClickListener(this::onRejectClick);
    }

    private void onMapClick(View view) {
        this.openMap();
    }

    private void onCheckInClick(View view) {
        this.onCheckIn();
    }

    private void onCheckOutClick(View view) {
        this.onCheckOut();
    }

    private void onManageClick(View view) {
        navigateToSiteManage();
    }

    private void onApproveClick(View view) {
        this.approveEngagement();
    }

    private void onRejectClick(View view) {
        this.rejectEngagement();
    }

    /**
     * Opens the site's image, the same one loaded into the sync icon, in the image viewer.
     */
    private void onSyncClick(Site site, View view) {
        ImageViewerLauncher.openImageViewer(context, site.getImage());
    }

    /**
     * Starts a visit. It needs a current position and a passing validateDistance, then swaps the
     * check-in panel for the check-out panel and starts the chronometer from zero.
     */
    private void onCheckIn() {
        if (ValidationUtils.isEmptyLocation(viewModel.getLatitude(), viewModel.getLongitude())) {
            DialogUtils.showToast(context, R.string.user_attendance_location_validation);
            return;
        }

        if (this.validateDistance()) {
            this.showTimerRunning();
            // The wall-clock start time is stored as the start time (index 2).
            // restoreEngagementTimer and submitEngagement both read it back from there.
            long startTime = System.currentTimeMillis();
            binding.chronometer.setBase(SystemClock.elapsedRealtime());
            checkInLongitude = viewModel.getLongitude();
            checkInLatitude = viewModel.getLatitude();
            // The preference is written with a fresh xid and a null end time, so index 6 holds the
            // text "null" until check-out. getEngagementEndTime fails to parse that text and
            // returns null, which marks a visit still running.
            this.saveEngagementPrefs(startTime, UUID.randomUUID().toString(), null);
            this.startTimer();

            // Rebuilds the child menu for the site now that a visit is in progress.
            showMenuFragment(viewModel.getSite().getValue());
        }
    }

    /**
     * Check-out reuses the location rule, then validateCheckOut may instead offer to discard the
     * visit when the user is out of range.
     */
    private void onCheckOut() {
        if (ValidationUtils.isEmptyLocation(viewModel.getLatitude(), viewModel.getLongitude())) {
            DialogUtils.showToast(context, R.string.user_attendance_location_validation);
            return;
        }

        if (this.validateCheckOut()) this.proceedToVisit();
    }

    /**
     * Reads the site owner's mobile number, which may be null when the site is not loaded, and
     * hands it to PhoneDialer.
     */
    private void openMap() {
        Site site = viewModel.getSite().getValue();
        String mapUrl = null;
        if (site != null) mapUrl = site.getOwnerMobile();
        PhoneDialer.dialNumber(context, mapUrl);
    }

    private void refresh() {
        this.loadSiteStatus();
    }

    private void approveEngagement() {
        this.requestApproval(true);
    }

    private void rejectEngagement() {
        this.requestApproval(false);
    }

    /**
     * Positive-button handler of the submit confirmation shown by openVisitAdd when visit summary
     * is disabled.
     */
    private void onSubmitConfirmed(DialogInterface dialogInterface, int id) {
        submitEngagement();
    }

    /**
     * Positive-button handler of the discard dialog from validateCheckOut. It clears the saved
     * visit and resets the panels.
     */
    private void onDiscardConfirmed(DialogInterface dialogInterface, int id) {
        this.resetEngagement();
    }

    /**
     * Replaces, rather than adds, the child fragment in the menu container, so repeated calls from
     * onSiteChanged and restoreEngagementTimer leave a single menu.
     */
    private void showMenuFragment(Site site) {
        MenuFragment menuFragment = MenuFragment.newInstance((ArrayList) SiteMenuFactory.buildSiteMenu(getContext(), site));
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.menu_fragment_container, menuFragment);
        fragmentTransaction.commit();
    }

    private void showProjectValues(Site site) {
        binding.projectValuesLayout.removeAllViews();
        if (site != null) {
            // The site keeps its property values as a JSON array, which is parsed into
            // ProjectValueDTO items and stored on the view model. Each non-null item becomes one
            // "property : value" text row.
            List<ProjectValueDTO> valuesList = new Gson().fromJson(site.getProjectPropertiesListJson(), new TypeToken<ArrayList<ProjectValueDTO>>() {
            }.getType());
            viewModel.setSelectedValues(valuesList);
            if (ValidationUtils.isNotEmpty(viewModel.getSelectedValues())) {
                for (ProjectValueDTO projectValue : valuesList) {
                    if (projectValue != null) {
                        TextView textView = new TextView(context);
                        textView.setText(String.format("%s : %s",
                                DialogUtils.getDisplayText(context, projectValue.getProjectPropertiesValue().getProjectProperties().getName()),
                                DialogUtils.getDisplayText(context, projectValue.getProjectPropertiesValue().getName())));
                        binding.projectValuesLayout.addView(textView);
                    }
                }
            }
        }
    }

    /**
     * Maps the raw site type name to a display entry: underscores become spaces and the match
     * ignores case, so "NEW_BUILD" would match "New build". When several entries match, the last
     * one wins, and no match binds null.
     */
    private void showProjectType(Site site) {
        if (site != null) {
            String type = null;
            if (site.getSiteTypeName() != null) {
                String projectType = site.getSiteTypeName().replace("_", " ");
                for (String item : ProjectTypes.getDisplayList()) {
                    if (ValidationUtils.isEqualIgnoreCase(item, projectType)) {
                        type = item;
                    }
                }
            }
            binding.setProjectType(type);
        }
    }

    /**
     * Shown when a visit is saved in preferences but belongs to another site. VIEW opens that
     * record according to the visit type at index 0, using the id at index 1.
     */
    private void showVisitSnackbar() {
        if (ValidationUtils.isNotEmpty(getEngagementPrefs()) && !this.hasPendingEngagement()) {
            snackbar = Snackbar.make(binding.rootLayout, getResources().getText(R.string.snackbar_visit_remaining), Snackbar.LENGTH_INDEFINITE).setAction("VIEW", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ApproveDTO profileDTO;
                    final List<String> prefs = getEngagementPrefs();
                    // Preferences are read again on click, so the target reflects the state at tap
                    // time, not when the snackbar appeared.
                    String visitFor = prefs.get(0);
                    Long currentItemId = Long.valueOf(prefs.get(1));
                    if (ValidationUtils.isEqual(visitFor, VisitType.VISIT_FOR_CUSTOMER.getName())) {
                        profileDTO = new CustomerRepository(getContext()).findById(currentItemId);
                        if (profileDTO == null) return;
                        Intent customerDetailsIntent = new Intent(getContext(), CustomerDetailsActivity.class);
                        customerDetailsIntent.putExtra("CUSTOMER_DETAILS_KEY", profileDTO);
                        startActivity(customerDetailsIntent);
                    } else if (ValidationUtils.isEqual(visitFor, VisitType.VISIT_FOR_DISTRIBUTOR.getName())) {
                        profileDTO = new DistributorRepository(getContext()).findById(currentItemId);
                        if (profileDTO == null) return;
                        Intent distributorDetailsIntent = new Intent(getContext(), DistributorDetailsActivity.class);
                        distributorDetailsIntent.putExtra("DISTRIBUTOR_DETAILS_KEY", profileDTO);
                        startActivity(distributorDetailsIntent);
                    } else if (ValidationUtils.isEqual(visitFor, VisitType.VISIT_FOR_PROJECT.getName())) {
                        final Bundle bundle = new Bundle();
                        bundle.putLong("site_id", currentItemId);
                        // A project visit opens the same site-details destination again, with the
                        // other site's id as its argument.
                        NavController navController = Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment));
                        navController.navigate(R.id.dest_site_details, bundle);
                    }
                }
            });
            snackbar.show();
        }
    }

    /**
     * Derives the check-in radius from the distance items and decides whether check-in is enabled.
     * An empty or null list changes nothing.
     */
    private void updateDistances(List<DistanceItem> items) {
        boolean canProceed = false;
        if (ValidationUtils.isNotEmpty(items)) {
            double distance = Double.MAX_VALUE;
            boolean isValidRadius;
            // Keeps the smallest non-null, non-zero limit. For example, [null, 0, 250, 120] gives
            // 120, and a list with no usable limit leaves Double.MAX_VALUE.
            for (int i = 0; i < items.size(); i++) {
                Double validDistance = items.get(i).getMaxAllowedDistance();
                if (validDistance != null &&
                        validDistance != 0 && distance > validDistance) {
                    distance = validDistance;
                }
            }
            viewModel.setRadius(distance);

            // The view model's create flag feeds only isValidRadius. With a real radius, the site
            // must also have coordinates.
            canProceed = viewModel.isCreateEngagementEnabled();
            Site site = viewModel.getSite().getValue();
            if (distance != Double.MAX_VALUE)
                isValidRadius = site != null && !ValidationUtils.isEmptyLocation(site.getLatitude(), site.getLongitude()) && canProceed;
            else
                isValidRadius = canProceed;
            // canProceed is then reused: it is true when no visit is saved, and otherwise only
            // when the saved visit is for this site, so a visit running elsewhere blocks check-in
            // here.
            if (ValidationUtils.isEmpty(getEngagementPrefs())) {
                canProceed = true;
            } else {
                canProceed = this.hasPendingEngagement();
            }

            viewModel.setProgressState(isValidRadius && canProceed);
        }

    }

    /**
     * Rebuilds the running visit from preferences after recreation or resume. Without a saved
     * visit it stops the timer and shows the check-in panel.
     */
    private void restoreEngagementTimer() {
        final List<String> prefs = this.getEngagementPrefs();
        if (ValidationUtils.isNotEmpty(prefs)) {
            this.showTimerRunning();
            // The base is shifted back by the wall-clock time already spent. A visit started
            // 90,000 ms ago gets elapsedRealtime() - 90000, so the chronometer shows 1:30.
            binding.chronometer.setBase(SystemClock.elapsedRealtime()
                    - (System.currentTimeMillis() - Long.parseLong(prefs.get(2))));
            this.startTimer();
            // Index 3 holds longitude and index 4 latitude, matching the order used in
            // saveEngagementPrefs.
            checkInLongitude = Double.parseDouble(prefs.get(3));
            checkInLatitude = Double.parseDouble(prefs.get(4));
            showMenuFragment(viewModel.getSite().getValue());
        } else {
            this.stopTimer();
        }
    }

    /**
     * Drops the whole saved visit, including xid and times.
     */
    private void resetEngagement() {
        PreferenceUtils.remove(context, "PREF_ENGAGEMENT");
        this.stopTimer();
    }

    /**
     * Loads the site image through Picasso, with an error drawable and ImageTransform. Only when
     * an image is present does the icon become clickable.
     */
    private void loadSyncIcon(Site site) {
        if (site != null && ValidationUtils.hasText(site.getImage())) {
            Picasso.get()
                    .load(ValidationUtils.getImageUrl(site.getImage()))
                    .error(R.drawable.baseline_sync_problem_24)
                    .transform(new ImageTransform())
                    .into(binding.ivSync);
            binding.ivSync.setOnClickListener(view -> onSyncClick(site, view));
        }
    }

    /**
     * Opens the manage screen with TYPE 1 and the site id. The site LiveData must already hold a
     * value here.
     */
    private void navigateToSiteManage() {
        final Bundle bundle = new Bundle();
        bundle.putInt("TYPE", 1);
        bundle.putLong("site_id", viewModel.getSite().getValue().getId());
        Navigation.findNavController(binding.getRoot())
                .navigate(R.id.dest_site_manage, bundle);
    }

    /**
     * After check-out for this site, the check-out panel is hidden and only the submit snackbar
     * remains.
     */
    private void updateSubmitState() {
        if (this.getEngagementEndTime() != null && this.hasPendingEngagement()) {
            binding.layoutCheckOut.setVisibility(View.GONE);
            this.showSubmitSnackbar();
        }
    }

    /**
     * Sends approve (true) or reject (false) for the loaded site. Nothing is sent before the site
     * loads, and the outcome arrives in onResult.
     */
    private void requestApproval(Boolean approved) {
        final ProjectApproveTask projectApproveTask = new ProjectApproveTask(context, this);
        if (viewModel.getSite().getValue() != null)
            projectApproveTask.approve(viewModel.getSite().getValue().getId(), approved);
    }

    /**
     * The fetched project reaches the screen indirectly: onResult saves it in MyProjectCache.
     */
    private void loadSiteStatus() {
        final SiteDetailsTask siteDetailsTask = new SiteDetailsTask(context, this);
        if (viewModel.getSite().getValue() != null)
            siteDetailsTask.loadSite(viewModel.getSite().getValue().getId());
    }

    /**
     * Age 0 and the project visit type are set just before sending. The preference is cleared only
     * after the task reports success in onResult.
     */
    private void submitOnline(@NonNull EngagementDTO engagementDTO) {
        engagementDTO.setAgeBeforeRequest(0L);
        engagementDTO.setVisitFor(VisitType.VISIT_FOR_PROJECT.getName());
        final EngagementAddTask agencyAddTask = new EngagementAddTask(context, this);
        agencyAddTask.addEngagement(engagementDTO);
    }

    /**
     * The offline path stores the serialized DTO in a local form, clears the saved visit at once
     * and shows success. It then schedules the periodic worker that sends queued visits once a
     * network is available.
     */
    private void saveOffline(@NonNull EngagementDTO engagementDTO) {
        final Gson gson = new Gson();
        final EngagementForm engagementForm = new EngagementForm();
        engagementForm.setVisitFor(gson.toJson(engagementDTO));
        engagementForm.setRemarks(VisitType.VISIT_FOR_PROJECT.getName());
        // The end time is stored only when index 6 parses.
        if (getEngagementEndTime() != null) engagementForm.setProjectId(getEngagementEndTime());
        engagementForm.setCustomerId((long) (Math.abs(new Random().nextInt(31))));
        final OfflineEngagementRepository repository = new OfflineEngagementRepository(context);
        repository.insert(engagementForm);
        PreferenceUtils.remove(context, "PREF_ENGAGEMENT");
        DialogUtils.showSuccessDialog(context, binding.getRoot(), R.string.dialog_title_success, R.string.submit_successful);
        scheduleVisitWorker(context);
    }

    /**
     * Observers use the view lifecycle, so they stop when the view is destroyed even though the
     * view model lives on.
     */
    private void observeViewModel() {
        this.observeSite(viewModel.getSite());
        this.observeApproval(approvalViewModel.getReload());
        this.observeDistances(viewModel.getValueItems());
    }

    private void  observeApproval (LiveData<Boolean> approvalLiveData) {
        approvalLiveData.observe(getViewLifecycleOwner(), this::onApprovalChanged);
    }

    private void observeSite (LiveData<Site> siteLiveData) {
        siteLiveData.observe(getViewLifecycleOwner(), this::onSiteChanged);
    }

    private void observeDistances(LiveData<List<DistanceItem>> distancesLiveData) {
        distancesLiveData.observe(getViewLifecycleOwner(), this::updateDistances);
    }

    /**
     * The reload flag lives in an activity-scoped view model, so other screens of the same
     * activity can request a refresh. Resetting it to false keeps one request from triggering
     * again.
     */
    private void onApprovalChanged(Boolean reload) {
        if (reload) {
            this.loadSiteStatus();
            approvalViewModel.setReload(false);
        }
    }

    /**
     * Each site emission redraws every section and re-evaluates the timer, the radius, the visit
     * snackbar and the submit state against the new site.
     */
    private void onSiteChanged(Site site) {
        viewModel.updateAddressText(site);
        showProjectType(site);
        showProjectValues(site);
        showMenuFragment(site);
        loadSyncIcon(site);
        restoreEngagementTimer();
        // Recomputes the radius with the current site, because isValidRadius depends on the site's
        // coordinates.
        updateDistances(viewModel.getValueItems().getValue());
        showVisitSnackbar();
        updateSubmitState();
    }

    /**
     * High accuracy, 10 s interval and fastest interval. The client connects right away, and
     * onConnected starts the updates.
     */
    private void initLocationServices() {
        locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(10000L);
        locationRequest.setFastestInterval(10000L);
        if (context != null) {
            googleApiClient = new GoogleApiClient.Builder(context)
                    .addApi(LocationServices.API)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .build();
        }
        if (googleApiClient != null) googleApiClient.connect();
    }

    /**
     * Runs every 15 minutes with network required. REPLACE swaps out any existing work named
     * "visit_add_worker", so each offline save reschedules one job.
     */
    private void scheduleVisitWorker(Context context) {
        final PeriodicWorkRequest visitWork =
                new PeriodicWorkRequest.Builder(VisitWorker.class, 15, TimeUnit.MINUTES)
                        .setConstraints(new Constraints.Builder()
                                .setRequiredNetworkType(NetworkType.CONNECTED)
                                .build())

                        .build();
        WorkManager.getInstance(context)
                .enqueueUniquePeriodicWork("visit_add_worker",
                        ExistingPeriodicWorkPolicy.REPLACE,
                        visitWork);
    }

    /**
     * True only when a visit is saved and its site id at index 1 equals the loaded site's id.
     * Either value being missing gives false.
     */
    private boolean hasPendingEngagement() {
        Long currentProjectId = null;
        if (ValidationUtils.isNotEmpty(getEngagementPrefs())) {
            currentProjectId = Long.parseLong(getEngagementPrefs().get(1));
        }
        Long selectedProjectId = null;
        if (viewModel.getSite().getValue() != null)
            selectedProjectId = viewModel.getSite().getValue().getId();
        if (selectedProjectId != null && currentProjectId != null) {
            return ValidationUtils.isEqual(currentProjectId, selectedProjectId);
        } else {
            return false;
        }
    }

    /**
     * Fetch engagement preferences
     *
     * @return the engagement preferences
     */
    private List<String> getEngagementPrefs() {
        // Returns null when nothing is saved. Otherwise it returns the split fields, indexed 0
        // visit type, 1 site id, 2 start time, 3 check-in longitude, 4 check-in latitude, 5 xid, 6
        // end time.
        String userPrefStr = PreferenceUtils.getString(context, "PREF_ENGAGEMENT", null);
        List<String> userPrefs = null;
        if (userPrefStr != null) userPrefs = Arrays.asList(userPrefStr.split(","));
        return userPrefs;
    }

    /**
     * Get engagement end time
     * @return the engagement end time
     */
    private Long getEngagementEndTime() {
        // A "null" end time from check-in fails Long.parseLong and is caught, so the method
        // returns null until check-out has written a number.
        final List<String> prefs = this.getEngagementPrefs();
        Long endTime = null;
        try {
            if (ValidationUtils.isNotEmpty(prefs)) endTime = Long.parseLong(prefs.get(6));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return endTime;
    }

    /**
     * Save engagement details to preference
     * @param startTime Start time
     * @param xid the engagement xid
     * @param endTime End time
     */
    private void saveEngagementPrefs(Long startTime, String xid, Long endTime) {
        // Nothing is saved if the site is not loaded yet. The fields are joined in the fixed index
        // order that every reader relies on.
        if (viewModel.getSite().getValue() != null) {
            // A null endTime is concatenated as the text "null".
            String pref = VisitType.VISIT_FOR_PROJECT.getName() + ","
                    + viewModel.getSite().getValue().getId() + ","
                    + startTime + "," +
                    checkInLongitude + ","
                    + checkInLatitude + "," + xid + "," + endTime;

            PreferenceUtils.putString(context, "PREF_ENGAGEMENT", pref);
        }
    }

    /**
     * Shows the check-out panel in place of check-in without touching the chronometer.
     */
    private void showTimerRunning() {
        binding.layoutCheckIn.setVisibility(View.GONE);
        binding.layoutCheckOut.setVisibility(View.VISIBLE);
    }

    private void startTimer() {
        binding.chronometer.setFormat("%s");
        binding.chronometer.start();
    }

    /**
     * Stops the chronometer and restores the check-in panel.
     */
    private void stopTimer() {
        binding.chronometer.stop();
        binding.layoutCheckIn.setVisibility(View.VISIBLE);
        binding.layoutCheckOut.setVisibility(View.GONE);
    }

    /**
     * Repeats the checks from onResume. SUBMIT reruns validateCheckOut, so a user who moved out of
     * range is offered a discard instead.
     */
    private void showSubmitSnackbar() {
        if (this.getEngagementEndTime() != null &&
                ValidationUtils.isNotEmpty(getEngagementPrefs()) && this.hasPendingEngagement()) {
            snackbar = Snackbar.make(binding.rootLayout, getResources().getText(R.string.snackbar_submit_visit), Snackbar.LENGTH_INDEFINITE)
                    .setAction("SUBMIT", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (validateCheckOut()) openVisitAdd();
                        }
                    });
            snackbar.show();
        }
    }

    /**
     * Writes the check-out time while keeping start time and xid. On a first check-out, parsing
     * "null" at index 6 throws after start and xid are read, so endTime becomes now. A repeated
     * check-out keeps the earlier end time.
     */
    private void proceedToVisit() {
        final List<String> prefs = this.getEngagementPrefs();
        String xid = "";
        Long startTime = null, endTime = null;
        try {
            if (ValidationUtils.isNotEmpty(prefs)) {
                startTime = Long.parseLong(prefs.get(2));
                xid = prefs.get(5);
                endTime = Long.parseLong(prefs.get(6));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (endTime == null) endTime = System.currentTimeMillis();
        this.saveEngagementPrefs(startTime, xid, endTime);
        openVisitAdd();
    }

    /**
     * With visit summary enabled, the user fills in VisitAddActivity with the site passed along.
     * Without it, a confirmation dialog leads straight to submitEngagement.
     */
    private void openVisitAdd() {
        if (viewModel.isVisitSummaryEnabled()) {
            Intent addVisitIntent = new Intent(context, VisitAddActivity.class);
            addVisitIntent.putExtra("VISIT_FOR", VisitType.VISIT_FOR_PROJECT.getName());
            addVisitIntent.putExtra("site", (Serializable) viewModel.getSite().getValue());
            startActivity(addVisitIntent);
        } else {
            DialogUtils.showConfirmDialog(context,
                    R.string.dialog_title_warning,
                    R.string.engagement_add_submit_confirm, this::onSubmitConfirmed, null);
        }
    }

    /**
     * Like validateDistance, but when out of range it offers to discard the visit instead of only
     * showing a toast.
     */
    private boolean validateCheckOut() {
        // Validate lat long
        if (ValidationUtils.isEmptyLocation(viewModel.getLatitude(), viewModel.getLongitude())) {
            DialogUtils.showToast(context,
                    getResources().getString(R.string.user_attendance_location_validation));
            return false;
        }

        // Validate distance
        Site site = viewModel.getSite().getValue();
        Double distance = null;
        if (site != null && !ValidationUtils.isEmptyLocation(site.getLatitude(), site.getLongitude())) {
            distance = ValidationUtils.calculateDistance(site.getLatitude(), viewModel.getLatitude(), site.getLongitude(), viewModel.getLongitude());
        }
        if (distance != null && distance > viewModel.getRadius() && viewModel.isVisitSummaryEnabled()) {
            DialogUtils.showConfirmDialog(context,
                    R.string.dialog_title_warning,
                    getString(R.string.visit_discard_confirm), this::onDiscardConfirmed, null);
            return false;
        }

        return true;
    }

    /**
     * Builds and sends the visit from the saved preference. If the preference is missing or
     * unparsable, the caught exception leaves both times at 0, so the duration is 0.
     */
    private void submitEngagement() {
        final List<String> prefs = this.getEngagementPrefs();
        long startTime = 0L, endTime = 0L, duration;
        String xid = null;
        try {
            xid = prefs.get(5);
            startTime = Long.parseLong(prefs.get(2));
            endTime = Long.parseLong(prefs.get(6));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Duration is in whole seconds. For example, start 1,000,000 and end 1,605,000 give 605.
        duration = (endTime - startTime) / 1000L;

        binding.chronometer.stop();
        checkOutLongitude = viewModel.getLongitude();
        checkOutLatitude = viewModel.getLatitude();

        final EngagementDTO engagementDTO = new EngagementDTO();
        if (viewModel.getSite().getValue() != null)
            engagementDTO.setProject(MyProjectMapper.toDto(viewModel.getSite().getValue()));
        engagementDTO.setDuration(duration);
        engagementDTO.setUser(AppSessionHelper.getUser(context));
        Calendar calEntry = Calendar.getInstance();
        // Check-in time is rebuilt as now minus the duration, so it is measured back from the
        // moment of submission rather than read from the saved start.
        calEntry.setTimeInMillis(System.currentTimeMillis() - (duration * 1000L));
        engagementDTO.setCheckInTime(DateUtils.formatDateTime(calEntry));
        calEntry = Calendar.getInstance();
        calEntry.setTimeInMillis(System.currentTimeMillis());
        engagementDTO.setCheckOutTime(DateUtils.formatDateTime(calEntry));
        if (ValidationUtils.hasText(xid)) engagementDTO.setXid(xid);

        LocationDTO checkInLocation = new LocationDTO();
        checkInLocation.setLatitude(checkInLatitude);
        checkInLocation.setLongitude(checkInLongitude);
        engagementDTO.setCheckInLocation(checkInLocation);

        LocationDTO checkOutLocation = new LocationDTO();
        checkOutLocation.setLatitude(checkOutLatitude);
        checkOutLocation.setLongitude(checkOutLongitude);
        engagementDTO.setCheckOutLocation(checkOutLocation);

        // The view model flag decides between the local queue and an immediate network send.
        if (viewModel.isSaveEngagementEnabled()) {
            this.saveOffline(engagementDTO);
        } else {
            this.submitOnline(engagementDTO);
        }
    }

    /**
     * Dispatches on the result tag. An EmptyResult is turned into an exception so that case skips
     * the success handling.
     */
    @Override
    public void onResult(TaskResult taskResult) {
        if (taskResult == null) return;
        Integer taskId = taskResult.getTag();
        if (ValidationUtils.isEqual(taskId, SiteDetailsTask.taskId)) {
            try {
                if (taskResult.getResult() instanceof EmptyResult)
                    throw new Exception();
                if (taskResult.getResult() instanceof ProjectDTO) {
                    final ProjectDTO projectDTO = (ProjectDTO) taskResult.getResult();
                    // A fresh project from refresh is written to the local cache.
                    MyProjectCache myProjectCache = MyProjectCache.getInstance(((DalveNoApplication) requireActivity().getApplication()).getDatabase());
                    myProjectCache.saveMyProject(projectDTO);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (ValidationUtils.isEqual(taskId, ProjectApproveTask.taskId)) {
            try {
                if (taskResult.getResult() instanceof EmptyResult)
                    throw new Exception();
                // Reloads the site, then shows approve, reject or generic success depending on
                // whether the result is true, false or neither.
                this.loadSiteStatus();
                final Boolean approveResult = (Boolean) taskResult.getResult();
                DialogUtils.showSuccessDialog(context, binding.getRoot(), R.string.dialog_title_success, ValidationUtils.isTrue(approveResult) ? R.string.approve_successful : ValidationUtils.isFalse(approveResult) ? R.string.reject_successful : R.string.operation_successful);
                // Setting the shared flag also fires onApprovalChanged, which loads the site again
                // and clears the flag.
                approvalViewModel.setReload(true);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (ValidationUtils.isEqual(taskId, EngagementAddTask.requestCode)) {
            try {
                if (taskResult.getResult() instanceof EmptyResult)
                    throw new Exception();
                // The saved visit is cleared only after the server accepts it, so a failed send
                // keeps it for another try.
                PreferenceUtils.remove(context, "PREF_ENGAGEMENT");
                DialogUtils.showSuccessDialog(context, binding.getRoot(), R.string.dialog_title_success, R.string.submit_successful);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A checked-out visit for this site gets the submit prompt. In every other case the timer
        // state is rebuilt from preferences.
        if (this.getEngagementEndTime() != null && this.hasPendingEngagement())
            this.showSubmitSnackbar();
        else
            this.restoreEngagementTimer();
        ((HomeActivity) requireActivity()).showBottomNav();

        final Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, TAG);

        if (analytics != null) {
            analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
        }
    }

    /**
     * Stops location updates and disconnects the client.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (locationClient != null) locationClient.removeLocationUpdates(locationCallback);
        if (googleApiClient != null && googleApiClient.isConnected())
            googleApiClient.disconnect();
        // The snackbar is dismissed only while a visit is still saved.
        if (ValidationUtils.isNotEmpty(getEngagementPrefs())) {
            if (snackbar != null) snackbar.dismiss();
        }
    }

}
