/*
 * Hosts the signed-in home screen and the background work tied to it. onCreate wires the toolbar
 * and bottom navigation to a NavController, registers location-provider, connectivity and
 * download-complete receivers, starts alarms and WorkManager jobs, and starts location monitoring
 * when attendance state calls for it. A true update signal goes through handleUpdateCheck to a
 * DownloadManager download, which is polled every second into ApkDownloadViewModel; that view
 * model's LiveData redraws a progress dialog. The completion broadcast then installs the APK if
 * its package name matches this app. logout tears the scheduling down, clears stored data, records
 * a logout event and opens LoginActivity, and onDestroy unregisters the receivers.
 */
package com.dalveno.generic.ui;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.microservice.GalroRexDto;
import com.dalveno.generic.receiver.BackgroundPullerBroadcastReceiver;
import com.dalveno.generic.receiver.LocationBroadcastReceiver;
import com.dalveno.generic.service.LocationMonitoringService;
import com.dalveno.generic.ui.login.LoginActivity;
import com.dalveno.generic.workmanager.AppUpdateWorker;
import com.dalveno.generic.workmanager.BackgroundPullerWorker;
import com.dalveno.generic.workmanager.DeviceEventWorker;
import com.dalveno.generic.workmanager.RefreshTokenWorker;
import com.dalveno.generic.workmanager.TeamPresenceSummaryWorker;
import com.dalveno.lovello.R;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.messaging.FirebaseMessaging;

import util.DialogUtils;
import util.PreferenceUtils;
import util.ValidationUtils;

import app.databinding.AlertDialogueWithProgressBarBinding;

import entity.DeviceEventData;

import exception.ValidationException;

import app.userfirebase.UserFirebaseRegistrar;

import java.io.File;
import java.util.concurrent.TimeUnit;

import listener.HomeListener;

import logging.Logger;

import app.model.NavigationItem;

import enums.AchievementViewKey;
import enums.Permission;

import app.navigation.ui.AppBarConfiguration;
import app.navigation.ui.NavUiHelper;

import receivers.ConnectivityReceiver;
import receivers.LocationProviderReceiver;

import app.db.AppDatabase2;
import app.db.AppLogger;
import repository.DeviceEventRepository;

import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;

import app.common.AppPreferences;
import app.common.AppSessionHelper;
import app.common.AttendanceText;
import app.common.MainActivityCallback;
import app.common.DeviceEventMapper;
import app.common.FilePicker;
import app.common.MenuItemOptions;
import app.common.PermissionUtil;
import app.common.SettingsReader;

import viewmodel.ApkDownloadViewModel;

import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

/**
 * Other components call into this activity through the overridden logout, setShowBadge and the two
 * onResult methods; the rest of the class is lifecycle handling and private helpers reached from
 * those entry points or from onCreate.
 */
public class HomeActivity extends AppCompatActivity implements HomeListener, MenuItemOptions, MainActivityCallback, ResultListener {

  private AppBarConfiguration appBarConfiguration;
  private NavController navController;
  private AlarmManager pullAlarmManager;
  private BottomNavigationView bottomNav;
  /**
   * Guards requestLocationSettings against starting a second settings check while one is open. It
   * is set before the check, and cleared when settings are already satisfied or when the window
   * regains focus.
   */
  private boolean locationDialogShowing = false;
  /**
   * Becomes true at the very end of onCreate. handleUpdateCheck runs the startup permission
   * prompts only while this is still false.
   */
  private boolean initialized = false;
  private boolean locationPermissionPending = false;
  private boolean backgroundLocationPending = false;
  private LocationProviderReceiver locationProviderReceiver;
  private ConnectivityReceiver connectivityReceiver;
  private DalveNoApplication application;
  private DownloadManager downloadManager;
  /**
   * Id of the download enqueued by startApkDownload. It stays null until the first enqueue, and
   * downloadCompleteReceiver ignores every broadcast while it is null or different.
   */
  private Long downloadId;
  /**
   * Refreshed on every poll from the total-size column; it stays at 0 or below until
   * DownloadManager knows the size, which blocks the dialog update and keeps polling going.
   */
  private int totalApkSize;
  private String orgCode;
  private androidx.appcompat.app.AlertDialog progressDialog;
  /**
   * Set in startApkDownload and read again by installDownloadedApk to rebuild the saved path, so
   * it must not change between enqueue and the completion broadcast.
   */
  private String apkFileName = "";
  private ApkDownloadViewModel apkDownloadViewModel;
  private AlertDialogueWithProgressBarBinding progressDialogBinding;
  /**
   * Set only when the token task succeeds; it stays null otherwise.
   */
  public String fcmToken;
  private DeviceEventRepository eventRepository;
  private PendingIntent locationPendingIntent;
  private PendingIntent pullPendingIntent;
  private AlarmManager locationAlarmManager;
  /**
   * Same contents as publicStoragePermissions. This copy is requested by ensureStoragePermission
   * under code 1, the public one by checkStoragePermissions under code 666.
   */
  private static final String[] storagePermissions = {
    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
  };
  public static final String[] publicStoragePermissions = {
      android.Manifest.permission.READ_EXTERNAL_STORAGE,
      Manifest.permission.WRITE_EXTERNAL_STORAGE};
  private AppLogger activityLogger;
  /**
   * Static, so every instance shares it. handleMiddlewareIntent resets it on each create, so it
   * reflects only the latest launch intent.
   */
  public static boolean asMiddleware;

  /**
   * Fires up to four prompts back to back without waiting for any result: a write-storage request
   * under 786, the all-files settings screen, a read/write request under code 1, and the
   * unknown-sources screen under 4567.
   */
  private void checkStartupPermissions() {
    if (isWriteStoragePermissionDenied()) {
      requestStoragePermission();
    }
    openAllFilesAccessSettings();
    ensureStoragePermission();
    requestInstallUnknownAppsPermission();
  }

  /**
   * A false value does nothing. A true value always attempts a download, which itself does nothing
   * when no app info is stored. The startup prompts run only if this is reached before onCreate
   * has finished.
   */
  private void handleUpdateCheck(boolean shouldUpdate) {
    if (shouldUpdate) {
      if (!initialized) {
        checkStartupPermissions();
      }
      fetchAppInfoAndDownload();
    }
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
  }

  /**
   * Background location is a separate grant only from Android 10. The answer arrives in
   * onRequestPermissionsResult under 6597, and this is reached only from the consent dialog's OK
   * button.
   */
  private void requestBackgroundLocationPermission() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
        && !hasAllPermissions(new String[] {Manifest.permission.ACCESS_BACKGROUND_LOCATION})) {
      ActivityCompat.requestPermissions(
          this,
          new String[] {Manifest.permission.ACCESS_BACKGROUND_LOCATION},
          6597);
    }
  }

  /**
   * On Android 11 and later this always starts an activity. It opens the all-files settings page
   * for this package when access is missing, and otherwise starts this activity class.
   */
  private void openAllFilesAccessSettings() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      Intent intent;
      if (Environment.isExternalStorageManager()) {
        intent = new Intent(this, HomeActivity.class);
      } else {
        intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
      }
      startActivity(intent);
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // The navigation helper gets first chance at the item; only items it does not map to a
    // destination fall through to the default handling.
    return NavUiHelper.onMenuItemSelected(item, navController) || super.onOptionsItemSelected(item);
  }

  /**
   * Registers the token against the current session user. The outcome comes back through
   * onResult(TaskResult) tagged with UserFirebaseRegistrar.requestId, where success stops later
   * launches from sending it again.
   */
  private void sendDeviceToken(String token) {
    UserFirebaseRegistrar firebaseRegistrar = new UserFirebaseRegistrar(this, this);
    firebaseRegistrar.setUser(AppSessionHelper.getUser(this));
    firebaseRegistrar.setToken(token);
    firebaseRegistrar.execute();
  }

  /**
   * From Android 8, installing an APK needs a per-app unknown-sources grant. When it is missing,
   * this opens that settings screen scoped to this package.
   */
  private void requestInstallUnknownAppsPermission() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      // Unknown app sources permission
      if (!getPackageManager().canRequestPackageInstalls()) {
        startActivityForResult(
            new Intent()
                .setAction(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES)
                .setData(Uri.parse(String.format("package:%s", getPackageName()))),
            4567);
      }
    }
  }

  /** Requests the write to storage permission. */
  private void requestStoragePermission() {
    requestPermissions(
        new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
        786);
  }

  public void setToolbarTitleRes(int titleRes) {
    setToolbarTitle(getString(titleRes));
  }

  /**
   * Does nothing when no support action bar is set; onCreate sets one from the toolbar.
   */
  public void setToolbarTitle(String title) {
    ActionBar toolbar = getSupportActionBar();
    if (toolbar != null) {
      toolbar.setTitle(title);
    }
  }

  /**
   * Asks Play services whether device settings meet the application's location request. When the
   * user can fix them, the system dialog opens under 2001. In that branch and on other errors the
   * guard stays true until the next focus gain clears it.
   */
  private void requestLocationSettings() {
    if (locationDialogShowing) return;
    locationDialogShowing = true;
    LocationSettingsRequest.Builder builder =
        new LocationSettingsRequest.Builder().addLocationRequest(application.getLocationRequest());
    builder.setAlwaysShow(true); // forces the dialog
    SettingsClient client = LocationServices.getSettingsClient(this);
    client
        .checkLocationSettings(builder.build())
        .addOnCompleteListener(
            new OnCompleteListener<LocationSettingsResponse>() {
              @Override
              public void onComplete(Task<LocationSettingsResponse> task) {

                try {
                  LocationSettingsResponse response = task.getResult(ApiException.class);
                  // Settings already satisfied, so the guard is cleared and the next focus change
                  // may check again.
                  locationDialogShowing = false;

                } catch (ApiException exception) {
                  switch (exception.getStatusCode()) {
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                      try {

                        ResolvableApiException resolvable = (ResolvableApiException) exception;

                        // The user's choice comes back to onActivityResult with request code 2001.
                        // A failure to send the intent, or an exception of another type, is
                        // swallowed.
                        resolvable.startResolutionForResult(HomeActivity.this, 2001);
                      } catch (IntentSender.SendIntentException | ClassCastException e) {
                      }
                      break;
                  }
                }
              }
            });
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    if (requestCode == 2001) {

      if (resultCode == Activity.RESULT_OK) {

        // Location was switched on, so the application is notified through onConnected with no
        // bundle.
        application.onConnected(null);

      } else if (resultCode == Activity.RESULT_CANCELED) {

        // Cancelling only warns. Because onWindowFocusChanged calls requestLocationSettings on
        // every focus change, the dialog comes back once focus returns.
        DialogUtils.showDialog(
            this, R.string.dialog_title_warning, R.string.dashboard_location_mandatory);
      }
    }

    if (requestCode == 6541) {

      if (resultCode == Activity.RESULT_OK) {
        // The installer result is only logged; nothing else depends on it.
        Log.e("asdApk", "Package Installation Success");
      } else {
        Log.e("asdParsing", "Parsing failed");
      }
    }

    // Only RESULT_OK with non-null data carrying UPDATE_APP reaches the update check. A false
    // extra passes through and handleUpdateCheck ignores it.
    if (requestCode == 6001 && resultCode == Activity.RESULT_OK) {

      if (data != null) {

        Bundle extras = data.getExtras();

        if (extras != null && extras.containsKey("UPDATE_APP")) {

          boolean needToCheck = extras.getBoolean("UPDATE_APP", false);
          handleUpdateCheck(needToCheck);
        }
      }
    }
  }

  /**
   * Asks for both read and write storage, but only when write is not yet granted.
   */
  public void ensureStoragePermission() {
    if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        != PackageManager.PERMISSION_GRANTED) {
      ActivityCompat.requestPermissions(this, storagePermissions, 1);
    }
  }

  /**
   * Logs the download's URI, MIME type and display name for diagnosis. Any exception is caught and
   * printed, so the caller still goes on to installDownloadedApk.
   */
  private void logDownloadedApkPath(long downloadId) {

    try {
      Logger.log("download uri: " + downloadManager.getUriForDownloadedFile(downloadId));
      Logger.log("download uri mime type: " + downloadManager.getMimeTypeForDownloadedFile(downloadId));

      String downloadPath =
          FilePicker.queryDisplayName(
              this, downloadManager.getUriForDownloadedFile(downloadId));

      Logger.log("download path: " + downloadPath);

      File file = new File(downloadPath);
      Logger.log("saved file path: " + file.getPath());
      Logger.log("saved file path(absolute): " + file.getAbsolutePath());

      activityLogger.log("ApkInstall: saved file path(absolute): " + file.getAbsolutePath());

    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onRequestPermissionsResult(
      int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    // Code 786 comes from requestStoragePermission; a grant only shows a toast.
    if (requestCode == 786) {
      if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        Toast.makeText(this, "Permission granted", Toast.LENGTH_LONG).show();
      }
    }

    // Code 666 comes from checkStoragePermissions. After a grant of the first permission it checks
    // again, and that check requests both once more if either is still missing.
    if (requestCode == 666) {
      if (grantResults.length > 0
          && grantResults[0] == PackageManager.PERMISSION_GRANTED
          && requestCode == 666) {
        checkStoragePermissions();
      }
    }

    // Code 6597 comes from requestBackgroundLocationPermission; the result is only logged.
    if (requestCode == 6597) {

      if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

        activityLogger.log("HomeActivity: Background Location Permission granted");

      } else {

        // A denial is logged only while shouldShowRequestPermissionRationale is true; otherwise it
        // passes silently.
        if (ActivityCompat.shouldShowRequestPermissionRationale(
            this,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {

          activityLogger.log("HomeActivity: Background Location Permission denied");
        }
      }
    }
  }

  /**
   * The observer calls this with bytes downloaded so far. It needs an open dialog, a positive
   * value and a known total. Sizes are shown in units of 1E06 bytes with one decimal. For example,
   * 5,300,000 of 20,000,000 bytes shows 5.3 of 20.0 and 26 percent, since 530,000,000 / 20,000,000
   * truncates to 26.
   */
  private void updateDownloadProgress(int progress) {

    if (progressDialog != null && progress > 0 && totalApkSize > 0) {

      int progressPercentage = calculateProgressPercent(progress);
      double totalSizeInDouble = ValidationUtils.formatDecimal((double) totalApkSize / 1E06, "0.0");
      double downloadedSoFarInDouble = ValidationUtils.formatDecimal((double) progress / 1E06, "0.0");

      activityLogger.log("ApkInstall: " + " downloaded so far at progress dialog - " + downloadedSoFarInDouble);
      activityLogger.log("ApkInstall: " + " total size at dialog - " + totalSizeInDouble);

      if (progressDialogBinding != null) {
        progressDialogBinding.setDownloadedSize(
            DialogUtils.formatString(
                HomeActivity.this,
                R.string.download_size_tv,
                String.valueOf(downloadedSoFarInDouble)));

        progressDialogBinding.setTotalSize(
            DialogUtils.formatString(
                HomeActivity.this, R.string.download_size_tv, String.valueOf(totalSizeInDouble)));

        progressDialogBinding.setProgressText(
            DialogUtils.formatString(HomeActivity.this, R.string.progressed_tv, progressPercentage));

        progressDialogBinding.setProgress(progressPercentage);
      }
    }
  }

  /**
   * One polling step. It reads the total and the bytes so far for downloadId and publishes the
   * bytes to the view model, which updates the dialog through its observer. It then reschedules
   * itself one second later while it still needs to.
   */
  class DownloadProgressChecker implements Runnable {

    @Override
    public void run() {

      totalApkSize = queryDownloadBytes(false);
      int fileSize = queryDownloadBytes(true);

      activityLogger.log("ApkInstall: totalApkSize- " + totalApkSize);
      apkDownloadViewModel.setProgress(fileSize);

      // Polling stops once downloadCompleteReceiver has dismissed and cleared the dialog, or once
      // the bytes so far reach the total. A failed query reads as 0, so with the total still at 0
      // polling continues while the dialog is open.
      if (progressDialog != null && (totalApkSize <= 0 || fileSize < totalApkSize)) {

        activityLogger.log("ApkInstall: downloaded so far - " + fileSize + " totalSize - " + totalApkSize);

        scheduleProgressCheck();

      } else {

        activityLogger.log("ApkInstall: download completed");
      }

      Log.d("asdTotalApkSize", String.valueOf(totalApkSize));
      Log.d("asdFileSize", String.valueOf(fileSize));
    }
  }

  // Observers
  private void observeDownloadProgress() {

    LiveData<Integer> downloadProgress = apkDownloadViewModel.getProgress();
    observeLiveData(downloadProgress);
  }

  /**
   * Bound to this activity's lifecycle, so values are delivered only while it is active and the
   * observer is removed on destroy.
   */
  private void observeLiveData(LiveData<Integer> liveData) {

    liveData.observe(
        this,
        progress -> {
          updateDownloadProgress(progress);
        });
  }

  private void postProgressCheck() {

    // The first poll runs one second after enqueue, on the main thread, where the dialog fields
    // are also changed.
    new Handler(Looper.getMainLooper()).postDelayed(new DownloadProgressChecker(), 1000);
  }

  // Starts the installation once the download has completed
  private final BroadcastReceiver downloadCompleteReceiver =
      new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

          // DownloadManager broadcasts completion for downloads in general. The id check keeps
          // only the one this activity enqueued; -1 is the default when the extra is absent.
          long completedDownloadId =
              intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L);
          if (downloadId == null || completedDownloadId != downloadId) {
            return;
          }

          // Clearing progressDialog here is also what stops DownloadProgressChecker from
          // rescheduling itself.
          if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
          }
          activityLogger.log("ApkInstall: Download completed broadcast triggered");

          logDownloadedApkPath(completedDownloadId);

          Logger.log("Download Completed");
          installDownloadedApk();
        }
      };

  /**
   * Builds the path from the public Downloads directory and apkFileName, the same place
   * startApkDownload asked DownloadManager to save to. An installer is launched only if the file
   * exists and belongs to this package, and its result returns under 6541.
   */
  private void installDownloadedApk() {
    activityLogger.log("ApkInstall: apkInstall method called");

    // Get the path to the downloaded file
    String filePath =
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath()
            + File.separator
            + apkFileName;

    // Check if the downloaded file exists
    File file = new File(filePath);
    if (file.exists() && !file.isDirectory()) {
      if (!isUpdateOfThisApp(filePath)) {
        Log.e("asdInstall", "Package does not match");
        DialogUtils.showToast(this, R.string.error_in_install);
        activityLogger.log("ApkInstall: Package does not match");
        return;
      }
      Uri apkUri = null;

      Intent installIntent = new Intent(Intent.ACTION_VIEW);

      // Set flags and data for the intent
      if (Build.VERSION.SDK_INT >= 24) {
        apkUri = FileProvider.getUriForFile(this, "com.dalveno.lovello.provider", file);
        installIntent = new Intent(Intent.ACTION_INSTALL_PACKAGE);
        installIntent.setData(apkUri);
        installIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

      } else {

        // Before API 24 the file URI is passed directly with the APK MIME type.
        apkUri = Uri.fromFile(file);
        installIntent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      }

      // Start the installation activity
      try {

        startActivityForResult(installIntent, 6541);

      } catch (Exception e) {
        e.printStackTrace();
        DialogUtils.showToast(this, R.string.error_in_install);
        Log.e("asdInstall", "File exist but installation error");
        activityLogger.log("ApkInstall: File exist but installation error");
      }
    } else {

      Log.e("asdInstall", "File not exist");
      DialogUtils.showToast(this, R.string.error_in_install);
      activityLogger.log("ApkInstall: File not exist");
    }
  }

  /**
   * getPackageArchiveInfo returns null when the file cannot be parsed as a package; that counts as
   * no match, just like a different package name.
   */
  private boolean isUpdateOfThisApp(String apkPath) {
    android.content.pm.PackageInfo archiveInfo =
        getPackageManager().getPackageArchiveInfo(apkPath, 0);
    return archiveInfo != null && getPackageName().equals(archiveInfo.packageName);
  }

  /** shows the bottomNav. */
  public void showBottomNav() {

    setBottomNavVisibility(View.VISIBLE);
  }

  /** hides the bottomNav. */
  public void hideBottomNav() {

    setBottomNavVisibility(View.GONE);
  }

  /**
   * Called only from DownloadProgressChecker. Each run posts at most one successor, so a single
   * chain runs per started download.
   */
  public void scheduleProgressCheck() {
    new Handler(Looper.getMainLooper()).postDelayed(new DownloadProgressChecker(), 1000);
  }

  /**
   * Does nothing until startLocationAlarm has set both fields, and cancels the most recently
   * stored PendingIntent.
   */
  public void cancelLocationAlarm() {
    if (locationAlarmManager != null && locationPendingIntent != null) {
      locationAlarmManager.cancel(locationPendingIntent);
    }
  }

  private void setBottomNavVisibility(int visibility) {

    // bottomNav is assigned in onCreate, so this must not run before then.
    bottomNav.setVisibility(visibility);
  }

  @Override
  public void setShowBadge(boolean showBadge) {

    handleUpdateCheck(showBadge);
  }

  private boolean isWriteStoragePermissionDenied() {
    return ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        != PackageManager.PERMISSION_GRANTED;
  }

  /**
   * Returns true when both read and write storage are granted, or below API 16. Otherwise it
   * requests both under 666 and returns false, and the grant handler calls this again.
   */
  public boolean checkStoragePermissions() {
    if (Build.VERSION.SDK_INT < 16) {
      return true;
    }
    int readPermission =
        ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
    int writePermission =
        ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    /*
    if permission not granted then request permission from user
    */

    if (readPermission != PackageManager.PERMISSION_GRANTED
        || writePermission != PackageManager.PERMISSION_GRANTED) {

      requestPermissions(publicStoragePermissions, 666);
      return false;
    }

    return true;
  }

  @Override
  public void logout() {
    if (application != null) {
      application.stopLocationMonitoring();
    }
    activityLogger.log("HomeActivity: Location monitoring service & alarm manager stopped from logout");
    cancelLocationAlarm();
    // The pull alarm fields exist only if startPullAlarm has run.
    if (pullAlarmManager != null && pullPendingIntent != null) {
      pullAlarmManager.cancel(pullPendingIntent);
    }
    stopLocationService();
    cancelBackgroundWork();
    PreferenceUtils.clear(this);
    clearAppCaches();
    // The event is built from whatever state remains after the clears and is marked as logout, not
    // login.
    DeviceEventData deviceEvent = DeviceEventMapper.buildDeviceEventRecord(this, "Logout");
    deviceEvent.setLogOut(true);
    deviceEvent.setLogin(false);
    eventRepository.insert(deviceEvent);
    AppPreferences.setLoggedIn(this, false);
    navigateToLogin();
  }

  @Override
  public void onResult(boolean allowed) {
    boolean locationTracking =
        PermissionUtil.hasPermission(this, Permission.ENABLE_LOCATION_TRACKING);
    if (allowed) {
      if (locationTracking) {
        // On check-in, start monitoring location
        application.startLocationMonitoring();
        startLocationAlarm();
      }
    } else {
      boolean track247 =
          SettingsReader.isEnabled(this, AchievementViewKey.TRACK_LOCATION_FOR_24_7, false);
      if (track247) return;
      activityLogger.log("HomeActivity: Location monitoring service & alarm manager stopped for attendance out");
      cancelLocationAlarm();
      stopLocationService();
    }
  }

  @Override
  public void onResult(TaskResult taskResult) {
    if (taskResult == null) return;
    Integer requestId = taskResult.getTag();
    if (ValidationUtils.isEqual(requestId, UserFirebaseRegistrar.requestId)) {
      try {
        if (taskResult.getResult() instanceof EmptyResult) {
          throw new Exception();
        }
        Long id = (Long) taskResult.getResult();
        if (id == null) {
          throw new ValidationException("Id");
        }

        /*Set PREF = true*/
        PreferenceUtils.putBoolean(this, "PREF_IS_NOTIFICATION_THROWN", true);

      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Initialize activity
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_home);
    // Initialize toolbar
    Toolbar toolbar = findViewById(R.id.toolbar);
    toolbar.setTitleTextColor(
        getResources().getColor(android.R.color.black)); // Change title text color

    // Set toolbar as action bar
    setSupportActionBar(toolbar);

    // Initialize bottomNav and navController
    bottomNav = findViewById(R.id.bottom_nav_view);
    // The nav host must already be inflated by setContentView, so this cannot move above it.
    navController = Navigation.findNavController(findViewById(R.id.my_nav_host_fragment));
    NavUiHelper.setupWithNavController(bottomNav, navController);

    // Initialize app bar configuration
    appBarConfiguration =
        new AppBarConfiguration.Builder(navController.getGraph())
            .build();

    NavUiHelper.setupActionBar(HomeActivity.this, navController, appBarConfiguration);
    // Initialize ViewModel
    apkDownloadViewModel = new ViewModelProvider(this).get(ApkDownloadViewModel.class);
    // Observe download progress
    observeDownloadProgress();
    // Initialize Application
    application = (DalveNoApplication) getApplication();
    // The logger and event repository come from the application database and must be set before
    // startPullAlarm and the other steps below that log or record events.
    AppDatabase appDatabase = application.getDatabase();
    activityLogger = AppLogger.getInstance(appDatabase);
    eventRepository = DeviceEventRepository.getInstance(appDatabase);

    connectivityReceiver = new ConnectivityReceiver();
    locationProviderReceiver = new LocationProviderReceiver();

    // The token arrives asynchronously after onCreate returns. It is sent only while
    // PREF_IS_NOTIFICATION_THROWN is false, meaning no earlier registration succeeded.
    FirebaseMessaging.getInstance()
        .getToken()
        .addOnCompleteListener(
            new OnCompleteListener<String>() {
              @Override
              public void onComplete(Task<String> task) {
                if (!task.isSuccessful()) {
                  return;
                }
                // Get new FCM registration token
                fcmToken = task.getResult();

                boolean shouldSendToken =
                    ValidationUtils.isFalse(
                        PreferenceUtils.getBoolean(
                            getApplicationContext(),
                            "PREF_IS_NOTIFICATION_THROWN",
                            false));
                if (shouldSendToken) {
                  sendDeviceToken(fcmToken);
                }

              }
            });

    /*Register provider receiver to observe permission changes*/
    IntentFilter filter = new IntentFilter("android.location.PROVIDERS_CHANGED");
    filter.addAction("android.intent.action.PROVIDER_CHANGED");
    IntentFilter networkReceiver = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
    // From Android 13, dynamically registered receivers must declare whether they are exported.
    // The download receiver is exported so the completion broadcast that DownloadManager sends
    // from its own process can reach it.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      registerReceiver(locationProviderReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
      registerReceiver(connectivityReceiver, networkReceiver, Context.RECEIVER_NOT_EXPORTED);
      registerReceiver(
          downloadCompleteReceiver,
          new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE),
          Context.RECEIVER_EXPORTED);
    } else {
      registerReceiver(locationProviderReceiver, filter);
      registerReceiver(
          downloadCompleteReceiver,
          new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
      registerReceiver(connectivityReceiver, networkReceiver);
    }

    // Reads the launch extras and may navigate straight to a destination before the schedulers
    // start.
    handleMiddlewareIntent();
    startPullAlarm();
    startLocationMonitoringIfEnabled();
    // enqueue background pull worker
    enqueueBackgroundPullerWorker();
    enqueueAppUpdateWorker(this);
    enqueueDeviceEventWorker(this);
    enqueueTeamPresenceWorker(this);
    enqueueRefreshTokenWorker();

    // May show the consent dialog; the permission request itself waits for the user's OK.
    checkBackgroundLocationPermission();
    initialized = true;
    orgCode = AppSessionHelper.getOrgCode(this);
    boolean showTeamMenu = AppSessionHelper.hasSubordinates(this);
    // The team tab is shown only when the session user has subordinates.
    bottomNav.getMenu().findItem(R.id.dest_team).setVisible(showTeamMenu);
  }

  /**
   * Navigation happens only when AS_MIDDLEWARE is true and a NavigationItem is stored under
   * MIDDLEWARE_BUNDLE. It then opens that item's destination id with its arguments.
   */
  private void handleMiddlewareIntent() {
    NavigationItem navigationItem = null;
    HomeActivity.asMiddleware = false;
    Bundle bundle = getIntent().getExtras();
    if (bundle != null) {
      HomeActivity.asMiddleware = bundle.getBoolean("AS_MIDDLEWARE", false);
      navigationItem =
          (NavigationItem) bundle.getSerializable("MIDDLEWARE_BUNDLE");
    }
    if (!HomeActivity.asMiddleware) return;
    if (navigationItem == null) return;
    NavController controller =
        Navigation.findNavController(findViewById(R.id.my_nav_host_fragment));
    controller.navigate(navigationItem.getPosition(), navigationItem.getArguments());
  }

  private void checkBackgroundLocationPermission() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
        && !hasAllPermissions(new String[] {Manifest.permission.ACCESS_BACKGROUND_LOCATION})) {
      // Only the OK button leads to the request; closing the dialog another way skips it until the
      // next create.
      new AlertDialog.Builder(this)
          .setTitle(R.string.location_permission)
          .setMessage(R.string.location_monitoring_location_permission_consent)
          .setPositiveButton(
              R.string.ok, (dialogInterface, i) -> onBackgroundLocationConfirmed(dialogInterface, i))
          .show();
    }
  }

  /**
   * Without stored app info nothing happens: no dialog and no download.
   */
  private void fetchAppInfoAndDownload() {
    GalroRexDto appInfo = AppSessionHelper.getGalroRex(this);

    if (appInfo != null) {
      startApkDownload(this, appInfo.getAndroidAppUrl());
    }
  }

  /**
   * apkFileName joins orgCode and the current epoch seconds; for example, orgCode ABC at
   * 1,234,567,890 ms gives ABC_1234567.apk. The notification title is just orgCode.apk. The dialog
   * cannot be cancelled and closes only in downloadCompleteReceiver.
   */
  private void startApkDownload(Context context, String downUrl) {

    String fileName = Long.toString(System.currentTimeMillis() / 1000L);
    apkFileName = orgCode + "_" + fileName + ".apk";
    Log.d("asdDownUrl", downUrl);

    // Initialize ProgressDialog
    progressDialogBinding =
        DataBindingUtil.inflate(
            LayoutInflater.from(this), R.layout.alert_dialogue_with_progress_bar, null, false);

    activityLogger.log("ApkInstall: Apk installing started. OrgCode - " + orgCode
        + " , url: " + downUrl +
        ", filename: " + apkFileName);

    androidx.appcompat.app.AlertDialog.Builder dialogBuilder =
        new androidx.appcompat.app.AlertDialog.Builder(this, R.style.PreferenceDialogLight);

    progressDialog =
        dialogBuilder.setView(progressDialogBinding.getRoot()).setCancelable(false).create();

    progressDialog.show();

    // download with progress bar
    progressDialogBinding.progressBar.setTrackCornerRadius(20);

    String targetFileName = orgCode + ".apk";
    Logger.log("fileName: "+ targetFileName);
    // Request to download
    DownloadManager.Request request =
        new DownloadManager.Request(Uri.parse(downUrl))
            .setTitle(targetFileName)
            .setDescription(context.getString(R.string.downloading))
            .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, apkFileName)
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

    // The MIME type is looked up from the .apk name; when none is found, the request's MIME type
    // stays unset.
    String internetContentTypeMimeType = FilePicker.getMimeType(targetFileName);
    if (internetContentTypeMimeType != null) {
      request.setMimeType(internetContentTypeMimeType);
    }
    downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
    // downloadId and the polling chain start only when the download service is available.
    if (downloadManager != null) {

      downloadId = downloadManager.enqueue(request);
      postProgressCheck();
      Logger.log("File Download Id: " + downloadId);
    }
  }

  private void navigateToLogin() {
    startActivity(new Intent(this, LoginActivity.class));
    // finish removes this activity, so pressing back from login does not return to it.
    finish();
  }

  private void stopLocationService() {
    Intent locationServiceIntent = new Intent(this, LocationMonitoringService.class);
    locationServiceIntent.setAction("STOP_SERVICE");
    // Delivers a STOP_SERVICE action to LocationMonitoringService through startService.
    startService(locationServiceIntent);
  }

  private void clearAppCaches() {
    AppDatabase2.getInstance(((DalveNoApplication) getApplication()).getDatabase()).clearAll();
  }

  private void cancelBackgroundWork() {
    // Each name must match the unique name used when the work was enqueued for the cancel to take
    // effect.
    WorkManager.getInstance(this).cancelUniqueWork("background_puller");
    WorkManager.getInstance(this).cancelUniqueWork("device_event");
    WorkManager.getInstance(this).cancelUniqueWork("refresh_token");
    WorkManager.getInstance(this).cancelUniqueWork("team_presence");
    WorkManager.getInstance(this).cancelAllWorkByTag("notice_has_update");
  }

  /**
   * Reads one column of the DownloadManager row for downloadId: bytes so far when isSoFar is true,
   * otherwise the total size, which DownloadManager reports as -1 until known. It returns 0 when
   * no row exists or the query throws, and the cursor is closed by try-with-resources.
   */
  private int queryDownloadBytes(boolean isSoFar) {
    int result = 0;

    try {
      DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
      try (Cursor cursor = downloadManager.query(query)) {

      if (!cursor.moveToFirst()) {
        Log.d("asdDownloadManager", "download list is empty");
        return result;
      } else {
        String columnName =
            isSoFar
                ? DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR
                : DownloadManager.COLUMN_TOTAL_SIZE_BYTES;

        int columnIndex = cursor.getColumnIndex(columnName);
        if (columnIndex >= 0) result = cursor.getInt(columnIndex);
      }
      }

    } catch (Exception e) {
      activityLogger.log("ApkInstall: error in size calculating - " + e.getMessage());
    }
    return result;
  }

  private int calculateProgressPercent(int downloadedBytes) {

    if (totalApkSize != 0) {
      // The multiplication is done in long so large files do not overflow int; 30,000,000 × 100
      // would exceed the int range. For example, 15,000,000 of 30,000,000 bytes gives 50.
      return (int) (((long) downloadedBytes * 100) / totalApkSize);
    }

    // A zero total reports 100 percent, although updateDownloadProgress only calls this with a
    // positive total.
    return 100;
  }

  private void enqueueAppUpdateWorker(Context context) {
    Constraints internetConstraint =
        new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();

    OneTimeWorkRequest appUpdateRequest =
        new OneTimeWorkRequest.Builder(AppUpdateWorker.class).setConstraints(internetConstraint).build();
    // REPLACE means each create cancels any pending run and enqueues a fresh one, which runs once
    // when a network connection is available.
    WorkManager.getInstance(context).enqueueUniqueWork("app_update_worker", ExistingWorkPolicy.REPLACE, appUpdateRequest);
  }

  private void startLocationMonitoringIfEnabled() {
    // Monitoring and the five-minute location alarm start only when isOutsideAttendanceWindow
    // returns true.
    boolean outsideWindow = isOutsideAttendanceWindow();
    if (outsideWindow) {

      activityLogger.log("HomeActivity: Location Monitoring Service init");

      application.startLocationMonitoring();
      startLocationAlarm(); // Start location alarm
    }
  }

  /**
   * Returns true when the tracking permission is held and either 24/7 tracking is on, or the user
   * checked in today and has not checked out. After check-out it also returns true while the in
   * and out status fields still differ. Without the permission it returns false.
   */
  private boolean isOutsideAttendanceWindow() {
    boolean locationPerm =
        PermissionUtil.hasPermission(this, Permission.ENABLE_LOCATION_TRACKING);

    if (!locationPerm) {

      activityLogger.log("HomeActivity: ENABLE_LOCATION_TRACKING permission is not enabled");
      return false;
    }

    boolean track247 =
        SettingsReader.isEnabled(this, AchievementViewKey.TRACK_LOCATION_FOR_24_7, false);

    if (track247) {
      return true;
    }

    boolean checkedInToday = AttendanceText.isCheckedInToday(this);
    boolean outsideWindow = false;
    if(checkedInToday) {
      String attendanceInTime = AppPreferences.getAttendanceInTime(this);
      String attendanceOutTime = AppPreferences.getAttendanceOutTime(this);
      String inStatus = "IN";
      String outStatus = "Out";
      if(attendanceInTime != null) {
        try {
          // The status is the third comma field. A value with fewer than three fields throws
          // inside the inner try and keeps the default "IN"; the outer catch adds nothing beyond
          // that.
          String[] attendanceInTimeArray = attendanceInTime.split(",");
          try {
            if (attendanceInTimeArray.length > 0) {
              inStatus = attendanceInTimeArray[2];
            }
          }catch (Exception e) {
            e.printStackTrace();
          }

        }catch (Exception e) {
          e.printStackTrace();
        }

      }
      if(attendanceOutTime != null) {
        try {
          String[] attendanceOutTimeArray = attendanceOutTime.split(",");
          try {
            if (attendanceOutTimeArray.length > 0) {
              outStatus = attendanceOutTimeArray[2];
            }
          }catch (Exception e) {
            e.printStackTrace();
          }

        }catch (Exception e) {
          e.printStackTrace();
        }

      }
      boolean checkedOutToday = AttendanceText.isCheckedOutToday(this);
      // Checked in but not checked out gives true. After check-out, the result stays true while
      // the statuses differ; for example, with both defaults kept, "IN" against "Out" is true.
      if (!checkedOutToday || !ValidationUtils.isEqual(inStatus, outStatus)) {
        outsideWindow = true;
      }
    }
    return outsideWindow;
  }

  private void enqueueDeviceEventWorker(Context context) {

    Constraints internetConstraint =
        new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();

    // Fifteen minutes is the shortest period WorkManager allows for periodic work. REPLACE
    // restarts the schedule on every create.
    PeriodicWorkRequest deviceEventWorkRequest =
        new PeriodicWorkRequest.Builder(DeviceEventWorker.class, 15, TimeUnit.MINUTES)
            .setConstraints(internetConstraint)
            .build();
    WorkManager.getInstance(this)
        .enqueueUniquePeriodicWork(
            "device_event",
            ExistingPeriodicWorkPolicy.REPLACE,
            deviceEventWorkRequest);
  }

  /**
   * Starts the application's pull, sync, reminder and event schedulers and attaches this activity
   * to it, then sets the pull alarm if PULL_FOR_NOTIFICATIONS is granted.
   */
  private void startPullAlarm() {
    // Call methods in application to start pull interval monitoring
    application.startPullScheduler();
    application.startSyncScheduler();
    application.attachActivity(this);
    application.startReminderScheduler();
    application.startEventScheduler();

    // Alarm for background pulling
    pullAlarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
    Intent pullIntent =
        new Intent(
            this,
            BackgroundPullerBroadcastReceiver.class); // Intent to trigger BackgroundPullerBroadcastReceiver
    // Request code 3002 keeps this PendingIntent apart from the location alarm's 3001. From
    // Android 12 a mutability flag is required, so FLAG_IMMUTABLE is passed there.
    pullPendingIntent =
        PendingIntent.getBroadcast(
            this,
            3002,
            pullIntent,
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE : 0);

    if (pullAlarmManager != null
        && PermissionUtil.hasPermission(this, Permission.PULL_FOR_NOTIFICATIONS)) {
      int intervalMinutes =
          SettingsReader.getInt(this, AchievementViewKey.PULL_FOR_NOTIFICATIONS_INTERVAL);

      // A setting of 0 falls back to 15 minutes. For example, 10 gives 10 × 60 × 1000 = 600,000 ms
      // between firings.
      if(intervalMinutes == 0) intervalMinutes = 15;

      // The first firing is immediate because the start time is now. From API 19 the system may
      // shift repeating alarms to batch them.
      pullAlarmManager.setRepeating(
          AlarmManager.ELAPSED_REALTIME_WAKEUP,
          SystemClock.elapsedRealtime(), // Start time
          intervalMinutes * 60 * 1000, // Repeat interval in milliseconds
          pullPendingIntent);
    }
  }

  private void enqueueRefreshTokenWorker() {
    Constraints internetConstraint =
        new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();

    PeriodicWorkRequest tokenRefreshWorkRequest =
        new PeriodicWorkRequest.Builder(RefreshTokenWorker.class, 45, TimeUnit.MINUTES)
            .setConstraints(internetConstraint)
            .build();
    WorkManager.getInstance(this)
        .enqueueUniquePeriodicWork(
            "refresh_token",
            ExistingPeriodicWorkPolicy.REPLACE,
            tokenRefreshWorkRequest);
  }

  private void enqueueBackgroundPullerWorker() {
    boolean hasPermission =
        PermissionUtil.hasPermission(this, Permission.PULL_FOR_NOTIFICATIONS);
    // Without PULL_FOR_NOTIFICATIONS no worker is enqueued, but an existing one is not cancelled
    // here.
    if (!hasPermission) return;

    Constraints internetConstraint =
        new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
    PeriodicWorkRequest backgroundPullerRequest =
        new PeriodicWorkRequest.Builder(BackgroundPullerWorker.class, 15, TimeUnit.MINUTES)
            .setConstraints(internetConstraint)
            .build();
    WorkManager.getInstance(this)
        .enqueueUniquePeriodicWork(
            "background_puller",
            ExistingPeriodicWorkPolicy.REPLACE,
            backgroundPullerRequest);
  }

  private void enqueueTeamPresenceWorker(Context context) {

    Constraints internetConstraint =
        new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();

    PeriodicWorkRequest teamPresenceWorkRequest =
        new PeriodicWorkRequest.Builder(TeamPresenceSummaryWorker.class, 15, TimeUnit.MINUTES)
            .setConstraints(internetConstraint)
            .build();
    WorkManager.getInstance(this)
        .enqueueUniquePeriodicWork(
            "team_presence", ExistingPeriodicWorkPolicy.REPLACE, teamPresenceWorkRequest);
  }

  /**
   * Public so the attendance callback can also call it. Each call replaces the stored alarm
   * fields, fires immediately and repeats every five minutes until cancelLocationAlarm or logout
   * cancels it.
   */
  public void startLocationAlarm() {

    activityLogger.log("HomeActivity: Location broadcast init");

    // Alarm for location tracking
    locationAlarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
    Intent locationIntent =
        new Intent(this, LocationBroadcastReceiver.class); // Intent to trigger broadcast receiver
    locationPendingIntent =
        PendingIntent.getBroadcast(
            this,
            3001,
            locationIntent,
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE : 0);

    if (locationAlarmManager != null) {
      locationAlarmManager.setRepeating(
          AlarmManager.ELAPSED_REALTIME_WAKEUP,
          SystemClock.elapsedRealtime(), // Start time
          300000L, // Repeat interval in milliseconds (5 minutes)
          locationPendingIntent);
    }
  }

  /**
   * Returns false at the first permission not granted; an empty array returns true.
   */
  private boolean hasAllPermissions(String[] permissions) {
    for (String permission : permissions) {
      if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
        return false;
      }
    }
    return true;
  }

  private void onBackgroundLocationConfirmed(DialogInterface dialog, int which) {
    requestBackgroundLocationPermission();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Shown again on every resume, undoing any hideBottomNav call made by the screen that was
    // shown before.
    showBottomNav();
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    // Runs on both gaining and losing focus. Gaining focus clears the guard, so each return to the
    // window re-checks location settings; losing focus while a check is still open is stopped by
    // the guard.
    super.onWindowFocusChanged(hasFocus);
    if (hasFocus && locationDialogShowing) {
      locationDialogShowing = false;
    }
    requestLocationSettings();
  }

  @Override
  public boolean onSupportNavigateUp() {

    // Up navigation is decided by the nav graph's top-level configuration built in onCreate.
    return NavUiHelper.navigateUp(navController, appBarConfiguration);
  }

  @Override
  public void onDestroy() {

    // Only the three receivers registered in onCreate are released here. Alarms, workers and
    // location monitoring keep running after the activity is destroyed, and only logout or the
    // attendance callback stops them.
    super.onDestroy();
    // Unregister the receiver when the activity is destroyed
    unregisterReceiver(downloadCompleteReceiver);

    // Unregister the receiver when the activity is destroyed
    unregisterReceiver(locationProviderReceiver);
    unregisterReceiver(connectivityReceiver);
  }
}
