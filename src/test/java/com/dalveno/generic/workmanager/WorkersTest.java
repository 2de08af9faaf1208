package com.dalveno.generic.workmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.testing.TestWorkerBuilder;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.EngagementDTO;
import com.dalveno.generic.dto.FenroBexDTO;
import com.dalveno.generic.dto.LocationPointDTO;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.dto.VisitDTO;
import com.dalveno.generic.dto.VisitFieldDTO;
import com.dalveno.lovello.R;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

import app.common.AppFlags;
import app.common.AppSessionHelper;
import app.common.PermissionUtil;
import app.common.TokenStore;
import app.dao.OfflineEngagementRepository;
import app.db.AppDatabase2;
import app.visit.EngagementForm;
import common.OrderCalculator;
import constant.VisitType;
import dao.LocationRepository;
import entity.CacheEntry;
import entity.DeviceEventData;
import enums.Permission;
import okhttp3.mockwebserver.RecordedRequest;
import repository.SavedOrderRepository;
import support.StandInRule;
import task.TokenRefresher;
import util.DateUtils;
import util.DeviceInfo;
import util.PreferenceUtils;

/**
 * The background jobs, each run as WorkManager runs it (doWork on a worker thread), against the
 * stand-in and the app's database.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkersTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    private ListenableWorker.Result run(Class<? extends Worker> type) throws Exception {
        Worker worker = TestWorkerBuilder.from(standIn.application, type, Executors.newSingleThreadExecutor()).build();
        return worker.startWork().get();
    }

    private List<String> receivedPaths() {
        return standIn.server.received().stream()
                .map(request -> request.getRequestUrl().encodedPath())
                .collect(Collectors.toList());
    }

    private List<Notification> notifications() {
        NotificationManager manager = (NotificationManager) standIn.application.getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getAllNotifications();
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    @Test
    public void appUpdateNotifiesOnceForANewerVersion() throws Exception {
        shadowOf(standIn.application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        PreferenceUtils.putBoolean(standIn.application, "PREF_IS_NOTIFICATION_THROWN", false);
        standIn.server.answer("f-base/api/organization/android-app-info",
                map("androidAppVersion", "2.67.0", "androidAppUrl", "https://downloads.example/app.apk"));

        assertEquals(ListenableWorker.Result.success(), run(AppUpdateWorker.class));
        StandInRule.waitFor(() -> PreferenceUtils.getBoolean(standIn.application, "PREF_IS_NOTIFICATION_THROWN", false));
        run(AppUpdateWorker.class);
        StandInRule.waitFor(() -> standIn.server.received().size() == 2);

        assertEquals("2.67.0", AppSessionHelper.getGalroRex(standIn.application).getAndroidAppVersion());
        assertEquals(1, notifications().size());
    }

    @Test
    public void backgroundPullClearsTheOrderSectionsAndTellsOfPendingClaims() throws Exception {
        shadowOf(standIn.application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        standIn.server.paged("expenseClaim");
        standIn.server.keep("expenseClaim", map("id", 4, "amount", 250.0), map("id", 5, "amount", 90.0));
        SavedOrderRepository savedOrders = new SavedOrderRepository(standIn.application);
        OrderCalculator.saveOrders(standIn.application, Collections.singletonList(
                new Gson().fromJson("{\"id\": 7, \"customer\": {\"id\": 5}, \"totalAmount\": 100}", FenroBexDTO.class)), false);
        assertEquals(1, savedOrders.getOrders(false, false).size());

        run(BackgroundPullerWorker.class);
        StandInRule.waitFor(() -> !notifications().isEmpty());

        assertTrue(savedOrders.getOrders(false, false).isEmpty());
        assertEquals(standIn.application.getString(R.string.expense_claim_pending_text, 2),
                notifications().get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void deviceEventsTakenByTheServerLeaveTheLog() throws Exception {
        AppDatabase database = AppDatabase.getInstance(standIn.application);
        StandInRule.offMainThread(() -> {
            database.clearAllTables();
            database.eventLogDao().insert(event(1L, "Login"));
            database.eventLogDao().insert(event(2L, "Connectivity changed"));
            return null;
        });

        run(DeviceEventWorker.class);
        StandInRule.waitFor(() -> {
            try {
                return StandInRule.offMainThread(() -> database.eventLogDao().getAll().isEmpty());
            } catch (Exception e) {
                return false;
            }
        });

        assertEquals(2, standIn.server.records("hrws/api/device-event").size());
        assertTrue(StandInRule.offMainThread(() -> database.eventLogDao().getAll().isEmpty()));
    }

    private static DeviceEventData event(Long id, String name) {
        DeviceEventData event = new DeviceEventData();
        event.setId(id);
        event.setEvent(name);
        event.setTimeOfEvent(Calendar.getInstance());
        return event;
    }

    @Test
    public void locationPointsAreSentWithTheDeviceAndDroppedOnceTaken() throws Exception {
        PermissionUtil.savePreference(standIn.application, Permission.ENABLE_LOCATION_TRACKING.getName(), true);
        LocationRepository repository = new LocationRepository(standIn.application);
        repository.insert(point(23.81, 90.41));
        repository.insert(point(23.82, 90.42));

        run(LocationUpdateWorker.class);
        StandInRule.waitFor(() -> repository.getPendingPoints().isEmpty());

        JsonObject sent = standIn.sent(0);
        JsonArray points = sent.getAsJsonArray("points");
        assertEquals(2, points.size());
        assertEquals(DeviceInfo.getDeviceName(), points.get(1).getAsJsonObject().get("deviceName").getAsString());
        assertTrue(repository.getPendingPoints().isEmpty());
    }

    @Test
    public void anUploadTheServerAnswersWithoutDataKeepsThePointsAndShowsNoDialog() throws Exception {
        PermissionUtil.savePreference(standIn.application, Permission.ENABLE_LOCATION_TRACKING.getName(), true);
        LocationRepository repository = new LocationRepository(standIn.application);
        repository.insert(point(23.81, 90.41));
        standIn.server.answer("hrws/api/location/add", null);

        run(LocationUpdateWorker.class);
        StandInRule.waitFor(() -> false);

        // A worker has no window to show the error in.
        assertEquals(1, standIn.server.received().size());
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(1, repository.getPendingPoints().size());
    }

    @Test
    public void locationPointsStayWithoutTheTrackingPermission() throws Exception {
        LocationRepository repository = new LocationRepository(standIn.application);
        repository.insert(point(23.81, 90.41));

        run(LocationUpdateWorker.class);

        assertTrue(standIn.server.received().isEmpty());
        assertEquals(1, repository.getPendingPoints().size());
    }

    private static LocationPointDTO.PointDTO point(double latitude, double longitude) {
        LocationPointDTO.PointDTO point = new LocationPointDTO.PointDTO();
        point.setLatitude(latitude);
        point.setLongitude(longitude);
        point.setLocationTime("2026-03-01 10:00:00");
        return point;
    }

    @Test
    public void publishedNoticesRaiseTheUpdateFlag() throws Exception {
        standIn.server.answer("f-base/api/notice/has-update", true);

        run(NoticeWorker.class);
        StandInRule.waitFor(() -> AppFlags.hasUpdate(standIn.application));

        assertTrue(AppFlags.hasUpdate(standIn.application));
    }

    @Test
    public void tokenRefreshStoresNewTokens() throws Exception {
        standIn.server.addUser("field.officer", "Sales#2026");
        boolean[] signedIn = new boolean[1];
        TokenRefresher.signIn(standIn.application, "field.officer", "Sales#2026", result -> signedIn[0] = result);
        StandInRule.waitFor(() -> signedIn[0]);
        String accessToken = TokenStore.getAccessToken(standIn.application);
        String refreshToken = TokenStore.getRefreshToken(standIn.application);

        run(RefreshTokenWorker.class);

        RecordedRequest refresh = standIn.server.received().get(1);
        assertTrue(refresh.getBody().readUtf8().contains("grant_type=refresh_token"));
        assertNotEquals(accessToken, TokenStore.getAccessToken(standIn.application));
        assertNotEquals(refreshToken, TokenStore.getRefreshToken(standIn.application));
    }

    @Test
    public void teamSummariesLoadOnlyWhereThePermissionIsGiven() throws Exception {
        PermissionUtil.savePreference(standIn.application, Permission.APP_DASHBOARD_TEAM_PRESENCE.getName(), true);
        PermissionUtil.savePreference(standIn.application, Permission.APP_DASH_VISIT_AND_ORDER_CARD.getName(), true);
        standIn.server.answer("hrws/api/team-presence/summary", map("present", 4));
        standIn.server.answer("f-sales/api/retailer-order-report/app/summary-of-team-with-visit", map("orderCount", 3));

        run(TeamPresenceSummaryWorker.class);
        StandInRule.waitFor(() -> standIn.server.received().size() == 2);

        assertEquals(new HashSet<>(Arrays.asList("/hrws/api/team-presence/summary",
                "/f-sales/api/retailer-order-report/app/summary-of-team-with-visit")), new HashSet<>(receivedPaths()));
        assertEquals(DateUtils.formatDate(Calendar.getInstance()), standIn.server.received().get(0).getRequestUrl().queryParameter("date"));
    }

    @Test
    public void queuedVisitsUploadTheirFilesFirstThenAreSubmittedAndDropped() throws Exception {
        File photo = new File(standIn.application.getCacheDir(), "shelf.jpg");
        try (FileOutputStream output = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, output);
        }
        VisitDTO visit = new VisitDTO();
        visit.setFieldList(Arrays.asList(field("12"), field(photo.getAbsolutePath())));
        EngagementDTO engagement = new EngagementDTO();
        engagement.setVisitInfo(visit);
        EngagementForm form = new EngagementForm();
        form.setCustomerId(17L);
        form.setVisitFor(new Gson().toJson(engagement));
        form.setRemarks(VisitType.VISIT_FOR_CUSTOMER.getName());
        StandInRule.offMainThread(() -> {
            AppDatabase.getInstance(standIn.application).clearAllTables();
            return null;
        });
        OfflineEngagementRepository repository = new OfflineEngagementRepository(standIn.application);
        repository.insert(form);
        StandInRule.waitFor(() -> queued(repository) == 1);
        standIn.server.answer("fmcgws/file/upload", map("id", 57));

        run(VisitWorker.class);
        StandInRule.waitFor(() -> queued(repository) == 0);

        List<JsonObject> submitted = standIn.server.records("customerEngagement");
        assertEquals(1, submitted.size());
        JsonArray fields = submitted.get(0).getAsJsonObject("visitInfo").getAsJsonArray("fieldList");
        List<String> values = Arrays.asList(fields.get(0).getAsJsonObject().get("value").getAsString(),
                fields.get(1).getAsJsonObject().get("value").getAsString());
        assertEquals(Arrays.asList("12", "57"), values);
        assertEquals(VisitType.VISIT_FOR_CUSTOMER.getName(), submitted.get(0).get("visitFor").getAsString());
        assertTrue(StandInRule.offMainThread(repository::getAll).isEmpty());
    }

    @Test
    public void aQueuedProjectVisitWithoutCustomerIsDroppedOnceSent() throws Exception {
        EngagementForm form = new EngagementForm();
        form.setVisitFor(new Gson().toJson(new EngagementDTO()));
        form.setRemarks(VisitType.VISIT_FOR_PROJECT.getName());
        OfflineEngagementRepository repository = new OfflineEngagementRepository(standIn.application);
        repository.insert(form);
        StandInRule.waitFor(() -> queued(repository) == 1);

        run(VisitWorker.class);
        StandInRule.waitFor(() -> queued(repository) == 0);

        assertEquals(1, standIn.server.records("projectEngagement").size());
        assertEquals(0, queued(repository));
    }

    @Test
    public void theTourPlanReminderAsksForTheUsersPlanOfTodayAndCachesIt() throws Exception {
        AppSessionHelper.saveUser(standIn.application, new Gson().fromJson("{\"id\": 12}", UserDTO.class));
        standIn.server.paged("zaltaRo/listByUserAndDate");
        standIn.server.keep("zaltaRo/listByUserAndDate", map("id", 1, "dayName", "Monday"), map("id", 2, "dayName", "Monday"));
        List<CacheEntry> cached = new ArrayList<>();
        AppDatabase2.getInstance(AppDatabase.getInstance(standIn.application)).getLiveEntry("TOUR_PLAN_DATE_AND_TIME").observeForever(cached::add);

        run(ZaltaRoListByDateAndUserWorker.class);
        StandInRule.waitFor(() -> !cached.isEmpty() && cached.get(cached.size() - 1) != null);

        JsonObject asked = standIn.sent(0);
        assertEquals(12, asked.get("UserId").getAsInt());
        assertEquals(DateUtils.formatDate(Calendar.getInstance()), asked.get("Date").getAsString());
        assertEquals(2, JsonParser.parseString(cached.get(cached.size() - 1).getValue()).getAsJsonArray().size());
    }

    private static int queued(OfflineEngagementRepository repository) {
        try {
            return StandInRule.offMainThread(() -> repository.getAll().size());
        } catch (Exception e) {
            return -1;
        }
    }

    private static VisitFieldDTO field(String value) {
        VisitFieldDTO field = new VisitFieldDTO();
        field.setValue(value);
        return field;
    }
}
