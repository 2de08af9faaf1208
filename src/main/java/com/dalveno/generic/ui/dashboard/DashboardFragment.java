/*
 * Builds the home dashboard screen. It inflates a data-bound layout and wires it to a
 * fragment-scoped DashboardViewModel and an activity-scoped SessionViewModel. onActivityCreated
 * then runs a fixed sequence of setup steps that fill the header, attendance, team presence,
 * order, visit, distributor, market and movement sections. Most sections are fed either by
 * view-model LiveData or by cache entries observed from AppDatabase2, and each one renders only
 * when its view-model flag allows it. Background tasks get this fragment as their ResultListener,
 * and onResult dispatches their results by tag; the pendingRequests counter, raised as a summary
 * task starts and lowered as its result arrives, decides whether the progress bar stays visible.
 */
package com.dalveno.generic.ui.dashboard;

import entity.CacheEntry;
import app.common.AppFlags;
import app.common.AppPreferences;
import app.common.AppSessionHelper;
import app.common.AttendanceText;
import app.common.MenuItemOptions;
import app.common.PermissionUtil;
import app.common.TokenStore;
import app.dao.CustomerRepository;
import app.dao.DistributorRepository;
import dao.LocationRepository;
import app.dao.OfflineEngagementRepository;
import app.dashboard.DashboardViewModel;
import model.MarketItem;
import dashboard.MarketListAdapter;
import dashboard.ProductQuantityHelper;
import dashboard.SessionViewModel;
import app.databinding.DashboardDistributorListItemBinding;
import app.databinding.FragmentDashboardBinding;
import app.db.AppDatabase2;
import app.db.AppLogger;
import app.userfirebase.UserFirebaseApprover;
import app.listener.TodaysPjpListener;
import app.location.LocationUploadTask;
import enums.Permission;
import constant.VisitType;
import movement.MovementListLoader;
import movement.MovementOnMoveChecker;
import listener.HomeListener;
import pjp.TodaysPjpFragment;
import app.presence.TeamPresenceSummaryTask;
import app.dashboard.summary.AlsaLorReportSyncLoader;
import app.dashboard.summary.TeamOrderSummaryTask;
import task.EmptyResult;
import app.common.ResultListener;
import app.menu.MenuGridAdapter;
import task.TaskResult;
import notice.NoticeLoader;
import util.DateUtils;
import util.DeviceInfo;
import util.DialogUtils;
import util.ImageTransform;
import util.PreferenceUtils;
import util.ValidationUtils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.ApproveDTO;
import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.LocationPointDTO;
import com.dalveno.generic.dto.MovementListDto;
import com.dalveno.generic.dto.MovementListRequest;
import com.dalveno.generic.dto.ZaltaRoDetailDTO;
import com.dalveno.generic.dto.microservice.GalroRexDto;
import com.dalveno.generic.response.AlsaLorReportAppSummaryOfTeamResponseData;
import com.dalveno.generic.response.TeamPresenceSummaryResponseData;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.customer.CustomerDetailsActivity;
import com.dalveno.generic.ui.distributor.DistributorDetailsActivity;
import com.dalveno.generic.ui.order.OrderSummaryActivity;
import com.dalveno.generic.ui.settings.SettingsActivity;
import com.dalveno.generic.ui.sync.SyncActivity;
import app.dashboard3.TodaysTaskFragment2;
import com.dalveno.lovello.R;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.common.reflect.TypeToken;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * Acts as the ResultListener for every task it starts, so all task results come back through
 * onResult, and as the TodaysPjpListener handed to the PJP child fragment.
 */
public class DashboardFragment extends Fragment implements ResultListener, TodaysPjpListener {

    private DashboardViewModel dashboardViewModel;
    private SessionViewModel sessionViewModel;
    private FragmentDashboardBinding binding;
    /**
     * Created in setupProductGrid; updateMarketList null-checks it because the market observer is
     * registered before setupViews runs.
     */
    private ProductQuantityHelper categoryAdapter;

    private MenuItemOptions attendanceCallback;
    private HomeListener callback;

    /**
     * Holds the most recent visit-remaining snackbar so that onStop and onDestroy can dismiss it;
     * each call to showVisitRemainingSnackbar replaces it.
     */
    private Snackbar snackbar;

    /**
     * Set in onAttach and used in place of requireContext throughout; the navigation helpers cast
     * it to Activity, so the host must be an Activity.
     */
    private Context context;

    /**
     * Created in onActivityCreated before sendLocationUpdate, which writes to it, so that order
     * must be kept.
     */
    private AppLogger logger;


    private boolean refreshPending = false;

    /**
     * Copied from the static HomeActivity flag on attach. When true, onCreateView returns no view,
     * onActivityCreated finishes the activity and onResume does nothing, so binding is never
     * touched.
     */
    private boolean shouldExit = false;

    /**
     * Counts summary requests still in flight. Each fetch method adds one only when it actually
     * starts a task, and hideLoadingIfDone subtracts one for each matching result.
     */
    private int pendingRequests = 0;


    /**
     * Starts false, so the first onActivityCreated runs the app update check from setupViews. It
     * is set true at the end of that method and again when a non-forced update is installed, so a
     * later view creation on the same instance skips the check.
     */
    private boolean alertDismissed = false;

    /**
     * Slice colors for the team presence pie, filled by initChipColors in the same order as the
     * Present, Leave and Absent entries.
     */
    private List<Integer> chartColors = new ArrayList<>();


    /**
     * Reads the static flag and then clears it, so only this attachment sees the exit request, and
     * casts the host to the two callback interfaces.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        shouldExit = HomeActivity.asMiddleware;
        HomeActivity.asMiddleware = false;
        // Both casts share one try. If the context does not implement HomeListener, the
        // second cast is skipped and both fields stay null. notifyLogout tolerates a null
        // callback.
        try {
            callback = (HomeListener) context;
            attendanceCallback = (MenuItemOptions) context;
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when shouldExit is set, which leaves binding null; onActivityCreated and
     * onResume check the same flag before using it. setHasOptionsMenu lets the fragment take part
     * in the options menu.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (shouldExit) return null;
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_dashboard, container, false);
        binding.setLifecycleOwner(this);
        setHasOptionsMenu(true);
        return binding.getRoot();
    }

    /**
     * Order matters here. The logger and both view models must exist before the setup steps use
     * them, and initChipColors must fill the slice colors before any presence chart is drawn. The
     * observers are registered before setupViews creates the category adapter. checkMorningSync
     * runs last so its dialog follows every other setup step.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (shouldExit) {
            requireActivity().finish();
            return;
        }
        logger = AppLogger.getInstance(((DalveNoApplication) requireActivity().getApplication()).getDatabase());
        dashboardViewModel = new ViewModelProvider(this).get(DashboardViewModel.class);
        sessionViewModel = new ViewModelProvider(requireActivity()).get(SessionViewModel.class);

        binding.setViewModel(dashboardViewModel);

        dashboardViewModel.setSubtitle();


        // Pins the swipe spinner's end position at offset 0 without scaling; onSwipeRefresh also
        // stops it at once, leaving the separate progressBar to show loading.
        binding.swipeRefreshLayout.setProgressViewEndTarget(false, 0);
        initChipColors();

        observeViewModel();

        refreshPending = false;

        setupViews();
        setupNavMenu();
        bindClickListeners();
        showDeveloperAlertIfNeeded();
        requestBatteryOptimizationExemption();
        updateNotificationBadge();
        showVisitRemainingSnackbar();
        showDeveloperModeAlert();
        sendLocationUpdate();
        showTodaysTaskFragment();
        showPjpTodaysTask();
        initOfflineData();
        refreshCustomerCount();
        observeTeamSummaryData();
        showDistributorList();
        observeVisitSummary();

        checkMorningSync();
        alertDismissed = true;
    }

    /**
     * Hides the support action bar again on the way out. requireNonNull throws if the host
     * activity has no support action bar. The snackbar is dismissed only while an engagement is
     * still stored.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getActivity() != null) {
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            Objects.requireNonNull(actionBar).hide();
        }
        if (ValidationUtils.isNotEmpty(readEngagementList()) && snackbar != null) {
            snackbar.dismiss();
        }
    }

    /**
     * On each resume it opens the sync screen if a sync is pending, shows the host's bottom
     * navigation (which requires a HomeActivity host) and refreshes the attendance titles. The
     * action bar is hidden here and shown again in onStop, so other screens keep it.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (shouldExit) return;
        syncIfNeeded();
        ((HomeActivity) requireActivity()).showBottomNav();
        refreshFlags();
        if (getActivity() != null) {
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            Objects.requireNonNull(actionBar).hide();
        }
        // Builds a fresh snackbar on every resume while an engagement is stored; the previous one
        // was dismissed in onStop.
        if (ValidationUtils.isNotEmpty(readEngagementList())) {
            showVisitRemainingSnackbar();
        }
    }

    /**
     * Dismisses the visit snackbar and restores the action bar that onResume hid.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (ValidationUtils.isNotEmpty(readEngagementList()) && snackbar != null) {
            snackbar.dismiss();
        }
        if (getActivity() != null) {
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            Objects.requireNonNull(actionBar).show();
        }
    }


    @Override
    public void onLoadingChanged(boolean isLoading) {
    }

    /**
     * Dispatches each task result by tag. Every branch returns, so at most one runs, and results
     * whose tag matches none of the branches are ignored. In each branch an EmptyResult is turned
     * into an exception, so the catch only prints the stack trace and the rest of that branch is
     * skipped.
     */
    @Override
    public void onResult(@NonNull TaskResult result) {
        if (result == null) {
            return;
        }

        // A notice result of Boolean true records a pending update in AppFlags. The badge is not
        // redrawn here; updateNotificationBadge reads the flag the next time it runs.
        if (ValidationUtils.isEqual(result.getTag(), NoticeLoader.requestCode)) {
            try {
                // throw exception if result is empty data
                if (result.getResult() instanceof EmptyResult) {
                    throw new Exception();
                }

                if (result.getResult() instanceof Boolean) {
                    if (ValidationUtils.isTrue((Boolean) result.getResult())) {
                        AppFlags.setHasUpdate(context, true);
                    }
                }
                resetState();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }

        // Final step of the logout chain logout, clearFirebaseToken, registerFcmToken. Any
        // non-empty approver result logs the user out through the host.
        if (ValidationUtils.isEqual(result.getTag(), UserFirebaseApprover.requestId)) {
            try {
                if (result.getResult() instanceof EmptyResult) {
                    throw new Exception();
                }
                notifyLogout();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }

        // The counter is lowered before the content is checked, so an empty result still counts as
        // finished and cannot leave the progress bar spinning. Nothing else is read from the
        // result here.
        if (ValidationUtils.isEqual(result.getTag(), TeamPresenceSummaryTask.taskCode)) {
            hideLoadingIfDone();
            try {
                if (result.getResult() instanceof EmptyResult) {
                    throw new Exception();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }

        // Same handling as the presence summary: the order summary sync result only lowers the
        // pending counter.
        if (ValidationUtils.isEqual(result.getTag(), AlsaLorReportSyncLoader.requestId)) {
            hideLoadingIfDone();
            try {
                if (result.getResult() instanceof EmptyResult) {
                    throw new Exception();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }

        // Same handling again for the visit order summary started by fetchTourStatus.
        if (ValidationUtils.isEqual(result.getTag(), TeamOrderSummaryTask.taskCode)) {
            hideLoadingIfDone();
            try {
                if (result.getResult() instanceof EmptyResult) {
                    throw new Exception();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }

        // The checker's Boolean is stored in preferences and bound to the movement-submit state.
        // True requests today's own movements and shows a warning, while false goes straight to
        // the attendance screen. A non-Boolean result throws ClassCastException into the catch,
        // and nothing happens.
        if (ValidationUtils.isEqual(result.getTag(), MovementOnMoveChecker.requestCode)) {
            try {
                // throw exception if result is empty data
                if (result.getResult() instanceof EmptyResult) {
                    throw new Exception();
                }

                boolean off = (Boolean) result.getResult();
                AppPreferences.setMovementData(context, off);
                binding.setMovementSubmitEnabled(off);

                if (off) {
                    requestSelfMovement();
                    DialogUtils.showDialog(context, R.string.movement_warning_title, R.string.movement_warning_message);
                } else {
                    navigateToAttendance();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }


        // Saves the fetched movement list as JSON in a CacheEntry under the movements key, stamped
        // with the current time. The cast is unchecked, so the element types are only checked when
        // Gson walks the list.
        if (ValidationUtils.isEqual(result.getTag(), MovementListLoader.requestCode)) {
            try {
                // throw exception if result is empty data
                if (result.getResult() instanceof EmptyResult) {
                    throw new Exception();
                }

                List<MovementListDto> list = (List<MovementListDto>) result.getResult();

                Gson gson = new Gson();
                String jsonCat = gson.toJson(list);

                CacheEntry entry = new CacheEntry();
                entry.setKey(getString(R.string.movements_list_shared_pref_key));
                entry.setValue(jsonCat);

                Calendar now = Calendar.getInstance();
                entry.setTime(now);
                AppDatabase2.getInstance(DalveNoApplication.getInstance().getDatabase()).save(entry);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }

    }


    private void showDeveloperAlertIfNeeded() {
        if (alertDismissed) return;

        resetPendingState();
    }

    /**
     * From API 23 onward, opens the system request to exempt this package from battery
     * optimisation, but only while it is not already exempt. Because it runs in every
     * onActivityCreated, the prompt returns until the user grants it. The intent data must be a
     * package: URI naming this app.
     */
    private void requestBatteryOptimizationExemption() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Intent intent = new Intent();
            String packageName = context.getPackageName();
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            if (!pm.isIgnoringBatteryOptimizations(packageName)) {
                intent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                intent.setData(Uri.parse("package:" + packageName));
                startActivity(intent);
            }
        }
    }

    /**
     * Prompts for a sync when the daily morning sync option is on and the last sync is missing or
     * predates today's 07:00. The last sync time is stored as epoch milliseconds in a string, and
     * a missing or non-numeric value counts as never synced.
     */
    private void checkMorningSync() {
        if (dashboardViewModel.isSyncDailyMorning()) {
            Calendar now = Calendar.getInstance();
            Calendar morningSyncHour = Calendar.getInstance();
            morningSyncHour.set(Calendar.HOUR_OF_DAY, 7);
            morningSyncHour.set(Calendar.MINUTE, 0);
            morningSyncHour.set(Calendar.SECOND, 0);

            Calendar lastSyncTime = null;
            String lastSyncTimeString = AppPreferences.getLastSyncTime(context);
            if (ValidationUtils.isNumeric(lastSyncTimeString)) {
                lastSyncTime = Calendar.getInstance();
                lastSyncTime.setTimeInMillis(Long.parseLong(lastSyncTimeString));
            }
            // Examples: a last sync yesterday at 22:00 with the time now 08:30 is before today's
            // 07:00 and the hour is at least 7, so the dialog shows. At 06:30 the hour test fails
            // and no dialog appears. A last sync today at 07:15 is not before 07:00, so there is
            // no dialog. A missing sync time shows the dialog at any hour.
            if (lastSyncTime == null || (lastSyncTime.before(morningSyncHour) && now.get(Calendar.HOUR_OF_DAY) >= 7)) {
                DialogUtils.showDialog(context, false, R.string.dialog_title_warning, R.string.dashboard_morning_sync, this::onSyncConfirmed, null,
                        R.string.sync_now, R.string.common_skip);
            }
        }
    }

    /**
     * All observers use the view lifecycle owner, so they stop when the view is destroyed and are
     * registered again on the next onActivityCreated.
     */
    private void observeViewModel() {
        observeProfileImage(dashboardViewModel.getSubtitle());
        observeMarkets(dashboardViewModel.getMarketSummaries());
        observeTeamPresence(dashboardViewModel.getTeamPresenceSummary());
        observePlannedTour(dashboardViewModel.getSyncRequired());
        observeMovements(dashboardViewModel.getMovementsList());
        observeSyncTrigger(dashboardViewModel.getForceSyncNecessary());
    }

    private void resetPendingState() {
    }

    private void resetState() {
    }

    /**
     * Without any of the three attendance permissions, the titles and the sync and attendance
     * flags are left as they are. Otherwise the sync flag follows today's check-in and the
     * attendance flag follows today's check-out.
     */
    private void refreshFlags() {
        if (!PermissionUtil.hasAnyPermission(context, Permission.SUBMIT_ATTENDANCE, Permission.SUBMIT_ATTENDANCE_FROM_PLANNED_TOUR, Permission.SUBMIT_ATTENDANCE_FROM_PLANNED_ROUTE))
            return;
        dashboardViewModel.setPrimaryTitle();
        dashboardViewModel.setSecondaryTitle();
        dashboardViewModel.setTertiaryTitle();
        dashboardViewModel.setSyncVisible(AttendanceText.isCheckedInToday(context));
        dashboardViewModel.setAttendanceVisible(AttendanceText.isCheckedOutToday(context));
    }

    /**
     * Binds the movement-submit state first, regardless of permission. When movement submission is
     * possible no prompt appears; otherwise a user who has not checked in today is asked to submit
     * attendance, and OK runs the same action as the attendance chip.
     */
    private void refreshAttendanceState() {
        boolean movementVisible = dashboardViewModel.canSubmitToday(context);
        binding.setMovementSubmitEnabled(movementVisible);
        if (!PermissionUtil.hasAnyPermission(context, Permission.SUBMIT_ATTENDANCE, Permission.SUBMIT_ATTENDANCE_FROM_PLANNED_TOUR, Permission.SUBMIT_ATTENDANCE_FROM_PLANNED_ROUTE))
            return;
        if (movementVisible) return;
        boolean checkedIn = AttendanceText.isCheckedInToday(context);
        dashboardViewModel.setSyncVisible(checkedIn);
        if (!checkedIn) {
            new AlertDialog.Builder(context)
                    .setTitle(R.string.dialog_title_message)
                    .setMessage(R.string.attendance_submit_request)
                    .setCancelable(true)
                    .setPositiveButton(R.string.action_dialog_ok, (dialog, which) -> {
                        onAttendanceAction();
                    })
                    .setNegativeButton(R.string.action_dialog_later, null)
                    .create()
                    .show();
        }
    }

    private void observeProfileImage(LiveData<String> pictureId) {
        pictureId.observe(getViewLifecycleOwner(), url -> {
            loadProfileImage(url);
        });
    }

    /**
     * Each market list emitted by the view model goes to the product grid adapter together with
     * the view model's markets-by-id lookup.
     */
    private void observeMarkets(LiveData<List<CacheEntry>> list) {
        list.observe(getViewLifecycleOwner(), this::updateMarketList);
    }

    private void observeTeamPresence(LiveData<CacheEntry> summary) {
        summary.observe(getViewLifecycleOwner(), this::showTeamPresenceChart);
    }

    private void observePlannedTour(LiveData<Boolean> flag) {
        flag.observe(getViewLifecycleOwner(), DashboardFragment::onPlannedTourChanged);
    }

    private void observeMovements(LiveData<CacheEntry> list) {
        list.observe(getViewLifecycleOwner(), this::onMovementsLoaded);
    }

    private void observeSyncTrigger(LiveData<CacheEntry> syncFlag) {
        syncFlag.observe(getViewLifecycleOwner(), this::onSyncPrompt);
    }

    /**
     * Starts every enabled summary request and shows the progress bar until the counter drains.
     * With no summary cards enabled the counter is not raised, so the bar is hidden again at once;
     * with two cards enabled it stays until both results have called hideLoadingIfDone.
     */
    private void refreshAll() {
        binding.swipeRefreshLayout.setRefreshing(false);
        binding.progressBar.setVisibility(View.VISIBLE);

        fetchPendingSyncData();
        fetchTourStatus();
        fetchTeamAttendance();
        if (pendingRequests <= 0) {
            binding.progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the sync screen whenever the preference requests it; checked on every resume.
     */
    private void syncIfNeeded() {
        if (AppPreferences.isShouldSync(context)) {
            openSyncScreen();
        }
    }

    /**
     * Navigates with the NavController of the activity's nav host view, so the context must be the
     * hosting Activity.
     */
    private void openTeamPresenceDetails() {
        Navigation.findNavController(((Activity) context).
                        findViewById(R.id.my_nav_host_fragment)).
                navigate(R.id.dest_team_presence_details);
    }

    /**
     * Started through the activity's startActivityForResult with request code 6001, so the result
     * is delivered to the activity rather than to this fragment.
     */
    private void openSettings() {
        Intent intent = new Intent(getActivity(), SettingsActivity.class);
        requireActivity().startActivityForResult(intent, 6001);
    }

    private void openSyncScreen() {
        startActivity(new Intent(context, SyncActivity.class));
    }

    /**
     * Opens OrderSummaryActivity with the fixed TYPE and IS_PRIMARY extras it reads; all four
     * order-related click targets end here.
     */
    private void openOrderSummary() {
        Intent intent = new Intent(context, OrderSummaryActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE", 3);
        bundle.putBoolean("IS_PRIMARY", false);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Non-cancelable warning dialog with a single OK button, so the listener passed in is the only
     * way out.
     */
    private void showWarningDialog(int msgId, DialogInterface.OnClickListener btnListener) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.dialog_title_warning)
                .setCancelable(false)
                .setMessage(msgId)
                .setPositiveButton(R.string.ok, btnListener)
                .create()
                .show();
    }

    /**
     * Several views share one action: the profile image, name and subtitle open the profile; the
     * attendance chip and card run onAttendanceAction; four order and visit views open the order
     * summary. The refresh icon on the presence card reloads only the presence summary.
     */
    private void bindClickListeners() {
        binding.layoutHeader.ivProfile.setOnClickListener(this::onSummaryClick);
        binding.layoutHeader.tvName.setOnClickListener(this::onProfileInfoClick);
        binding.layoutHeader.tvSubtitle.setOnClickListener(this::onProfileCardClick);
        binding.chipAttendance.setOnClickListener(this::onAttendanceClick);
        binding.cardAttendance.setOnClickListener(this::onAttendanceCardClick);
        binding.layoutHeader.btnNotification.setOnClickListener(this::onNotificationClick);
        binding.layoutHeader.btnSync.setOnClickListener(this::onSyncClick);
        binding.layoutTeamPresence.ivRefresh.setOnClickListener(this::onCheckInClick);
        binding.layoutTeamPresence.btnDetails.setOnClickListener(this::onTeamPresenceClick);
        binding.btnRefreshOrderSummary.setOnClickListener(this::onFetchTeamClick);
        binding.btnShowAll.setOnClickListener(this::onShowAllClick);
        binding.btnHideAll.setOnClickListener(this::onHideAllClick);
        binding.cardOrderSummary.setOnClickListener(this::onOrdersClick);
        binding.layoutOrderSummary.btnDetails.setOnClickListener(this::onOrderCardClick);
        binding.cardVisitSummary.setOnClickListener(this::onOrderButtonClick);
        binding.layoutVisitSummary.btnDetails.setOnClickListener(this::onOrderSummaryClick);
        binding.swipeRefreshLayout.setOnRefreshListener(() -> DashboardFragment.this.onSwipeRefresh());
        binding.layoutTopInfo.setOnClickListener(this::onTopInfoClick);
    }

    private void onSyncClick(View view) {
        openSyncScreen();
    }

    /**
     * Raises the pending counter without showing the progress bar; hideLoadingIfDone decides the
     * bar's visibility when the result arrives.
     */
    private void onCheckInClick(View view) {
        fetchPendingSyncData();
    }

    /**
     * One-time clearing of saved offline engagements. The done flag is set only after deleteAll
     * returns, so a delete that throws is tried again on the next creation.
     */
    private void initOfflineData(){
        if (!AppPreferences.isSavedEngagementDataDeleted(context)){
            try {
                new OfflineEngagementRepository(context).deleteAll();
                AppPreferences.setSavedEngagementDataDeleted(context, true);
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    private void onSummaryClick(@NonNull View view) {
        onProfileInfoClick(view);
    }

    private void onNotificationClick(@NonNull View view) {
        toggleNotificationTab();
    }

    /**
     * Chooses the tab from the two flags. With an update pending and no notification, the update
     * flag is cleared, the badge hidden and tab 1 opened; in every other case the notification
     * flag is cleared and tab 0 opened. The badge is hidden only in the first case.
     */
    private void toggleNotificationTab() {
        Bundle bundle = new Bundle();
        if (AppFlags.hasUpdate(context) && !AppFlags.hasNotification(context)) {
            AppFlags.setHasUpdate(context, false);
            binding.layoutHeader.tvBadge.setVisibility(View.GONE);
            bundle.putInt("TAB_CURRENT_ITEM_POSITION", 1);
        } else {
            AppFlags.setHasNotification(context, false);
            bundle.putInt("TAB_CURRENT_ITEM_POSITION", 0);
        }
        Navigation.findNavController(((Activity) context).
                        findViewById(R.id.my_nav_host_fragment)).
                navigate(R.id.dest_notification_holder, bundle);
    }

    private void navigateToProfile() {
        Navigation.findNavController(((Activity) context).
                        findViewById(R.id.my_nav_host_fragment)).
                navigate(R.id.dest_profile_info);
    }

    private void navigateToTopInfo() {
        Navigation.findNavController(((Activity) context).
                        findViewById(R.id.my_nav_host_fragment)).
                navigate(R.id.dest_dashboard_top_info_fragment);
    }

    private void navigateToAttendance() {
        Navigation.findNavController(((Activity) context).
                        findViewById(R.id.my_nav_host_fragment)).
                navigate(R.id.dest_attendance_add);
    }

    /**
     * Turns off token auto-initialisation and then reads the current token. Only a successful read
     * continues the logout through registerFcmToken, so a failed read stops the chain before
     * notifyLogout.
     */
    private void clearFirebaseToken() {
        FirebaseMessaging.getInstance().setAutoInitEnabled(false);
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(@NonNull Task<String> task) {
                if (!task.isSuccessful()) {
                    return;
                }
                String token = task.getResult();
                registerFcmToken(token);
            }
        });
        // Token deletion starts right after the read is requested and does not wait for its
        // listener; the two tasks complete independently.
        FirebaseMessaging.getInstance().deleteToken();
    }

    /**
     * The approver's result comes back to onResult under its request id, which triggers
     * notifyLogout.
     */
    private void registerFcmToken(String token) {
        UserFirebaseApprover task = new UserFirebaseApprover(context, this);
        task.setToken(token);
        task.execute();
    }

    /**
     * Reads the field into a local before the null check; the callback is null when the host did
     * not implement HomeListener.
     */
    private void notifyLogout() {
        HomeListener callback = this.callback;
        if (callback != null) {
            callback.logout();
        }
    }

    private void finishActivity() {
        requireActivity().finish();
    }

    /**
     * Grids are created before any data arrives, and refreshFlags runs before
     * refreshAttendanceState so the titles are set before the attendance prompt. The header name
     * and subtitle are read from the view model once here and not updated later.
     */
    private void setupViews() {
        binding.chipAttendance.setChipBackgroundColor(ColorStateList.valueOf(context.getResources().getColor(R.color.colorWhite)));
        setupCustomerGrid();
        setupProductGrid();
        resetState();
        updateNotificationBadge();
        refreshFlags();
        refreshAttendanceState();
        if (!alertDismissed) checkAppUpdate();
        binding.layoutHeader.tvName.setText(dashboardViewModel.getUserId().getValue());
        // The role falls back to the primary title when empty; for example, a role of "" shows the
        // primary title instead.
        String role = ValidationUtils.isNotEmpty(dashboardViewModel.getUserRole().getValue()) ? dashboardViewModel.getUserRole().getValue() : dashboardViewModel.getPrimaryTitle().getValue();
        binding.layoutHeader.tvSubtitle.setText(role);
    }

    /**
     * Each handler returns false, so the click is not marked as consumed and the menu's normal
     * handling still runs.
     */
    private void setupNavMenu() {
        binding.layoutHeader.getRoot().getMenu().findItem(R.id.about).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                openSettings();
                return false;
            }
        });

        binding.layoutHeader.getRoot().getMenu().findItem(R.id.logout).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Logout starts only after the user confirms; the negative button has no action.
                DialogUtils.showConfirmDialog(context, R.string.dialog_title_warning, R.string.dashboard_logout_message,
                        (dialog, which) -> logout(), null);
                return false;
            }
        });

        binding.layoutHeader.getRoot().getMenu().findItem(R.id.profile_info).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                navigateToProfile();
                return false;
            }
        });
    }

    private static void onPlannedTourChanged(Boolean changed) {
    }

    /**
     * Loads the profile picture URL built from the image id, showing ic_profile while loading and
     * on failure and applying ImageTransform before drawing.
     */
    private void loadProfileImage(String imageId) {
        Picasso.get().
                load(ValidationUtils.getImageUrl(imageId)).
                placeholder(getResources().getDrawable(R.drawable.ic_profile)).
                error(getResources().getDrawable(R.drawable.ic_profile)).
                transform(new ImageTransform()).
                into(binding.layoutHeader.ivProfile);
    }

    /**
     * Three-column vertical grid of team members; setHasFixedSize tells RecyclerView that adapter
     * changes do not resize the list itself.
     */
    private void setupCustomerGrid() {
        int spanCount = 3;
        RecyclerView recyclerView = binding.rvTeamMembers;
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(context, spanCount);
        ((GridLayoutManager) layoutManager).setOrientation(RecyclerView.VERTICAL);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        MenuGridAdapter adapter = new MenuGridAdapter(context, dashboardViewModel.getTeamMembers());
        recyclerView.setAdapter(adapter);
    }

    /**
     * Shows the distributor row only when market info is enabled. Exactly one distributor shows
     * its name; any other count, including 0 for a null or empty list, shows the number.
     */
    private void showDistributorList() {
        if (!dashboardViewModel.isShowMarketInfo()) return;
        List<DistributorDTO> list = new DistributorRepository(context).getAll();
        int count = 0;
        if (ValidationUtils.isNotEmpty(list)) {
            count = list.size();
        }
        DashboardDistributorListItemBinding dataBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dashboard_distributor_list_item, binding.llDistributor, false);
        if (count == 1) {
            DistributorDTO distributorDTO;
            distributorDTO = list.get(0);
            dataBinding.tvDistributorCount.setText(DialogUtils.formatString(context, R.string.team_distributor_count, distributorDTO.getName()));
        } else {
            dataBinding.tvDistributorCount.setText(DialogUtils.formatString(context, R.string.team_distributor_count, count));
        }

        // Appends to llDistributor, so each call adds another row.
        binding.llDistributor.addView(dataBinding.getRoot());
    }

    /**
     * Two-column grid whose adapter is kept in categoryAdapter for updateMarketList.
     */
    private void setupProductGrid() {
        RecyclerView recyclerView = binding.rvCategories;
        int spanCount = 2;
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(context, spanCount);
        recyclerView.setLayoutManager(layoutManager);

        categoryAdapter = new ProductQuantityHelper(context);

        recyclerView.setAdapter(categoryAdapter);
    }

    /**
     * Ignores market updates that arrive before setupProductGrid has created the adapter.
     */
    private void updateMarketList(List list) {
        if (categoryAdapter != null) {
            categoryAdapter.bind(list, dashboardViewModel.getMarketsById());
        }
    }

    /**
     * The badge is visible while either an update or a notification is flagged.
     */
    private void updateNotificationBadge() {
        binding.layoutHeader.tvBadge.setVisibility((AppFlags.hasUpdate(context) || AppFlags.hasNotification(context)) ? View.VISIBLE : View.GONE);
    }

    /**
     * Example: with three requests pending, the first two results bring the count to 2 and then 1
     * and keep the bar visible, and the third brings it to 0 and hides it.
     */
    private void hideLoadingIfDone() {
        pendingRequests--;
        if (pendingRequests <= 0) {
            binding.progressBar.setVisibility(View.GONE);
        } else {
            binding.progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * When developer mode is on, the only button of the non-cancelable warning finishes the
     * activity.
     */
    private void showDeveloperModeAlert() {
        if (DeviceInfo.isDeveloperModeEnabled(context)) {
            showWarningDialog(R.string.developer_mode_on_alert_dialog,
                    (dialog, which) -> exitApp(dialog, which));
        }
    }

    /**
     * Reads the version info saved in the session and shows an update dialog only when the info,
     * the latest version and the download URL are all present.
     */
    private void checkAppUpdate() {
        GalroRexDto info = AppSessionHelper.getGalroRex(context);
        if (info == null) return;

        String minimumVersion = info.getMinimumAndroidAppVersion();
        // A null minimum version is replaced with the same fixed version string used in the
        // comparisons below.
        if (minimumVersion == null) minimumVersion = "2.65.0";
        String latestVersion = info.getAndroidAppVersion();
        if (ValidationUtils.isEmpty(latestVersion)) return;
        String latestAppUrl = info.getAndroidAppUrl();
        if (ValidationUtils.isEmpty(latestAppUrl)) return;

        // Only a comparison result of 1 shows the dialog; any other result leaves the screen
        // unchanged.
        int comparison = ValidationUtils.compareVersion(latestVersion, "2.65.0");
        if (comparison == 1) {
            final AlertDialog alertDialog = new AlertDialog.Builder(context)
                    .setView(R.layout.app_update_alert_dialog)
                    .setCancelable(false)
                    .create();
            // The dialog's views are looked up after show(), once its layout has been installed,
            // and each lookup is still null-checked before use.
            alertDialog.show();
            Button install = alertDialog.findViewById(R.id.btn_install);
            Button cancel = alertDialog.findViewById(R.id.btn_cancel);
            TextView message = alertDialog.findViewById(R.id.tv_body);

            // For force update
            boolean forceUpdate = ValidationUtils.compareVersion(minimumVersion, "2.65.0") == 1;
            // A forced update hides the cancel button, and the install listener does not dismiss
            // in that case, so the non-cancelable dialog stays on screen.
            if (forceUpdate) {
                if (message != null) {
                    message.setText(getResources().getString(R.string.app_update_message_force));
                }
                if (cancel != null) {
                    cancel.setVisibility(View.GONE);
                }
            } else {
                if (message != null) {
                    message.setText(getResources().getString(R.string.app_update_message_normal));
                }
            }

            if (cancel != null) cancel.setOnClickListener(v -> dismissDialog(alertDialog, v));
            // Install opens the download URL. Unless the update is forced, it also dismisses the
            // dialog, sets alertDismissed and asks the host to show its badge.
            if (install != null) install.setOnClickListener(v -> {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(latestAppUrl)));
                if (!forceUpdate) onSkipUpdate(alertDialog, v);
            });
        }
    }

    private void onAttendanceClick(View view) {
        onAttendanceAction();
    }

    private void onAttendanceCardClick(View view) {
        onAttendanceAction();
    }

    /**
     * When movement submission is enabled, the movement checker runs first and onResult chooses
     * between the movement warning and the attendance screen; otherwise it goes straight to the
     * attendance screen.
     */
    private void onAttendanceAction() {
        if (dashboardViewModel.isMovementSubmitEnabled()) {
            startAttendanceCheck();
        } else {
            navigateToAttendance();
        }
    }

    private void onFetchTeamClick(View view) {
        fetchTeamAttendance();
    }

    private void onTeamPresenceClick(View view) {
        openTeamPresenceDetails();
    }

    /**
     * Show all and hide all only set the view model's SyncRequired flag, which observePlannedTour
     * observes.
     */
    private void onShowAllClick(View view) {
        dashboardViewModel.setSyncRequired(true);
    }

    private void onHideAllClick(View view) {
        dashboardViewModel.setSyncRequired(false);
    }

    private void onOrderButtonClick(View view) {
        openOrderSummary();
    }

    private void onOrderSummaryClick(View view) {
        openOrderSummary();
    }

    private void onOrdersClick(View view) {
        openOrderSummary();
    }

    /**
     * The checker reports back to onResult under its own request code.
     */
    private void startAttendanceCheck() {
        MovementOnMoveChecker active = new MovementOnMoveChecker(getContext(), this);
        active.execute();
    }

    private void onProfileInfoClick(View view) {
        navigateToProfile();
    }

    private void onTopInfoClick(final View view) {
        navigateToTopInfo();
    }

    private void onProfileCardClick(View view) {
        navigateToProfile();
    }

    private void onOrderCardClick(View view) {
        openOrderSummary();
    }

    /**
     * The developer-mode warning's OK button ends the host activity.
     */
    private void exitApp(DialogInterface dialog, int which) {
        finishActivity();
    }

    /**
     * Stops the swipe spinner at once; loading is shown by the progress bar that refreshAll
     * controls.
     */
    private void onSwipeRefresh() {
        binding.swipeRefreshLayout.setRefreshing(false);
        refreshAll();
    }

    /**
     * Requests today's team presence summary only when the presence card is shown, raising the
     * pending counter first.
     */
    private void fetchPendingSyncData() {
        if (dashboardViewModel.isShowTeamPresence()) {
            pendingRequests++;
            TeamPresenceSummaryTask task = new TeamPresenceSummaryTask(context, this);
            task.loadSummary(Calendar.getInstance());
        }
    }

    /**
     * Syncs today's order summary only when the order card is shown; its result lowers the counter
     * in onResult.
     */
    private void fetchTeamAttendance() {
        if (dashboardViewModel.isShowOrderCard()) {
            pendingRequests++;
            AlsaLorReportSyncLoader task = new AlsaLorReportSyncLoader(context, this);
            task.sync(Calendar.getInstance());
        }
    }

    /**
     * Uploads stored location points once per onActivityCreated. It needs the tracking permission
     * and at least one stored token, and each skip is written to the logger.
     */
    private void sendLocationUpdate() {
        if (!PermissionUtil.hasPermission(context, Permission.ENABLE_LOCATION_TRACKING)) {
            logger.log("DashboardFragment:  ENABLE_LOCATION_TRACKING permission not enabled");
            return;
        }


        // The upload is skipped only when both tokens are empty; an empty access token with a
        // refresh token present still continues.
        if (ValidationUtils.isEmpty(TokenStore.getAccessToken(context)) && ValidationUtils.isEmpty(TokenStore.getRefreshToken(context))) {
            logger.log("DashboardFragment:  token expired");
            return;
        }

        LocationPointDTO locationPointDTO = new LocationPointDTO();
        List<LocationPointDTO.PointDTO> pointList;

        LocationRepository locationRepository = new LocationRepository(context);

        // Each pending point is stamped with this device's IMEI and name before upload; null
        // entries are left unchanged.
        pointList = locationRepository.getPendingPoints();
        String imei = DeviceInfo.getImei(context);
        String deviceName = DeviceInfo.getDeviceName();


        if (pointList != null) {
            for (LocationPointDTO.PointDTO pd : pointList) {
                if (pd != null) {
                    try {
                        pd.setImei(imei);
                        pd.setDeviceName(deviceName);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            logger.log("DashboardFragment:  Location list empty");
        }

        // The upload runs only when at least one pending point exists.
        if (ValidationUtils.isNotEmpty(pointList)) {
            locationPointDTO.setPoints(pointList);
            LocationUploadTask task = new LocationUploadTask(context, this);
            task.upload(locationPointDTO);

            logger.log("DashboardFragment:  Location update api called");
        }
    }

    /**
     * Requests today's visit order summary only when the visit order card is shown, raising the
     * pending counter first.
     */
    private void fetchTourStatus() {
        if (dashboardViewModel.isShowVisitOrderCard()) {
            pendingRequests++;
            TeamOrderSummaryTask task = new TeamOrderSummaryTask(context, this);
            task.loadSummary(Calendar.getInstance());
        }
    }

    /**
     * Logout begins with the token cleanup and finishes when the approver's result reaches
     * onResult.
     */
    private void logout() {
        clearFirebaseToken();
    }

    /**
     * Adds three slice colors in the order Present, Leave, Absent.
     */
    private void initChipColors() {
        chartColors.add(Color.parseColor("#00C1A2"));
        chartColors.add(Color.parseColor("#5278C7"));
        chartColors.add(Color.parseColor("#FF5F5F"));
    }

    /**
     * Observes the cached team order summary under the key from the dashboard_team_summary string,
     * only when the order card is shown.
     */
    private void observeTeamSummaryData() {
        if (!dashboardViewModel.isShowOrderCard()) {
            return;
        }
        AppDatabase2.getInstance(DalveNoApplication.getInstance().getDatabase()).
                getLiveEntry(context.getResources().getString(R.string.dashboard_team_summary)).
                observe(getViewLifecycleOwner(), entry -> {
                    onTeamSummaryLoaded(entry);
                });
    }

    /**
     * Observes the cached visit summary under its literal key, only when the visit order card is
     * shown.
     */
    private void observeVisitSummary() {
        if (!dashboardViewModel.isShowVisitOrderCard()) {
            return;
        }
        AppDatabase2.getInstance(DalveNoApplication.getInstance().getDatabase()).
                getLiveEntry("SUMMARY_OF_TEAM_WITH_VISIT").
                observe(getViewLifecycleOwner(), entry -> {
                    onVisitSummaryLoaded(entry);
                });
    }


    /**
     * Uses the cached summary only when it was stored today. An entry saved yesterday, a null
     * entry or a missing time all give a null summary, which showOrderSummary renders as zeros.
     */
    private void onTeamSummaryLoaded(CacheEntry entry) {
        String data = null;
        Calendar summaryDate = null;
        if (entry != null) {
            data = entry.getValue();
            summaryDate = entry.getTime();
        }
        AlsaLorReportAppSummaryOfTeamResponseData summary = null;
        Calendar now = Calendar.getInstance();
        if (summaryDate != null) {
            if (DateUtils.isSameDay(summaryDate, now)) {
                summary = parseTeamSummary(data);
            }
        }

        showOrderSummary(summary);
    }

    /**
     * Same-day rule as the order summary; a stale or missing entry shows zero visits, orders and
     * amount.
     */
    private void onVisitSummaryLoaded(CacheEntry entry) {
        String data = null;
        Calendar summaryDate = null;
        if (entry != null) {
            data = entry.getValue();
            summaryDate = entry.getTime();
        }
        AlsaLorReportAppSummaryOfTeamResponseData summary = null;
        Calendar now = Calendar.getInstance();
        if (summaryDate != null) {
            if (DateUtils.isSameDay(summaryDate, now)) {
                summary = parseTeamSummary(data);
            }
        }
        showVisitSummary(summary);
    }

    /**
     * A null entry leaves the movement list on screen unchanged. MovementTypeToken gives Gson the
     * full list type so the elements are built as MovementListDto.
     */
    private void onMovementsLoaded(CacheEntry entry) {
        if (entry != null) {
            String data = entry.getValue();
            List<MovementListDto> movementList = new Gson().fromJson(data, new MovementTypeToken(this).getType());
            showMovements(movementList);
        }
    }

    /**
     * Returns without touching the chart when the entry, its value or the parsed data is missing.
     */
    private void showTeamPresenceChart(CacheEntry entry) {
        if (entry == null) {
            return;
        }
        if (entry.getValue() == null) {
            return;
        }
        Gson gson;
        TeamPresenceSummaryResponseData presenceSummaryData = null;
        if (ValidationUtils.isNotEmpty(entry.getValue())) {
            gson = new Gson();
            presenceSummaryData = gson.fromJson(entry.getValue(), new TypeToken<TeamPresenceSummaryResponseData>() {
            }.getType());
        }
        if (presenceSummaryData == null) {
            return;
        }

        binding.layoutTeamPresence.pieChart.setUsePercentValues(true);
        binding.layoutTeamPresence.pieChart.getDescription().setEnabled(false);
        binding.layoutTeamPresence.pieChart.getLegend().setEnabled(false);
        binding.layoutTeamPresence.pieChart.setDrawEntryLabels(false);
        binding.layoutTeamPresence.pieChart.setDrawHoleEnabled(true);
        binding.layoutTeamPresence.pieChart.setHoleColor(Color.TRANSPARENT);
        binding.layoutTeamPresence.pieChart.setTransparentCircleRadius(50f);

        // Null counts are shown and charted as 0. The team size is only a label and is not part of
        // the pie.
        Long teamSize = presenceSummaryData.getTeamSize();
        if (teamSize == null) teamSize = 0L;
        Long presentCount = presenceSummaryData.getPresentCount();
        Long absentCount = presenceSummaryData.getAbsentCount();
        Long onLeaveCount = 0L;
        if (presentCount == null) presentCount = 0L;
        if (absentCount == null) absentCount = 0L;
        if (presenceSummaryData.getOnLeaveCount() != null)
            onLeaveCount = presenceSummaryData.getOnLeaveCount();


        String teamSizeTitle = "Team Size: " + teamSize;
        binding.layoutTeamPresence.tvTeamSize.setText(teamSizeTitle);
        String presentLabelTitle = "Present: " + presentCount;
        binding.layoutTeamPresence.tvPresent.setText(presentLabelTitle);
        String absentLabelTitle = "Absent: " + absentCount;
        binding.layoutTeamPresence.tvAbsent.setText(absentLabelTitle);
        String onLeaveLabelTitle = "Leave: " + onLeaveCount;
        binding.layoutTeamPresence.tvLeave.setText(onLeaveLabelTitle);

        // The entry order must match chartColors. Because percent values are on, present 8, leave
        // 1 and absent 3 draw slices of about 67%, 8% and 25%.
        List<PieEntry> entries = new ArrayList<>();

        entries.add(new PieEntry(presentCount.longValue(), "Present"));
        entries.add(new PieEntry(onLeaveCount.longValue(), "Leave"));
        entries.add(new PieEntry(absentCount.longValue(), "Absent"));

        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setColors(chartColors);
        ChartData<IPieDataSet> data = new PieData(dataSet);
        data.setDrawValues(false);
        // The center shows only the present count, bold and colored through an HTML font tag.
        String centerText = "<font color='#005323'><b>" + presentCount + "</b></font>";
        binding.layoutTeamPresence.pieChart.setCenterText(Html.fromHtml(centerText));
        binding.layoutTeamPresence.pieChart.setCenterTextSize(16f);
        binding.layoutTeamPresence.pieChart.getDescription().setEnabled(false);
        binding.layoutTeamPresence.pieChart.animateY(1400, Easing.EasingOption.EaseInQuad);
        // These hole and transparent circle radii replace the ones set above, so 70 and 65 are the
        // values drawn.
        binding.layoutTeamPresence.pieChart.setHoleRadius(70f);
        binding.layoutTeamPresence.pieChart.setTransparentCircleRadius(65f);
        binding.layoutTeamPresence.pieChart.setData(data);
        binding.layoutTeamPresence.pieChart.invalidate();
    }

    /**
     * Rebuilds the movement section each time: a bold title, then one line per movement formatted
     * as destination (from to to). An empty or null list leaves the section blank and turns
     * movement submission off.
     */
    private void showMovements(List<MovementListDto> movementList) {
        binding.llMovements.removeAllViews();
        if (ValidationUtils.isNotEmpty(movementList)) {
            TextView tv = new TextView(context);
            tv.setText(getString(R.string.movements_of_the_day_title));
            tv.setTypeface(null, Typeface.BOLD);
            tv.setTextColor(Color.BLACK);
            binding.llMovements.addView(tv);
            for (MovementListDto m : movementList) {
                TextView tv0 = new TextView(context);
                tv0.setText(m.getDestination() + " (" + m.getFromTime() + " to " + m.getToTime() + ")");
                binding.llMovements.addView(tv0);
            }
        } else {
            binding.setMovementSubmitEnabled(false);
        }
    }

    /**
     * Asks for the user's own movements for today only, with the same date as start and end; the
     * result is cached by onResult.
     */
    private void requestSelfMovement() {
        MovementListRequest req = new MovementListRequest();
        req.setFromDate(DateUtils.formatDate(Calendar.getInstance()));
        req.setToDate(DateUtils.formatDate(Calendar.getInstance()));
        req.setSelfMovement(true);

        MovementListLoader loader = new MovementListLoader(getContext(), this);
        loader.setListRequest(req);
        loader.execute();
    }

    /**
     * Returns null for null or empty JSON, which the summary renderers treat as no data.
     */
    private AlsaLorReportAppSummaryOfTeamResponseData parseTeamSummary(String json) {
        if (!ValidationUtils.isNotEmpty(json)) {
            return null;
        }
        Gson gson = new Gson();
        return gson.fromJson(json, new TypeToken<AlsaLorReportAppSummaryOfTeamResponseData>() {
        }.getType());
    }

    /**
     * Turns the planned list into market items. Market ids are collected into a set, the customer
     * repository narrows them to the keys it holds, and those markets are loaded. Empty JSON
     * returns null.
     */
    private List<MarketItem> loadZaltaRoMarkets(String json) {
        if (ValidationUtils.isNotEmpty(json)) {
            Gson gson = new Gson();
            List<ZaltaRoDetailDTO> zaltaRoDetailList = gson.fromJson(json,
                    new TypeToken<ArrayList<ZaltaRoDetailDTO>>() {
                    }.getType());
            // The set collapses repeated markets; ids 4, 4 and 9 become {4, 9}.
            Set<Long> marketKeys = new HashSet<>();
            for (ZaltaRoDetailDTO zaltaRoDetailDTO : zaltaRoDetailList) {
                if (zaltaRoDetailDTO != null) {
                    marketKeys.add(zaltaRoDetailDTO.getMarket().getId());
                }
            }
            marketKeys = new CustomerRepository(context).getMarketKeys(new ArrayList<>(marketKeys));
            return new CustomerRepository(context).getMarketsByKeys(new ArrayList<>(marketKeys));
        }
        return null;
    }

    /**
     * Falls back to every market item in the customer repository, with a null filter.
     */
    private List<MarketItem> loadOfflineZaltaRo() {
        return new CustomerRepository(context).getMarketItems(null);
    }

    /**
     * Blank market types are replaced with "No Type" before display. A new two-column adapter is
     * built on every call, and a null list is passed to it unchanged.
     */
    private void showZaltaRoList(List<MarketItem> marketList) {
        if (marketList != null) {
            for (MarketItem item : marketList) {
                if (ValidationUtils.isBlank(item.getType())) {
                    item.setType("No Type");
                }
            }
        }
        RecyclerView zaltaRoList = binding.rvZaltaRo;
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(context, 2);
        zaltaRoList.setLayoutManager(layoutManager);

        MarketListAdapter adapter = new MarketListAdapter(context);
        adapter.setItems(marketList);
        zaltaRoList.setAdapter(adapter);
    }

    /**
     * The customer count label is always filled, with 0 for an empty list. The planned market grid
     * is observed only when the retailer count is enabled.
     */
    private void refreshCustomerCount() {
        List<CustomerDTO> list = new CustomerRepository(context).getAllCustomers();
        binding.tvCustomerCount.setText(DialogUtils.formatString(context, R.string.dashboard_customer_count,
                ValidationUtils.isEmpty(list) ? 0 : list.size()));
        if (!dashboardViewModel.isShowRetailerCount()) {
            return;
        }
        AppDatabase2.getInstance(DalveNoApplication.getInstance().getDatabase()).
                getLiveEntry("TOUR_PLAN_DATE_AND_TIME").
                observe(getViewLifecycleOwner(), entry -> {
                    onZaltaRoLoaded(entry);
                });
    }

    /**
     * Shows an indefinite snackbar while an engagement is stored. Its VIEW action reads the
     * preference again at click time, so it opens whatever is stored then.
     */
    private void showVisitRemainingSnackbar() {
        if (ValidationUtils.isNotEmpty(readEngagementList())) {
            snackbar = Snackbar.make(binding.coordinatorLayout, getResources().getText(R.string.snackbar_visit_remaining), Snackbar.LENGTH_INDEFINITE);
            snackbar.setAction("VIEW", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // stored as "<visit type>,<entity id>"
                    List<String> visitCustomerOrDistributorConfirm = readEngagementList();
                    // The click handler relies on the stored value having both parts and a numeric
                    // id.
                    String visitType = visitCustomerOrDistributorConfirm.get(0);
                    Long entityId = Long.valueOf(visitCustomerOrDistributorConfirm.get(1));

                    Intent intent;
                    String tag;
                    ApproveDTO obj;
                    // Customers and distributors open their detail activities with the loaded
                    // record as an extra; a record that cannot be found stops silently. Projects
                    // navigate to site details with the id, and any other visit type does nothing.
                    if (ValidationUtils.isEqual(visitType, VisitType.VISIT_FOR_CUSTOMER.getName())) {
                        CustomerRepository repo = new CustomerRepository(getContext());
                        obj = repo.getVisitDetails(entityId);
                        if (obj == null) return;
                        intent = new Intent(getContext(), CustomerDetailsActivity.class);
                        tag = "CUSTOMER_DETAILS_KEY";
                    } else if (ValidationUtils.isEqual(visitType, VisitType.VISIT_FOR_DISTRIBUTOR.getName())) {
                        DistributorRepository repo = new DistributorRepository(getContext());
                        obj = repo.findById(entityId);
                        if (obj == null) return;
                        intent = new Intent(getContext(), DistributorDetailsActivity.class);
                        tag = "DISTRIBUTOR_DETAILS_KEY";
                    } else if (ValidationUtils.isEqual(visitType, VisitType.VISIT_FOR_PROJECT.getName())) {
                        Bundle args = new Bundle();
                        args.putLong("site_id", entityId);
                        Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment)).
                                navigate(R.id.dest_site_details, args);
                        return;
                    } else {
                        return;
                    }
                    intent.putExtra(tag, obj);
                    startActivity(intent);
                }
            });
            snackbar.show();
        }
    }

    /**
     * Embeds the PJP task list only when PJP viewing is allowed; replace keeps a single fragment
     * in the container when this runs again.
     */
    private void showPjpTodaysTask() {
        if (dashboardViewModel.isCanViewPjp()) {
            TodaysPjpFragment fragment = TodaysPjpFragment.newInstance();
            fragment.setListener(this);
            FragmentManager fragmentManager = getChildFragmentManager();
            androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.ll_todays_task_pjp, fragment);
            fragmentTransaction.commit();
        }
    }

    /**
     * Embeds today's route tasks when either date-wise or day-wise routes are viewable, with this
     * fragment as the callback.
     */
    private void showTodaysTaskFragment() {
        if (dashboardViewModel.isCanViewDateWiseRoute() || dashboardViewModel.isCanViewDayWiseRoute()) {
            TodaysTaskFragment2 fragment = TodaysTaskFragment2.newInstance();
            fragment.setCallback(this);
            FragmentManager fragmentManager = getChildFragmentManager();
            androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.todays_task, fragment);
            fragmentTransaction.commit();
        }
    }

    /**
     * Returns null when the preference is absent; otherwise returns the comma-separated parts as a
     * fixed-size list.
     */
    private List<String> readEngagementList() {
        String getData = PreferenceUtils.getString(context, "PREF_ENGAGEMENT", null);
        if (getData != null) {
            return Arrays.asList(getData.split(","));
        }
        return null;
    }

    /**
     * Cancel on a normal update simply closes the dialog.
     */
    private static void dismissDialog(AlertDialog alertDialog, View v) {
        alertDialog.dismiss();
    }

    /**
     * After a normal update install it marks the alert as handled, closes the dialog and asks the
     * host activity to show its badge.
     */
    private void onSkipUpdate(AlertDialog alertDialog, View v) {
        alertDismissed = true;
        alertDialog.dismiss();
        attendanceCallback.setShowBadge(true);
    }

    /**
     * Only the exact value "true" triggers a sync. The flag is cleared before the sync screen
     * opens, so the same stored request opens it just once.
     */
    private void onSyncPrompt(CacheEntry entry) {
        if (entry != null) {
            if (entry.getValue() != null) {
                if (entry.getValue().equals("true")) {
                    dashboardViewModel.clearForceSyncFlag();
                    openSyncScreen();
                }
            }
        }
    }

    private void onSyncConfirmed(DialogInterface dialog, int which) {
        openSyncScreen();
    }

    /**
     * A planned list saved today is read from the entry; a stale entry, a missing time or a
     * missing entry falls back to the offline market list.
     */
    private void onZaltaRoLoaded(CacheEntry entry) {
        List<MarketItem> marketList = null;
        if (entry != null) {
            String data = entry.getValue();
            Calendar lastPlanningTime = entry.getTime();
            Calendar now = Calendar.getInstance();
            if (lastPlanningTime != null && DateUtils.isSameDay(lastPlanningTime, now)) {
                marketList = loadZaltaRoMarkets(data);
            } else {
                marketList = loadOfflineZaltaRo();
            }
        } else {
            marketList = loadOfflineZaltaRo();
        }
        showZaltaRoList(marketList);
    }

    /**
     * Missing fields default to 0. The top labels are always filled, and the detailed visit
     * layout, including volume, is filled only when order volume display is enabled.
     */
    private void showVisitSummary(AlsaLorReportAppSummaryOfTeamResponseData summary) {
        double revenue = 0.0;
        long visitCount = 0;
        double quantity = 0;
        long from = 0;
        if (summary != null) {
            visitCount = summary.getVisitCount() != null ? summary.getVisitCount() : 0;
            from = summary.getOrderFrom() != null ? summary.getOrderFrom() : 0;

            if (summary.getOrderAmount() != null) {
                revenue = summary.getOrderAmount();
            }

            quantity = summary.getOrderVolume();
        }

        binding.tvVisitCount.setText(ValidationUtils.formatLong(visitCount));
        binding.tvVisitOrderCount.setText(ValidationUtils.formatLong(from));
        binding.tvVisitOrderAmount.setText(DialogUtils.formatString(context, R.string.common_taka_tv, revenue));
        if (dashboardViewModel.isShowOrderVolume()) {
            binding.layoutVisitSummary.tvVisitCount.setText(ValidationUtils.formatLong(visitCount));
            binding.layoutVisitSummary.tvOrderCount.setText(ValidationUtils.formatLong(from));
            binding.layoutVisitSummary.tvOrderAmount.setText(DialogUtils.formatString(context, R.string.common_taka_tv, revenue));
            binding.layoutVisitSummary.tvOrderVolume.setText(ValidationUtils.formatDouble(quantity));
        }
    }

    /**
     * Same defaults as the visit summary, with the order count taken from the orderFrom value
     * truncated to int; the detailed order layout is filled only when order volume display is
     * enabled.
     */
    private void showOrderSummary(AlsaLorReportAppSummaryOfTeamResponseData summary) {
        double revenue = 0.0;
        int ordered = 0;
        double quantity = 0.0;
        if (summary != null) {
            ordered = summary.getOrderFrom() != null ? summary.getOrderFrom().intValue() : 0;
            if (summary.getOrderAmount() != null) {
                revenue = summary.getOrderAmount();
            }
            quantity = summary.getOrderVolume();
        }

        binding.tvOrderCount.setText(ValidationUtils.formatLong(ordered));
        binding.tvOrderAmount.setText(DialogUtils.formatString(context, R.string.common_taka_tv, revenue));
        if (dashboardViewModel.isShowOrderVolume()) {
            binding.layoutOrderSummary.tvOrderCount.setText(ValidationUtils.formatLong(ordered));
            binding.layoutOrderSummary.tvOrderAmount.setText(DialogUtils.formatString(context, R.string.common_taka_tv, revenue));
            binding.layoutOrderSummary.tvOrderVolume.setText(ValidationUtils.formatDouble(quantity));
        }
    }

    /**
     * class to perform deserialization
     */
    private static class MovementTypeToken extends TypeToken<ArrayList<MovementListDto>> {
        /**
         * The anonymous-style subclass keeps the generic argument ArrayList of MovementListDto in
         * its type, so getType returns the full parameterized type for Gson; the constructor
         * argument is not used.
         */
        MovementTypeToken(DashboardFragment dashboardFragment) {

        }
    }
}
