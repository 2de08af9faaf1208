/*
 * Builds the home dashboard from a fragment-scoped DashboardViewModel, local repositories and
 * stored preferences, then keeps the screen current through LiveData observers. The lifecycle sets
 * the order. onAttach records the host and a redirect flag. onCreateView inflates the binding
 * unless redirecting. onActivityCreated creates the view model, registers observers, fills the
 * cards, wires clicks and runs startup checks (battery exemption, morning sync, developer mode, a
 * guarded local data load). Cached JSON entries from the view model are parsed with Gson into team
 * presence, summaries and movement lists, then drawn into cards, a pie chart and a KPI strip. A
 * comma-separated pending-visit preference drives a snackbar that is shown on resume and dismissed
 * on stop and destroy.
 */
package com.dalveno.generic.ui.dashboardV3;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.AppFlags;
import app.common.AppPreferences;
import app.common.AppSessionHelper;
import app.common.AttendanceText;
import app.common.MenuItemOptions;
import app.common.PermissionUtil;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.MovementListDto;
import com.dalveno.generic.dto.TotalMarketWiseTeltaFenDTO;
import com.dalveno.generic.dto.microservice.GalroRexDto;
import com.dalveno.generic.dto.microservice.PlanVisitOrderInvoiceKpiDto;
import com.dalveno.generic.response.AlsaLorReportAppSummaryOfTeamResponseData;
import com.dalveno.generic.response.TeamPresenceSummaryResponseData;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.customer.CustomerDetailsActivity;
import com.dalveno.generic.ui.distributor.DistributorDetailsActivity;
import com.dalveno.generic.ui.order.OrderSummaryActivity;
import com.dalveno.generic.ui.settings.SettingsActivity;
import com.dalveno.generic.ui.sync.SyncActivity;
import com.dalveno.lovello.R;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.common.reflect.TypeToken;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import app.dashboard3.DashboardViewModel;
import app.menu.MenuGridAdapter;
import dashboard.KpiItem;
import app.dashboard3.KpiSummaryAdapter;
import app.dashboard3.TodaysPjpFragment;
import app.dashboard3.TodaysTaskFragment2;

import util.AmountFormatter;
import util.DateUtils;
import util.DeviceInfo;
import util.DialogUtils;
import util.ImageTransform;
import util.PreferenceUtils;
import util.ValidationUtils;

import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import enums.Permission;
import constant.VisitType;

import app.dao.CustomerRepository;
import app.dao.DistributorRepository;
import app.dao.OfflineEngagementRepository;

import app.userfirebase.UserFirebaseApprover;

import entity.CacheEntry;

import app.listener.TodaysPjpListener;

import listener.HomeListener;

import app.databinding.DashboardV3FragmentBinding;

/**
 * Acts as the ResultListener for the token submission started at logout. It is also passed as the
 * callback to the two child fragments placed by showTodaysTask and showTodaysPjp.
 */
public class DashboardV3Fragment extends Fragment implements ResultListener, TodaysPjpListener {
    /**
     * Stays null when onCreateView returns early for a redirect, so any method that touches
     * binding must run only after a normal inflation.
     */
    private DashboardV3FragmentBinding binding;
    /**
     * Copied from HomeActivity.asMiddleware in onAttach. When true, no view is inflated,
     * onActivityCreated finishes the host activity, and onResume returns before doing any work.
     */
    private boolean isRedirecting = false;
    private DashboardViewModel viewModel;
    /**
     * Host context captured in onAttach. The navigation helpers cast it to Activity to find the
     * nav host view, so the host must be an Activity containing my_nav_host_fragment.
     */
    private Context context;
    /**
     * Set by casting the host in onAttach and left null if the cast fails. notifyHomeRefresh
     * checks it for null before use.
     */
    private HomeListener dashboardListener;
    /**
     * Cast right after dashboardListener in the same try block, so a failed first cast leaves this
     * null as well. requestSync and onInstallUpdateClicked call it without a null check.
     */
    private MenuItemOptions updateListener;
    /**
     * Holds the most recent remaining-visit snackbar so onStop and onDestroy can dismiss it.
     * onResume replaces it with a new instance each time.
     */
    private Snackbar snackbar;
    /**
     * Once true, loadDashboard skips checkAppUpdate. It is set at the end of onActivityCreated, by
     * requestSync and by the install button, so the update dialog appears at most on the first
     * dashboard load of this instance.
     */
    private boolean updateChecked = false;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The redirect case must exit here, before any binding access, because onCreateView left
        // binding null.
        if (isRedirecting) {
            requireActivity().finish();
            return;
        }
        // The view model must exist before it is bound to the layout and before the observers and
        // loaders below use it.
        viewModel = new ViewModelProvider(this).get(DashboardViewModel.class);
        binding.setViewModel(viewModel);
        viewModel.uploadLocation();
        // Sets the pull-to-refresh spinner's resting end offset to 0 pixels without scaling.
        binding.swipeRefresh.setProgressViewEndTarget(false, 0);
        // Observers are registered before loadDashboard and reloadData start view model loads, so
        // every later emission has a view to update.
        observeViewModel();
        loadDashboard();
        setupClickListeners();
        requestBatteryOptimizationExemption();
        reloadData();
        showMorningSyncDialog();
        checkDeveloperMode();
        initLocalData();
        // Marks the update check as done, so a later onActivityCreated on the same instance skips
        // checkAppUpdate.
        updateChecked = true;
    }

    @Override
    public void onAttach(Context contextArg) {
        super.onAttach(contextArg);
        context = contextArg;
        // The static flag is read and cleared right away, so only this attach consumes it and any
        // later attach sees false.
        isRedirecting = HomeActivity.asMiddleware;
        HomeActivity.asMiddleware = false;
        // If the host implements neither interface, the exception is only printed and both
        // listeners stay null.
        try {
            dashboardListener = (HomeListener) context;
            updateListener = (MenuItemOptions) context;
        } catch (ClassCastException e) { // NOSONAR
            e.printStackTrace();
        }
    }

    /**
     * On create view
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returning null leaves the fragment without a view; onActivityCreated then finishes the
        // activity because isRedirecting is still true.
        if (isRedirecting) return null;
        binding = DashboardV3FragmentBinding.inflate(inflater, container, false);
        // Lets layout binding expressions call back into this fragment.
        binding.setHandler(this);
        setHasOptionsMenu(true);
        return binding.getRoot();
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        // do nothing
    }

    /**
     * Only results tagged with UserFirebaseApprover.requestId are handled. An EmptyResult is
     * routed into the catch block and only printed, so only a non-empty result reaches
     * notifyHomeRefresh, which calls logout on the host.
     */
    @Override
    public void onResult(TaskResult result) {
        if (result == null) return;
        if (ValidationUtils.isEqual(result.getTag(), UserFirebaseApprover.requestId)) {
            try {
                if (result.getResult() instanceof EmptyResult) throw new Exception();
                else {
                    notifyHomeRefresh();
                }
            } catch (Exception e) { // NOSONAR
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getActivity() != null) {
            // Hides the host's support action bar; requireNonNull throws if the host has none.
            Objects.requireNonNull(((AppCompatActivity) getActivity()).getSupportActionBar()).hide();
        }
        // Dismisses only when the pending-visit preference is non-empty, the same condition under
        // which showRemainingVisitSnackbar creates a snackbar.
        if (ValidationUtils.isNotEmpty(getEngagementList())) {
            if (snackbar != null) snackbar.dismiss();
        }
    }

    @Override
    public void onResume() {
        // Each resume reruns the pending-sync check, refreshes attendance state, hides the action
        // bar and shows a fresh pending-visit snackbar.
        super.onResume();
        // Skipped on a redirect because binding and the view model were never set up.
        if (isRedirecting) return;
        syncIfRequired();
        ((HomeActivity) requireActivity()).showBottomNav();
        submitAttendanceIfAllowed();

        if (getActivity() != null) {
            Objects.requireNonNull(((AppCompatActivity) getActivity()).getSupportActionBar()).hide();
        }
        // A new snackbar is created on each resume and replaces the field; the previous one was
        // dismissed in onStop.
        if (ValidationUtils.isNotEmpty(getEngagementList())) {
            showRemainingVisitSnackbar();
        }
    }

    /**
     * Shows the action bar that onResume hid, so other screens in the same activity get it back
     * while the dashboard is stopped.
     */
    @Override
    public void onStop() {
        // Dismisses under the same non-empty condition used when the snackbar was created.
        super.onStop();
        if (ValidationUtils.isNotEmpty(getEngagementList())) {
            if (snackbar != null) snackbar.dismiss();
        }
        if (getActivity() != null) {
            Objects.requireNonNull(((AppCompatActivity) getActivity()).getSupportActionBar()).show();
        }
    }

    /**
     * Starts three view model loads; their results reach the views only through the LiveData
     * observers.
     */
    private void reloadData() {
        viewModel.loadPjp();
        viewModel.loadLastSync();
        viewModel.loadSalesKpi();
    }

    /**
     * loads dashboard data
     */
    private void loadDashboard() {
        // Runs the one-pass view setup. Observers for the summary cards are registered here rather
        // than in observeViewModel, because they depend on feature flags.
        submitAttendanceIfAllowed();
        showRemainingVisitSnackbar();
        updateTabVisibility();
        showTodaysTask();
        showTodaysPjp();
        observePreviousSummary();
        observeTodaySummary();
        updateCustomerCount();
        updateDistributorCount();
        // Only the first load of this instance checks for updates; see updateChecked.
        if (!updateChecked) checkAppUpdate();
        checkAttendanceSubmission();
        setupGrid();
        // Reads the current LiveData values once instead of observing them, so later changes to
        // the name or subtitle do not reach the header.
        binding.header.tvName.setText(viewModel.getUserName().getValue());
        // Falls back to the secondary subtitle when the primary one has no text.
        binding.header.tvSubtitle.setText((ValidationUtils.hasText(viewModel.getSubtitle().getValue())) ? viewModel.getSubtitle().getValue() : viewModel.getFallbackSubtitle().getValue());
    }

    /**
     * Several views share one action. The profile image, name and subtitle open profile info, and
     * all four sales and order cards open the same order summary.
     */
    private void setupClickListeners() {
        setupMenuListeners();
        binding.header.ivProfile.setOnClickListener(this::onProfileClicked);
        binding.header.tvName.setOnClickListener(this::onProfileInfoClicked);
        binding.header.tvSubtitle.setOnClickListener(this::onProfileButtonClicked);
        binding.header.btnNotification.setOnClickListener(this::onNotificationsClicked);
        // The header sync button opens SyncActivity directly, unlike the sync card button below,
        // which only goes through requestSync.
        binding.header.btnSync.setOnClickListener(this::onSyncButtonClicked);

        binding.attendance.btnAttendance.setOnClickListener(this::onAttendanceButtonClicked);
        binding.attendance.layoutAttendance.setOnClickListener(this::onAttendanceClicked);

        binding.previousSummary.layoutSummary.setOnClickListener(this::onTodayOrderClicked);
        binding.previousOrders.layoutOrders.setOnClickListener(this::onOrderReportClicked);
        binding.todaySales.layoutSales.setOnClickListener(this::onSalesClicked);
        binding.todayOrders.layoutOrders.setOnClickListener(this::onOrderClicked);

        binding.counts.layoutTopInfo.setOnClickListener(this::onTopInfoClicked);
        binding.teamPresence.layoutTeamPresence.setOnClickListener(this::onTeamPresenceClicked);
        binding.layoutUserKpi.setOnClickListener(this::onUserKpiClicked);

        // Pull-to-refresh goes to onRefresh, which stops the spinner at once and relies on the
        // progress bar instead.
        binding.swipeRefresh.setOnRefreshListener(this::onRefresh);
        binding.syncCard.btnSync.setOnClickListener(this::onSyncClicked);
    }

    private void setupGrid() {
        // Four columns scrolling vertically; the menu items come from the view model once, when
        // the adapter is built.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 4);
        layoutManager.setOrientation(RecyclerView.VERTICAL);

        binding.rvMenu.setHasFixedSize(true);
        binding.rvMenu.setLayoutManager(layoutManager);
        MenuGridAdapter siteViewModel = new MenuGridAdapter(context, viewModel.getMenuItems());
        binding.rvMenu.setAdapter(siteViewModel);
    }

    /**
     * Setting up listeners for the menus
     */
    private void setupMenuListeners() {
        // The header root exposes a menu whose items are looked up by id. Each handler returns
        // false, leaving the click unconsumed by the listener.
        binding.header.getRoot().getMenu().findItem(R.id.about).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                openSettings();
                return false;
            }
        });
        binding.header.getRoot().getMenu().findItem(R.id.logout).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            // Adapts the dialog's two-argument callback to onLogoutConfirmed, which ignores both
            // arguments.
            private void confirmLogout(DialogInterface dialog, int which) {
                onLogoutConfirmed();
            }

            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Logout runs as a chain: confirm, then refreshFcmToken, then token submission,
                // then onResult, which finally calls the host's logout. Cancelling the dialog
                // stops the chain.
                DialogUtils.showConfirmDialog(context, R.string.dialog_title_warning, R.string.dashboard_logout_message, (dialog, which) -> confirmLogout(dialog, which), null);
                return false;
            }
        });

        binding.header.getRoot().getMenu().findItem(R.id.profile_info).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                navigateToProfileInfo();
                return false;
            }
        });
    }

    /**
     * opens settings screen
     */
    private void openSettings() {
        Intent intent = new Intent(getActivity(), SettingsActivity.class);
        // Started through the activity, so the result goes to the activity's onActivityResult, not
        // this fragment's.
        requireActivity().startActivityForResult(intent, 6001);
    }

    /**
     * navigates to profile info
     */
    private void navigateToProfileInfo() {
        // Finds the nav controller from the host's nav host view; every navigate helper below
        // follows the same pattern.
        Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment))
                .navigate(R.id.dest_profile_info_v2);
    }

    /**
     * navigates to team presence details
     */
    private void navigateToTeamPresence() {
        Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment))
                .navigate(R.id.dest_team_presence_details);
    }

    /**
     * navigates to top info list
     */
    private void navigateToTopInfo() {
        Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment))
                .navigate(R.id.dest_dashboard_top_info_fragment);
    }

    /**
     * navigated to attendance add
     */
    private void navigateToAttendanceAdd() {
        Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment))
                .navigate(R.id.dest_attendance_add);
    }

    private void navigateToUserKpi() {
        Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment))
                .navigate(R.id.dest_user_kpi);
    }

    /**
     * navigates to notifications
     */
    private void navigateToNotifications() {
        // Chooses the notification tab. If only the update flag is set, it clears that flag, hides
        // the badge and opens tab 1. Otherwise it clears the notification flag and opens tab 0.
        // For example, with both flags set the else branch runs: tab 0 opens and the update flag
        // and the badge stay.
        Bundle bundle = new Bundle();
        if (AppFlags.hasUpdate(context) && !AppFlags.hasNotification(context)) {
            AppFlags.setHasUpdate(context, false);
            binding.header.tvBadge.setVisibility(View.GONE);
            bundle.putInt("TAB_CURRENT_ITEM_POSITION", 1);
        } else {
            AppFlags.setHasNotification(context, false);
            bundle.putInt("TAB_CURRENT_ITEM_POSITION", 0);
        }
        Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment))
                .navigate(R.id.dest_notification_holder, bundle);
    }

    /**
     * Does not open the sync screen. It marks the update check done and asks the host to show its
     * badge.
     */
    private void requestSync() {
        updateChecked = true;
        updateListener.setShowBadge(true);
    }

    /**
     * syncs if required
     */
    private void syncIfRequired() {
        // Runs on every resume; the stored preference alone decides whether SyncActivity opens.
        if (AppPreferences.isShouldSync(context)) openSync();
    }

    /**
     * opens sync screen
     */
    private void openSync() {
        Intent intent = new Intent(context, SyncActivity.class);
        startActivity(intent);
    }

    /**
     * Every order and sales card opens the summary with the same extras, TYPE 3 and IS_PRIMARY
     * false.
     */
    private void openOrderSummary() {
        Intent intent = new Intent(this.context, OrderSummaryActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE", 3);
        bundle.putBoolean("IS_PRIMARY", false);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * checks developer mode
     */
    private void checkDeveloperMode() {
        // The warning cannot be cancelled and its only button finishes the activity, so the
        // dashboard cannot be used while developer mode is on.
        if (DeviceInfo.isDeveloperModeEnabled(context)) {
            showWarningDialog(R.string.developer_mode_on_alert_dialog, (dialog, which) -> onExitConfirmed(dialog, which));
        }
    }

    /**
     * shows warning dialog
     */
    private void showWarningDialog(int message, DialogInterface.OnClickListener onOkClicked) {
        // With setCancelable(false), back and outside touches do not close the dialog; only the
        // positive button does.
        new AlertDialog.Builder(context)
                .setTitle(R.string.dialog_title_warning)
                .setCancelable(false)
                .setMessage(message)
                .setPositiveButton(R.string.ok, onOkClicked)
                .create().show();
    }

    private void finishActivity() {
        requireActivity().finish();
    }

    /**
     * asks the user to exclude the app from battery optimization
     */
    private void requestBatteryOptimizationExemption() {
        // Battery optimization exists from API 23. The request screen opens on each
        // onActivityCreated while the app is still not exempt.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Intent intent = new Intent();
            String packageName = context.getPackageName();
            PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            if (!powerManager.isIgnoringBatteryOptimizations(packageName)) {
                // This is the platform action string for the request-ignore-battery-optimizations
                // screen, addressed to this package through a package: URI.
                intent.setAction("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS");
                intent.setData(Uri.parse("package:" + packageName));
                startActivity(intent);
            }
        }
    }

    private void initLocalData() {
        // The preference flag is set only after loadInitialData succeeds, so a thrown exception
        // leaves it false and the load is retried on the next start.
        if (AppPreferences.isSavedEngagementDataDeleted(context)) return;
        try {
            OfflineEngagementRepository offlineEngagementRepository = new OfflineEngagementRepository(context);
            offlineEngagementRepository.loadInitialData();
            AppPreferences.setSavedEngagementDataDeleted(context, true);
        } catch (Exception e) { // NOSONAR
            e.printStackTrace();
        }
    }

    private void showMorningSyncDialog() {
        // Hour of day used as the morning cutoff; it is compared with both the stored sync time
        // and the current hour.
        double THRESHOLD_HOUR = 7;
        if (!viewModel.isSyncDailyMorning()) return;
        Calendar currentDate = Calendar.getInstance();
        Calendar dateToCheck = Calendar.getInstance();
        // dateToCheck becomes today at the cutoff hour with minutes and seconds zeroed.
        dateToCheck.set(Calendar.HOUR_OF_DAY, (int) THRESHOLD_HOUR);
        dateToCheck.set(Calendar.MINUTE, 0);
        dateToCheck.set(Calendar.SECOND, 0);
        int currentHour = currentDate.get(Calendar.HOUR_OF_DAY);
        Calendar lastSync = null;
        String timeString = AppPreferences.getLastSyncTime(context);
        // A missing or non-numeric stored time leaves lastSync null, which on its own is enough to
        // show the dialog.
        if (ValidationUtils.isNumeric(timeString)) {
            lastSync = Calendar.getInstance();
            lastSync.setTimeInMillis(Long.parseLong(timeString));
        }
        // Because && binds tighter than ||, the test reads lastSync == null || (before cutoff &&
        // hour >= cutoff). Example: last sync yesterday 18:00 and now 08:15 shows the dialog; now
        // 06:30 does not; a sync today at 07:30 does not.
        if (lastSync == null || (lastSync.before(dateToCheck)) && currentHour >= THRESHOLD_HOUR) {
            // Non-cancelable. Sync now opens SyncActivity, and Skip only closes the dialog.
            DialogUtils.showDialog(context, false, R.string.dialog_title_warning,
                    R.string.dashboard_morning_sync, (dialog, which) -> onSyncConfirmed(dialog, which), null,
                    R.string.sync_now, R.string.common_skip);
        }
    }

    private void checkAttendanceSubmission() {
        // The binding flag is set from hasSyncedToday before the permission check, so users
        // without attendance permissions still get it.
        boolean todayAttendanceSubmitted = viewModel.hasSyncedToday(context);
        binding.setAttendanceFlag(todayAttendanceSubmitted);
        // Users need at least one of the three attendance permissions; otherwise there is no
        // prompt and no status update.
        if (!PermissionUtil.hasAnyPermission(context, Permission.SUBMIT_ATTENDANCE, Permission.SUBMIT_ATTENDANCE_FROM_PLANNED_TOUR, Permission.SUBMIT_ATTENDANCE_FROM_PLANNED_ROUTE)) {
            return;
        }
        if (!todayAttendanceSubmitted) {
            // For users who have not synced today, the check-in state both updates the view model
            // and decides whether to prompt. OK goes to handleAttendanceAction, and Later only
            // closes the dialog.
            boolean isTodayAttendanceDue = AttendanceText.isCheckedInToday(context);
            viewModel.setSyncStatus(isTodayAttendanceDue);
            if (!isTodayAttendanceDue) {
                new AlertDialog.Builder(context).setTitle(R.string.dialog_title_message).setMessage(R.string.attendance_submit_request).setCancelable(true).setPositiveButton(R.string.action_dialog_ok, (dialog, which) -> onAttendanceConfirmed(dialog, which)).setNegativeButton(R.string.action_dialog_later, null).create().show();
            }
        }
    }

    private void checkAppUpdate() {
        // Nothing happens without stored app configuration.
        GalroRexDto galroRexDto = AppSessionHelper.getGalroRex(context);
        if (galroRexDto == null) return;
        String currentVersion = "2.65.0";
        // A missing minimum version falls back to the current version, so it can never force an
        // update.
        String minimumVersion = (galroRexDto.getMinimumAndroidAppVersion() == null) ? currentVersion : galroRexDto.getMinimumAndroidAppVersion();
        String newVersion = galroRexDto.getAndroidAppVersion();
        String downloadUrl = galroRexDto.getAndroidAppUrl();

        // Mark no soft update by default
        viewModel.setForceSyncDone(false);

        if (ValidationUtils.isBlank(newVersion) || ValidationUtils.isBlank(downloadUrl)) {
            return; // No update info available
        }

        // The code treats a result of 1 as first version greater than second. Example: new 2.66.0
        // against current 2.65.0 gives 1 and continues; an equal or older new version returns
        // here.
        int comparison = ValidationUtils.compareVersion(newVersion, currentVersion);
        if (comparison != 1) return;

        // Forced only when the minimum also exceeds the current version. Example: minimum 2.66.0
        // forces the dialog; minimum 2.60.0 takes the else branch.
        boolean isForceUpdate = ValidationUtils.compareVersion(minimumVersion, currentVersion) == 1;

        if (isForceUpdate) {
            // Show forced update dialog
            AlertDialog dialog = new AlertDialog.Builder(context)
                    .setView(R.layout.app_update_alert_dialog)
                    .setCancelable(false)
                    .create();

            // The dialog's custom view is looked up only after show(), and each lookup is
            // null-checked before use.
            dialog.show();

            Button btnInstall = (Button) dialog.findViewById(R.id.btn_install);
            Button btnCancel = (Button) dialog.findViewById(R.id.btn_cancel);
            TextView tvBody = (TextView) dialog.findViewById(R.id.tv_body);

            if (tvBody != null) {
                tvBody.setText(getResources().getString(R.string.app_update_message_force));
            }
            if (btnCancel != null) {
                // With the cancel button hidden and the dialog non-cancelable, the only way out is
                // the install button.
                btnCancel.setVisibility(View.GONE);
                btnCancel.setOnClickListener(v -> dismissDialog(dialog, v));
            }
            if (btnInstall != null) {
                // Install dismisses the dialog, sets the badge and updateChecked, then opens the
                // download URL with ACTION_VIEW.
                btnInstall.setOnClickListener(v -> {
                    onInstallUpdateClicked(dialog, v);
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl)));
                });
            }
        } else {
            // Enable soft update
            viewModel.setForceSyncDone(true);
        }
    }

    // region dialog listeners

    private void onExitConfirmed(DialogInterface dialog, int which) {
        // Each dialog callback below drops its dialog arguments and delegates to one action.
        finishActivity();
    }

    private void onSyncConfirmed(DialogInterface dialog, int which) {
        openSync();
    }

    private void onLogoutConfirmed() {
        refreshFcmToken();
    }

    private void onAttendanceConfirmed(DialogInterface dialog, int which) {
        handleAttendanceAction();
    }

    private static void dismissDialog(AlertDialog dialog, View v) {
        dialog.dismiss();
    }

    private void onInstallUpdateClicked(AlertDialog dialog, View v) {
        updateChecked = true;
        dialog.dismiss();
        updateListener.setShowBadge(true);
    }

    // endregion

    /**
     * disables FCM auto init, submits the current token and deletes it
     */
    private void refreshFcmToken() {
        // Auto-init is turned off before the token is fetched. deleteToken is issued right after
        // getToken is requested, without waiting for the listener.
        FirebaseMessaging.getInstance().setAutoInitEnabled(false);
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(Task<String> task) {
                // A failed token fetch submits nothing, so onResult is never called and the host's
                // logout is not reached.
                if (!task.isSuccessful()) {
                    return;
                }
                String token = task.getResult();
                submitFirebaseToken(token);
            }
        });
        FirebaseMessaging.getInstance().deleteToken();
    }

    private void submitFirebaseToken(String token) {
        // The approver reports back to this fragment's onResult, which matches it by
        // UserFirebaseApprover.requestId.
        UserFirebaseApprover approver = new UserFirebaseApprover(context, this);
        approver.setToken(token);
        approver.execute();
    }

    // region click listeners

    private void onTeamPresenceClicked(View view) {
        // Each click handler below ignores its view and calls one navigation or action helper.
        navigateToTeamPresence();
    }

    private void onProfileClicked(View view) {
        navigateToProfileInfo();
    }

    private void onProfileInfoClicked(View view) {
        navigateToProfileInfo();
    }

    private void onNotificationsClicked(View view) {
        navigateToNotifications();
    }

    private void onSyncClicked(View view) {
        requestSync();
    }

    private void onAttendanceClicked(View view) {
        handleAttendanceAction();
    }

    private void onOrderClicked(View view) {
        openOrderSummary();
    }

    private void onTopInfoClicked(View view) {
        navigateToTopInfo();
    }

    private void onUserKpiClicked(View view) {
        navigateToUserKpi();
    }

    private void onSalesClicked(View view) {
        openOrderSummary();
    }

    private void onOrderReportClicked(View view) {
        openOrderSummary();
    }

    private void onTodayOrderClicked(View view) {
        openOrderSummary();
    }

    private void onRefresh() {
        // Stops the swipe spinner right away; refreshDashboard shows the progress bar, which the
        // loading observer hides later.
        binding.swipeRefresh.setRefreshing(false);
        refreshDashboard();
    }

    private void onSyncButtonClicked(View view) {
        openSync();
    }

    private void onProfileButtonClicked(View view) {
        navigateToProfileInfo();
    }

    private void onAttendanceButtonClicked(View view) {
        handleAttendanceAction();
    }

    // endregion

    /**
     * handles attendance action
     */
    private void handleAttendanceAction() {
        // When the view model allows movement submission, attendance is submitted in place;
        // otherwise the user is sent to the attendance add screen.
        if (viewModel.isMovementSubmitAllowed()) viewModel.submitAttendance();
        else navigateToAttendanceAdd();
    }

    private void submitAttendanceIfAllowed() {
        // Only users with any of the three attendance permissions get this refresh. It loads app
        // version, device id and login time and copies today's check-in and check-out states into
        // the view model; it submits nothing itself.
        boolean isAllowed = PermissionUtil.hasAnyPermission(context, Permission.SUBMIT_ATTENDANCE, Permission.SUBMIT_ATTENDANCE_FROM_PLANNED_TOUR, Permission.SUBMIT_ATTENDANCE_FROM_PLANNED_ROUTE);
        if (!isAllowed) return;
        viewModel.loadAppVersion();
        viewModel.loadDeviceId();
        viewModel.loadLoginTime();
        viewModel.setSyncStatus(AttendanceText.isCheckedInToday(context));
        viewModel.setDashboardRefreshed(AttendanceText.isCheckedOutToday(context));
    }

    private void notifyHomeRefresh() {
        // Calls logout on the host listener when one was attached.
        if (dashboardListener != null) dashboardListener.logout();
    }

    private void updateDistributorCount() {
        // When market party info is disabled, the distributor count view is never written and
        // keeps its layout value.
        boolean isAllowed = viewModel.isMarketPartyInfoEnabled();
        if (!isAllowed) return;
        DistributorRepository distributorRepository2 = new DistributorRepository(context);
        List<DistributorDTO> distributorDTOList = distributorRepository2.getAll();
        // A null or empty list shows 0.
        int distributorCount = ValidationUtils.isNotEmpty(distributorDTOList) ? distributorDTOList.size() : 0;
        binding.counts.tvDistributorCount.setText(String.valueOf(distributorCount));
    }

    private void updateCustomerCount() {
        CustomerRepository customerRepository = new CustomerRepository(context);
        List<CustomerDTO> customerDTOList = customerRepository.getAllCustomers();
        // A null or empty customer list shows 0; the method also starts a plan-visit load as a
        // side effect.
        int customerCount = ValidationUtils.isEmpty(customerDTOList) ? 0 : customerDTOList.size();
        binding.counts.tvCustomerCount.setText(String.valueOf(customerCount));
        viewModel.loadPlanVisits();
    }


    /**
     * Builds prefix + achievement, " of ", prefix + target, with the first part bold and the rest
     * in the dashboard text color. Example: achievement 1500 and target 3000 become the two
     * formatted amounts joined by " of ".
     */
    private SpannableStringBuilder formatAchievementText(int achievement, int totalTarget) {
        String achievementFormatted = "\u09f3" + AmountFormatter.format(achievement);
        final String targetFormatted = "\u09f3" + AmountFormatter.format(totalTarget);
        SpannableStringBuilder spannable = new SpannableStringBuilder();
        spannable.append(achievementFormatted);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps later appended text from inheriting the bold span; the
        // two color spans are bounded the same way.
        spannable.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int start = spannable.length();
        spannable.append(" of ");
        spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorDashboardTeltaFenText)), start, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        start = spannable.length();
        spannable.append(targetFormatted);
        spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorDashboardTeltaFenText)), start, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    private void refreshDashboard() {
        // Shows the progress bar and starts five loads; results arrive through the observers, and
        // the loading LiveData controls when the bar hides.
        binding.swipeRefresh.setRefreshing(false);
        binding.progressBar.setVisibility(View.VISIBLE);
        viewModel.loadVisitSummary();
        viewModel.loadPlanVisits();
        viewModel.loadVelviRenAchievement();
        viewModel.loadPjp();
        viewModel.loadSalesKpi();
    }

    private void showRemainingVisitSnackbar() {
        // No snackbar is created when the pending-visit preference is absent or empty, matching
        // the checks in onResume, onStop and onDestroy.
        if (!ValidationUtils.isNotEmpty(getEngagementList())) return;
        // LENGTH_INDEFINITE keeps it on screen until it is dismissed in onStop or onDestroy.
        snackbar = Snackbar.make(binding.rootLayout, getResources().getText(R.string.snackbar_visit_remaining), Snackbar.LENGTH_INDEFINITE)
                .setAction("VIEW", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Rereads the preference at click time. Element 0 is the visit type name
                        // and element 1 the target id. Example: the customer type name followed by
                        // ",42" opens customer 42's details.
                        List<String> visitList = getEngagementList();
                        String visitFor = visitList.get(0);
                        Long targetId = Long.valueOf(visitList.get(1));
                        Intent intent;
                        if (ValidationUtils.isEqual(visitFor, VisitType.VISIT_FOR_CUSTOMER.getName())) {
                            CustomerRepository customerRepository = new CustomerRepository(getContext());
                            CustomerDTO customerDTO = customerRepository.findById(targetId);
                            // A missing record closes nothing and opens nothing; the click is
                            // ignored.
                            if (customerDTO == null) return;
                            intent = new Intent(getContext(), CustomerDetailsActivity.class);
                            intent.putExtra("CUSTOMER_DETAILS_KEY", customerDTO);
                            startActivity(intent);
                        } else if (ValidationUtils.isEqual(visitFor, VisitType.VISIT_FOR_DISTRIBUTOR.getName())) {
                            DistributorRepository distributorRepository2 = new DistributorRepository(getContext());
                            DistributorDTO distributorDTO = distributorRepository2.findById(targetId);
                            if (distributorDTO == null) return;
                            intent = new Intent(getContext(), DistributorDetailsActivity.class);
                            intent.putExtra("DISTRIBUTOR_DETAILS_KEY", distributorDTO);
                            startActivity(intent);
                        } else if (ValidationUtils.isEqual(visitFor, VisitType.VISIT_FOR_PROJECT.getName())) {
                            Bundle bundle = new Bundle();
                            bundle.putLong("site_id", targetId);
                            Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment))
                                    .navigate(R.id.dest_site_details, bundle);
                        }
                    }
                });
        snackbar.show();
    }

    private List<String> getEngagementList() {
        // Returns null when the preference is absent; otherwise the stored value split on commas
        // as a fixed-size list.
        String engagementString = PreferenceUtils.getString(context, "PREF_ENGAGEMENT", null);

        List<String> values = null;
        if (engagementString != null) {
            values = Arrays.asList(engagementString.split(","));
        }
        return values;
    }

    /*********************** Observers **********************************/

    private void observeViewModel() {
        // Every observer is bound to the view lifecycle owner, so updates stop when the view is
        // destroyed. This must run after onCreateView has returned a view.
        observeProfileImage(viewModel.getProfileImageUrl());
        observeTeamPresence(viewModel.getPresenceSummary());
        observeMovementList(viewModel.getMovementsList());
        observeSyncFlag(viewModel.getForceSyncNeeded());
        observeVisitKpi(viewModel.getKpiList());
        observeTeltaFen(viewModel.getTeltaFen());
        observeAttendanceState(viewModel.getAttendanceSubmitted());
        observeLoading(viewModel.getLoading());
    }

    private void updateLoadingVisibility(Boolean isLoading) {
        // The loading flag arrives as a boxed Boolean and is unboxed for the visibility choice.
        binding.progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    private void onMovementListChanged(CacheEntry cacheEntry) {
        if (cacheEntry == null) return;
        // The cached value is a JSON array. The TypeToken keeps the List<MovementListDto> element
        // type, and Gson.fromJson accepts its Type.
        String endDetailsJson = cacheEntry.getValue();
        Gson gson = new Gson();
        Type movementListType = new TypeToken<List<MovementListDto>>() {
        }.getType();
        List<MovementListDto> movementList = gson.fromJson(endDetailsJson, movementListType);
        // Only the last element of the parsed list is shown.
        showLastMovement(movementList);
    }

    private void onTargetChanged(TotalMarketWiseTeltaFenDTO totalMarketWiseTeltaFenDTO) {
        // A null emission leaves the target card unchanged.
        if (totalMarketWiseTeltaFenDTO == null) return;
        showTeltaFen(totalMarketWiseTeltaFenDTO);
    }

    private void onKpiChanged(List<PlanVisitOrderInvoiceKpiDto> kpiList) {
        buildKpiItems(kpiList);
    }

    private void onAttendanceStateChanged(Boolean isTodayAttendanceDue) {
        // True reloads the movement list and shows the movement warning. False opens the
        // attendance add screen, which happens on every false emission.
        if (isTodayAttendanceDue == null) return;
        binding.setAttendanceFlag(isTodayAttendanceDue);
        if (Boolean.TRUE.equals(isTodayAttendanceDue)) {
            viewModel.loadMovementList();
            DialogUtils.showDialog(context, R.string.movement_warning_title, R.string.movement_warning_message);
        } else {
            navigateToAttendanceAdd();
        }
    }

    private void onSyncFlagChanged(CacheEntry cacheEntry) {
        if (cacheEntry == null || cacheEntry.getValue() == null) return;
        // Only the exact string "true" acts: the flag is cleared through the view model first,
        // then SyncActivity opens.
        if (cacheEntry.getValue().equals("true")) {
            viewModel.clearForceSync();
            openSync();
        }
    }

    private void observeAttendanceState(LiveData<Boolean> isTodayAttendanceDue) {
        isTodayAttendanceDue.observe(getViewLifecycleOwner(), this::onAttendanceStateChanged);
    }

    private void observeTeltaFen(LiveData<TotalMarketWiseTeltaFenDTO> totalMarketWiseTeltaFenDTO) {
        totalMarketWiseTeltaFenDTO.observe(getViewLifecycleOwner(), this::onTargetChanged);
    }


    private void observeVisitKpi(LiveData<List<PlanVisitOrderInvoiceKpiDto>> kpi) {
        kpi.observe(getViewLifecycleOwner(), this::onKpiChanged);
    }

    private void buildKpiItems(List<PlanVisitOrderInvoiceKpiDto> kpiList) {
        // Sums schedule calls, visits, order amount and order count across all rows; a null or
        // empty list leaves every value at 0.
        int totalScheduleCall = 0;
        int totalVisitedCall = 0;
        double totalOrderTaka = 0;
        int totalOrderQuantity = 0;
        double strikeRate = 0;
        int totalWorkingDays = 0;

        if (ValidationUtils.isNotEmpty(kpiList)) {
            for (PlanVisitOrderInvoiceKpiDto kpi : kpiList) {
                totalScheduleCall += kpi.getScheduleCall();
                totalVisitedCall += kpi.getVisitedCall();
                totalOrderTaka += kpi.getOrderAmount();
                totalOrderQuantity += kpi.getOrderCount();
            }
            // Strike rate is orders over scheduled calls times 100, with zero scheduled calls
            // giving 0. Example: 10 orders over 40 scheduled calls gives 25.0 before
            // roundPercentage.
            strikeRate = (totalScheduleCall == 0) ? 0 : (double) totalOrderQuantity / (double) totalScheduleCall * 100.0;
            strikeRate = DialogUtils.roundPercentage(strikeRate);
            // Working days come from the first row only, not summed.
            totalWorkingDays = kpiList.get(0).getWorkingDays();
        }

        List<KpiItem> kpiItems = new ArrayList<>();

        kpiItems.add(new KpiItem("Schedule Call", String.valueOf(totalScheduleCall)));
        kpiItems.add(new KpiItem("Visited Call", String.valueOf(totalVisitedCall)));
        // The strike rate is passed as its double string, for example "25.0", into the percentage
        // format.
        kpiItems.add(new KpiItem("Strike Rate", DialogUtils.formatString(context, R.string.common_percentage_int_tv, String.valueOf(strikeRate))));
        // The order amount is cast to int before formatting, dropping any fraction.
        kpiItems.add(new KpiItem("Order Amount", DialogUtils.formatString(context, R.string.common_taka_tv, String.valueOf((int) totalOrderTaka))));
        kpiItems.add(new KpiItem("No. of Order", String.valueOf(totalOrderQuantity)));
        kpiItems.add(new KpiItem("Working days", String.valueOf(totalWorkingDays)));

        // The tiles always appear in this fixed order of six.
        showKpiList(kpiItems);

    }

    private void observeMovementList(LiveData<CacheEntry> movementList) {
        movementList.observe(getViewLifecycleOwner(), this::onMovementListChanged);
    }

    private void observeSyncFlag(LiveData<CacheEntry> forceSync) {
        forceSync.observe(getViewLifecycleOwner(), this::onSyncFlagChanged);
    }

    private void observeLoading(LiveData<Boolean> isLoading) {
        isLoading.observe(getViewLifecycleOwner(), this::updateLoadingVisibility);
    }

    private void onTodaySummaryChanged(CacheEntry cacheEntry) {
        // Only an entry stamped on the same calendar day as now is parsed. A stale, undated or
        // missing entry falls through and shows zeros.
        if (cacheEntry != null) {
            String summaryJson = cacheEntry.getValue();
            Calendar summaryDate = cacheEntry.getTime();
            Calendar today = Calendar.getInstance();
            if (summaryDate != null && DateUtils.isSameDay(summaryDate, today)) {
                AlsaLorReportAppSummaryOfTeamResponseData summary = parseRetailerSummary(summaryJson);
                showTodaySummary(summary);
                return;
            }
        }
        showTodaySummary(null);
    }

    private void observeTodaySummary() {
        boolean isAllowed = viewModel.isOrderCardEnabled();
        // When the order card is disabled, no observer is registered and today's views keep their
        // layout values.
        if (!isAllowed) return;
        viewModel.getTeamSummary().observe(getViewLifecycleOwner(), this::onTodaySummaryChanged);
    }

    private void observeProfileImage(LiveData<String> imageUrl) {
        imageUrl.observe(getViewLifecycleOwner(), this::loadProfileImage);
    }

    private void observeTeamPresence(LiveData<CacheEntry> cacheEntry) {
        cacheEntry.observe(getViewLifecycleOwner(), this::showTeamPresence);
    }

    private AlsaLorReportAppSummaryOfTeamResponseData parseRetailerSummary(String summaryJson) {
        // Blank JSON yields null, which the show methods render as zeros.
        if (!ValidationUtils.hasText(summaryJson)) return null;
        Gson gson = new Gson();
        Type responseType = new TypeToken<AlsaLorReportAppSummaryOfTeamResponseData>() {
        }.getType();
        return gson.fromJson(summaryJson, responseType);
    }

    private void loadProfileImage(String imageUrl) {
        // The URL goes through ValidationUtils.getImageUrl; the profile drawable is used both
        // while loading and on error, and ImageTransform is applied before display.
        Picasso.get().load(ValidationUtils.getImageUrl(imageUrl))
                .placeholder(getResources().getDrawable(R.drawable.ic_profile))
                .error(getResources().getDrawable(R.drawable.ic_profile))
                .transform(new ImageTransform())
                .into(binding.header.ivProfile);
    }

    private void observePreviousSummary() {
        // Registered only when the visit-order card is enabled; otherwise the previous-summary
        // views keep their layout values.
        if (!viewModel.isVisitOrderCardEnabled()) return;
        viewModel.getTeamVisitSummary().observe(getViewLifecycleOwner(), this::onPreviousSummaryChanged);
    }

    private void onPreviousSummaryChanged(CacheEntry cacheEntry) {
        if (cacheEntry != null) {
            String summaryJson = cacheEntry.getValue();
            Calendar summaryDate = cacheEntry.getTime();
            Calendar today = Calendar.getInstance();
            // Uses the same same-day timestamp test as the today summary before parsing.
            if (summaryDate != null && DateUtils.isSameDay(summaryDate, today)) {
                AlsaLorReportAppSummaryOfTeamResponseData summary = parseRetailerSummary(summaryJson);
                showPreviousSummary(summary);
                return;
            }
        }
        showPreviousSummary(null);
    }

    private void showTodaysTask() {
        // Placed only when date-wise or day-wise routes are enabled. replace, rather than add,
        // keeps a repeated call from stacking copies in the container.
        boolean checkAppPermission = viewModel.isDateWiseRouteEnabled() || viewModel.isDayWiseRouteEnabled();
        if (!checkAppPermission) {
            return;
        }
        TodaysTaskFragment2 todaysTaskFragment = TodaysTaskFragment2.newInstance();
        todaysTaskFragment.setCallback(this);

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.todays_task, todaysTaskFragment);
        transaction.commit();
    }

    private void showTodaysPjp() {
        // Placed only when PJP is enabled, with this fragment set as the callback, into the
        // llTodaysPjp container.
        boolean checkAppPermission = viewModel.isPjpEnabled();
        if (!checkAppPermission) {
            return;
        }
        TodaysPjpFragment todaysPjpFragment = TodaysPjpFragment.newInstance();
        todaysPjpFragment.setCallback(this);
        FragmentTransaction t = getChildFragmentManager().beginTransaction();
        t.replace(R.id.llTodaysPjp, todaysPjpFragment);
        t.commit();
    }

    private void updateTabVisibility() {
        // The badge shows while either the update or the notification flag is set. It is
        // recomputed only here, during loadDashboard.
        if (AppFlags.hasUpdate(context) || AppFlags.hasNotification(context)) {
            binding.header.tvBadge.setVisibility(View.VISIBLE);
        } else {
            binding.header.tvBadge.setVisibility(View.GONE);
        }
    }

    private void showTeamPresence(CacheEntry cacheEntry) {
        // A null or blank entry, or JSON that parses to null, returns early and leaves the chart
        // as it was.
        if (cacheEntry == null) return;
        if (cacheEntry.getValue() == null) return;
        TeamPresenceSummaryResponseData teamPresenceSummaryResponseData = null;
        if (ValidationUtils.hasText(cacheEntry.getValue())) {
            Gson gson = new Gson();
            Type teamPresenceSummaryResponseDataType = new TypeToken<TeamPresenceSummaryResponseData>() {
            }.getType();
            teamPresenceSummaryResponseData = gson.fromJson(cacheEntry.getValue(), teamPresenceSummaryResponseDataType);
        }
        if (teamPresenceSummaryResponseData == null) return;
        // configure pie chart
        binding.teamPresence.pieChart.setUsePercentValues(true);
        binding.teamPresence.pieChart.getDescription().setEnabled(false);
        binding.teamPresence.pieChart.getLegend().setEnabled(false);
        binding.teamPresence.pieChart.setDrawEntryLabels(false);
        binding.teamPresence.pieChart.setDrawHoleEnabled(true);
        binding.teamPresence.pieChart.setHoleColor(Color.TRANSPARENT);
        // This radius is overwritten with 65 further down, before the data is set.
        binding.teamPresence.pieChart.setTransparentCircleRadius(50f);
        Long teamSize = teamPresenceSummaryResponseData.getTeamSize();
        teamSize = (teamSize == null) ? 0 : teamSize;
        Long presentCount = teamPresenceSummaryResponseData.getPresentCount();
        Long absentCount = teamPresenceSummaryResponseData.getAbsentCount();
        Long onLeaveCount = 0L;
        presentCount = (presentCount == null) ? 0 : presentCount;
        absentCount = (absentCount == null) ? 0 : absentCount;
        // Null team size, present, absent and leave counts are shown and charted as 0.
        onLeaveCount = (teamPresenceSummaryResponseData.getOnLeaveCount() == null) ? 0 : teamPresenceSummaryResponseData.getOnLeaveCount();
        // update view
        String teamSizeString = "Team Size: " + teamSize;
        binding.teamPresence.tvTeamSize.setText(teamSizeString);
        String presentString = "Present: " + presentCount;
        binding.teamPresence.tvPresent.setText(presentString);
        String absentString = "Absent: " + absentCount;
        binding.teamPresence.tvAbsent.setText(absentString);

        String onLeaveString = "Leave: " + onLeaveCount;
        binding.teamPresence.tvLeave.setText(onLeaveString);

        // The move count is shown as returned, without a zero default, and is not one of the pie
        // slices.
        String onMoveString = "Move: " + teamPresenceSummaryResponseData.getOnMoveCount();
        binding.teamPresence.tvMove.setText(onMoveString);

        // prepare data for pie chart
        List<PieEntry> entries = new ArrayList<>();
        // The slices are present, leave and absent; team size is not a slice. With percent values,
        // present 6, leave 1 and absent 3 draw as 60%, 10% and 30%.
        entries.add(new PieEntry(presentCount.longValue(), "Present"));
        entries.add(new PieEntry(onLeaveCount.longValue(), "Leave"));
        entries.add(new PieEntry(absentCount.longValue(), "Absent"));
        PieDataSet set = new PieDataSet(entries, "");
        set.setColors(viewModel.getChartColors());
        PieData data = new PieData(set);
        // Slice values are hidden; the center text shows only the present count in bold.
        data.setDrawValues(false); // hide value from chart
        // update center text
        String centerText = "<font color='#005323'><b>" + presentCount + "</b></font>";
        binding.teamPresence.pieChart.setCenterText(Html.fromHtml(centerText));
        binding.teamPresence.pieChart.setCenterTextSize(16);
        binding.teamPresence.pieChart.getDescription().setEnabled(false);
        // Animates the slices along the Y axis for 1400 ms with ease-in-quad.
        binding.teamPresence.pieChart.animateY(1400, Easing.EasingOption.EaseInQuad);
        binding.teamPresence.pieChart.setHoleRadius(70f);
        binding.teamPresence.pieChart.setTransparentCircleRadius(65f);
        binding.teamPresence.pieChart.setData(data);
        binding.teamPresence.pieChart.invalidate();
    }

    private void showKpiList(List<KpiItem> kpiItems) {
        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(getContext());
        horizontalLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        binding.rvKpi.setLayoutManager(horizontalLayoutManager);
        KpiSummaryAdapter adapter = new KpiSummaryAdapter(getContext());
        adapter.setItems(kpiItems); // Load the data into the adapter
        binding.rvKpi.setAdapter(adapter);
    }

    private void showLastMovement(List<MovementListDto> movementList) {
        if (ValidationUtils.isNotEmpty(movementList)) {
            // Null list elements are skipped, so a null last entry leaves the movement card
            // unchanged.
            MovementListDto lastMovement = movementList.get(movementList.size() - 1);
            if (lastMovement != null) binding.movement.setMovement(lastMovement);
        }
    }

    private void showPreviousSummary(AlsaLorReportAppSummaryOfTeamResponseData alsaLorReportAppSummaryOfTeamResponseData) {
        long totalVisitCount = 0;
        long totalOrderCount = 0;
        double totalOrderTaka = 0;
        double totalOrderQuantity = 0;
        // Null data shows zeros. getOrderFrom fills the order count, and null visit, order or
        // amount values default to 0.
        if (alsaLorReportAppSummaryOfTeamResponseData != null) {
            totalVisitCount = (alsaLorReportAppSummaryOfTeamResponseData.getVisitCount() != null) ? alsaLorReportAppSummaryOfTeamResponseData.getVisitCount().longValue() : 0;
            totalOrderCount = (alsaLorReportAppSummaryOfTeamResponseData.getOrderFrom() != null) ? alsaLorReportAppSummaryOfTeamResponseData.getOrderFrom() : 0;
            totalOrderTaka = (alsaLorReportAppSummaryOfTeamResponseData.getOrderAmount() != null) ? alsaLorReportAppSummaryOfTeamResponseData.getOrderAmount() : 0;
            totalOrderQuantity = (alsaLorReportAppSummaryOfTeamResponseData.getOrderVolume());
        }
        binding.previousSummary.tvVisitCount.setText(ValidationUtils.formatLong(totalVisitCount));
        binding.previousSummary.tvOrderCount.setText(ValidationUtils.formatLong(totalOrderCount));
        // The amount is cast to int before formatting. Example: 1234.9 is shown as 1234.
        binding.previousSummary.tvOrderAmount.setText(DialogUtils.formatString(context, R.string.common_taka_tv, (int) totalOrderTaka));
        // The second card, with order volume, is written only when order volume is enabled;
        // otherwise it keeps its layout values.
        boolean checkAppPermission = viewModel.isOrderVolumeEnabled();
        if (checkAppPermission) {
            binding.previousOrders.tvVisitCount.setText(ValidationUtils.formatLong(totalVisitCount));
            binding.previousOrders.tvOrderCount.setText(ValidationUtils.formatLong(totalOrderCount));
            binding.previousOrders.tvOrderAmount.setText(DialogUtils.formatString(context, R.string.common_taka_tv, (int) totalOrderTaka));
            binding.previousOrders.tvOrderVolume.setText(ValidationUtils.formatLong((int) totalOrderQuantity));
        }


    }

    private void showTodaySummary(AlsaLorReportAppSummaryOfTeamResponseData alsaLorReportAppSummaryOfTeamResponseData) {
        int totalOrderFrom = 0;
        double totalTakaValue = 0;
        double totalVolume = 0;
        if (alsaLorReportAppSummaryOfTeamResponseData != null) {
            // Same defaults as the previous summary: null data or null fields give 0, and amounts
            // and volume are cast to int.
            totalOrderFrom = (alsaLorReportAppSummaryOfTeamResponseData.getOrderFrom() != null) ? alsaLorReportAppSummaryOfTeamResponseData.getOrderFrom().intValue() : 0;
            totalTakaValue = (alsaLorReportAppSummaryOfTeamResponseData.getOrderAmount() != null) ? alsaLorReportAppSummaryOfTeamResponseData.getOrderAmount() : 0;
            totalVolume = (alsaLorReportAppSummaryOfTeamResponseData.getOrderVolume());
        }
        binding.todaySales.tvOrderCount.setText(ValidationUtils.formatLong(totalOrderFrom));
        binding.todaySales.tvOrderAmount.setText(DialogUtils.formatString(context, R.string.common_taka_tv, (int) totalTakaValue));

        boolean checkAppPermission = viewModel.isOrderVolumeEnabled();
        if (checkAppPermission) {
            binding.todayOrders.tvOrderCount.setText(ValidationUtils.formatLong(totalOrderFrom));
            binding.todayOrders.tvOrderAmount.setText(DialogUtils.formatString(context, R.string.common_taka_tv, (int) totalTakaValue));
            binding.todayOrders.tvOrderVolume.setText(ValidationUtils.formatLong((int) totalVolume));
        }
    }

    private void showTeltaFen(TotalMarketWiseTeltaFenDTO totalMarketWiseTeltaFenDTO) {
        if (totalMarketWiseTeltaFenDTO == null) return;
        double achievementPercentage = 0.0;
        // When achievement exceeds target, the percentage starts at 100. This is the only non-zero
        // result possible when the target is 0. Example: target 0 and achievement 50 give 100.
        if (totalMarketWiseTeltaFenDTO.getAchievement() > totalMarketWiseTeltaFenDTO.getTarget()) {
            achievementPercentage = 100;
        }
        // prevent accidental Division by Zero
        if (totalMarketWiseTeltaFenDTO.getTarget() != 0 && totalMarketWiseTeltaFenDTO.getAchievement() != 0) {
            achievementPercentage = (double) totalMarketWiseTeltaFenDTO.getAchievement() / (double) totalMarketWiseTeltaFenDTO.getTarget() * 100;
            if (achievementPercentage > 100) achievementPercentage = 100;
        }

        // remaining days in the current month
        int remainingWorkingDays = 0;
        Calendar calendar = Calendar.getInstance();
        int lastDayOfMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        int today = calendar.get(Calendar.DAY_OF_MONTH);
        // Counts the calendar days left after today, weekends included. Example: day 12 of a
        // 30-day month gives 18.
        remainingWorkingDays = lastDayOfMonth - today;

        // setText
        binding.teltaFen.tvAchievement.setText(formatAchievementText(totalMarketWiseTeltaFenDTO.getAchievement(),
                totalMarketWiseTeltaFenDTO.getTarget()));
        // The int cast truncates. Example: 66.67 is shown as 66.
        binding.teltaFen.setAchievementPercentage(String.valueOf((int) achievementPercentage));
        binding.teltaFen.setRemainingDays(String.valueOf(remainingWorkingDays));
        // The same truncated percentage drives the progress bar, animated.
        binding.teltaFen.progressAchievement.setProgressCompat((int) achievementPercentage, true);
    }
}
